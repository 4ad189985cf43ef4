/*
 * Checks SettingActivity against AppPreference. The switches and push boxes shown on opening
 * mirror the stored settings, and each click stores the opposite value. The login, join, logout
 * and exit buttons start the matching screens or swap the signed-in and signed-out layouts. The
 * AppPreference and login singletons carry state across the steps of a test.
 */
package co.kr.braterex.toptv.view.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import co.kr.braterex.toptv.R;
import co.kr.braterex.toptv.ServerTest;
import co.kr.braterex.toptv.etc.preference.AppPreference;
import co.kr.braterex.toptv.view.join.JoinActivity;
import co.kr.braterex.toptv.view.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class SettingActivityTest extends ServerTest {

    /**
     * Throws ClassCastException if the view with this id is not a CompoundButton.
     */
    private static boolean checked(SettingActivity activity, int id) {
        return ((CompoundButton) activity.findViewById(id)).isChecked();
    }

    @Test
    public void switchesAndPushBoxesShowAndSaveTheSettings() {
        AppPreference preference = AppPreference.getInstance();
        // Only these two settings are set before opening; the other three boxes show whatever
        // AppPreference already holds.
        preference.setIsGetStockinfoPush(false);
        preference.setShakyActiveState(true);
        SettingActivity activity = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(checked(activity, R.id.setting_push_live));
        assertFalse(checked(activity, R.id.setting_push_stockinfo));
        assertTrue(checked(activity, R.id.setting_push_notice));
        assertFalse(checked(activity, R.id.setting_network));
        assertTrue(checked(activity, R.id.setting_shaky_state));
        assertEquals("1.0",
                ((TextView) activity.findViewById(R.id.setting_current_version)).getText().toString());

        // One click per control flips each stored value, e.g. the network setting goes from false
        // to true and shaky from true to false.
        for (int id : new int[]{R.id.setting_network, R.id.setting_shaky_state, R.id.setting_push_live,
                R.id.setting_push_stockinfo, R.id.setting_push_notice}) {
            click(activity, id);
        }
        assertTrue(preference.getUseNetwork());
        assertFalse(preference.getShakyActiveState());
        assertFalse(preference.getIsGetLivePush());
        assertTrue(preference.getIsGetStockinfoPush());
        assertFalse(preference.getIsGetNoticePush());
    }

    @Test
    public void loginJoinLogoutAndExitButtons() {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class).setup();
        SettingActivity activity = controller.get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.setting_login_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.setting_logout_layout).getVisibility());
        click(activity, R.id.setting_login);
        // getNextStartedActivity removes the intent it returns, so the join check below sees only
        // the join screen's intent.
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        click(activity, R.id.setting_join);
        assertEquals(JoinActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // back from a login: the logged-in layout with the nickname
        signIn();
        // The signed-in state is picked up by pausing and resuming, as on returning from the login
        // screen, not by reopening the activity.
        controller.pause().resume();
        assertEquals(View.GONE, activity.findViewById(R.id.setting_login_layout).getVisibility());
        assertEquals("이시청", ((TextView) activity.findViewById(R.id.setting_logout_nick)).getText().toString());

        click(activity, R.id.setting_logout_button);
        // Logout is asynchronous, so the login layout is waited for.
        waitFor("login layout", () -> activity.findViewById(R.id.setting_login_layout).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.setting_logout_layout).getVisibility());
        assertSignedOut();

        // each screen's exit closes that screen, though another opened since
        JoinActivity join = Robolectric.buildActivity(JoinActivity.class).setup().get();
        click(activity, R.id.other_toolbar_exit);
        assertTrue(activity.isFinishing());
        // The join screen stays open, so the exit acts only on the setting screen it belongs to.
        assertFalse(join.isFinishing());
    }
}
