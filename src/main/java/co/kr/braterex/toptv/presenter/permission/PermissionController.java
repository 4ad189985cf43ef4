/*
 * Decides whether the permission step can be skipped and, if it cannot, opens a request screen,
 * reporting the outcome to one stored callback. All state is static: init stores the context and a
 * private preferences file and must run before any check, and checkGrantedWithCallback stores the
 * callback that permissionGranted and permissionDenied later invoke. A grant is remembered as a
 * boolean in preferences, so later checks pass without the screen while the required permissions
 * stay granted.
 */
package co.kr.braterex.toptv.presenter.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import co.kr.braterex.toptv.view.permission.PermissionRequestActivity;

import java.util.Arrays;

public class PermissionController {

    /**
     * Preferences key under which a past grant is saved.
     */
    private static final String PERMISSION_GRANTED = "permissionGranted";

    private static final String TAG = "IntroActivity";
    private static Context context;
    private static SharedPreferences preference;
    /**
     * Empty, so checkRequiredPermissionsIsGranted has nothing to test and the saved flag alone
     * decides checkGranted.
     */
    public static final String[] requiredPermissions = {
            // 필수권한 설정
    };
    /**
     * Returned by getPermissions, but checkGranted does not look at these.
     */
    public static final String[] optionalPermissions = {
            // 선택권한 설정
            Manifest.permission.CALL_PHONE,
            Manifest.permission.RECORD_AUDIO,
    };

    public interface PermissionGrantedCallback {
        void onPermissionGranted();
        void onPermissionDenied();
    }

    private static PermissionGrantedCallback callback;


    public static void init(Context context) {
        PermissionController.context = context;
        preference = context.getSharedPreferences(TAG, Context.MODE_PRIVATE);
    }

    // 권한 체크
    public static void checkGrantedWithCallback(PermissionGrantedCallback callback) {
        // Stored before branching because both paths end in a call on it, and the granted path
        // calls it at once.
        PermissionController.callback = callback;
        if (checkGranted()) {
            permissionGranted();
        } else {
            popupPermissionRequestActivity();
        }
    }

    public static boolean checkGranted() {
        // On first run the key is absent, so the default false sends the user to the request
        // screen.
        if (!preference.getBoolean(PERMISSION_GRANTED, false)) {
            return false;
        }
        if (!checkRequiredPermissionsIsGranted()) {
            return false;
        }
        return true;
    }

    public static boolean checkRequiredPermission(String permission) {
        if (Arrays.asList(requiredPermissions).contains(permission))
            return true;
        return false;
    }

    public static boolean checkRequiredPermissionsIsGranted() {
        // Below Marshmallow, permissions are granted at install, so there is nothing to check at
        // runtime.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return true;
        for (String permission : requiredPermissions) {
            if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED)
                return false;
        }
        return true;
    }

    public static String[] getPermissions() {
        // Required entries come first, then optional ones; with 0 required and 2 optional, the
        // result is CALL_PHONE and RECORD_AUDIO.
        String[] permissions = new String[requiredPermissions.length + optionalPermissions.length];
        int index = 0;
        for (String permission : requiredPermissions) {
            permissions[index++] = permission;
        }
        for (String permission : optionalPermissions) {
            permissions[index++] = permission;
        }
        return permissions;
    }

    public static void permissionGranted() {
        SharedPreferences.Editor editor = preference.edit();
        editor.putBoolean(PERMISSION_GRANTED, true);
        // apply writes in the background, so the callback runs without waiting for the write to
        // finish.
        editor.apply();
        callback.onPermissionGranted();
    }

    public static void permissionDenied() {
        callback.onPermissionDenied();
    }

    private static void popupPermissionRequestActivity() {
        Intent intent = new Intent(context, PermissionRequestActivity.class);
        // Lets startActivity work even when the stored context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
