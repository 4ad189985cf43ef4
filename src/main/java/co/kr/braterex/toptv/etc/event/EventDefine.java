/*
 * Constant event tag strings shared across the app, such as app exit.
 */
package co.kr.braterex.toptv.etc.event;

public class EventDefine {

    public static final String TAG_APP_EXIT = "APP_EXIT";
    /**
     * 로그인이 필요함
     */
    public final static String TAG_NEED_LOGIN = "NEED_LOGIN";

}
