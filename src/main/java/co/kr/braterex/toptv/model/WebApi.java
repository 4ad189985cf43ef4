/*
 * Holds the endpoint strings the app builds requests from. There are three base URLs, relative
 * paths meant to be appended to one of them, and full URLs with %s placeholders for
 * String.format-style substitution.
 */
package co.kr.braterex.toptv.model;

public class WebApi {

    /**
     * Used as the Retrofit baseUrl in JoinRetrofitPresenter, so the trailing slash must stay;
     * Retrofit rejects a base URL that does not end in '/'.
     */
    public static final String TOPTV = "https://broadcast.example/app_service/";
    public static final String TOPTV2 = "https://www.broadcast.example/";
    public static final String NAVER_API = "https://openapi.naver.com/";

    /*웹 로그인*/
    public static final String TOPTV_LOGIN = "common/login.asp";
    public static final String NAVER_PROFILE = "v1/nid/me";

    /*info*/
    public static final String TOPTV2_USEGUIDE = "customer/protection_s.asp";
    public static final String TOPTV2_PROVISION = "customer/rules_txt.html";

    /*live*/
    public static final String TOPTV_LIVE = "index.asp?platform=android";
    /**
     * A full URL with one %s that takes an id, so it is formatted directly rather than appended to
     * a base.
     */
    public static final String TOPTV_LIVE_DETAIL = "https://broadcast.example/app_service/analView.asp?ai=%s";

    /*vod*/
    public static final String TOPTV_VOD = "rec.asp?platform=android";

    /*recommend*/
    public static final String TOPTV_RECOMMEND = "board.asp?tab=1&platform=android";
    public static final String TOPTV_RECOMMEND_DETAIL = "https://broadcast.example/app_service/boardView.asp?tab=1&idx=%s";

    /*review*/
    public static final String TOPTV_REVIEW = "board.asp?tab=2&platform=android";

    /*notice*/
    public static final String TOPTV_NOTICE = "board.asp?tab=3&platform=android";
    public static final String TOPTV_NOTICE_DETAIL = "https://broadcast.example/app_service/boardView.asp?tab=3&idx=%s";

    /*my analist*/
    public static final String TOPTV_ANALS = "anal.asp?platform=android";
    /**
     * Two %s slots, filled in order with the user id and then the password.
     */
    public static final String TOPTV_WEB_LOGIN = "https://broadcast.example/app_service/common/login.asp?user_id=%s&user_pw=%s";

    /*join*/
    public static final String TOPTV_JOIN_IDCHECK = "idchk.asp";
    public static final String TOPTV_JOIN_NICKCHECK = "nickchk.asp";
    public static final String TOPTV_JOIN = "join.asp";

    public static final String INICIS_ERROR = "payError";
}
