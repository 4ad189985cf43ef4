/*
 * Reads the VOD list from the intent into TwiceVodActivityViewModel, starts the current entry on
 * the shared ExoManager player and opens the schedule's chat replay. Tapping a row in the entry
 * list plays that entry. The chat list is rebuilt from the view model's chat LiveData, and chat
 * failures become toasts. Controller buttons and alerts arrive over RxEventBus, and their
 * subscriptions are disposed in onDestroy together with the player's release.
 */
package kr.co.braterex.twice.ui.vod

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import android.widget.ListView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.android.exoplayer2.PlaybackParameters
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kr.co.braterex.twice.R
import kr.co.braterex.twice.ui.TwiceVideoInfo
import kr.co.braterex.twice.ui.player.ExoManager
import kr.co.braterex.twice.ui.vod.player.VodPlayerFragment
import kr.co.braterex.twice.util.enterPip
import kr.co.braterex.twice.util.rx.event.ActivityEvent
import kr.co.braterex.twice.util.rx.event.RxEventBus
import kr.co.braterex.twice.util.rx.event.VodControllerEvent
import kr.co.braterex.twice.util.rx.event.VodServiceEvent
import kr.co.braterex.twice.util.showAlert
import kr.co.braterex.twice.util.toggleRotation

/**
 * The VOD player: plays the chosen entry of TWICE_VOD_LIST_INFO in VodPlayerFragment, lists the
 * entries to choose from, shows the schedule's chat replay and answers the controller.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class TwiceVodActivity : Hilt_TwiceVodActivity() {

    @Inject
    lateinit var exoManager: ExoManager

    @Inject
    lateinit var rxEventBus: RxEventBus

    private val viewModel: TwiceVodActivityViewModel by viewModels()
    private val disposable = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.twice_vod_activity)
        val info = intent.getParcelableExtra<TwiceVideoInfo>("TWICE_VOD_LIST_INFO") as TwiceVideoInfo.TwiceVodListInfo
        // current lives in the view model and survives recreation, so play restarts the entry that
        // was chosen rather than the first one.
        viewModel.vods = info.vodListInfo

        // This is set on every create. Its getter returns true only once, so only the first reader
        // after this point adds a player listener.
        viewModel.isNewPlayer = true
        viewModel.player.value = exoManager.player
        play(viewModel.current)
        // openChat returns at once for scheduleId 0 or when a chat manager already exists, so
        // calling it on each create joins the room only once.
        viewModel.openChat(info.scheduleId)

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.vodContainer, VodPlayerFragment()).commit()
        }

        findViewById<ListView>(R.id.vodList).apply {
            // Rows show the room titles in vods order, so a row's position is also the index that
            // play receives.
            adapter = ArrayAdapter(context, android.R.layout.simple_list_item_activated_1, viewModel.vods.map { it.roomTitle })
            // Marks the playing entry, which after recreation is the one kept in current.
            setItemChecked(viewModel.current, true)
            setOnItemClickListener { _, _, position, _ -> play(position) }
        }

        val chatList = findViewById<ListView>(R.id.vodChatList)
        viewModel.chat.observe(this) { chat ->
            chatList.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, chat.map { "${it.nickname}: ${it.message}" })
        }
        viewModel.isVodChatUi.observe(this) { chatList.visibility = if (it) View.VISIBLE else View.GONE }
        viewModel.chatFail.observe(this) {
            // SessionExpired gets its own message, and every other failure event gets the generic
            // one.
            val message = if (it is VodServiceEvent.SessionExpired) R.string.twice_vod_chat_expired else R.string.twice_vod_chat_fail
            Toast.makeText(this, message, Toast.LENGTH_LONG).show()
        }

        val lockCover = findViewById<View>(R.id.vodLockCover)
        findViewById<View>(R.id.vodUnlock).setOnClickListener { lockCover.visibility = View.GONE }

        // Radio needs nothing here: the fragment keeps its state in isRadioState, read on home.
        disposable.add(rxEventBus.listen(VodControllerEvent::class.java).subscribe {
            when (it) {
                is VodControllerEvent.VodChatVisible -> viewModel.isVodChatUi.value = it.visible
                VodControllerEvent.DoPipEvent -> enterPip()
                VodControllerEvent.DoLockEvent -> lockCover.visibility = View.VISIBLE
                VodControllerEvent.ShowSetting -> showSpeedSetting()
                VodControllerEvent.ChangeRotation -> toggleRotation()
            }
        })
        disposable.add(rxEventBus.listen(ActivityEvent.AlertDialog::class.java).subscribe { showAlert(it) })
    }

    private fun play(position: Int) {
        viewModel.current = position
        // An out-of-range position still updates current but starts nothing, because getOrNull
        // returns null.
        viewModel.vods.getOrNull(position)?.let { exoManager.readyExoPlayer(this, it.url, true) }
    }

    private fun showSpeedSetting() {
        // A speed missing from SPEEDS gives index -1, and the dialog then opens with nothing
        // checked.
        val index = SPEEDS.indexOf(viewModel.speed.value ?: 1f)
        AlertDialog.Builder(this).setTitle(R.string.twice_vod_speed)
            .setSingleChoiceItems(SPEEDS.map { "${it}x" }.toTypedArray(), index) { dialog, which ->
                viewModel.speed.value = SPEEDS[which]
                // The choice is stored in the view model for the next dialog and also applied to
                // the player directly.
                exoManager.player.setPlaybackParameters(PlaybackParameters(SPEEDS[which]))
                dialog.dismiss()
            }
            .show()
    }

    // Leaving by home hides the player; only the radio keeps playing.
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        viewModel.homeKeyListener.value = Unit
        // Only an explicit true keeps the player running; a null value counts as off.
        if (viewModel.isRadioState.value != true) exoManager.pause()
    }

    override fun onBackPressed() {
        // Unlike LiveActivity, this sets no result code before finishing.
        viewModel.playerClose.value = Unit
        finish()
    }

    override fun onDestroy() {
        disposable.dispose()
        exoManager.release()
        super.onDestroy()
    }

    companion object {
        private val SPEEDS = listOf(0.5f, 1f, 1.5f, 2f)
    }
}
