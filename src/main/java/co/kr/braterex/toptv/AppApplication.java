/*
 * Keeps one process-wide application instance and builds the progress-dialog and toast helpers
 * once in onCreate, exposing all three through static fields so other code can reach them without
 * a Context.
 */
package co.kr.braterex.toptv;

import android.app.Application;

import co.kr.braterex.toptv.etc.component.ProgressDialogManager;
import co.kr.braterex.toptv.etc.component.ToastManager;

import dagger.hilt.android.HiltAndroidApp;

@HiltAndroidApp(Application.class)
public class AppApplication extends Hilt_AppApplication {

    private static AppApplication instance;
    public static ProgressDialogManager progressDialogManager;
    public static ToastManager toastManager;

    /**
     * Returns null until onCreate has run.
     */
    public static AppApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        progressDialogManager = new ProgressDialogManager(this);
        toastManager = new ToastManager(this);
    }
}
