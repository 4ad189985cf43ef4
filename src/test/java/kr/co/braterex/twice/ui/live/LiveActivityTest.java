/*
 * Robolectric tests drive the live screen end to end against StubServer. The main screen enters
 * schedule 100 through TwiceJava.live, and the LiveActivity intent it starts is caught from the
 * shadow and built. The tests then check playback, the controller buttons, pinch zoom and pan, or
 * the finish result. One test drives ExoManager alone to check the RTMP to HLS fallback. The main
 * looper stays paused, so helpers run it with idle() or idleFor, and enterLive must run before
 * anything reads the main and live fields.
 */
package kr.co.braterex.twice.ui.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import androidx.appcompat.app.AlertDialog;
import co.kr.braterex.toptv.view.MainActivity;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.BaseMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import java.io.IOException;
import java.time.Duration;
import kr.co.braterex.twice.ui.player.ExoManager;
import kr.co.braterex.twice.R;
import kr.co.braterex.twice.open.TwiceJava;
import kr.co.braterex.twice.open.TwicePlayerState;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class LiveActivityTest {
    private MainActivity main;
    /**
     * Set by enterLive so tests can drive userLeaving, pause and resume on the live screen.
     */
    private ActivityController<LiveActivity> live;

    @BeforeClass
    public static void server() throws Exception {
        StubServer.start();
    }

    private static void idle() {
        // Runs the tasks already queued on the paused main looper without moving its clock, so
        // click handlers land before the next assertion.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen enters schedule 100 with a ticket; the LiveActivity it starts is opened. */
    private LiveActivity enterLive() throws InterruptedException {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TwiceJava.live(main, "toptv", 100L, "TK-100-topuser1", "topuser1", (reason, message) -> fail(reason + " " + message));
        Intent intent = null;
        // Polls for up to 10 s of wall time, sleeping 20 ms when nothing was started; activities
        // of other classes are consumed and skipped, and a timeout leaves intent null.
        for (long end = System.currentTimeMillis() + 10_000; intent == null && System.currentTimeMillis() < end; ) {
            idle();
            ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
            if (started == null) Thread.sleep(20);
            else if (started.intent.getComponent().getClassName().equals(LiveActivity.class.getName())) {
                assertEquals(248, started.requestCode);
                intent = started.intent;
            }
        }
        assertNotNull(intent);
        live = Robolectric.buildActivity(LiveActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // a frame: the views are laid out
        return live.get();
    }

    private static SimpleExoPlayer player(LiveActivity activity) {
        // Reads the player the view holds now; it is null while the view has none, as after
        // userLeaving.
        return (SimpleExoPlayer) activity.<PlayerView>findViewById(R.id.twiceLivePlayer).getPlayer();
    }

    private static void click(LiveActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    private static boolean shows(LiveActivity activity, int view, int drawable) {
        // Drawables loaded from one resource share a ConstantState, so this tells which resource
        // the view shows without comparing pixels.
        return activity.<ImageView>findViewById(view).getDrawable().getConstantState()
                == activity.getDrawable(drawable).getConstantState();
    }

    @Test
    public void enteringLivePlaysTheStreamWithItsToken() throws Exception {
        LiveActivity activity = enterLive();
        SimpleExoPlayer player = player(activity);
        HlsMediaSource source = (HlsMediaSource) player.getMediaSource();
        assertEquals("/live/sch-100/playlist.m3u8", source.uri.getPath());
        // The signed token travels as the wmsAuthSign query parameter; only its presence is
        // checked, not its value.
        assertFalse(source.uri.getQueryParameter("wmsAuthSign").isEmpty());
        assertEquals(Player.STATE_READY, player.getPlaybackState());
        assertTrue(player.isPlaying());
        assertTrue(shows(activity, R.id.liveCurrent, R.drawable.genplayer_live_playing));
        assertEquals(View.GONE, activity.findViewById(R.id.camOffGroup).getVisibility());
        assertSame(player, activity.<PlayerControlView>findViewById(R.id.twicePlayerControl).getPlayer());
    }

    @Test
    public void aFailedRtmpStreamFallsBackToItsHlsFormOnce() {
        Context app = RuntimeEnvironment.getApplication();
        ExoManager manager = new ExoManager(app);
        SimpleExoPlayer player = manager.getPlayer();
        manager.readyExoPlayer(app, "rtmp://www.media.example/live/sch-100", true);
        player.fail(new IOException("rtmp refused"));
        BaseMediaSource hls = player.getMediaSource();
        assertEquals("/live/sch-100/playlist.m3u8", hls.uri.getPath());
        player.fail(new IOException("hls refused too")); // no endless retry
        // The same source object remains after the second failure, so the fallback is taken once
        // per stream.
        assertSame(hls, player.getMediaSource());

        // a stream prepared later keeps no fallback of the one before
        manager.readyExoPlayer(app, "rtmp://www.media.example/live/sch-100", true);
        manager.readyExoPlayer(app, "https://www.media.example/live/sch-101/playlist.m3u8", true);
        BaseMediaSource later = player.getMediaSource();
        player.fail(new IOException("refused"));
        // A failure of the later HTTPS stream keeps that source rather than falling back to an HLS
        // form of the earlier RTMP stream.
        assertSame(later, player.getMediaSource());
    }

    @Test
    public void controllerButtons() throws Exception {
        LiveActivity activity = enterLive();
        SimpleExoPlayer player = player(activity);

        assertTrue(shows(activity, R.id.liveChat, R.drawable.icon_top_chatting_stop));
        click(activity, R.id.liveChat);
        assertTrue(shows(activity, R.id.liveChat, R.drawable.icon_top_chatting));

        // pip: without the overlay permission a dialog offers its settings page
        click(activity, R.id.livePip);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        Intent started;
        // Drains the started intents up to the overlay permission page; any started before it are
        // consumed and ignored.
        do started = shadowOf(activity).getNextStartedActivity();
        while (!Settings.ACTION_MANAGE_OVERLAY_PERMISSION.equals(started.getAction()));
        // Once the shadow grants the permission, the same button enters picture-in-picture instead
        // of showing the dialog.
        ShadowSettings.setCanDrawOverlays(true);
        click(activity, R.id.livePip);
        assertTrue(activity.isInPictureInPictureMode());

        // leaving by home pauses the video and takes it off the screen until the user is back; the radio plays on
        live.userLeaving();
        assertFalse(player.getPlayWhenReady());
        assertNull(activity.<PlayerView>findViewById(R.id.twiceLivePlayer).getPlayer());
        live.pause().resume();
        idle();
        assertSame(player, player(activity));
        assertTrue(player.isPlaying());
        click(activity, R.id.liveRadio);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.twiceRadio).getVisibility());
        live.userLeaving();
        assertTrue(player.isPlaying());

        click(activity, R.id.liveRotation);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        // lock: the controller goes and a cover takes the touches until its unlock button
        click(activity, R.id.liveLock);
        assertFalse(activity.<PlayerControlView>findViewById(R.id.twicePlayerControl).isVisible());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.liveLockCover).getVisibility());
        click(activity, R.id.liveUnlock);
        assertEquals(View.GONE, activity.findViewById(R.id.liveLockCover).getVisibility());
    }

    private static void touch(View view, int action, float... xy) {
        // n counts x,y pairs, so an odd last value is dropped; pointer i gets id i and the
        // coordinates xy[2i], xy[2i+1].
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            props[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1f;
            coords[i].size = 1f;
        }
        long now = SystemClock.uptimeMillis();
        // Down time and event time are both now, and the event goes straight to the view rather
        // than through the window.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, n, props, coords, 0, 0, 1f, 1f, 0, 0, 0, 0));
    }

    /** Two fingers spread from {@code from} to {@code to} apart; then one finger dragged by {@code drag}. */
    private static void pinchThenDrag(View touchView, float from, float to, float drag) {
        // Pointer index 1 placed in the action's index bits, 1 << 8 = 256, so the POINTER_DOWN and
        // POINTER_UP below name the second finger.
        int second = 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT;
        // The first finger rests at (0, 500) while the second moves along y = 500, so for 400 and
        // 9000 the span goes 400, 600, 9000.
        touch(touchView, MotionEvent.ACTION_DOWN, 0f, 500f);
        touch(touchView, MotionEvent.ACTION_POINTER_DOWN | second, 0f, 500f, from, 500f);
        touch(touchView, MotionEvent.ACTION_MOVE, 0f, 500f, from + 200, 500f);
        touch(touchView, MotionEvent.ACTION_MOVE, 0f, 500f, to, 500f);
        touch(touchView, MotionEvent.ACTION_POINTER_UP | second, 0f, 500f, to, 500f);
        touch(touchView, MotionEvent.ACTION_UP, 0f, 500f);
        touch(touchView, MotionEvent.ACTION_DOWN, 100f, 100f);
        touch(touchView, MotionEvent.ACTION_MOVE, 100f + drag, 100f);
        touch(touchView, MotionEvent.ACTION_UP, 100f + drag, 100f);
        idle();
    }

    @Test
    public void zoomAndPanStayWithinLimits() throws Exception {
        LiveActivity activity = enterLive();
        click(activity, R.id.twicePlayerControl); // a tap on the controller hides it
        View video = activity.findViewById(R.id.twiceLivePlayer);
        View touchView = activity.findViewById(R.id.twiceTouchView);
        // a device's render node pivots an unpivoted view on its centre; Robolectric's stays at 0
        video.setPivotX(video.getWidth() / 2f);
        video.setPivotY(video.getHeight() / 2f);
        // The expected values below rest on this width: the pivot sits at x = 160.
        assertEquals(320, video.getWidth());

        pinchThenDrag(touchView, 400f, 9000f, 5000f); // zoom far in, drag far right
        assertEquals(3f, video.getScaleX(), 0f);
        // Scaled 3x about x = 160, the video spans -320 to 640; the 5000 px drag is cut to a shift
        // of 320, which brings its left edge to 0.
        assertEquals(320f, video.getX(), 0.01f); // pivot 160 * (3 - 1)

        pinchThenDrag(touchView, 4000f, 400f, -5000f); // zoom far out, drag far left
        // A pinch from 4000 to 400 asks for a tenth, so 0.5 is the bottom of the scale range.
        assertEquals(0.5f, video.getScaleY(), 0f);
        // Scaled 0.5x about x = 160, the video spans 80 to 240; the -5000 px drag is cut to a
        // shift of -80, which puts its left edge at 0.
        assertEquals(-80f, video.getX(), 0.01f); // pivot 160 * (0.5 - 1)
    }

    @Test
    public void closingReturnsTheFinishResultToTheMainScreen() throws Exception {
        LiveActivity activity = enterLive();
        SimpleExoPlayer player = player(activity);
        // The reduce button finishes the screen, stops playback and sets the result code to the
        // value of PLAYER_FINISH.
        click(activity, R.id.liveReduce);
        assertTrue(activity.isFinishing());
        assertFalse(player.getPlayWhenReady());
        assertEquals(TwicePlayerState.PLAYER_FINISH.getValue(), shadowOf(activity).getResultCode());
        // Hands the result to the main screen as a return would; the main screen answers with the
        // toast checked next.
        shadowOf(main).receiveResult(activity.getIntent(), shadowOf(activity).getResultCode(), shadowOf(activity).getResultIntent());
        assertEquals("접속 종료 되었습니다.", ShadowToast.getTextOfLatestToast());
    }
}
