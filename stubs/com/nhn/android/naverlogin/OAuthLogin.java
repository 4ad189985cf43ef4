// Stand-in for the Naver login SDK (not served): no sign-in page; the page's outcome is the token given to setSignInResult (null: the user cancels).
package com.nhn.android.naverlogin;

import android.app.Activity;
import android.content.Context;

public class OAuthLogin {

    public enum ErrorCode {
        NONE, USER_CANCEL;

        public String getCode() {
            return name().toLowerCase();
        }
    }

    private static final OAuthLogin instance = new OAuthLogin();
    private String signInResult;
    private String accessToken;
    private ErrorCode lastErrorCode = ErrorCode.NONE;

    public static OAuthLogin getInstance() {
        return instance;
    }

    /** What the sign-in page would hand back: an access token, or null when the user cancels. */
    public void setSignInResult(String token) {
        signInResult = token;
    }

    public void startOauthLoginActivity(Activity activity, OAuthLoginHandler handler) {
        accessToken = signInResult;
        lastErrorCode = accessToken != null ? ErrorCode.NONE : ErrorCode.USER_CANCEL;
        handler.post(accessToken != null);
    }

    public String getAccessToken(Context context) {
        return accessToken;
    }

    public ErrorCode getLastErrorCode(Context context) {
        return lastErrorCode;
    }

    public String getLastErrorDesc(Context context) {
        return lastErrorCode == ErrorCode.NONE ? "" : "user cancelled";
    }

    public boolean logoutAndDeleteToken(Context context) {
        accessToken = null;
        return true;
    }
}
