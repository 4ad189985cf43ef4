/*
 * Reports a sign-up outcome as a success flag plus a result string.
 */
package co.kr.braterex.toptv.etc.callback;

public interface JoinCallback {
    void responseCallback(boolean success, String result);
}
