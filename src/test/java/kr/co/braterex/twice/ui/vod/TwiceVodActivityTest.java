/*
 * Robolectric tests of the VOD screen run against StubServer. One enters schedule 200 through
 * TwiceJava.vod and checks that part 1 plays and that the replayed chat follows the position
 * through pauses, seeks and the switch to part 2. The others open TwiceVodActivity directly with
 * the one-item list built by oneVod, covering an expired chat token, the controller buttons, and a
 * rebuilt activity that keeps its position and speed. The main looper stays paused: idle runs
 * queued work without moving the clock, play moves the clock so playback advances, and waitFor
 * polls in real time for server answers.
 */
package kr.co.braterex.twice.ui.vod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import androidx.appcompat.app.AlertDialog;
import co.kr.braterex.toptv.view.MainActivity;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import dagger.hilt.android.EntryPointAccessors;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import kr.co.braterex.twice.R;
import kr.co.braterex.twice.hilt.TokenEntryPoint;
import kr.co.braterex.twice.open.TwiceJava;
import kr.co.braterex.twice.open.token.Token;
import kr.co.braterex.twice.open.token.TokenData;
import kr.co.braterex.twice.ui.TwiceVideoInfo;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class TwiceVodActivityTest {
    private static final long PART1 = 1714521600000L; // the recording start of part 1 of schedule 200

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Moves the paused looper's clock by millis and runs what falls due, which is how playback
     * time advances here: 5 s, then 1 s at 2x, reaches 7 s in the rebuilt-view test.
     */
    private static void play(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper, without letting time pass, until the server has answered. */
    private static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // Each round idles and checks done; a false check sleeps 20 ms in the update step, and
        // after 10 s of wall time the test fails naming what it waited for.
        for (long end = System.currentTimeMillis() + 10_000; System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle();
            if (done.getAsBoolean()) return;
        }
        fail("timed out waiting for " + what);
    }

    private static ActivityController<TwiceVodActivity> open(TwiceVideoInfo.TwiceVodListInfo info) {
        // The cast selects the Parcelable overload of putExtra for the list info.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TwiceVodActivity.class)
                .putExtra("TWICE_VOD_LIST_INFO", (android.os.Parcelable) info);
        // Returns the controller rather than the activity so tests can drive recreate and
        // userLeaving.
        ActivityController<TwiceVodActivity> vod = Robolectric.buildActivity(TwiceVodActivity.class, intent).setup();
        idle();
        return vod;
    }

    /**
     * One entry pointing at part 1 of schedule 200, with the caller's schedule id: 200 in the
     * expired-chat test, 0 in the others.
     */
    private static TwiceVideoInfo.TwiceVodListInfo oneVod(long scheduleId) {
        return new TwiceVideoInfo.TwiceVodListInfo(List.of(new TwiceVodViewData(
                "https://www.media.example/vod/sch-200-1/playlist.m3u8", "주식왕", "지난 방송 1부", "", "", "", PART1, 0L, 0L)),
                scheduleId, "toptv");
    }

    private static SimpleExoPlayer player(TwiceVodActivity activity) {
        return (SimpleExoPlayer) activity.<PlayerView>findViewById(R.id.twiceVodPlayer).getPlayer();
    }

    private static List<String> items(TwiceVodActivity activity, int list) {
        ListAdapter adapter = activity.<ListView>findViewById(list).getAdapter();
        List<String> items = new ArrayList<>();
        // Gives an empty list while the view has no adapter yet; items are compared by their
        // string forms, so a chat line reads as name: message.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) items.add(String.valueOf(adapter.getItem(i)));
        return items;
    }

    private static void click(TwiceVodActivity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    @Test
    public void openingAVodPlaysItAndReplaysItsChatAlongThePlayback() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TwiceJava.vod(main, "toptv", 200L, "TK-200-topuser1", "topuser1", (reason, message) -> fail(reason + " " + message));
        Intent intent = null;
        // As with entering live, but the VOD screen is started with startActivity, not for a
        // result; other started activities are consumed and skipped.
        for (long end = System.currentTimeMillis() + 10_000; intent == null && System.currentTimeMillis() < end; Thread.sleep(20)) {
            idle();
            Intent started = shadowOf(main).getNextStartedActivity();
            if (started != null && started.getComponent().getClassName().equals(TwiceVodActivity.class.getName())) intent = started;
        }
        assertNotNull(intent);
        TwiceVodActivity activity = Robolectric.buildActivity(TwiceVodActivity.class, intent).setup().get();
        idle();
        SimpleExoPlayer player = player(activity);
        assertEquals("/vod/sch-200-1/playlist.m3u8", ((HlsMediaSource) player.getMediaSource()).uri.getPath());
        assertTrue(player.isPlaying());
        // The parts list holds both parts of the schedule, though only part 1 was passed in.
        assertEquals(List.of("지난 방송 1부", "지난 방송 2부"), items(activity, R.id.vodList));

        // seeking to 0:40 shows the messages sent up to then, in the order they were sent
        player.seekTo(40_000);
        // The chat comes from the server, so the test polls without moving the clock; two messages
        // were sent by 0:40.
        waitFor("chat", () -> items(activity, R.id.vodChatList).size() == 2);
        assertEquals(List.of("주식왕: 안녕하세요", "개미2: 반갑습니다"), items(activity, R.id.vodChatList));
        click(activity, R.id.exo_pause); // paused: the position and the chat stay
        long paused = player.getCurrentPosition();
        play(30_000);
        // While paused, 30 s of clock moves neither the position nor the chat.
        assertEquals(paused, player.getCurrentPosition());
        assertEquals(2, items(activity, R.id.vodChatList).size());
        click(activity, R.id.exo_play); // playing on to 1:10
        play(30_000);
        // The third message appears once playback passes its time, by 1:10.
        assertEquals("개미1: 1분 지났네요", items(activity, R.id.vodChatList).get(2));
        player.seekTo(10_000); // back to 0:10
        idle();
        // Seeking back shrinks the list to the messages up to 0:10, so the list follows the
        // position rather than only growing.
        assertEquals(List.of("주식왕: 안녕하세요"), items(activity, R.id.vodChatList));
        play(15_000);

        // part 2 plays from its beginning and counts from its own start
        activity.<ListView>findViewById(R.id.vodList).performItemClick(null, 1, 1);
        idle();
        assertEquals("/vod/sch-200-2/playlist.m3u8", ((HlsMediaSource) player.getMediaSource()).uri.getPath());
        assertTrue(player.getCurrentPosition() < 1_000);
        // Three messages show as soon as part 2 starts, and a fourth comes within 11 s of its
        // playback.
        assertEquals(3, items(activity, R.id.vodChatList).size());
        play(11_000);
        assertEquals("주식왕: 2부 시작합니다", items(activity, R.id.vodChatList).get(3));
    }

    @Test
    public void anExpiredChatSessionIsShown() {
        Token token = EntryPointAccessors.fromApplication(RuntimeEnvironment.getApplication(), TokenEntryPoint.class).token();
        // The last value lies CHATTING_LIFE_MILLIS plus 1 ms in the past; opening schedule 200
        // with it must show the expired-chat text as a toast.
        token.setData(new TokenData("R-1", "A-1", "C-1", "W-1", System.currentTimeMillis() - Token.CHATTING_LIFE_MILLIS - 1));
        open(oneVod(200L));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.twice_vod_chat_expired), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void controllerButtons() {
        ActivityController<TwiceVodActivity> vod = open(oneVod(0L));
        TwiceVodActivity activity = vod.get();
        SimpleExoPlayer player = player(activity);

        // only the button that applies is shown
        assertEquals(View.GONE, activity.findViewById(R.id.exo_play).getVisibility());
        click(activity, R.id.exo_pause);
        assertFalse(player.getPlayWhenReady());
        assertEquals(View.GONE, activity.findViewById(R.id.exo_pause).getVisibility());
        click(activity, R.id.exo_play);
        assertTrue(player.isPlaying());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.exo_pause).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.exo_play).getVisibility());

        click(activity, R.id.vodChat);
        assertEquals(View.GONE, activity.findViewById(R.id.vodChatList).getVisibility());
        click(activity, R.id.vodChat);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vodChatList).getVisibility());

        // pip: without the overlay permission a dialog offers its settings page
        ShadowSettings.setCanDrawOverlays(false);
        click(activity, R.id.vodPip);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        // Unlike the live test, here the settings page must be the first activity started.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(activity).getNextStartedActivity().getAction());
        ShadowSettings.setCanDrawOverlays(true);
        click(activity, R.id.vodPip);
        assertTrue(activity.isInPictureInPictureMode());

        // home pauses the video, the radio plays on
        vod.userLeaving();
        assertFalse(player.getPlayWhenReady());
        // Pausing then resuming restarts playback after home.
        vod.pause().resume();
        idle();
        assertTrue(player.isPlaying());
        // With the radio view shown, leaving by home keeps the player playing.
        click(activity, R.id.vodRadio);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.twiceRadio).getVisibility());
        vod.userLeaving();
        assertTrue(player.isPlaying());

        click(activity, R.id.vodSetting);
        AlertDialog speed = (AlertDialog) ShadowDialog.getLatestDialog();
        // The third entry of the speed dialog is 1.5x, and choosing it sets that playback speed.
        assertEquals("1.5x", speed.getListView().getAdapter().getItem(2));
        speed.getListView().performItemClick(null, 2, 2);
        assertEquals(1.5f, player.getPlaybackParameters().speed, 0f);

        click(activity, R.id.vodRotation);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());

        click(activity, R.id.vodLock);
        assertFalse(activity.<PlayerControlView>findViewById(R.id.twicePlayerControl).isVisible());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.vodLockCover).getVisibility());
        click(activity, R.id.vodUnlock);
        assertEquals(View.GONE, activity.findViewById(R.id.vodLockCover).getVisibility());
    }

    @Test
    public void aRebuiltViewGoesOnFromTheSavedPositionAtTheChosenSpeed() {
        ActivityController<TwiceVodActivity> vod = open(oneVod(0L));
        SimpleExoPlayer before = player(vod.get());
        play(5_000);
        click(vod.get(), R.id.vodSetting);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3);
        play(1_000); // 5 s + 1 s at 2x

        vod.recreate();
        idle();
        SimpleExoPlayer after = player(vod.get());
        // Rebuilding makes a new player, yet it must be bound to the new controller and go on from
        // about 7 s, within 200 ms, at 2x and playing.
        assertFalse(before == after);
        assertSame(after, vod.get().<PlayerControlView>findViewById(R.id.twicePlayerControl).getPlayer());
        assertEquals(7_000, after.getCurrentPosition(), 200);
        assertEquals(2f, after.getPlaybackParameters().speed, 0f);
        assertTrue(after.isPlaying());
    }
}
