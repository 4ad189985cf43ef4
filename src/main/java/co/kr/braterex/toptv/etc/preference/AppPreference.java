/*
 * Keeps the app's persistent settings in one private SharedPreferences file named after the
 * package: the first-launch flag, push registration and opt-ins, saved login data, and the network
 * and shake flags. A lazily created singleton built with AppApplication.getInstance() exposes
 * typed getter/setter pairs, each keyed by a string constant. Every pair routes through private
 * saveValue/loadValue overloads chosen by the value's type. All writes share one cached Editor and
 * commit synchronously, and all reads share one cached SharedPreferences instance; both are
 * created on first use.
 */
package co.kr.braterex.toptv.etc.preference;

import android.content.Context;
import android.content.SharedPreferences;

import co.kr.braterex.toptv.AppApplication;

import java.util.Set;

public class AppPreference{

    // Preference member variables
    private Context mContext = null;

    // Preference manager instance
    private static AppPreference mInstance;

    // Shared preferences object
    private SharedPreferences mPref = null;
    /**
     * Created on the first write, then reused for every later write and for resetPreference.
     */
    private SharedPreferences.Editor mEditor = null;

    // Constructor
    private AppPreference(Context context) {
        mContext = context;
    }

    /**
     * The first call builds the instance from AppApplication.getInstance(); every later call
     * returns that same object.
     */
    public static AppPreference getInstance() {
        if(mInstance == null) {
            mInstance = new AppPreference(AppApplication.getInstance());
        }
        return mInstance;
    }

    private SharedPreferences getPref(Context context) {
        if(mPref == null) {
            // MODE_PRIVATE keeps the file private to this app. The Context passed on the first
            // call decides which file is cached, and Contexts passed later are ignored.
            mPref = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        }
        return mPref;
    }

    private SharedPreferences.Editor getEditor(Context context) {
        if(mEditor == null) {
            mEditor = getPref(context).edit();
        }
        return mEditor;
    }

    // 초기화
    public void resetPreference(Context context) {
        // clear() then commit() removes every key, so each getter afterwards returns its default;
        // for example, getFirstStart() reads true again.
        SharedPreferences.Editor editor = getEditor(context);
        editor.clear();
        editor.commit();
    }




    // --------------------------------------
    // Write / Read boolean value
    // --------------------------------------
    private void saveValue(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putBoolean(key, value);
        // commit() writes synchronously and returns a success flag that is ignored here; each
        // overload below follows the same put-then-commit pattern.
        editor.commit();
    }

    private boolean loadValue(Context context, String key, boolean defValue) {
        // Returns defValue when the key is absent; a key stored under a different type makes
        // SharedPreferences throw ClassCastException instead.
        return getPref(context).getBoolean(key, defValue);
    }

    // --------------------------------------
    // Write / Read String value
    // --------------------------------------
    private void saveValue(Context context, String key, String value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putString(key, value);
        editor.commit();
    }

    private String loadValue(Context context, String key, String defValue) {
        return getPref(context).getString(key, defValue);
    }

    // --------------------------------------
    // Write / Read int value
    // --------------------------------------
    private void saveValue(Context context, String key, int value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putInt(key, value);
        editor.commit();
    }

    private int loadValue(Context context, String key, int defValue) {
        return getPref(context).getInt(key, defValue);
    }

    // --------------------------------------
    // Write / Read float value
    // --------------------------------------
    private void saveValue(Context context, String key, float value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putFloat(key, value);
        editor.commit();
    }

    private float loadValue(Context context, String key, float defValue) {
        return getPref(context).getFloat(key, defValue);
    }

    // --------------------------------------
    // Write / Read long value
    // --------------------------------------
    private void saveValue(Context context, String key, long value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putLong(key, value);
        editor.commit();
    }

    private long loadValue(Context context, String key, long defValue) {
        return getPref(context).getLong(key, defValue);
    }

    // --------------------------------------
    // Write / Read String Set value
    // --------------------------------------
    private void saveValue(Context context, String key, Set<String> value) {
        SharedPreferences.Editor editor = getEditor(context);
        editor.putStringSet(key, value);
        editor.commit();
    }

    private Set<String> loadValue(Context context, String key, Set<String> defValue) {
        return getPref(context).getStringSet(key, defValue);
    }

    //---------------------------------------------------------------------------------------------------
    // First start
    private static final String FIRST_START = "FIRST_START";
    public void setFirstStart(boolean isFirst) {
        // Public accessors always pass mContext, the application context, rather than a caller's
        // context.
        saveValue(mContext, FIRST_START, isFirst);
    }
    public boolean getFirstStart() {
        // Defaults to true, so a fresh install or a reset reads as a first start until
        // setFirstStart(false) is stored.
        return loadValue(mContext, FIRST_START, true);
    }

    //---------------------------------------------------------------------------------------------------
    // GCM RegisterID
    private static final String IS_GCM_REGISTERED = "isRegistered";
    public void setIsGcmRegistered(boolean isGcm) {
        // Stored under the key "isRegistered", not the constant's name, so changing that string
        // would orphan values already saved.
        saveValue(mContext, IS_GCM_REGISTERED, isGcm);
    }
    public boolean getIsGcmRegistered() {
        return loadValue(mContext, IS_GCM_REGISTERED, false);
    }

    //---------------------------------------------------------------------------------------------------
    // Login
    private static final String IS_SAVE_ID = "IS_SAVE_ID";
    public void setIsSaveId(boolean isSaveId) {
        saveValue(mContext, IS_SAVE_ID, isSaveId);
    }
    public boolean getIsSaveId() {
        // The three login flags default to false, so nothing is remembered until the matching
        // setter stores true.
        return loadValue(mContext, IS_SAVE_ID, false);
    }

    private static final String IS_SAVE_PW = "IS_SAVE_PW";
    public void setIsSavePw(boolean isSavePw) {
        saveValue(mContext, IS_SAVE_PW, isSavePw);
    }
    public boolean getIsSavePw() {
        return loadValue(mContext, IS_SAVE_PW, false);
    }

    private static final String IS_SAVE_LOGIN = "IS_SAVE_LOGIN";
    public void setIsSaveLogin(boolean isLogin) {
        saveValue(mContext, IS_SAVE_LOGIN, isLogin);
    }
    public boolean getIsSaveLogin() {
        return loadValue(mContext, IS_SAVE_LOGIN, false);
    }

    private static final String SAVED_USER_ID = "SAVED_USER_ID";
    public void setSavedUserId(String id) {
        saveValue(mContext, SAVED_USER_ID, id);
    }
    public String getSavedUserId() {
        // An absent ID reads as an empty string rather than null, so callers can test isEmpty()
        // without a null check.
        return loadValue(mContext, SAVED_USER_ID, "");
    }

    private static final String SAVED_USER_PW = "SAVED_USER_PW";
    public void setSavedUserPw(String pw) {
        saveValue(mContext, SAVED_USER_PW, pw);
    }
    public String getSavedUserPw() {
        return loadValue(mContext, SAVED_USER_PW, "");
    }

    private static final String SAVED_USER_ID_TWICE = "SAVED_USER_ID_TWICE";
    public void setSavedUserIdTwice(String id) {
        // Kept under its own key, separate from SAVED_USER_ID; setting either one never changes
        // the other.
        saveValue(mContext, SAVED_USER_ID_TWICE, id);
    }
    public String getSavedUserIdTwice() {
        return loadValue(mContext, SAVED_USER_ID_TWICE, "");
    }

    //---------------------------------------------------------------------------------------------------
    // Live
    private static final String USE_NETWORK = "USE_NETWORK";
    public void setUseNetwork(boolean use) {
        saveValue(mContext, USE_NETWORK, use);
    }
    public boolean getUseNetwork() {
        // Defaults to false until setUseNetwork(true) is stored.
        return loadValue(mContext, USE_NETWORK, false);
    }

    //---------------------------------------------------------------------------------------------------
    // Settings
    private static final String SHAKY_ACTIVE_STATE = "SHAKY_ACTIVE_STATE";
    public void setShakyActiveState(boolean shaky) {
        saveValue(mContext, SHAKY_ACTIVE_STATE, shaky);
    }
    public boolean getShakyActiveState() {
        // Defaults to false until setShakyActiveState(true) is stored.
        return loadValue(mContext, SHAKY_ACTIVE_STATE, false);
    }

    private static final String IS_GET_LIVE_PUSH = "IS_GET_LIVE_PUSH";
    public void setIsGetLivePush(boolean isGetLivePush) {
        saveValue(mContext, IS_GET_LIVE_PUSH, isGetLivePush);
    }
    public boolean getIsGetLivePush() {
        // The three push opt-ins default to true, so each reads as enabled until false is stored,
        // and again after resetPreference.
        return loadValue(mContext, IS_GET_LIVE_PUSH, true);
    }

    private static final String IS_GET_STOCKINFO_PUSH = "IS_GET_STOCKINFO_PUSH";
    public void setIsGetStockinfoPush(boolean isGetStockinfoPush) {
        saveValue(mContext, IS_GET_STOCKINFO_PUSH, isGetStockinfoPush);
    }
    public boolean getIsGetStockinfoPush() {
        return loadValue(mContext, IS_GET_STOCKINFO_PUSH, true);
    }

    private static final String IS_GET_NOTICE_PUSH = "IS_GET_NOTICE_PUSH";
    public void setIsGetNoticePush(boolean isGetNoticePush) {
        saveValue(mContext, IS_GET_NOTICE_PUSH, isGetNoticePush);
    }
    public boolean getIsGetNoticePush() {
        return loadValue(mContext, IS_GET_NOTICE_PUSH, true);
    }
}
