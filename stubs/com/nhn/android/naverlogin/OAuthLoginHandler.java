// Stand-in for the Naver login SDK's result handler (not served): run(success) is called on the given looper.
package com.nhn.android.naverlogin;

import android.os.Handler;
import android.os.Looper;

public abstract class OAuthLoginHandler {

    private final Handler handler;

    public OAuthLoginHandler(Looper looper) {
        handler = new Handler(looper);
    }

    public abstract void run(boolean success);

    void post(boolean success) {
        handler.post(() -> run(success));
    }
}
