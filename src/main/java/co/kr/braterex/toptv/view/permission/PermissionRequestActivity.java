/*
 * Shows a prompt that asks for the app's required permissions and cannot be closed with back or an
 * outside touch, then finishes itself and reports the result to PermissionController through its
 * static permissionGranted or permissionDenied calls. On API 23 and up, tapping grant first checks
 * whether every permission from PermissionController.getPermissions is already held. If not, it
 * asks the system, and judges the answer only on the permissions PermissionController marks as
 * required. A denial opens a dialog that either restarts the grant flow or finishes with a denial.
 * A required permission that the system will no longer prompt for sends the user to the app's
 * settings page instead.
 */
package co.kr.braterex.toptv.view.permission;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import co.kr.braterex.toptv.R;
import co.kr.braterex.toptv.databinding.ActivityPermissionRequestBinding;
import co.kr.braterex.toptv.presenter.permission.PermissionController;

public class PermissionRequestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        // With onBackPressed also emptied, the screen can only close through permissionGranted or
        // the deny dialog.
        setFinishOnTouchOutside(false);
        ActivityPermissionRequestBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_permission_request);
        binding.btnPermissionDeny.setOnClickListener(v -> onPermissionDeny());
        binding.btnPermissionGrant.setOnClickListener(v -> onPermissionGrant());
    }

    public void onPermissionDeny() {
        permissionDenied();
    }

    public void onPermissionGrant() {
        // request permissions here
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // only need to ask permissions if api >= 23
            String[] requiredPermissions = PermissionController.getPermissions();
            checkPermissionsAlreadyGranted(requiredPermissions);
            // checkPermissionsAlreadyGranted may already have called finish through
            // permissionGranted; this guard stops a system request from starting after success was
            // reported. Request code 0 is not checked in the result callback.
            if (!isFinishing()) requestPermissions(requiredPermissions, 0);
        } else {
            // Below API 23 permissions are granted at install time, so success is reported at
            // once.
            permissionGranted();
        }
    }

    private void permissionGranted() {
        // finish comes before the controller call, so the activity is already finishing when the
        // controller reacts.
        finish();
        PermissionController.permissionGranted();
    }

    private void permissionDenied() {
        // Not cancelable, so the user must choose: the negative button finishes and reports
        // denial, while the positive one reruns onPermissionGrant and may bring up the system
        // prompt again.
        new AlertDialog.Builder(this)
                .setMessage("필수 권한을 승인하셔야 앱 이용이 가능합니다.")
                .setCancelable(false)
                .setNegativeButton("거부", (dialog, which) -> {
                    finish();
                    PermissionController.permissionDenied();
                })
                .setPositiveButton("승인", (dialog, which) -> onPermissionGrant())
                .show();
    }

    /**
     * Stops at the first permission not held. With an empty array allGranted stays true, so
     * success is reported.
     */
    private void checkPermissionsAlreadyGranted(String[] permissions) {
        boolean allGranted = true;
        for (String permission : permissions) {
            if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
                break;
            }
        }
        if (allGranted)
            permissionGranted();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only permissions that PermissionController marks as required can stop the flow. The
        // results of all other permissions are ignored. An interrupted request (empty results)
        // leaves the screen open to be asked again.
        if (grantResults.length == 0) return;
        for (int i = 0; i < grantResults.length; i++) {
            if (PermissionController.checkRequiredPermission(permissions[i])) {
                // shouldShowRequestPermissionRationale returns false once the user has chosen not
                // to be asked again, so false combined with the permission still not held means
                // the system prompt will not appear again.
                boolean neverShowAgain = !shouldShowRequestPermissionRationale(permissions[i]);
                boolean firstTimeAllowing = checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED;
                if (neverShowAgain && firstTimeAllowing) {
                    // never show again requested
                    new AlertDialog.Builder(this)
                            .setMessage("필수 권한을 승인하셔야 앱 이용이 가능합니다.\n설정페이지에서 권한을 허가하실 수 있습니다.")
                            .setCancelable(false)
                            .setPositiveButton("설정", (dialog, which) -> {
                                // This dialog has only this button and returns without finishing,
                                // so the screen is still open when the user comes back from
                                // settings and can tap grant again.
                                try {
                                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                    intent.setData(Uri.fromParts("package", getPackageName(), null));
                                    startActivity(intent);
                                } catch (ActivityNotFoundException ex) {
                                    // Falls back to the general application list when no activity
                                    // handles the app-details screen.
                                    startActivity(new Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
                                }
                            })
                            .show();
                    return;
                } else {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        permissionDenied();
                        return;
                    }
                }
            }
        }
        // Reached when every required permission in the results was granted, or when none of them
        // were required.
        permissionGranted();
    }

    @Override
    public void onBackPressed() {
        // 다른 곳을 눌러도 닫히지 않도록 함
        // do nothing
    }
}
