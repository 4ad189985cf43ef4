/*
 * Drives MainActivity, IntroActivity, PermissionRequestActivity and FcmListenerService under
 * Robolectric, with no server and no custom shadows. Web views keep the stock shadow here, so
 * pages are only recorded as URLs and never fetched. Each test starts a screen from an intent and
 * idles the main looper. It then checks the last loaded URL, the toolbar title and selected tab,
 * or the next activity started. Pages are compared as WebApi.TOPTV plus a path constant, so the
 * tests pin down which page each menu row, tab, push type or link parameter selects, not what the
 * page contains.
 */
package co.kr.braterex.toptv.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import org.robolectric.RuntimeEnvironment;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import co.kr.braterex.toptv.FcmListenerService;
import co.kr.braterex.toptv.R;
import co.kr.braterex.toptv.model.WebApi;
import co.kr.braterex.toptv.presenter.permission.PermissionController;
import co.kr.braterex.toptv.view.intro.IntroActivity;
import co.kr.braterex.toptv.view.permission.PermissionRequestActivity;
import co.kr.braterex.toptv.view.setting.SettingActivity;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup runs create, start, resume and visible; the idle then runs whatever those posted, such
     * as the first page load.
     */
    private static MainActivity start(Intent intent) {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /**
     * The URL last handed to the web view, as the stock shadow records it; nothing is fetched.
     */
    private static String page(MainActivity activity) {
        return shadowOf((WebView) activity.findViewById(R.id.main_web_view)).getLastLoadedUrl();
    }

    private static String title(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString();
    }

    private static void click(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startLoadsLivePageAndOpensIntro() {
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN));
        // A plain MAIN intent with no extras selects the live page, with the first menu entry as
        // the title.
        assertEquals(WebApi.TOPTV + WebApi.TOPTV_LIVE, page(activity));
        assertEquals(activity.getResources().getStringArray(R.array.menu_title_navigation)[0], title(activity));
        assertTrue(activity.findViewById(R.id.tab01).isSelected());
        // Starting the main screen this way also starts IntroActivity, so it is the first activity
        // recorded.
        assertEquals(IntroActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // a link tapped in the page is loaded by the app alone, not by the web view again
        WebView web = activity.findViewById(R.id.main_web_view);
        String link = WebApi.TOPTV + WebApi.TOPTV_VOD;
        // true tells the web view not to load the link itself; the activity loads it instead,
        // which is why the last loaded URL becomes the link.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(link, page(activity));
    }

    @Test
    public void drawerRowsAndTabsSelectPages() {
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN));
        ListView list = activity.findViewById(R.id.nav_menu_list);
        // Row 4 selects the ANALS page, title entry 4 and tab05, so drawer rows, titles and tabs
        // share one zero-based index.
        list.performItemClick(list.getChildAt(4), 4, 4);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WebApi.TOPTV + WebApi.TOPTV_ANALS, page(activity));
        assertEquals(activity.getResources().getStringArray(R.array.menu_title_navigation)[4], title(activity));
        assertTrue(activity.findViewById(R.id.tab05).isSelected());
        assertFalse(activity.findViewById(R.id.tab01).isSelected());

        click(activity, R.id.tab02);
        assertEquals(WebApi.TOPTV + WebApi.TOPTV_VOD, page(activity));
        assertTrue(activity.findViewById(R.id.tab02).isSelected());

        // row 6 opens the settings and keeps the page
        shadowOf(activity).clearNextStartedActivities();
        // The queue of started activities is cleared first, so the next one read is what row 6
        // started; the page stays on VOD.
        list.performItemClick(list.getChildAt(6), 6, 6);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(SettingActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(WebApi.TOPTV + WebApi.TOPTV_VOD, page(activity));
    }

    @Test
    public void pushTypeAndSchemeParameterSelectPages() {
        // Push extra type "N" selects the notice page, and link parameter page=3 selects the
        // review page. A page value that is not a number, like "x", falls back to the live page.
        assertEquals(WebApi.TOPTV + WebApi.TOPTV_NOTICE, page(start(new Intent(Intent.ACTION_MAIN).putExtra("type", "N"))));
        assertEquals(WebApi.TOPTV + WebApi.TOPTV_REVIEW, page(start(new Intent(Intent.ACTION_VIEW, Uri.parse("toptv://main?page=3")))));
        assertEquals(WebApi.TOPTV + WebApi.TOPTV_LIVE, page(start(new Intent(Intent.ACTION_VIEW, Uri.parse("toptv://main?page=x")))));

        // a link reaching the running activity selects its own page
        MainActivity main = start(new Intent(Intent.ACTION_MAIN));
        // onNewIntent is called directly on the running activity. page=5 is read as a zero-based
        // index, giving the notice page, title entry 5 and tab06.
        main.onNewIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("toptv://main?page=5")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WebApi.TOPTV + WebApi.TOPTV_NOTICE, page(main));
        assertEquals(main.getResources().getStringArray(R.array.menu_title_navigation)[5], title(main));
        assertTrue(main.findViewById(R.id.tab06).isSelected());
        assertFalse(main.findViewById(R.id.tab01).isSelected());
    }

    @Test
    public void toolbarRefreshLoginAndCallCentre() {
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN));
        WebView web = activity.findViewById(R.id.main_web_view);
        // Counts from the reloads already made during start, so the refresh button must add
        // exactly one.
        int reloads = shadowOf(web).getReloadInvocations();
        click(activity, R.id.toolbar_refresh);
        assertEquals(reloads + 1, shadowOf(web).getReloadInvocations());

        shadowOf(activity).clearNextStartedActivities();
        click(activity, R.id.toolbar_login);
        assertEquals("co.kr.braterex.toptv.view.login.LoginActivity", shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        click(activity, R.id.nav_bottom);
        // The call-centre row starts an ACTION_CALL with a tel: URI; Robolectric only records the
        // intent.
        Intent call = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel", call.getData().getScheme());
    }

    @Test
    public void secondBackWithinTwoSecondsExits() {
        MainActivity activity = start(new Intent(Intent.ACTION_MAIN));
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.back_delay), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // No looper time passes between the two presses, so the second press falls inside the
        // window and finishes the activity.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void introShowsPermissionScreenOnFirstRunAndClosesAfterGrant() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // On a first run, intro starts the permission screen.
        Intent next = shadowOf(intro).getNextStartedActivity();
        assertEquals(PermissionRequestActivity.class.getName(), next.getComponent().getClassName());

        PermissionRequestActivity request = Robolectric.buildActivity(PermissionRequestActivity.class, next).setup().get();
        request.findViewById(R.id.btn_permission_grant).performClick();
        String[] asked = shadowOf(request).getLastRequestedPermission().requestedPermissions;
        // One grant and one denial are enough to close the request screen at once.
        request.onRequestPermissionsResult(0, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue(request.isFinishing());
        assertFalse(intro.isFinishing());
        // Intro finishes only after 1500 ms of looper time, so its close waits on a delayed post.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertTrue(intro.isFinishing());

        // granted once: the next start passes the permission screen
        shadowOf(request).clearNextStartedActivities();
        IntroActivity again = Robolectric.buildActivity(IntroActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // After the earlier answer, a new intro starts no other activity.
        assertEquals(null, shadowOf(again).getNextStartedActivity());
    }

    @Test
    public void grantWithEveryPermissionGivenClosesWithoutAsking() {
        // With every permission from PermissionController granted beforehand, the grant button
        // finishes straight away and no permission request is ever recorded.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionController.getPermissions());
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PermissionRequestActivity request = Robolectric.buildActivity(PermissionRequestActivity.class,
                shadowOf(intro).getNextStartedActivity()).setup().get();
        request.findViewById(R.id.btn_permission_grant).performClick();
        assertTrue(request.isFinishing());
        assertNull(shadowOf(request).getLastRequestedPermission());
    }

    @Test
    public void permissionDenyAsksAgainThenExits() {
        // Main is started first so the test can check that refusing closes it as well.
        MainActivity main = start(new Intent(Intent.ACTION_MAIN));
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        PermissionRequestActivity request = Robolectric.buildActivity(PermissionRequestActivity.class,
                shadowOf(intro).getNextStartedActivity()).setup().get();
        request.findViewById(R.id.btn_permission_deny).performClick();
        // Deny shows an alert asking again; its negative button closes the request screen, intro
        // and main together.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(request.isFinishing());
        assertTrue(intro.isFinishing());
        assertTrue(main.isFinishing());
    }

    @Test
    public void pushMessageOpensItsPage() {
        ServiceController<FcmListenerService> service = Robolectric.buildService(FcmListenerService.class).create();
        // A data message with type "B" posts a notification whose tap intent opens MainActivity on
        // the live page.
        service.get().onMessageReceived(new RemoteMessage.Builder("app").addData("type", "B").addData("message", "live").build());
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Takes the first notification posted, the only one this message creates here.
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        // The intent the PendingIntent was built from, as the shadow saved it, so it can be
        // started directly.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(WebApi.TOPTV + WebApi.TOPTV_LIVE, page(start(tap)));

        MainActivity main = start(new Intent(Intent.ACTION_MAIN));
        // A push type arriving at the running activity switches it to that type's page, here
        // notice for "N".
        main.onNewIntent(new Intent(Intent.ACTION_MAIN).putExtra("type", "N"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(WebApi.TOPTV + WebApi.TOPTV_NOTICE, page(main));
    }
}
