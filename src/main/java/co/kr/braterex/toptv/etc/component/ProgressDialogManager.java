/*
 * Keeps at most one indeterminate ProgressDialog tracked at a time. Each show overload funnels
 * into the five-argument version, which replaces any dialog this object is tracking with a new
 * one. dismiss closes that dialog and forgets the reference. The shared instance is read from
 * AppApplication's static field.
 */
package co.kr.braterex.toptv.etc.component;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import co.kr.braterex.toptv.AppApplication;

public class ProgressDialogManager {
    public static ProgressDialogManager getInstance(){
        return AppApplication.progressDialogManager;
    }
    private static final boolean MODE_INDETERMINATE_DEFAULT = true; // 불확성 모드 여부
    private static final boolean MODE_CLICKABLE_DEFAULT = false; // 클릭 허용 여부

    private ProgressDialog progressDialog;
    private Context applicationContext;

    public ProgressDialogManager(Context applicationContext) {
        this.applicationContext = applicationContext;
        this.initialize(applicationContext);
    }

    private void initialize(Context applicationContext) {
    }

    public void show(Context context, String message) {
        this.show(context, null, message, false, null);
    }

    /**
     * Overloads that take an onCancel listener always pass cancelable as true; the others pass
     * false unless told otherwise.
     */
    public void show(Context context, String message, DialogInterface.OnCancelListener onCancel) {
        this.show(context, null, message, true, onCancel);
    }

    public void show(Context context, String message, boolean cancelable) {
        this.show(context, null, message, cancelable, null);
    }

    public void show(Context context, String title, String message) {
        this.show(context, title, message, false, null);
    }

    public void show(Context context, String title, String message, DialogInterface.OnCancelListener onCancel) {
        this.show(context, title, message, true, onCancel);
    }

    public void show(Context context, String title, String message, boolean cancelable) {
        this.show(context, title, message, cancelable, null);
    }

    public void show(Context context, String title, String message, boolean cancelable, DialogInterface.OnCancelListener onCancel) {
        // A null context shows nothing and leaves any current dialog in place.
        if (context == null) return;

        // Closing the previous dialog first keeps the single tracked reference accurate; otherwise
        // the old dialog would stay open with nothing left able to dismiss it.
        dismiss();

        this.progressDialog = ProgressDialog.show(context, title, message, MODE_INDETERMINATE_DEFAULT, cancelable, onCancel);
    }

    public void dismiss() {
        if (progressDialog != null) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }

        progressDialog = null;
    }
}
