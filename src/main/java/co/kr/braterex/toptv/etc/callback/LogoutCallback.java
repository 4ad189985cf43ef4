/*
 * Single no-argument method through which the implementer is told of a logout.
 */
package co.kr.braterex.toptv.etc.callback;

public interface LogoutCallback {
    void logoutCallback();
}
