/*
 * Holds app-wide login state behind one eagerly created instance, plus two flags kept in static
 * fields that are reachable without that instance. initialize clears the login flag and replaces
 * the user data with an empty UserData. setUserData always swaps in a new UserData rather than
 * changing the current one. getAppVersion reads the app's versionName from the package manager and
 * returns an empty string if the package is not found.
 */
package co.kr.braterex.toptv.etc;

import android.content.Context;
import android.content.pm.PackageManager;

import co.kr.braterex.toptv.model.login.AnalData;
import co.kr.braterex.toptv.model.login.UserData;

import java.util.List;

public class ProjectCommon {

    private static final ProjectCommon instance = new ProjectCommon();
    /**
     * Static, so these flags belong to the class rather than to the instance and are set and read
     * through static methods.
     */
    private static boolean isShowVideo;
    private static boolean isProgressing;

    private boolean isLogined;
    private UserData userData = new UserData();

    public static ProjectCommon getInstance() {
        return instance;
    }

    public void initialize() {
        isLogined = false;
        userData = new UserData();
    }

    public boolean isLogined() {
        return isLogined;
    }

    public void setIsLogined(boolean isLogined) {
        this.isLogined = isLogined;
    }

    public UserData getUserData() {
        return userData;
    }

    public void setUserData(String nickName, List<AnalData> analList) {
        userData = new UserData(nickName, analList);
    }

    public static boolean isShowVideo() {
        return isShowVideo;
    }

    public static void setIsShowVideo(boolean showVideo) {
        isShowVideo = showVideo;
    }

    public static void setIsProgressing(boolean progressing) {
        isProgressing = progressing;
    }

    public String getAppVersion(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
