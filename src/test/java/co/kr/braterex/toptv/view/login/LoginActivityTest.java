/*
 * Drives LoginActivity through Robolectric, using the ServerTest helpers and their server. Tests
 * fill the id and password fields and press the login button, then check the toast or dialog that
 * follows, the page and body the web login loaded and posted, and what AppPreference and the
 * ProjectCommon singleton hold afterwards. These two singletons carry login state from step to
 * step, so a second login within one test sees what the first left behind. Other tests cover the
 * save checkboxes, logout from MainActivity's toolbar and on a posted NEED_LOGIN event, auto-login
 * from IntroActivity, and the OAuth sign-in button.
 */
package co.kr.braterex.toptv.view.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.CompoundButton;

import co.kr.braterex.toptv.R;
import co.kr.braterex.toptv.ServerTest;
import co.kr.braterex.toptv.etc.EncodingString;
import co.kr.braterex.toptv.etc.ProjectCommon;
import co.kr.braterex.toptv.etc.preference.AppPreference;
import co.kr.braterex.toptv.etc.webView.LoginWebViewClient;
import co.kr.braterex.toptv.model.login.AnalData;
import co.kr.braterex.toptv.view.MainActivity;
import co.kr.braterex.toptv.view.intro.IntroActivity;

import com.nhn.android.naverlogin.OAuthLogin;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import stubserver.StubServer;

import wings.event.TEvent;

public class LoginActivityTest extends ServerTest {

    /**
     * Page the web login must have loaded; matched against ServerWebView.LOADED, not against the
     * posted body.
     */
    private static final String LOGIN_URL = "https://service.example/app/common/login.asp";
    /**
     * Expected POST body, filled with the plain id and the password as EncodingString.sha1Encode
     * returns it, e.g. "topuser1" and sha1Encode("Toptv1234").
     */
    private static final String LOGIN_FORM = "user_id=%s&user_pw=%s";

    /**
     * setup() takes a new LoginActivity through create, start and resume, so each call gives a
     * fresh screen that reads the saved preferences again.
     */
    private LoginActivity open() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Throws ClassCastException if the view with this id is not a CompoundButton.
     */
    private static boolean checked(LoginActivity activity, int id) {
        return ((CompoundButton) activity.findViewById(id)).isChecked();
    }

    /**
     * Returns as soon as the button is clicked, without waiting for any outcome; callers wait for
     * the toast, dialog or finish themselves.
     */
    private LoginActivity login(String id, String pw) {
        LoginActivity activity = open();
        type(activity, R.id.login_id_text, id);
        type(activity, R.id.login_pw_text, pw);
        click(activity, R.id.login_button);
        return activity;
    }

    @Test
    public void loginSavesTheUserAndClosesOnceTheWebLoginPageHasLoaded() {
        LoginActivity activity = login("topuser1", "Toptv1234");

        // Login completes asynchronously; waiting until the screen is finishing makes sure the
        // preferences and user data read below have already been written.
        waitFor("login screen closing", activity::isFinishing);
        assertEquals(str(R.string.login_success), ShadowToast.getTextOfLatestToast());
        // the web login posts the id and password in the body, not in its URL
        assertTrue(ServerWebView.LOADED.contains(LOGIN_URL));
        // Exactly one body is posted, and it carries the encoded password, while the password
        // saved below stays in plain form.
        assertEquals(List.of(String.format(LOGIN_FORM, "topuser1", EncodingString.sha1Encode("Toptv1234"))), ServerWebView.POSTED);
        AppPreference preference = AppPreference.getInstance();
        assertEquals("topuser1", preference.getSavedUserId());
        assertEquals("Toptv1234", preference.getSavedUserPw());
        // The same id is kept in both the saved-id slot and the getSavedUserIdTwice slot.
        assertEquals("topuser1", preference.getSavedUserIdTwice());
        assertTrue(ProjectCommon.getInstance().isLogined());
        assertEquals("김탑티", ProjectCommon.getInstance().getUserData().getNickName());
        assertEquals(2, ProjectCommon.getInstance().getUserData().getAnalList().size());
        assertTrue(ProjectCommon.getInstance().getUserData().isPaid());

        // a second login holds the same analysts, each with its own id
        LoginActivity again = login("topuser1", "Toptv1234");
        waitFor("login screen closing", again::isFinishing);
        // Still exactly two analysts after the second login, in the order A1001 then A1002, so the
        // list is not appended to across logins.
        assertEquals(List.of("A1001", "A1002"), ProjectCommon.getInstance().getUserData().getAnalList().stream()
                .map(AnalData::getAnalID).collect(Collectors.toList()));
    }

    @Test
    public void aFailedWebLoginReportsOnlyItsError() {
        List<String> results = new ArrayList<>();
        LoginActivity activity = open();
        WebView web = new WebView(activity);
        // The client gets null as its second argument, and a callback that records each report as
        // "result message".
        web.setWebViewClient(new LoginWebViewClient(activity, null, (result, message) -> results.add(result + " " + message)));
        // A path the server has no page for, so the load fails.
        web.loadUrl("https://service.example/app/missing.asp");
        waitFor("page", () -> !results.isEmpty());
        // The failed page must lead to exactly one report, with result false and the exception
        // text after it.
        assertEquals(1, results.size());
        assertTrue(results.get(0), results.get(0).startsWith("false java.io.FileNotFoundException"));
    }

    @Test
    public void eachLoginFailureShowsItsDialog() {
        // Every failure leaves the screen open, so each step reuses the same activity and fields
        // after confirming the dialog. With both fields empty the id message wins, so the id is
        // checked before the password.
        LoginActivity activity = login("", "");
        confirmDialog(str(R.string.id_empty));
        type(activity, R.id.login_id_text, "viewer02");
        click(activity, R.id.login_button);
        confirmDialog(str(R.string.pw_empty));

        type(activity, R.id.login_pw_text, "wrong-pw");
        click(activity, R.id.login_button);
        confirmDialog(str(R.string.wrong_id_pw));

        type(activity, R.id.login_pw_text, "Viewer5678");
        // A 204 gives the server-error dialog, while the 200 with an empty body below gives the
        // other-error dialog, so the two cases are told apart by status.
        server.fail("service.example", "/app/common/login.asp", 204); // no content
        click(activity, R.id.login_button);
        confirmDialog(str(R.string.login_server_error));

        server.fail("service.example", "/app/common/login.asp", 200); // empty, unreadable answer
        click(activity, R.id.login_button);
        confirmDialog(str(R.string.login_etc_error));

        // With the network off, the disconnect dialog comes instead of either server message.
        server.setNetwork(false);
        click(activity, R.id.login_button);
        confirmDialog(str(R.string.login_disconnect_network));

        // No failure logs in, saves the id or closes the screen.
        assertFalse(ProjectCommon.getInstance().isLogined());
        assertEquals("", AppPreference.getInstance().getSavedUserId());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void saveChoicesAreStoredAndShownNextTime() {
        LoginActivity activity = open();
        // Each box starts unchecked, and one click stores its flag at once, without pressing
        // login.
        click(activity, R.id.save_id);
        click(activity, R.id.save_pw);
        click(activity, R.id.login_auto);
        AppPreference preference = AppPreference.getInstance();
        assertTrue(preference.getIsSaveId() && preference.getIsSavePw() && preference.getIsSaveLogin());

        // Only save_pw is unticked before reopening, so the new screen must read each flag on its
        // own.
        click(activity, R.id.save_pw);
        activity = open();
        assertTrue(checked(activity, R.id.save_id));
        assertFalse(checked(activity, R.id.save_pw));
        assertTrue(checked(activity, R.id.login_auto));
    }

    @Test
    public void logoutFromTheToolbarAndOnNeedLogin() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        signIn();
        // While signed in, the toolbar login button logs out; logout is asynchronous, hence the
        // wait.
        click(main, R.id.toolbar_login);
        waitFor("logout", () -> !ProjectCommon.getInstance().isLogined());
        assertSignedOut();

        signIn();
        // Cleared so that the peek below can only see an activity started by the NEED_LOGIN event.
        shadowOf(main).clearNextStartedActivities();
        TEvent.postEvent("NEED_LOGIN");
        waitFor("login screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertSignedOut();
    }

    @Test
    public void introLogsInWithTheSavedAccountOrLogsOut() {
        AppPreference preference = AppPreference.getInstance();
        // The flag and account must be stored before IntroActivity is built, because setup() runs
        // its start-up and the auto-login begins from there.
        preference.setIsSaveLogin(true);
        preference.setSavedUserId("viewer02");
        preference.setSavedUserPw("Viewer5678");
        Robolectric.buildActivity(IntroActivity.class).setup();
        waitForToast(str(R.string.auto_login_success));
        assertTrue(ProjectCommon.getInstance().isLogined());
        assertEquals("이시청", ProjectCommon.getInstance().getUserData().getNickName());
        String webLogin = String.format(LOGIN_FORM, "viewer02", EncodingString.sha1Encode("Viewer5678"));
        // The web login may load after the toast appears, so it is waited for rather than checked
        // at once.
        waitFor("web login", () -> ServerWebView.LOADED.contains(LOGIN_URL));
        assertEquals(List.of(webLogin), ServerWebView.POSTED);

        // Only the password changes, so the same auto-login now fails with the wrong id/password
        // toast and leaves the user signed out.
        preference.setSavedUserPw("Changed99");
        Robolectric.buildActivity(IntroActivity.class).setup();
        waitForToast(str(R.string.wrong_id_pw));
        assertSignedOut();
    }

    @Test
    public void naverLoginUsesTheProfileIdOrShowsWhyItFailed() {
        LoginActivity activity = open();
        // setSignInResult scripts the sign-in token. On success, the getSavedUserIdTwice slot
        // holds the naver_oauth_id_prefix string followed by 33667788, and the plain saved id
        // stays empty.
        OAuthLogin.getInstance().setSignInResult("naver-token-33667788");
        click(activity, R.id.naver_login_button);
        waitFor("login screen closing", activity::isFinishing);
        assertEquals("박네이버", ProjectCommon.getInstance().getUserData().getNickName());
        assertEquals(str(R.string.naver_oauth_id_prefix) + "33667788", AppPreference.getInstance().getSavedUserIdTwice());
        assertEquals("", AppPreference.getInstance().getSavedUserId());

        activity = open();
        OAuthLogin.getInstance().setSignInResult("naver-token-33667788");
        // A profile answer with no content gives the same E105 toast that an expired token gives
        // below.
        server.fail("openapi.naver.com", "/v1/nid/me", 204); // an answer with no profile
        click(activity, R.id.naver_login_button);
        waitForToast("사용자 정보 호출에 실패했습니다.[E105]");
        StubServer.start();
        // Clears the earlier toast so that the next wait must see a new one.
        ShadowToast.reset();
        OAuthLogin.getInstance().setSignInResult("expired-token");
        click(activity, R.id.naver_login_button);
        waitForToast("사용자 정보 호출에 실패했습니다.[E105]");

        // A null result stands for no token; it gives the server-error toast and the screen stays
        // open.
        OAuthLogin.getInstance().setSignInResult(null); // the user closes the sign-in page
        click(activity, R.id.naver_login_button);
        waitForToast(str(R.string.login_server_error));
        assertFalse(activity.isFinishing());
    }
}
