/*
 * Reports a login outcome as a success flag plus a message string.
 */
package co.kr.braterex.toptv.etc.callback;

public interface LoginCallback {
    void responseCallback(boolean success, String message);
}
