/*
 * Calls JavaScriptUse's entrance methods the way a page's script would, on a plain
 * AppCompatActivity, and presses through the dialogs they show. The consent dialog comes first,
 * and on a mobile network with network use off, a prompt for the setting follows. A confirmed
 * entry ends with LiveActivity started for result with request 248, with TwiceVodActivity started,
 * or with a failure dialog. press and await idle the main looper so that posted dialog and start
 * work runs, while answers come from StubServer.
 */
package kr.co.braterex.twice.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.Collections;
import java.util.function.Supplier;

import co.kr.braterex.toptv.etc.ProjectCommon;
import co.kr.braterex.toptv.etc.preference.AppPreference;
import co.kr.braterex.toptv.etc.webView.JavaScriptUse;
import co.kr.braterex.toptv.view.setting.SettingActivity;
import kr.co.braterex.twice.ui.TwiceVideoInfo;
import kr.co.braterex.twice.ui.live.LiveActivity;
import kr.co.braterex.twice.ui.vod.TwiceVodActivity;
import kr.co.braterex.twice.ui.vod.TwiceVodViewData;
import stubserver.StubServer;

/**
 * The web page's live and VOD buttons: JavaScriptUse's entrance calls through their consent and
 * network dialogs into TwiceJava.
 */
@RunWith(RobolectricTestRunner.class)
public class JavaScriptUseTest {

    /**
     * Starts StubServer once, before any test builds its activity.
     */
    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /**
     * JUnit creates a new instance for each test, so each test gets its own activity and its own
     * JavaScriptUse bound to it.
     */
    private final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    private final JavaScriptUse page = new JavaScriptUse(activity, new WebView(activity));

    /**
     * Makes the shadow report a connected active network of the given type, e.g. TYPE_WIFI or
     * TYPE_MOBILE.
     */
    private void network(int type) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Presses the button of the shown dialog after checking its message; returns the dialog. */
    private static AlertDialog press(String message, int button) {
        // Idling first lets a dialog posted by the last call or from another thread appear before
        // it is read.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(message, ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // A button of 0 only checks the message and leaves the dialog showing; it is used for
        // final notices.
        if (button != 0) dialog.getButton(button).performClick();
        // Idling again runs whatever the button's handler posted, such as the next dialog or an
        // activity start.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * Polls until the supplier returns non-null, idling the main looper between 10 ms sleeps, and
     * fails with "no outcome" after 10 seconds.
     */
    private static <T> T await(Supplier<T> outcome) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        T value;
        while ((value = outcome.get()) == null) {
            assertTrue("no outcome", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return value;
    }

    /**
     * The message every entrance shows first, before any network or server step.
     */
    private static final String CONSENT = "동영상 재생시 별도의 데이터 통화료가 부과될 수 있습니다.";

    @Test
    public void entranceLive() throws Exception {
        ShadowActivity shadow = shadowOf(activity);
        network(ConnectivityManager.TYPE_WIFI);
        ProjectCommon.getInstance().initialize();

        // a guest enters by nickname; the page calls in on the web view's bridge thread
        Thread bridge = new Thread(() -> page.entranceLive("toptv", 100, ""));
        // join only waits for the call to return; press then idles the main looper before it looks
        // for the dialog.
        bridge.start();
        bridge.join();
        press(CONSENT, DialogInterface.BUTTON_POSITIVE);
        // The live player is started for result with request code 248 and carries the
        // TWICE_LIVE_INFO extra.
        ShadowActivity.IntentForResult started = await(shadow::getNextStartedActivityForResult);
        assertEquals(248, started.requestCode);
        assertEquals(LiveActivity.class.getName(), started.intent.getComponent().getClassName());
        assertTrue(started.intent.hasExtra("TWICE_LIVE_INFO"));

        // a member enters by ticket; the schedule has not started
        ProjectCommon.getInstance().setIsLogined(true);
        ProjectCommon.getInstance().setUserData("탑티비", Collections.emptyList());
        AppPreference.getInstance().setSavedUserIdTwice("topuser1");
        page.entranceLive("toptv", 101, "TK-101-topuser1");
        Dialog consent = press(CONSENT, DialogInterface.BUTTON_POSITIVE);
        // Waits until some dialog other than the consent one is the latest; the ternary turns this
        // condition into await's null or non-null outcome.
        await(() -> ShadowDialog.getLatestDialog() != consent ? true : null);
        press("현재 방송중이 아닙니다.", 0);

        // cancelling the consent does nothing
        page.entranceLive("toptv", 100, "TK-100-topuser1");
        press(CONSENT, DialogInterface.BUTTON_NEGATIVE);
        // The sleep and idle give a late start time to show up before asserting that none
        // happened.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadow.getNextStartedActivityForResult());
    }

    @Test
    public void entranceOffWifiAsksForTheSetting() {
        // A mobile network with network use turned off sends the user, after consent, to the
        // setting prompt; confirming it starts SettingActivity.
        network(ConnectivityManager.TYPE_MOBILE);
        AppPreference.getInstance().setUseNetwork(false);
        page.entranceVodNew("toptv", 200, "TK-200-topuser1");
        press(CONSENT, DialogInterface.BUTTON_POSITIVE);
        press(activity.getString(co.kr.braterex.toptv.R.string.broadcast_network_use_setting), DialogInterface.BUTTON_POSITIVE);
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void entranceVod() throws Exception {
        network(ConnectivityManager.TYPE_MOBILE);
        // With network use on, a mobile network goes straight on to the player after consent.
        AppPreference.getInstance().setUseNetwork(true);
        AppPreference.getInstance().setSavedUserIdTwice("topuser1");

        page.entranceVodNew("toptv", 200, "TK-200-topuser1");
        press(CONSENT, DialogInterface.BUTTON_POSITIVE);
        Intent started = await(shadowOf(activity)::getNextStartedActivity);
        assertEquals(TwiceVodActivity.class.getName(), started.getComponent().getClassName());

        page.entranceVodNew("toptv", 200, "TK-bad");
        Dialog consent = press(CONSENT, DialogInterface.BUTTON_POSITIVE);
        // Waits for the failure dialog that follows the consent, as in the live test.
        await(() -> ShadowDialog.getLatestDialog() != consent ? true : null);
        press("방송 입장에 실패했습니다.", 0);

        // With a direct URL the player starts right after consent, so no await is needed; the room
        // title joins the last two arguments as "ch1_42".
        page.entranceVod("https://www.media.example/vod/ch1-42.mp4", "ch1", "42");
        press(CONSENT, DialogInterface.BUTTON_POSITIVE);
        started = shadowOf(activity).getNextStartedActivity();
        assertEquals(TwiceVodActivity.class.getName(), started.getComponent().getClassName());
        TwiceVodViewData vod = ((TwiceVideoInfo.TwiceVodListInfo) started.getParcelableExtra("TWICE_VOD_LIST_INFO")).getVodListInfo().get(0);
        assertEquals("ch1_42 https://www.media.example/vod/ch1-42.mp4", vod.getRoomTitle() + " " + vod.getUrl());
    }
}
