package kr.co.braterex.twice.ui.vod

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.android.exoplayer2.SimpleExoPlayer
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kr.co.braterex.twice.open.ScheduleId
import kr.co.braterex.twice.open.token.Token
import kr.co.braterex.twice.ui.live.LiveEvent
import kr.co.braterex.twice.ui.player.VodChatManager
import kr.co.braterex.twice.ui.player.chat.ChatAdapterData
import kr.co.braterex.twice.util.rx.event.RxEventBus
import kr.co.braterex.twice.util.rx.event.VodServiceEvent

@HiltViewModel
class TwiceVodActivityViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val rxEventBus: RxEventBus,
    private val token: Token
) : ViewModel() {
    val player = MutableLiveData<SimpleExoPlayer>()

    // Reads true once after a new player is handed over: the fragment adds its listener on each
    // delivery of the player, and every resume delivers it again.
    var isNewPlayer = false
        get() = field.also { field = false }

    val speed = MutableLiveData(1.0f)
    var playerPosition = 0L
    val isRadioState = MutableLiveData(false)
    val isVodChatUi = MutableLiveData(true)
    val playerClose = LiveEvent<Unit>()
    val homeKeyListener = LiveEvent<Unit>()

    var vods = emptyList<TwiceVodViewData>()
    var current = 0
    val chat = MutableLiveData<List<ChatAdapterData>>(emptyList())
    val chatFail = LiveEvent<VodServiceEvent>()

    private val disposable = CompositeDisposable()
    private var vodChatManager: VodChatManager? = null
    private var messages = emptyList<ChatAdapterData>()
    private var chatTimestamp = 0L
    private val handler = Handler(Looper.getMainLooper())
    private val chatTicker = object : Runnable {
        override fun run() {
            seekVodChat(player.value?.currentPosition ?: 0L)
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * Joins the schedule's chat room once; a VOD without a schedule has no chat.
     */
    fun openChat(scheduleId: ScheduleId) {
        if (scheduleId == 0L || vodChatManager != null) return
        disposable.add(rxEventBus.listen(VodServiceEvent::class.java).subscribe {
            when (it) {
                is VodServiceEvent.ChatTimestamp -> chatTimestamp = it.timestamp
                is VodServiceEvent.ChatAllData -> {
                    messages = it.chatList // in timestamp order, as VodChatManager asks the database
                    seekVodChat(player.value?.currentPosition ?: 0L)
                }
                else -> chatFail.value = it
            }
        })
        vodChatManager = VodChatManager(context, rxEventBus, scheduleId.toString()).also { it.login(token, disposable) }
    }

    // While playing, the chat follows the playback position every second.
    fun startVodChat(position: Long) {
        seekVodChat(position)
        handler.removeCallbacks(chatTicker)
        handler.postDelayed(chatTicker, 1000)
    }

    fun stopVodChat() {
        handler.removeCallbacks(chatTicker)
    }

    /**
     * Shows the messages sent up to the playback position, counted from the entry's own time base
     * (its recording start) or, when it has none, from the schedule's timestamp.
     */
    fun seekVodChat(position: Long) {
        val base = vods.getOrNull(current)?.timeStamp?.takeIf { it > 0 } ?: chatTimestamp
        chat.value = messages.filter { it.timestamp <= base + position }
    }

    override fun onCleared() {
        stopVodChat()
        disposable.dispose()
        vodChatManager?.logout()
    }
}
