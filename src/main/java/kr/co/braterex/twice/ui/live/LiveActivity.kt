/*
 * Reads the live info from the intent, records whether a stream url exists, prepares the shared
 * ExoManager player and hands it to the fragment through LiveActivityViewModel. Controller buttons
 * and alert requests arrive over RxEventBus. Their subscriptions sit in one CompositeDisposable,
 * which onDestroy disposes before the player is released.
 */
package kr.co.braterex.twice.ui.live

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import kr.co.braterex.twice.R
import kr.co.braterex.twice.open.TwicePlayerState
import kr.co.braterex.twice.ui.TwiceVideoInfo
import kr.co.braterex.twice.ui.live.player.LivePlayerFragment
import kr.co.braterex.twice.ui.player.ExoManager
import kr.co.braterex.twice.util.TwicePreferences
import kr.co.braterex.twice.util.enterPip
import kr.co.braterex.twice.util.rx.event.ActivityEvent
import kr.co.braterex.twice.util.rx.event.LiveControllerEvent
import kr.co.braterex.twice.util.rx.event.RxEventBus
import kr.co.braterex.twice.util.showAlert
import kr.co.braterex.twice.util.toggleRotation

/**
 * The live player: plays the schedule's stream from TWICE_LIVE_INFO in LivePlayerFragment and
 * answers its controller. Closing returns TwicePlayerState.PLAYER_FINISH to the caller.
 */
@AndroidEntryPoint(AppCompatActivity::class)
class LiveActivity : Hilt_LiveActivity() {

    @Inject
    lateinit var exoManager: ExoManager

    @Inject
    lateinit var rxEventBus: RxEventBus

    private val viewModel: LiveActivityViewModel by viewModels()
    private val disposable = CompositeDisposable()
    private var isRadio = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.live_activity)
        // getParcelableExtra returns null when the key is absent, and the cast then throws, as it
        // also does for any type other than TwiceLiveInfo.
        val info = intent.getParcelableExtra<TwiceVideoInfo>("TWICE_LIVE_INFO") as TwiceVideoInfo.TwiceLiveInfo

        // An empty url, which setUnitedLiveData produces when the summary has no stream, counts as
        // not streaming. The flag is both saved to preferences and published to the fragment.
        val isStreaming = info.streamUrl.isNotEmpty()
        TwicePreferences.saveStreamingStatus(this, isStreaming)
        viewModel.liveStreamingStatus.value = isStreaming

        // The player is readied on every create, rotation included. The fragment is added only on
        // a fresh start, because the fragment manager restores it otherwise.
        exoManager.readyExoPlayer(this, info.streamUrl, true)
        viewModel.player.value = exoManager.player

        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().replace(R.id.liveContainer, LivePlayerFragment()).commit()
        }

        val lockCover = findViewById<View>(R.id.liveLockCover)
        findViewById<View>(R.id.liveUnlock).setOnClickListener { lockCover.visibility = View.GONE }

        disposable.add(rxEventBus.listen(LiveControllerEvent::class.java).subscribe {
            when (it) {
                LiveControllerEvent.DoReduceEvent -> close()
                LiveControllerEvent.DoPipEvent -> enterPip()
                // The radio flag only decides whether onUserLeaveHint pauses the player.
                LiveControllerEvent.DoRadioEvent -> isRadio = !isRadio
                LiveControllerEvent.DoLockEvent -> lockCover.visibility = View.VISIBLE
                LiveControllerEvent.ChangeRotation -> toggleRotation()
            }
        })
        disposable.add(rxEventBus.listen(ActivityEvent.AlertDialog::class.java).subscribe { showAlert(it) })
    }

    // Leaving by home hides the player; only the radio keeps playing.
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        viewModel.homeKeyListener.value = Unit
        if (!isRadio) exoManager.pause()
    }

    override fun onBackPressed() = close()

    private fun close() {
        viewModel.playerClose.value = Unit
        // The caller receives PLAYER_FINISH as the activity's result code.
        setResult(TwicePlayerState.PLAYER_FINISH.value)
        finish()
    }

    override fun onDestroy() {
        // The subscriptions are disposed first, so no bus event reaches the activity while the
        // player is being released.
        disposable.dispose()
        exoManager.release()
        super.onDestroy()
    }
}
