/*
 * Shows the VOD video and its custom control bar, and turns touches and button clicks on it into
 * player changes or events on the shared RxEventBus. The activity-wide view model owns the player,
 * its speed, its saved position and the radio and chat state, so playback outlives a rebuild of
 * this view. onDestroyView saves the playback position, and the next player emission seeks back to
 * it. Pinch zoom updates the fragment view model's scale factor, which both scales the video view
 * and bounds how far a one-finger scroll may pan it.
 */
package kr.co.braterex.twice.ui.vod.player

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageButton
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.google.android.exoplayer2.PlaybackParameters
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.ui.PlayerControlView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlin.math.roundToInt
import kr.co.braterex.twice.R
import kr.co.braterex.twice.databinding.TwiceVodControllerBinding
import kr.co.braterex.twice.databinding.VodPlayerFragmentBinding
import kr.co.braterex.twice.ui.vod.TwiceVodActivityViewModel
import kr.co.braterex.twice.util.rx.event.ActivityEvent
import kr.co.braterex.twice.util.rx.event.RxEventBus
import kr.co.braterex.twice.util.rx.event.VodControllerEvent
import kr.co.braterex.twice.util.setScale

/**
 * Hilt generates the Hilt_VodPlayerFragment base class, which fills rxEventBus before the fragment
 * uses it.
 */
@AndroidEntryPoint(Fragment::class)
class VodPlayerFragment : Hilt_VodPlayerFragment() {

    /**
     * Exoplayer 관련
     */
    private var player: SimpleExoPlayer? = null
    /**
     * Set in onCreateView and used by every later step, so nothing may touch it before the view
     * exists.
     */
    private lateinit var binding: VodPlayerFragmentBinding
    /**
     * Bound to the first child of the PlayerControlView, so it gives typed access to the custom
     * buttons inside the control bar.
     */
    private lateinit var controllerBinding: TwiceVodControllerBinding

    /**
     * Supplies scaleFactorData and the pinch listener, and is kept for this fragment only.
     */
    private val viewModel: VodPlayerFragmentViewModel by viewModels()
    /**
     * Shared with the activity, so the player and its saved state survive this fragment's view.
     */
    internal val activityViewModel: TwiceVodActivityViewModel by activityViewModels()

    @Inject
    lateinit var rxEventBus: RxEventBus

    /**
     * View onCreateView
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = VodPlayerFragmentBinding.inflate(inflater, container, false)
        // PlayerControlView puts its controller layout in as child 0, and the binding expects that
        // child to be the root of the layout behind TwiceVodControllerBinding.
        controllerBinding = TwiceVodControllerBinding.bind(binding.twicePlayerControl.getChildAt(0))
        return binding.root
    }

    private fun Fragment.isVertical(): Boolean {
        // Any other value, such as an undefined orientation, counts as not vertical.
        return resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    /**
     * View onResume
     */
    override fun onResume() {
        super.onResume()
        // The player is attached first, so the observers below find the views already wired.
        activatePlayer()
        initializeTouch()
        initializeVolumeAndBrightness()
        initView()

        // Every resume observes anew, so the observers of the resume before go first.
        activityViewModel.isVodChatUi.removeObservers(this)
        activityViewModel.isVodChatUi.observe(this) {
            // The chat button is selected when the chat UI is hidden, so its state is the inverse
            // of isVodChatUi.
            controllerBinding.vodChat.isSelected = !it
        }

        viewModel.scaleFactorData.removeObservers(this)
        viewModel.scaleFactorData.observe(this) { factor ->
            binding.twiceVodPlayer.setScale(factor)
        }

        // 각각 탭 이벤트 처리를 위한 gestureDetector setup
        val gestureDetector = GestureDetector(requireContext(), touchGestureListener)
        // 핀치줌 이벤트 처리하는 ScaleGestureDetector setup
        val scaleGestureDetector =
            ScaleGestureDetector(requireContext(), viewModel.scaleGestureListener)

        // One pointer goes to taps and scrolls, two or more go to pinch zoom, and returning true
        // consumes every event, so views beneath the overlay never see the touch.
        binding.twiceTouchView.setOnTouchListener { v, ev ->
            if (ev.pointerCount == 1) {    //탭, 스크롤
                gestureDetector.onTouchEvent(ev)
            } else if (ev.pointerCount > 1) { //핀치줌
                scaleGestureDetector.onTouchEvent(ev)
            }

            // ACTION_UP 시 오작동 안되도록 performClick() 처리 위해 추가
            if (ev.action == MotionEvent.ACTION_UP) {
                v.performClick()
            }
            true
        }

        controllerBinding.let {
            // vodChat Ui On|Off
            it.vodChat.setOnClickListener { v ->
                if (v is AppCompatImageButton) {
                    // The posted visibility is the negation of the new selected state, so
                    // selecting the button hides the chat.
                    v.isSelected = !v.isSelected // !being click state
                    rxEventBus.post(VodControllerEvent.VodChatVisible(!v.isSelected))
                }
            }

            // appCompat pip button
            it.vodPip.setOnClickListener { v ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Settings.canDrawOverlays(v.context)) {
                        rxEventBus.post(VodControllerEvent.DoPipEvent)
                    } else {
                        val uri = Uri.parse("package:" + v.context.packageName)
                        val message = v.context.getString(R.string.message_pip)
                        val intent =
                            Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, uri)

                        // The alert gets an empty title and the intent that opens this app's
                        // overlay permission screen.
                        rxEventBus.post(ActivityEvent.AlertDialog("", message, intent))
                    }
                } else {
                    rxEventBus.post(VodControllerEvent.DoPipEvent)
                }
            }

            // radio mode
            it.vodRadio.setOnClickListener {
                // The current visibility decides the toggle, and it is mirrored into isRadioState
                // so that initView restores it on the next resume.
                if (binding.twiceRadio.visibility == View.VISIBLE) {
                    activityViewModel.isRadioState.value = false
                    binding.twiceRadio.visibility = View.GONE
                } else {
                    activityViewModel.isRadioState.value = true
                    binding.twiceRadio.visibility = View.VISIBLE
                }
                rxEventBus.post(VodControllerEvent.DoRadioEvent)
            }

            it.vodLock.setOnClickListener {
                // The controls are hidden first, so the locked screen does not keep showing them.
                binding.twicePlayerControl.hide()
                rxEventBus.post(VodControllerEvent.DoLockEvent)
            }

            // 환경설정
            it.vodSetting.setOnClickListener {
                rxEventBus.post(VodControllerEvent.ShowSetting)
            }

            // 자동회전
            it.vodRotation.setOnClickListener {
                rxEventBus.post(VodControllerEvent.ChangeRotation)
            }
        }

        activityViewModel.playerClose.removeObservers(this)
        activityViewModel.playerClose.observe(this, {
            // Closing pauses through the view's player, which does nothing if no player is
            // attached.
            binding.twiceVodPlayer.player?.playWhenReady = false
        })

        activityViewModel.homeKeyListener.removeObservers(this)
        activityViewModel.homeKeyListener.observe(this, {
            // The home key detaches the player from both views.
            removePlayer()
        })
    }

    override fun onDestroyView() {
        // Saves 0 when no player is attached, which activatePlayer reads as nothing to restore.
        activityViewModel.playerPosition = binding.twiceVodPlayer.player?.currentPosition ?: 0L
        super.onDestroyView()
    }

    private fun activatePlayer() {
        // A cached player is reattached at once instead of waiting for a LiveData emission.
        if (player != null) {
            binding.twiceVodPlayer.setPlayer(player)
            binding.twicePlayerControl.setPlayer(player)
            this.player!!.playWhenReady = true
        }

        this.activityViewModel.player.removeObservers(this)
        // LiveData gives the current value when the fragment becomes active, so this block can run
        // right after the cached attach above.
        this.activityViewModel.player.observe(this, {
            player = it
            // Speed falls back to normal, 1.0, when none is set.
            player?.setPlaybackParameters(PlaybackParameters(activityViewModel.speed.value ?: 1.0f))

            // The analytics listener is added only while isNewPlayer is true, and each emission
            // with it true adds one more.
            if (activityViewModel.isNewPlayer) {
                player?.addAnalyticsListener(object : AnalyticsListener {
                    override fun onPlayerStateChanged(
                        eventTime: AnalyticsListener.EventTime,
                        playWhenReady: Boolean,
                        playbackState: Int
                    ) {
                        // Chat runs only when the player is READY and playing; a pause, the end or
                        // any other state stops it.
                        when (playbackState) {
                            Player.STATE_READY -> {
                                if (playWhenReady) {
                                    activityViewModel.startVodChat(eventTime.currentPlaybackPositionMs)
                                } else {
                                    activityViewModel.stopVodChat()
                                }
                            }
                            Player.STATE_ENDED -> {
                                activityViewModel.stopVodChat()
                            }
                            else -> {
                                activityViewModel.stopVodChat()
                            }
                        }

                        super.onPlayerStateChanged(eventTime, playWhenReady, playbackState)
                    }

                    override fun onSeekProcessed(eventTime: AnalyticsListener.EventTime) {
                        // After a seek, chat is resynced to the new position.
                        activityViewModel.seekVodChat(eventTime.currentPlaybackPositionMs)
                        super.onSeekProcessed(eventTime)
                    }
                })
            }

            binding.twiceVodPlayer.setPlayer(player)
            binding.twicePlayerControl.setPlayer(player)

            // Restores only a non-zero saved position on a player still at 0; for example, saved
            // 42000 ms and a fresh player at 0 seeks to 42000 and clears the saved value, so later
            // emissions do not seek again.
            if (activityViewModel.playerPosition != 0L &&
                this.player!!.currentPosition == 0L) {
                this.player!!.seekTo(activityViewModel.playerPosition)
                activityViewModel.playerPosition = 0L
            }

            this.player!!.playWhenReady = true
        })
    }

    private fun initView() {
        // The chat button appears only when the screen is not in portrait.
        if (isVertical()) {
            controllerBinding.vodChat.visibility = View.GONE
        } else {
            controllerBinding.vodChat.visibility = View.VISIBLE
        }

        // A null radio state counts as off.
        if (activityViewModel.isRadioState.value == true) {
            binding.twiceRadio.visibility = View.VISIBLE
        } else {
            binding.twiceRadio.visibility = View.GONE
        }
    }

    private fun initializeTouch() {
        // A tap that reaches the control view itself hides it.
        binding.twicePlayerControl.setOnClickListener { v ->
            (v as PlayerControlView).hide()
        }
    }

    private fun setTopMargin(element: View, value: Int) {
        (element.layoutParams as? ViewGroup.MarginLayoutParams)?.apply { topMargin = value }
        element.layoutParams = (element.layoutParams as? ViewGroup.MarginLayoutParams)?.apply { topMargin = value }
    }

    private val touchGestureListener = object : GestureDetector.SimpleOnGestureListener() {

        // This fires only after the double-tap timeout, and it toggles the controls.
        override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
            with(binding.twicePlayerControl) {
                if (binding.twicePlayerControl.isVisible) {
                    binding.twicePlayerControl.hide()
                } else {
                    binding.twicePlayerControl.show()
                }
            }

            return super.onSingleTapConfirmed(e)
        }

        override fun onScroll(
            e1: MotionEvent?,
            e2: MotionEvent?,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            if (player != null) {
                // GestureDetector reports the previous point minus the current one, so negating it
                // moves the view with the finger; a finger moving 10 px down gives a distanceY of
                // -10 and a nextY of y + 10.
                val factor = -1f

                var nextY = binding.twiceVodPlayer.y + (distanceY * factor)
                var nextX = binding.twiceVodPlayer.x + (distanceX * factor)

                val scale = viewModel.scaleFactorData.value ?: 1.0f

                // make scroll limit
                if (scale != 1.0f) {
                    // When zoomed in, x and y stay within ±pivot*(scale-1); with pivotY 500 and
                    // scale 1.5, y stays in [-250, 250].
                    if (scale > 1.0f) {
                        if (nextY < binding.twiceVodPlayer.pivotY * (1.0f - scale)) {
                            nextY = binding.twiceVodPlayer.pivotY * (1.0f - scale)
                        } else if (nextY > binding.twiceVodPlayer.pivotY * (scale - 1.0f)) {
                            nextY = binding.twiceVodPlayer.pivotY * (scale - 1.0f)
                        }

                        binding.twiceVodPlayer.y = nextY

                        if (nextX < binding.twiceVodPlayer.pivotX * (1.0f - scale)) {
                            nextX = binding.twiceVodPlayer.pivotX * (1.0f - scale)
                        } else if (nextX > binding.twiceVodPlayer.pivotX * (scale - 1.0f)) {
                            nextX = binding.twiceVodPlayer.pivotX * (scale - 1.0f)
                        }

                        binding.twiceVodPlayer.x = nextX
                    } else if (scale < 1.0f) {
                        if (nextY > binding.twiceVodPlayer.pivotY * (1.0f - scale)) {
                            nextY = binding.twiceVodPlayer.pivotY * (1.0f - scale)
                        } else if (nextY < binding.twiceVodPlayer.pivotY * (scale - 1.0f)) {
                            nextY = binding.twiceVodPlayer.pivotY * (scale - 1.0f)
                        }

                        binding.twiceVodPlayer.y = nextY

                        if (nextX > binding.twiceVodPlayer.pivotX * (1.0f - scale)) {
                            nextX = binding.twiceVodPlayer.pivotX * (1.0f - scale)
                        } else if (nextX < binding.twiceVodPlayer.pivotX * (scale - 1.0f)) {
                            nextX = binding.twiceVodPlayer.pivotX * (scale - 1.0f)
                        }

                        binding.twiceVodPlayer.x = nextX
                    }
                }
            }

            // The result does not matter, because the touch listener returns true anyway.
            return super.onScroll(e1, e2, distanceX, distanceY)
        }
    }

    private fun initializeVolumeAndBrightness() {
    }

    /**
     * volValue is a percentage scaled to the stream maximum; 50 with a maximum of 15 gives 7.5,
     * which rounds to 8, and flag 0 shows no system volume UI.
     */
    private fun Context.setVolume(volValue: Int) {
        player?.let { safePlayer ->
            val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val max = audioManager.getStreamMaxVolume(safePlayer
                    .audioAttributes
                    .usage)
            val value = (volValue * max / 100f).roundToInt()
            audioManager.setStreamVolume(safePlayer
                .audioAttributes
                .usage, value, 0)
        }
    }

    /**
     * The inverse of setVolume: 8 of 15 gives about 53.3, and the result is 0 when no player is
     * set.
     */
    private fun Context.getVolume(): Float {
        return player?.let { safePlayer ->
            val audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager
            val max = audioManager.getStreamMaxVolume(safePlayer
                .audioAttributes
                .usage)
            val value = audioManager.getStreamVolume(safePlayer
                .audioAttributes
                .usage)
            (value.toFloat() / max.toFloat()) * 100f
        } ?: 0f
    }

    /**
     * System brightness runs from 0 to 255 and is returned as a percentage, so 128 gives about
     * 50.2; 0 is used when the setting cannot be read.
     */
    private fun Context.getSystemBrightness(): Float {
        val defaultBrightness = 0
        val screenBrightness = Settings.System.getInt(
            contentResolver,
            Settings.System.SCREEN_BRIGHTNESS, defaultBrightness
        )
        return (screenBrightness.toFloat() / 255f) * 100f
    }

    /**
     * After this, the player comes back only when the activity view model's player LiveData emits
     * again.
     */
    private fun removePlayer() {
        player = null
        binding.twiceVodPlayer.player = null
        binding.twicePlayerControl.player = null
    }
}
