/*
 * Runs the startup chain one step at a time: a login with saved credentials, or a logout, then an
 * update check, then push setup, then the permission check. Each step starts the next one from its
 * completion callback, so the order is fixed. A failed login falls back to the logout path, so the
 * update check runs either way. The activity is the permission callback: a grant closes it after a
 * short delay, and a denial closes it and posts an app-exit event. The back button is disabled for
 * the whole sequence.
 */
package co.kr.braterex.toptv.view.intro;

import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import co.kr.braterex.toptv.R;
import co.kr.braterex.toptv.databinding.ActivityIntroBinding;
import co.kr.braterex.toptv.etc.component.ToastManager;
import co.kr.braterex.toptv.etc.event.EventDefine;
import co.kr.braterex.toptv.etc.preference.AppPreference;
import co.kr.braterex.toptv.presenter.login.LoginController;
import co.kr.braterex.toptv.presenter.permission.PermissionController;

import androidx.appcompat.app.AppCompatActivity;
import dagger.hilt.android.AndroidEntryPoint;

import io.reactivex.disposables.CompositeDisposable;

import wings.event.TEvent;
import wings.smartpush.SmartPush;
import wings.update.UpdateChecker;

@AndroidEntryPoint(AppCompatActivity.class)
public class IntroActivity extends Hilt_IntroActivity implements PermissionController.PermissionGrantedCallback {

    private final CompositeDisposable disposable = new CompositeDisposable();

    @Override
    public void onPermissionGranted() {
            // The no-argument Handler posts to the current thread's looper, so the intro stays on
            // screen 1.5 seconds before it closes.
            new Handler().postDelayed(this::finish, 1500);
    }

    @Override
    public void onPermissionDenied() {
        finish();
        // Posted after finish so that the rest of the app can shut down too.
        TEvent.postEvent(EventDefine.TAG_APP_EXIT);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityIntroBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_intro);
        if (AppPreference.getInstance().getIsSaveLogin()) {
            // Both outcomes show the returned message as a toast; failure continues through logout
            // so that startup still reaches the update check.
            LoginController.loginWithCallback(this, AppPreference.getInstance().getSavedUserId(), AppPreference.getInstance().getSavedUserPw(), new WebView(IntroActivity.this),
                    (success, message) -> {
                        if (success) {
                            ToastManager.getInstance().longToast(this, message);
                            checkUpdate();
                        } else {
                            ToastManager.getInstance().longToast(this, message);
                            logout();
                        }
                    });
        } else {
            logout();
        }
        // 자동로그인 설정 값이 있을때와 없을때
    }

    private void logout() {
        // Passes checkUpdate as the continuation, so the chain goes on after logout.
        LoginController.logout(this, this::checkUpdate);
    }

    private void checkUpdate() {
        // The callback has to return a value, so it returns null once push setup has been started.
        UpdateChecker.INSTANCE.check(
                this,
                "APP_ID_PLACEHOLDER",
                () -> {
                    pushInitiate();
                    return null;
                }
        );
    }

    private void pushInitiate() {
        SmartPush.INSTANCE.initiate(
                this,
                "google",
                success -> {
                    if (success) {
                        // init must come first because the check reads the preferences that init
                        // opens.
                        PermissionController.init(this);
                        PermissionController.checkGrantedWithCallback(this);
                    } else {
                        // The dialog's only button exits the app, so push setup failure ends
                        // startup.
                        new AlertDialog.Builder(this)
                                .setTitle(getString(R.string.error))
                                .setMessage(getString(R.string.smartpush_init_error))
                                .setNegativeButton("확인", (dialog, which) -> {
                                    TEvent.postEvent(EventDefine.TAG_APP_EXIT);
                                    finish();
                                })
                                .show();
                    }
                    return null;
                }
        );
    }

    /**
     * Left empty so a back press does nothing and cannot interrupt the startup chain.
     */
    @Override
    public void onBackPressed() {
        // 뒤로가기 버튼 사용안되게 재정의
    }
}
