/*
 * Base class for Robolectric tests that talk to StubServer: it starts the server, resets the app's
 * singletons before every test, and swaps WebView for a shadow that fetches pages over real HTTP.
 * The shadow fetches on a background thread and posts the page callbacks to the main looper, so a
 * test sees nothing until the looper runs. waitFor does that in 50 ms steps until a condition
 * holds. The alert, toast and click helpers build on that loop, and signIn and assertSignedOut
 * describe the state on either side of a login.
 */
package co.kr.braterex.toptv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import co.kr.braterex.toptv.etc.ProjectCommon;
import co.kr.braterex.toptv.etc.preference.AppPreference;

import com.nhn.android.naverlogin.OAuthLogin;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/** Tests against the local server stand-in, with web views that load their pages from it. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ServerTest.ServerWebView.class)
public abstract class ServerTest {

    /**
     * Base URL that signIn sets the session cookie under and assertSignedOut reads it back from.
     */
    protected static final String SITE = "https://service.example/app/";
    /**
     * Set once per class by startServer; subclasses use it to make endpoints fail or to take the
     * network down.
     */
    protected static StubServer server;

    /** A web view as on a device: fetches (or posts to) the page, then reports it started and finished. */
    @Implements(WebView.class)
    public static class ServerWebView extends ShadowWebView {
        /** Pages whose loading has finished. */
        public static final List<String> LOADED = new CopyOnWriteArrayList<>();
        /** Form bodies posted by postUrl. */
        public static final List<String> POSTED = new CopyOnWriteArrayList<>();
        /**
         * The WebView this shadow belongs to, handed back to the client in each page callback.
         */
        @RealObject WebView real;

        @Implementation
        @Override
        protected void loadUrl(String url) {
            // The superclass call records the URL, so getLastLoadedUrl still works; the page is
            // then fetched for real.
            super.loadUrl(url);
            load(url, null);
        }

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            // Goes through the superclass loadUrl so posts are recorded as the last loaded URL
            // too; the body is stored in POSTED as UTF-8 text before the fetch starts.
            super.loadUrl(url);
            POSTED.add(new String(postData, StandardCharsets.UTF_8));
            load(url, postData);
        }

        private void load(String url, byte[] postData) {
            // The client is read now, on the calling thread, so a client set after this load has
            // started is not called for this page.
            WebViewClient client = getWebViewClient();
            Handler main = new Handler(Looper.getMainLooper());
            // The fetch runs off the main thread, so no callback reaches the client until the test
            // lets the main looper run after this thread has posted.
            new Thread(() -> {
                String error = null;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                    // Only postUrl passes a body; with a null body the request is a plain GET.
                    if (postData != null) {
                        connection.setDoOutput(true);
                        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                        connection.getOutputStream().write(postData);
                    }
                    try (InputStream in = connection.getInputStream()) {
                        // The body is read to the end and discarded; all that matters is whether
                        // the request succeeded.
                        in.readAllBytes();
                    }
                } catch (Exception e) {
                    // Any failure becomes the error text, including an HTTP error status, because
                    // HttpURLConnection throws from getInputStream on 4xx and 5xx responses.
                    error = e.toString();
                }
                // Copied into a new local because error is reassigned, and a lambda may only
                // capture effectively final variables.
                String failed = error;
                main.post(() -> {
                    // Callbacks run in device order: started, then an error if there was one, then
                    // finished. With no client set, the callbacks are skipped but the URL is still
                    // recorded.
                    if (client != null) {
                        client.onPageStarted(real, url, null);
                        if (failed != null) client.onReceivedError(real, new PageRequest(url), new PageError(failed));
                        client.onPageFinished(real, url);
                    }
                    // Added after the callbacks, so a test waiting on LOADED also sees whatever
                    // the client did in onPageFinished.
                    LOADED.add(url);
                });
            }).start();
        }
    }

    /** The page's own request, as a device's web view reports it with an error. */
    private static final class PageRequest implements WebResourceRequest {
        private final String url;

        PageRequest(String url) {
            this.url = url;
        }

        @Override public Uri getUrl() { return Uri.parse(url); }
        /**
         * Reported as the main frame, so a client that checks isForMainFrame treats the error as
         * the page's own failure.
         */
        @Override public boolean isForMainFrame() { return true; }
        @Override public boolean isRedirect() { return false; }
        @Override public boolean hasGesture() { return false; }
        /**
         * Always GET, even for a page loaded through postUrl.
         */
        @Override public String getMethod() { return "GET"; }
        @Override public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
    }

    private static final class PageError extends WebResourceError {
        private final String description;

        PageError(String description) {
            this.description = description;
        }

        /**
         * Every failed fetch is reported as a host lookup error, whatever the cause; the exception
         * text goes into the description.
         */
        @Override public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
        @Override public CharSequence getDescription() { return description; }
    }

    @BeforeClass
    public static void startServer() {
        // Starts the server once per class and keeps the instance that subclasses configure.
        server = StubServer.start();
    }

    @Before
    public void resetState() {
        // Runs again before every test, so a setNetwork(false) from an earlier test does not carry
        // over.
        StubServer.start(); // network up, hosts pointing at this server
        // Preferences, shared user data, the Naver sign-in result and the page lists are all
        // process-wide, so each one is cleared here; otherwise one test's state would leak into
        // the next.
        AppPreference.getInstance().resetPreference(RuntimeEnvironment.getApplication());
        ProjectCommon.getInstance().initialize();
        OAuthLogin.getInstance().setSignInResult(null);
        ServerWebView.LOADED.clear();
        ServerWebView.POSTED.clear();
    }

    /** Lets the main looper run (and time pass) until done, as the server answers. */
    protected static void waitFor(String what, BooleanSupplier done) {
        // 400 rounds of 50 ms of looper time plus a 20 ms real sleep give about 20 s of looper
        // time and at least 8 s of real time before the wait fails.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return;
            try {
                // The real sleep lets background fetch threads and the server make progress;
                // idling only advances the looper's own clock.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    protected static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** The showing alert with this message, or null. */
    protected static AlertDialog shownAlert(String message) {
        // Searches newest first, so when several alerts share a message, the latest one is
        // returned.
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog dialog = shown.get(i);
            // Only a dialog that is still showing is matched, and one without a message view is
            // skipped.
            TextView text = dialog.isShowing() ? dialog.findViewById(android.R.id.message) : null;
            if (dialog instanceof AlertDialog && text != null && message.equals(text.getText().toString())) return (AlertDialog) dialog;
        }
        return null;
    }

    /** Waits for the alert with this message and presses its button. */
    protected static void confirmDialog(String message) {
        waitFor("dialog " + message, () -> shownAlert(message) != null);
        // Looks the alert up again after the wait and presses its positive button; the idle
        // afterwards runs the listener's posted work before the test goes on.
        shownAlert(message).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void waitForToast(String text) {
        // Only the latest toast is compared, so a later toast hides an earlier one with the
        // matching text.
        waitFor("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A signed-in user as a login leaves it: user data, saved choices and the site's session cookie. */
    protected static void signIn() {
        ProjectCommon.getInstance().setUserData("이시청", new ArrayList<>());
        ProjectCommon.getInstance().setIsLogined(true);
        AppPreference.getInstance().setIsSaveLogin(true);
        AppPreference.getInstance().setSavedUserIdTwice("viewer02");
        // The cookie is set so that logout tests can check assertSignedOut finds it removed.
        CookieManager.getInstance().setCookie(SITE, "ASPSESSIONID=abc");
    }

    /** What a logout leaves: a guest, no auto-login, no saved player id, no session cookie. */
    protected static void assertSignedOut() {
        assertFalse(ProjectCommon.getInstance().isLogined());
        // A signed-out user falls back to a generated guest nickname that starts with "Guest_".
        assertTrue(ProjectCommon.getInstance().getUserData().getNickName().startsWith("Guest_"));
        assertFalse(AppPreference.getInstance().getIsSaveLogin());
        assertEquals("", AppPreference.getInstance().getSavedUserIdTwice());
        // null means no cookie at all is stored for SITE.
        assertNull(CookieManager.getInstance().getCookie(SITE));
    }

    /**
     * Sets the text directly, without key events or focus changes.
     */
    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idles so that work the click posted to the main looper has run before the caller checks
        // the result.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
