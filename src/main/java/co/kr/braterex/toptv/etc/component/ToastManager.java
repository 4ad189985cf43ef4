/*
 * Shows toasts for an activity and does nothing when the activity is null or finishing. The shared
 * instance lives in AppApplication's static field.
 */
package co.kr.braterex.toptv.etc.component;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import co.kr.braterex.toptv.AppApplication;

public class ToastManager {
    public static ToastManager getInstance(){
        return AppApplication.toastManager;
    }
    private Context applicationContext;

    public ToastManager(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    // show toast
    public void shortToast(Activity activity, String message) {
        if (!(activity == null || activity.isFinishing())) {
            // The toast is built from the application context rather than from the activity
            // itself.
            Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    // show toast
    public void longToast(Activity activity, String message) {
        if (!(activity == null || activity.isFinishing())) {
            Toast.makeText(activity.getApplicationContext(), message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * duration goes straight to Toast.makeText, so callers pass Toast.LENGTH_SHORT or
     * Toast.LENGTH_LONG.
     */
    public void customToast(Activity activity, String message, int duration) {
        if (!(activity == null || activity.isFinishing())) {
            Toast.makeText(activity.getApplicationContext(), message, duration).show();
        }
    }
}
