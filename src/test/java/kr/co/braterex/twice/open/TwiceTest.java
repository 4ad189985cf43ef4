/*
 * Calls Twice.INSTANCE's live and VOD entry points with a callback. enter reports whichever comes
 * first: a started activity, or the failure callback as "reason:message". Started intents pass
 * through extra, which parcels them and reads them back, so the checks see the TwiceVideoInfo that
 * the player would receive. The tests also check what a live entry leaves behind, namely the
 * blocked and reported chat sets in TwicePreferences and the login class of the Hilt-provided
 * Token, and they check TwicePlayerStateResponse's code mapping and the VideoData builder.
 */
package kr.co.braterex.twice.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import dagger.hilt.android.EntryPointAccessors;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kr.co.braterex.twice.hilt.TokenEntryPoint;
import kr.co.braterex.twice.net.data.wownet.WownetRetrofitData;
import kr.co.braterex.twice.open.token.Token;
import kr.co.braterex.twice.ui.TwiceVideoInfo;
import kr.co.braterex.twice.ui.live.LiveActivity;
import kr.co.braterex.twice.ui.vod.TwiceVodActivity;
import kr.co.braterex.twice.ui.vod.TwiceVodViewData;
import kr.co.braterex.twice.util.TwicePreferences;
import stubserver.StubServer;

/**
 * Twice's entry calls against the stand-in player API: the player started, or the failure reported.
 */
@RunWith(RobolectricTestRunner.class)
public class TwiceTest {

    /**
     * Host whose paths the failNext calls make fail.
     */
    private static final String HOST = "twice-api.example";
    private static final Twice TWICE = Twice.INSTANCE;

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    /**
     * JUnit creates a new instance for each test, so each test starts from a fresh activity and an
     * empty list of started intents.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Reads the Token that the application's Hilt component provides through TokenEntryPoint.
     */
    private Token token() {
        return EntryPointAccessors.fromApplication(activity.getApplicationContext(), TokenEntryPoint.class).token();
    }

    /** Runs an entry call; returns the started intent (request 248 for live) or "reason:message". */
    private Object enter(boolean live, Consumer<Function2<Object, String, Unit>> call) throws InterruptedException {
        // A one-element array lets the callback lambda store the failure while the local stays
        // effectively final.
        String[] failure = {null};
        call.accept((reason, message) -> {
            failure[0] = reason + ":" + message;
            return Unit.INSTANCE;
        });
        ShadowActivity shadow = shadowOf(activity);
        long end = System.currentTimeMillis() + 10_000;
        // Each turn idles the main looper, then checks for a started activity. Live entries must
        // use startActivityForResult with request 248, and VOD entries a plain start. The loop
        // ends when either a start or the failure appears, or after 10 seconds.
        while (failure[0] == null) {
            assertTrue("no outcome", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            if (live) {
                ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
                if (started != null) {
                    assertEquals(248, started.requestCode);
                    return started.intent;
                }
            } else {
                Intent started = shadow.getNextStartedActivity();
                if (started != null) return started;
            }
            Thread.sleep(10);
        }
        // A failure with an empty message ends in a bare colon, e.g. "BanedUser:".
        return failure[0];
    }

    /** The extra as the started activity reads it: the intent parcelled and read back. */
    private static TwiceVideoInfo extra(Object intent, Class<?> activity, String name) {
        assertEquals(activity.getName(), ((Intent) intent).getComponent().getClassName());
        // The start must not add FLAG_ACTIVITY_NEW_TASK, so the player opens in the caller's task.
        assertEquals(0, ((Intent) intent).getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK);
        Parcel parcel = Parcel.obtain();
        ((Intent) intent).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent delivered = Intent.CREATOR.createFromParcel(parcel);
        // The test class loader is set so the extra's Parcelable classes resolve when it is read
        // back.
        delivered.setExtrasClassLoader(TwiceTest.class.getClassLoader());
        return delivered.getParcelableExtra(name);
    }

    private static TwiceVideoInfo.TwiceLiveInfo liveInfo(Object intent) {
        return (TwiceVideoInfo.TwiceLiveInfo) extra(intent, LiveActivity.class, "TWICE_LIVE_INFO");
    }

    private static List<TwiceVodViewData> vodList(Object intent) {
        return ((TwiceVideoInfo.TwiceVodListInfo) extra(intent, TwiceVodActivity.class, "TWICE_VOD_LIST_INFO")).getVodListInfo();
    }

    @Test
    public void liveWithTicket() throws Exception {
        TwiceVideoInfo.TwiceLiveInfo info = liveInfo(enter(true, cb -> TWICE.live(activity, "toptv", 100L, "TK-100-topuser1", "topuser1", cb)));
        // The ticket for topuser1 enters as MANAGER without a chat ban, with the stream URL and
        // nickname taken from the server's answer.
        assertEquals(Arrays.asList("sch-100", "https://www.media.example/live/sch-100/playlist.m3u8", "탑티비", WownetRetrofitData.Role.MANAGER, false),
                Arrays.asList(info.getScheduleKey(), info.getStreamUrl(), info.getNickname(), info.getRole(), info.isChatBanned()));
        assertEquals(Arrays.asList("욕설", "광고"), info.getBanWords());
        // A successful entry stores the blocked and reported chat sets under the schedule key
        // "sch-100".
        assertEquals(Set.of("spammer9"), TwicePreferences.INSTANCE.loadBlockedChat(activity, "sch-100"));
        assertEquals(Set.of("msg-100-17", "msg-100-23"), TwicePreferences.INSTANCE.loadReportedChat(activity, "sch-100"));
        assertEquals(Token.ClassifyToLogin.LOGIN, token().classifyForLogin());

        // Reason names are compared exactly as the code spells them, with an empty message.
        assertEquals("BanedUser:", enter(true, cb -> TWICE.live(activity, "toptv", 100L, "TK-100-banned01", "banned01", cb)));
        assertEquals("LiveNotStarted:", enter(true, cb -> TWICE.live(activity, "toptv", 101L, "TK-101-topuser1", "topuser1", cb)));
        // StubServer.start() returns the server, and failNext makes the next matching summary
        // request answer 500, which is reported as LiveApiFail.
        StubServer.start().failNext(HOST, "/api/v1/schedules/*/summary", 500);
        assertTrue(((String) enter(true, cb -> TWICE.live(activity, "toptv", 100L, "TK-100-topuser1", "topuser1", cb))).startsWith("LiveApiFail:"));
        // a refused ticket (401), then an unknown schedule (404)
        assertEquals("LiveNotAvailable:방송 입장 권한 오류", enter(true, cb -> TWICE.live(activity, "toptv", 100L, "TK-100-banned01", "topuser1", cb)));
        // After the refused ticket, the token is classified ANONYMOUS instead of LOGIN.
        assertEquals(Token.ClassifyToLogin.ANONYMOUS, token().classifyForLogin());
        // Schedule 999 fails as UserAuthFail with its message, not as LiveNotAvailable.
        assertEquals("UserAuthFail:사용자 인증 오류", enter(true, cb -> TWICE.live(activity, "toptv", 999L, "TK-100-topuser1", "topuser1", cb)));
    }

    @Test
    public void liveWithIdAndPassword() throws Exception {
        TwiceVideoInfo.TwiceLiveInfo info = liveInfo(enter(true, cb -> TWICE.live(activity, "toptv", "muted01", "twice1234", 100L, cb)));
        // muted01 enters as USER with the chat banned and is not anonymous.
        assertEquals(Arrays.asList(WownetRetrofitData.Role.USER, true, false), Arrays.asList(info.getRole(), info.isChatBanned(), info.isAnonymous()));

        assertEquals("BanedUser:", enter(true, cb -> TWICE.live(activity, "toptv", "banned01", "twice1234", 100L, cb)));
        assertEquals("LiveNotAvailable:방송 입장 권한 오류", enter(true, cb -> TWICE.live(activity, "toptv", "muted01", "wrong", 100L, cb)));
    }

    @Test
    public void liveWithNickname() throws Exception {
        TwiceVideoInfo.TwiceLiveInfo info = liveInfo(enter(true, cb -> TWICE.live(activity, "toptv", 100L, "채금자", cb)));
        // An entry by nickname is anonymous; this nickname also arrives with the chat banned.
        assertEquals(Arrays.asList("채금자", true, true), Arrays.asList(info.getNickname(), info.isChatBanned(), info.isAnonymous()));

        // the live ban list, not the chat ban list, keeps a viewer out
        assertEquals("BanedUser:", enter(true, cb -> TWICE.live(activity, "toptv", 100L, "강퇴자", cb)));
        assertEquals("LiveNotStarted:", enter(true, cb -> TWICE.live(activity, "toptv", 101L, "손님", cb)));
        // An unknown partner fails at user authentication, before any schedule check.
        assertTrue(((String) enter(true, cb -> TWICE.live(activity, "nopartner", 100L, "손님", cb))).startsWith("UserAuthFail:"));
    }

    @Test
    public void vodWithUrls() {
        // No callback and no waiting: the player starts at once, with the parts kept in the order
        // given.
        TWICE.vodWithUrls(activity, Arrays.asList(new Twice.OldVods("1부", "https://www.media.example/a.mp4"), new Twice.OldVods("2부", "https://www.media.example/b.mp4")));
        List<TwiceVodViewData> list = vodList(shadowOf(activity).getNextStartedActivity());
        assertEquals(Arrays.asList("1부", "https://www.media.example/a.mp4", "2부", "https://www.media.example/b.mp4"),
                Arrays.asList(list.get(0).getRoomTitle(), list.get(0).getUrl(), list.get(1).getRoomTitle(), list.get(1).getUrl()));

        TWICE.vodWithUrl(activity, "제목", "https://www.media.example/c.mp4");
        TwiceVodViewData one = vodList(shadowOf(activity).getNextStartedActivity()).get(0);
        // A single URL gives one entry with an empty nickname.
        assertEquals(Arrays.asList("제목", "https://www.media.example/c.mp4", ""), Arrays.asList(one.getRoomTitle(), one.getUrl(), one.getNickname()));
    }

    @Test
    public void vodWithOldApi() throws Exception {
        TwiceVodViewData byId = vodList(enter(false, cb -> TWICE.vodWithVodID(activity, "toptv", "5001", cb))).get(0);
        assertEquals(Arrays.asList("https://www.media.example/old/5001.mp4", "주식왕", "주간 결산"), Arrays.asList(byId.getUrl(), byId.getNickname(), byId.getRoomTitle()));
        // VOD id 9999 fails as VodApiFail.
        assertTrue(((String) enter(false, cb -> TWICE.vodWithVodID(activity, "toptv", "9999", cb))).startsWith("VodApiFail:"));

        // Lookup by room returns the room's VODs in list order; the thumbnail and recording date
        // are read from the second one.
        List<TwiceVodViewData> byRoom = vodList(enter(false, cb -> TWICE.vodWithVodRoom(activity, "toptv", "A1001", cb)));
        assertEquals(Arrays.asList("주간 결산", "월간 결산", "https://www.media.example/old/5002.jpg", "2019-03-31"),
                Arrays.asList(byRoom.get(0).getRoomTitle(), byRoom.get(1).getRoomTitle(), byRoom.get(1).getThumbnailUrl(), byRoom.get(1).getRecDate()));
        StubServer.start().failNext(HOST, "/old/vods.json", 500);
        // The failed list request gives VodApiFail, just like the unknown id above.
        assertTrue(((String) enter(false, cb -> TWICE.vodWithVodRoom(activity, "toptv", "A1001", cb))).startsWith("VodApiFail:"));
    }

    @Test
    public void vodWithTicket() throws Exception {
        Object started = enter(false, cb -> TWICE.vod(activity, "toptv", 200L, "TK-200-topuser1", "topuser1", cb));
        TwiceVideoInfo.TwiceVodListInfo info = (TwiceVideoInfo.TwiceVodListInfo) extra(started, TwiceVodActivity.class, "TWICE_VOD_LIST_INFO");
        TwiceVodViewData second = info.getVodListInfo().get(1);
        // The second part's end minus start is 5_400_000 ms, i.e. 90 minutes; schedule id and
        // partner come from the call's arguments.
        assertEquals(Arrays.asList(200L, "toptv", "2024-05-01 09:00", "2024-05-01 10:00", 5_400_000L, 1714525200000L),
                Arrays.asList(info.getScheduleId(), info.getPartnerUniqueId(), info.getVodListInfo().get(0).getRecDate(), second.getRecDate(),
                        second.getEndRecMillis() - second.getStartRecMillis(), second.getTimeStamp()));
        // After this ticket VOD entry, the token's getWmsToken value starts with "V-".
        assertTrue(token().getWmsToken().startsWith("V-"));

        // A ticket for schedule 100 used on schedule 200 gives VodNotAvailable, and an unknown
        // schedule gives VodNotFound.
        assertTrue(((String) enter(false, cb -> TWICE.vod(activity, "toptv", 200L, "TK-100-topuser1", "topuser1", cb))).startsWith("VodNotAvailable:"));
        assertTrue(((String) enter(false, cb -> TWICE.vod(activity, "toptv", 999L, "TK-200-topuser1", "topuser1", cb))).startsWith("VodNotFound:"));
        // an empty list still opens the player on this path
        assertEquals(0, vodList(enter(false, cb -> TWICE.vod(activity, "toptv", 100L, "TK-100-topuser1", "topuser1", cb))).size());
    }

    @Test
    public void vodWithIdAndPassword() throws Exception {
        List<TwiceVodViewData> list = vodList(enter(false, cb -> TWICE.vod(activity, "toptv", "topuser1", "twice1234", 200L, cb)));
        assertEquals(Arrays.asList("지난 방송 1부", "지난 방송 2부"), Arrays.asList(list.get(0).getRoomTitle(), list.get(1).getRoomTitle()));

        // Unlike the ticket path, where schedule 100 opens an empty list, the id/password path
        // reports VodNotFound with a message.
        assertEquals("VodNotFound:파일이 없습니다.", enter(false, cb -> TWICE.vod(activity, "toptv", "topuser1", "twice1234", 100L, cb)));
        StubServer.start().failNext(HOST, "/api/v1/partners/*/schedules/*/*", 500);
        // The next schedules request answers 500, so the entry fails as VodApiFail.
        assertTrue(((String) enter(false, cb -> TWICE.vod(activity, "toptv", "topuser1", "twice1234", 200L, cb))).startsWith("VodApiFail:"));
        // a refused login is told, as on the live path
        assertEquals("VodNotAvailable:방송 입장 권한 오류", enter(false, cb -> TWICE.vod(activity, "toptv", "topuser1", "wrong", 200L, cb)));
    }

    @Test
    public void playerStateAndVideoData() {
        // 200 maps to PLAYER_FINISH and 208 to EXPIRED, while 207 and 0 both map to ERROR.
        assertEquals(Arrays.asList(TwicePlayerState.PLAYER_FINISH, TwicePlayerState.EXPIRED, TwicePlayerState.ERROR, TwicePlayerState.ERROR),
                Arrays.asList(TwicePlayerStateResponse.getState(200), TwicePlayerStateResponse.getState(208),
                        TwicePlayerStateResponse.getState(207), TwicePlayerStateResponse.getState(0)));

        // The live builder leaves the VOD URL as an empty string rather than null.
        VideoData live = new VideoData.Builder().setLivePlayer("방송", "시청자").setMasterNick("주식왕").setIsBanChat(true).build();
        assertEquals(Arrays.asList(PlayerMode.LIVE, "방송", "시청자", "주식왕", ""),
                Arrays.asList(live.getPlayerMode(), live.getTitle(), live.getUserNick(), live.getMasterNick(), live.getVodUrl()));
        VideoData.Builder builder = new VideoData.Builder();
        VideoData vod = builder.setVodPlayer("다시보기").setVodUrl("https://www.media.example/v.mp4").setPlayerHomeMode().build();
        // Setting the builder again after build() leaves the built VideoData unchanged;
        // setPlayerHomeMode keeps the VOD mode, and the master nickname defaults to "".
        builder.setVodPlayer("later");
        assertEquals(Arrays.asList(PlayerMode.VOD, "다시보기", "https://www.media.example/v.mp4", ""),
                Arrays.asList(vod.getPlayerMode(), vod.getTitle(), vod.getVodUrl(), vod.getMasterNick()));
    }
}
