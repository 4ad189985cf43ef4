/*
 * Runs the join flow against StubServer in three parts: the agreement step, whose two policy pages
 * load through ServerWebView; the form's per-field rules; and the id check, nickname check and
 * join request. Server answers arrive on the main looper, so every step that calls the server ends
 * in confirmDialog or waitFor, which idle until the expected alert or state appears. The server is
 * made to answer normally, to fail with status 500 through server.fail, or to be unreachable
 * through setNetwork(false), and each case expects its own message string.
 */
package co.kr.braterex.toptv.view.join;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import co.kr.braterex.toptv.R;
import co.kr.braterex.toptv.ServerTest;
import co.kr.braterex.toptv.etc.component.DialogManager;
import co.kr.braterex.toptv.view.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public class JoinActivityTest extends ServerTest {

    /**
     * The two policy pages the agreement step loads; openAgreement waits until both appear in
     * LOADED.
     */
    private static final String PROVISION = "https://www.media.example/customer/rules_txt.html";
    private static final String USE_GUIDE = "https://www.media.example/customer/protection_s.asp";
    /**
     * Replaced by every openAgreement call, which builds a new activity.
     */
    private JoinActivity activity;

    private void openAgreement() {
        // Cleared again so pages loaded by an earlier activity in the same test cannot satisfy the
        // wait.
        ServerWebView.LOADED.clear();
        activity = Robolectric.buildActivity(JoinActivity.class).setup().get();
        waitFor("both agreement pages", () -> ServerWebView.LOADED.contains(PROVISION) && ServerWebView.LOADED.contains(USE_GUIDE));
    }

    private void openForm() {
        openAgreement();
        ((CheckBox) activity.findViewById(R.id.agreement_provision_checkbox)).setChecked(true);
        ((CheckBox) activity.findViewById(R.id.agreement_useguide_checkbox)).setChecked(true);
        // With both boxes ticked, next moves from the agreement to the form.
        click(activity, R.id.agreement_next);
    }

    private EditText field(int id) {
        return activity.findViewById(id);
    }

    /** Leaves the field by focusing another; returns the error the form put on it. */
    private CharSequence leave(int id, String text) {
        // The field is focused, given its text, then left; the form checks a field when it loses
        // focus, so the error is read only after leaving.
        field(id).requestFocus();
        field(id).setText(text);
        // join_name leaves to join_id and every other field leaves to join_name, so the focus
        // target is never the field being checked.
        field(id == R.id.join_name ? R.id.join_id : R.id.join_name).requestFocus();
        return field(id).getError();
    }

    private void check(int field, String text, int button, int answer) {
        field(field).setText(text);
        click(activity, button);
        // Presses OK on the alert with the expected message; any other message makes waitFor time
        // out and fail.
        confirmDialog(str(answer));
    }

    private void fill(String id, String nick) {
        field(R.id.join_name).setText("홍길동");
        // Id and nickname go through the server checks as a user would, and each must come back as
        // available or the test fails.
        check(R.id.join_id, id, R.id.join_id_check, R.string.join_id_useable);
        check(R.id.join_nick, nick, R.id.join_nick_check, R.string.join_nick_userable);
        // "Abcd123!" passes both password rules that formRules tests: "Ab1!" is too short and
        // "Abcd1234" fails the character filter.
        field(R.id.join_pw).setText("Abcd123!");
        field(R.id.join_pw_check).setText("Abcd123!");
        field(R.id.join_phonenumber2).setText("1234");
        field(R.id.join_phonenumber3).setText("5678");
    }

    @Test
    public void agreementLoadsBothPagesAndNeedsBothBoxes() {
        openAgreement(); // waits for both pages to load
        click(activity, R.id.agreement_next);
        // The provision box is asked for first, then the use-guide box, each with its own message.
        confirmDialog(str(R.string.agreement_provision_check));
        ((CheckBox) activity.findViewById(R.id.agreement_provision_checkbox)).setChecked(true);
        click(activity, R.id.agreement_next);
        confirmDialog(str(R.string.agreement_useguide_check));
        ((CheckBox) activity.findViewById(R.id.agreement_useguide_checkbox)).setChecked(true);
        click(activity, R.id.agreement_next);
        assertNotNull(activity.findViewById(R.id.join_name));
    }

    @Test
    public void formRules() {
        openForm();
        // focus style: the focused field and its title are highlighted, and lose it on leaving
        field(R.id.join_name).requestFocus();
        int highlight = ContextCompat.getColor(activity, R.color.joinEditTextHighlight);
        assertEquals(highlight, field(R.id.join_name).getCurrentTextColor());
        assertEquals(highlight, ((TextView) activity.findViewById(R.id.join_name_text_title)).getCurrentTextColor());
        assertTrue(activity.findViewById(R.id.join_name_text_layout).isSelected());

        assertEquals(str(R.string.join_empty), leave(R.id.join_name, ""));
        assertTrue(field(R.id.join_name).getCurrentTextColor() != highlight);
        // "abcd" is too short; "abcde" passes the length rule but has not been checked with the
        // server, so it gets join_id_check.
        assertEquals(str(R.string.join_id_length), leave(R.id.join_id, "abcd"));
        assertEquals(str(R.string.join_id_check), leave(R.id.join_id, "abcde"));
        assertEquals(str(R.string.join_pw_length), leave(R.id.join_pw, "Ab1!"));
        assertEquals(str(R.string.join_pw_filter_check), leave(R.id.join_pw, "Abcd1234"));
        assertNull(leave(R.id.join_pw, "Abcd123!"));
        assertEquals(str(R.string.join_pw_incorrect), leave(R.id.join_pw_check, "Abcd1234"));
        // A nickname that has not been checked with the server gets join_nick_check when left.
        assertEquals(str(R.string.join_nick_check), leave(R.id.join_nick, "닉네임"));
        // tapping a field's frame focuses the field
        activity.findViewById(R.id.join_pw_text_layout).performClick();
        assertTrue(field(R.id.join_pw).hasFocus());

        // The server check button refuses a four-letter id with the length error.
        check(R.id.join_id, "abcd", R.id.join_id_check, R.string.join_id_length_error);
        field(R.id.join_phonenumber2).requestFocus();
        field(R.id.join_phonenumber2).setText("1234");
        // Four digits in the second phone field move focus on to the third.
        assertTrue(field(R.id.join_phonenumber3).hasFocus());

        // joining stops at the first field in error, then at the phone number
        click(activity, R.id.join_next);
        // The name field was left empty above, so joining stops there first.
        confirmDialog(str(R.string.join_empty));
        fill("rules01", "규칙닉");
        // With every other field valid, a two-digit middle phone part is the only error left.
        field(R.id.join_phonenumber2).setText("12");
        click(activity, R.id.join_next);
        confirmDialog(str(R.string.join_hp_error));
    }

    @Test
    public void idAndNicknameChecksAskTheServer() {
        openForm();
        // The server reports "topuser1" as taken and "fresh01" as free; after a successful check,
        // leaving the field shows no error.
        check(R.id.join_id, "topuser1", R.id.join_id_check, R.string.join_id_check_useless);
        check(R.id.join_id, "fresh01", R.id.join_id_check, R.string.join_id_useable);
        assertNull(leave(R.id.join_id, "fresh01"));
        check(R.id.join_nick, "탑티비", R.id.join_nick_check, R.string.join_nick_check_useless);
        check(R.id.join_nick, "새얼굴", R.id.join_nick_check, R.string.join_nick_userable);
        assertNull(leave(R.id.join_nick, "새얼굴"));
        // A 500 from each endpoint gives the fail_api messages; with the network down, the same
        // checks give the fail_comunicate messages instead.
        server.fail("broadcast.example", "/app_service/idchk.asp", 500);
        server.fail("broadcast.example", "/app_service/nickchk.asp", 500);
        check(R.id.join_id, "fresh01", R.id.join_id_check, R.string.join_id_check_fail_api);
        check(R.id.join_nick, "새얼굴", R.id.join_nick_check, R.string.join_nick_check_fail_api);
        server.setNetwork(false);
        check(R.id.join_id, "fresh01", R.id.join_id_check, R.string.join_id_check_fail_comunicate);
        check(R.id.join_nick, "새얼굴", R.id.join_nick_check, R.string.join_nick_check_fail_comunicate);
    }

    @Test
    public void joinAddsTheUserOrShowsTheRefusal() throws Exception {
        openForm();
        fill("joiner1", "가입자");
        click(activity, R.id.join_sms_confirm);
        click(activity, R.id.join_next);
        // Success closes the join screen with a join_success toast; logging in with the new
        // credentials then succeeds, showing the server stored the user.
        waitFor("join screen closing", activity::isFinishing);
        assertEquals(str(R.string.join_success), ShadowToast.getTextOfLatestToast());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.login_id_text, "joiner1");
        type(login, R.id.login_pw_text, "Abcd123!");
        click(login, R.id.login_button);
        waitForToast(str(R.string.login_success));

        openForm();
        fill("joiner2", "가입자2");
        // someone else takes the id between the check and the join
        try (InputStream in = new URL("https://broadcast.example/app_service/join.asp?id=joiner2&nickname=other&password=x&repassword=x").openStream()) {
            in.readAllBytes();
        }
        click(activity, R.id.join_next);
        // The server refuses the taken id with join_user_useless; the same form is then retried
        // against a failing endpoint and against no network.
        confirmDialog(str(R.string.join_user_useless));
        server.fail("broadcast.example", "/app_service/join.asp", 500);
        click(activity, R.id.join_next);
        confirmDialog(str(R.string.join_user_fail_api));
        server.setNetwork(false);
        click(activity, R.id.join_next);
        confirmDialog(str(R.string.join_user_fail_comunicate));
    }

    @Test
    public void eachDialogAnswersToItsOwnListener() {
        openAgreement();
        List<String> clicked = new ArrayList<>();
        // Two alerts are stacked; confirmDialog finds each one by its message, and each press runs
        // only that dialog's listener, in order.
        DialogManager.makeDialog(activity, "", "first", (dialog, which) -> clicked.add("first"));
        DialogManager.makeDialog(activity, "", "second", (dialog, which) -> clicked.add("second"));
        confirmDialog("first");
        confirmDialog("second");
        assertEquals(List.of("first", "second"), clicked);
    }

    @Test
    public void cancelClosesEitherStep() {
        openAgreement();
        click(activity, R.id.agreement_cancel);
        assertTrue(activity.isFinishing());
        // openForm builds a new activity, so the cancel on the form step is tested on a fresh
        // screen.
        openForm();
        click(activity, R.id.join_cancel);
        assertTrue(activity.isFinishing());
    }
}
