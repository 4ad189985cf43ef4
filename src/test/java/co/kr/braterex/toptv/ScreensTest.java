/*
 * Builds each screen under Robolectric and checks the views its data bindings fill in, inheriting
 * ServerTest's reset of preferences, shared user state and StubServer before every test. The
 * main-screen test changes sign-in through the ProjectCommon singleton, cycles pause and resume,
 * then clicks a tab. The other tests either seed AppPreference first or just build the activity
 * and read its labels. Expected text comes from string resources through str, so the assertions
 * follow the app's own strings rather than fixed literals.
 */
package co.kr.braterex.toptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import co.kr.braterex.toptv.databinding.ActivityIntroBinding;
import co.kr.braterex.toptv.databinding.ListDividerNavigationBinding;
import co.kr.braterex.toptv.etc.ProjectCommon;
import co.kr.braterex.toptv.etc.preference.AppPreference;
import co.kr.braterex.toptv.view.MainActivity;
import co.kr.braterex.toptv.view.intro.IntroActivity;
import co.kr.braterex.toptv.view.join.AgreementFragment;
import co.kr.braterex.toptv.view.join.JoinActivity;
import co.kr.braterex.toptv.view.login.LoginActivity;
import co.kr.braterex.toptv.view.permission.PermissionRequestActivity;
import co.kr.braterex.toptv.view.setting.SettingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/** Each screen opens from its data-binding layout and shows what its bindings set. */
public class ScreensTest extends ServerTest {

    /**
     * Casts without checking, so the id must name a TextView or a subclass such as a button in the
     * activity's current layout; a missing id ends the test with a NullPointerException and a
     * wrong view type with a ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void mainScreenShowsMenuTabsAndFollowsTheSignInState() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ListView menu = activity.findViewById(R.id.nav_menu_list);
        // Seven drawer rows, so index 6 is the last one; getView is called with no recycled view,
        // so the test sees exactly what the adapter inflates and binds for that row.
        assertEquals(7, menu.getAdapter().getCount());
        View settingsRow = menu.getAdapter().getView(6, null, menu);
        assertTrue(DataBindingUtil.findBinding(settingsRow) instanceof ListDividerNavigationBinding);
        assertEquals(str(R.string.menu_setting), ((TextView) settingsRow.findViewById(R.id.nav_menu_list_title)).getText().toString());
        // Before any sign-in, tab01 is selected, the toolbar offers login, and the guest header
        // shows while the signed-in header is gone.
        assertTrue(activity.findViewById(R.id.tab01).isSelected());
        assertEquals(str(R.string.login), text(activity, R.id.toolbar_login));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nav_header_main).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.nav_header_logined).getVisibility());

        // signed in elsewhere: on resume the observables switch the header, nickname and toolbar button
        ProjectCommon.getInstance().setUserData("김탑티", new ArrayList<>());
        ProjectCommon.getInstance().setIsLogined(true);
        // Setting ProjectCommon alone changes nothing on screen; the pause-resume cycle makes the
        // activity read it again, and idle runs whatever that posted before the views are read.
        controller.pause().resume();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(str(R.string.logout), text(activity, R.id.toolbar_login));
        assertEquals("김탑티", text(activity, R.id.nav_header_nick));
        assertEquals(View.GONE, activity.findViewById(R.id.nav_header_main).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.nav_header_logined).getVisibility());

        // tab06 brings up the notice title and takes the selection away from tab01, so only one
        // tab is selected at a time.
        activity.findViewById(R.id.tab06).performClick();
        shadowOf(activity.getMainLooper()).idle();
        assertEquals(str(R.string.menu_notice), text(activity, R.id.toolbar_title));
        assertTrue(activity.findViewById(R.id.tab06).isSelected() && !activity.findViewById(R.id.tab01).isSelected());
    }

    @Test
    public void startJoinSettingAndPermissionScreensShowTheirBoundViews() {
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // The first child of android.R.id.content is the root that setContentView inflated, which
        // is the view DataBindingUtil keeps the binding on.
        View introRoot = ((ViewGroup) intro.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(DataBindingUtil.findBinding(introRoot) instanceof ActivityIntroBinding);

        PermissionRequestActivity permission = Robolectric.buildActivity(PermissionRequestActivity.class).setup().get();
        assertEquals(str(R.string.permission_grant), text(permission, R.id.btn_permission_grant));
        assertEquals(str(R.string.permission_deny), text(permission, R.id.btn_permission_deny));

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(str(R.string.menu_setting), text(setting, R.id.other_toolbar_title));

        JoinActivity join = Robolectric.buildActivity(JoinActivity.class).setup().get();
        assertEquals(str(R.string.join), text(join, R.id.other_toolbar_title));
        // Creating JoinActivity puts AgreementFragment into content_frame as its first step.
        assertTrue(join.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof AgreementFragment);
        click(join, R.id.other_toolbar_exit); // toolbar.exitButton() through the binding
        // click idles the main looper, so the finish triggered by the exit button has already
        // happened when this is checked.
        assertTrue(join.isFinishing());
    }

    @Test
    public void loginShowsTheSavedPasswordOnlyWhileSavingIt() {
        // AppPreference is a process-wide singleton that ServerTest.resetState clears before every
        // test, so these saved values hold only for this test.
        AppPreference preference = AppPreference.getInstance();
        preference.setIsSaveId(true);
        preference.setSavedUserId("viewer02");
        preference.setSavedUserPw("Viewer5678");
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("viewer02", text(activity, R.id.login_id_text));
        // With save-id on, the id field is filled from preferences, but the password field stays
        // empty even though a password was saved.
        assertEquals("", text(activity, R.id.login_pw_text));
    }
}
