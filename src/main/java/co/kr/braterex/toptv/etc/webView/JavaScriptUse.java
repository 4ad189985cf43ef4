/*
 * Bridges JavaScript running in a WebView to native screens. Page scripts call the annotated
 * methods to open the login or join screen, to enter a live broadcast or a VOD through TwiceJava,
 * or to open an http(s) link in another app. Each entrance method moves to the UI thread and shows
 * a data-charge warning. Only after the user confirms does it check the network state and call
 * TwiceJava. Live entry chooses its TwiceJava call through isLogin, which reads the shared
 * ProjectCommon login state. Failure reasons reported back are logged to Crashlytics and shown as
 * a dialog while the activity is not finishing.
 */
package co.kr.braterex.toptv.etc.webView;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import co.kr.braterex.toptv.R;
import co.kr.braterex.toptv.etc.CheckNetwork;
import co.kr.braterex.toptv.etc.ProjectCommon;
import co.kr.braterex.toptv.etc.preference.AppPreference;
import co.kr.braterex.toptv.view.join.JoinActivity;
import co.kr.braterex.toptv.view.login.LoginActivity;
import co.kr.braterex.toptv.view.setting.SettingActivity;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kr.co.braterex.twice.open.TwiceJava;

/**
 * 자바스크립트 인터페이스 유틸
 */
public class JavaScriptUse {

    /**
     * Held for the object's whole lifetime; every Intent, dialog and resource string below goes
     * through it.
     */
    private Activity activity;
    private WebView webView;

    /**
     * Only stores the two references with no checks, so a null activity fails only when a page
     * first calls a method.
     */
    public JavaScriptUse(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    /**
     * Callable from page script; it starts LoginActivity straight from the bridge call and returns
     * nothing to the page.
     */
    @JavascriptInterface
    public void mobileLoginPage() {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * Same pattern as mobileLoginPage, but opens JoinActivity.
     */
    @JavascriptInterface
    public void mobileJoin() {
        activity.startActivity(new Intent(activity, JoinActivity.class));
    }

    /**
     * Page script calls this on the WebView's JavaScript bridge thread, not the main thread, so
     * all dialog work is posted with runOnUiThread. The three arguments pass through unchanged,
     * and scheduleId arrives as a JavaScript number converted to int.
     */
    @JavascriptInterface
    public void entranceLive(String channelId, int scheduleId, String ticket) {

        // The warning dialog is not cancelable, so neither back press nor an outside touch
        // dismisses it. The user must pick entry or 취소, and 취소 has a null listener, so it just
        // closes the dialog.
        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setTitle("탑티브이")
                .setMessage("동영상 재생시 별도의 데이터 통화료가 부과될 수 있습니다.")
                .setPositiveButton("방송 입장", (dialog, which) -> {
                    // Network state is read only after the user confirms, so it reflects the
                    // moment of entry, not the moment the page called in.
                    CheckNetwork checkNetwork = new CheckNetwork(activity);

                    // Entry goes ahead when check() returns exactly 1 or the stored getUseNetwork
                    // preference is true. Any other result goes to the else branch, which points
                    // the user to settings.
                    if (checkNetwork.check() == 1 || AppPreference.getInstance().getUseNetwork()) {

                        // A logged-in account whose nickname starts with Guest_ counts as not
                        // logged in here, so it takes the nickname-based call below instead of the
                        // ticket-based one.
                        if (isLogin()) {

                            // Member path: passes the page's ticket and the saved Twice user id.
                            // The lambda receives a reason and a message; only the four listed
                            // reasons are handled, and any other reason does nothing.
                            TwiceJava.live(activity, channelId, scheduleId, ticket, AppPreference.getInstance().getSavedUserIdTwice(), (reason, message) -> {

                                switch (reason) {

                                    // Custom keys set on Crashlytics stay attached to later
                                    // reports; this case records no exception of its own.
                                    case BanedUser:
                                        FirebaseCrashlytics.getInstance().setCustomKey("scheduleId", scheduleId);
                                        FirebaseCrashlytics.getInstance().setCustomKey("ticket", ticket);
                                        FirebaseCrashlytics.getInstance().setCustomKey("username", AppPreference.getInstance().getSavedUserIdTwice());
                                        // Every failure dialog is skipped once the activity is
                                        // finishing, because adding a window to a finishing
                                        // activity can throw a BadTokenException.
                                        if (!activity.isFinishing()) {
                                            new AlertDialog.Builder(activity)
                                                    .setTitle("")
                                                    .setMessage("강제 퇴장된 사용자입니다.")
                                                    .setPositiveButton(activity.getString(R.string.confirm), (confirmDialog, button) -> {
                                                    }).show();
                                        }
                                        break;

                                    case LiveNotStarted:
                                        FirebaseCrashlytics.getInstance().setCustomKey("scheduleId", scheduleId);
                                        // Recorded as a non-fatal exception, so it shows up in
                                        // Crashlytics with the scheduleId key set just before.
                                        FirebaseCrashlytics.getInstance().recordException(new Exception("방송이 시작중이 아님"));
                                        if (!activity.isFinishing()) {
                                            new AlertDialog.Builder(activity)
                                                    .setTitle("")
                                                    .setMessage("현재 방송중이 아닙니다.")
                                                    .setPositiveButton(activity.getString(R.string.confirm), (confirmDialog, button) -> {
                                                    }).show();
                                        }
                                        break;

                                    case UserAuthFail:
                                        FirebaseCrashlytics.getInstance().setCustomKey("scheduleId", scheduleId);
                                        FirebaseCrashlytics.getInstance().setCustomKey("ticket", ticket);
                                        FirebaseCrashlytics.getInstance().setCustomKey("username", AppPreference.getInstance().getSavedUserIdTwice());
                                        // Unlike BanedUser, this reason is both keyed and
                                        // recorded, with ticket and username attached so the
                                        // report can be matched to the account.
                                        FirebaseCrashlytics.getInstance().recordException(new Exception("사용자 인증 오류"));
                                        if (!activity.isFinishing()) {
                                            new AlertDialog.Builder(activity)
                                                    .setTitle("")
                                                    .setMessage("사용자 인증에 실패했습니다.")
                                                    .setPositiveButton(activity.getString(R.string.confirm), (confirmDialog, button) -> {
                                                    }).show();
                                        }
                                        break;

                                    case LiveApiFail:
                                        // The message from TwiceJava becomes the exception text,
                                        // so the report carries the API's own reason rather than a
                                        // fixed string.
                                        FirebaseCrashlytics.getInstance().recordException(new Exception(message));
                                        if (!activity.isFinishing()) {
                                            new AlertDialog.Builder(activity)
                                                    .setTitle("")
                                                    .setMessage("방송 입장에 실패했습니다.")
                                                    .setPositiveButton(activity.getString(R.string.confirm), (confirmDialog, button) -> {
                                                    }).show();
                                        }
                                        break;
                                }
                            });

                        } else {

                            // Non-member path (not logged in, or a Guest_ account): the ticket
                            // argument is not sent, and the nickname from ProjectCommon's user
                            // data goes in its place. The switch mirrors the one above, except
                            // that nickname replaces ticket and username in the keys.
                            TwiceJava.live(activity, channelId, scheduleId, ProjectCommon.getInstance().getUserData().getNickName(), (reason, message) -> {

                                switch (reason) {

                                    case BanedUser:
                                        FirebaseCrashlytics.getInstance().setCustomKey("scheduleId", scheduleId);
                                        FirebaseCrashlytics.getInstance().setCustomKey("nickname", ProjectCommon.getInstance().getUserData().getNickName());
                                        if (!activity.isFinishing()) {
                                            new AlertDialog.Builder(activity)
                                                    .setTitle("")
                                                    .setMessage("강제 퇴장된 사용자입니다.")
                                                    .setPositiveButton(activity.getString(R.string.confirm), (confirmDialog, button) -> {
                                                    }).show();
                                        }
                                        break;

                                    case LiveNotStarted:
                                        FirebaseCrashlytics.getInstance().setCustomKey("scheduleId", scheduleId);
                                        FirebaseCrashlytics.getInstance().recordException(new Exception("방송이 시작중이 아님"));
                                        if (!activity.isFinishing()) {
                                            new AlertDialog.Builder(activity)
                                                    .setTitle("")
                                                    .setMessage("현재 방송중이 아닙니다.")
                                                    .setPositiveButton(activity.getString(R.string.confirm), (confirmDialog, button) -> {
                                                    }).show();
                                        }
                                        break;

                                    case UserAuthFail:
                                        FirebaseCrashlytics.getInstance().setCustomKey("scheduleId", scheduleId);
                                        FirebaseCrashlytics.getInstance().setCustomKey("nickname", ProjectCommon.getInstance().getUserData().getNickName());
                                        FirebaseCrashlytics.getInstance().recordException(new Exception("사용자 인증 오류"));
                                        if (!activity.isFinishing()) {
                                            new AlertDialog.Builder(activity)
                                                    .setTitle("")
                                                    .setMessage("사용자 인증에 실패했습니다.")
                                                    .setPositiveButton(activity.getString(R.string.confirm), (confirmDialog, button) -> {
                                                    }).show();
                                        }
                                        break;

                                    case LiveApiFail:
                                        FirebaseCrashlytics.getInstance().recordException(new Exception(message));
                                        if (!activity.isFinishing()) {
                                            new AlertDialog.Builder(activity)
                                                    .setTitle("")
                                                    .setMessage("방송 입장에 실패했습니다.")
                                                    .setPositiveButton(activity.getString(R.string.confirm), (confirmDialog, button) -> {
                                                    }).show();
                                        }
                                        break;
                                }
                            });

                        }

                    } else {

                        // Reached when check() is not 1 and the preference is off. Confirm opens
                        // SettingActivity, and the user stays on the page after dismissing.
                        if (!activity.isFinishing()) {
                            new AlertDialog.Builder(activity)
                                    .setTitle("")
                                    .setMessage(activity.getString(R.string.broadcast_network_use_setting))
                                    .setPositiveButton(activity.getString(R.string.confirm), (confirmDialog, button) -> {
                                        if (button == DialogInterface.BUTTON_POSITIVE) {
                                            activity.startActivity(new Intent(activity, SettingActivity.class));
                                        }
                                    }).show();
                        }
                    }
                })
                .setNegativeButton("취소", null)
                .setCancelable(false)
                .show());
    }

    /**
     * True only when ProjectCommon reports a login and the nickname lacks the case-sensitive
     * prefix Guest_. For example, Guest_1234 gives false, while guest_1234 gives true.
     */
    private boolean isLogin() {

        if (ProjectCommon.getInstance().isLogined()) {

            return !ProjectCommon.getInstance().getUserData().getNickName().startsWith("Guest_");
        } else {
            return false;
        }
    }

    /**
     * VOD entry keyed by scheduleId and ticket. It shares the warning dialog and network gate with
     * entranceLive, but always sends the saved Twice user id, with no member or guest split.
     */
    @JavascriptInterface
    public void entranceVodNew(String channelId, int scheduleId, String ticket) {

        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setTitle("탑티브이")
                .setMessage("동영상 재생시 별도의 데이터 통화료가 부과될 수 있습니다.")
                .setPositiveButton("방송 입장", (dialog, which) -> {
                    CheckNetwork checkNetwork = new CheckNetwork(activity);

                    if (checkNetwork.check() == 1 || AppPreference.getInstance().getUseNetwork()) {

                        // Every callback from TwiceJava.vod is treated as a failure: the reason is
                        // ignored, the message is recorded, and one generic dialog is shown.
                        TwiceJava.vod(activity, channelId, scheduleId, ticket, AppPreference.getInstance().getSavedUserIdTwice(), (reason, message) -> {

                            FirebaseCrashlytics.getInstance().recordException(new Exception(message));

                            if (!activity.isFinishing()) {
                                new AlertDialog.Builder(activity)
                                        .setTitle("")
                                        .setMessage("방송 입장에 실패했습니다.")
                                        .setPositiveButton(activity.getString(R.string.confirm), (confirmDialog, button) -> {
                                        }).show();
                            }
                        });

                    } else {

                        if (!activity.isFinishing()) {
                            new AlertDialog.Builder(activity)
                                    .setTitle("")
                                    .setMessage(activity.getString(R.string.broadcast_network_use_setting))
                                    .setPositiveButton(activity.getString(R.string.confirm), (confirmDialog, button) -> {
                                        if (button == DialogInterface.BUTTON_POSITIVE) {
                                            activity.startActivity(new Intent(activity, SettingActivity.class));
                                        }
                                    }).show();
                        }
                    }
                })
                .setNegativeButton("취소", null)
                .setCancelable(false)
                .show());
    }

    /**
     * VOD entry by token and play id; unlike entranceVodNew, the first argument here is the token,
     * not the channel id.
     */
    @JavascriptInterface
    public void entranceVod(String token, String channelId, String playId) {

        activity.runOnUiThread(() -> new AlertDialog.Builder(activity)
                .setTitle("탑티브이")
                .setMessage("동영상 재생시 별도의 데이터 통화료가 부과될 수 있습니다.")
                .setPositiveButton("방송 입장", (dialog, which) -> {
                    CheckNetwork checkNetwork = new CheckNetwork(activity);

                    if (checkNetwork.check() == 1 || AppPreference.getInstance().getUseNetwork()) {

                        // The id joins the channel and play ids with an underscore; for example,
                        // channelId ch7 and playId 42 give ch7_42. This call takes no failure
                        // callback, so no errors come back here.
                        TwiceJava.vodWithUrl(activity, channelId + "_" + playId, token);

                    } else {

                        // Same settings prompt as the other entrances when the network gate fails.
                        if (!activity.isFinishing()) {
                            new AlertDialog.Builder(activity)
                                    .setTitle("")
                                    .setMessage(activity.getString(R.string.broadcast_network_use_setting))
                                    .setPositiveButton(activity.getString(R.string.confirm), (confirmDialog, button) -> {
                                        if (button == DialogInterface.BUTTON_POSITIVE) {
                                            activity.startActivity(new Intent(activity, SettingActivity.class));
                                        }
                                    }).show();
                        }
                    }
                })
                .setNegativeButton("취소", null)
                .setCancelable(false)
                .show());
    }

    /**
     * Opens a link from page script in another app. Only http and https are accepted, so schemes
     * such as intent: or javascript: are dropped with no feedback to the page.
     */
    @JavascriptInterface
    public void webBrowser(String url) {

        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return;
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // BROWSABLE limits the match to activities that declare they can be launched from a link.
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        // resolveActivity returns null when no app can handle the intent. Starting it anyway would
        // throw ActivityNotFoundException, so in that case nothing happens.
        if (null != intent.resolveActivity(activity.getPackageManager())) {
            activity.startActivity(intent);
        }
    }
}
