/*
 * Shows the live stream player and its custom controller, using a player held by the
 * activity-scoped view model. Each onResume rebinds everything: activatePlayer attaches the last
 * known player at once and observes for new ones. A touch overlay sends single-finger events to a
 * drag-and-tap detector and multi-finger events to the view model's pinch listener. The scale that
 * listener keeps in scaleFactorData is applied to the player view and also bounds the drag.
 * Controller buttons either flip shared LiveData in the activity view model or post events on the
 * RxEventBus. The player field is set by the observer and cleared by removePlayer.
 */
package kr.co.braterex.twice.ui.live.player

import android.content.Intent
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

import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.ui.PlayerControlView

import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kr.co.braterex.twice.R
import kr.co.braterex.twice.databinding.LivePlayerFragmentBinding
import kr.co.braterex.twice.databinding.TwiceLiveControllerBinding
import kr.co.braterex.twice.ui.live.LiveActivityViewModel
import kr.co.braterex.twice.util.TwicePreferences
import kr.co.braterex.twice.util.rx.event.ActivityEvent
import kr.co.braterex.twice.util.rx.event.LiveControllerEvent
import kr.co.braterex.twice.util.rx.event.RxEventBus
import kr.co.braterex.twice.util.setScale

@AndroidEntryPoint(Fragment::class)
class LivePlayerFragment : Hilt_LivePlayerFragment() {

    private lateinit var binding: LivePlayerFragmentBinding
    private lateinit var controllerBinding: TwiceLiveControllerBinding
    /**
     * Kept across resumes so activatePlayer can rebind at once; while null, onScroll moves
     * nothing.
     */
    private var player: SimpleExoPlayer? = null
    // The playing-icon listener on the player, replaced on each delivery of the player
    private var playingListener: Player.EventListener? = null

    @Inject
    lateinit var rxEventBus: RxEventBus

    /**
     * Activity-scoped, so the player, chat visibility and close/home signals are shared with the
     * hosting activity; viewModel below is private to this fragment.
     */
    private val activityViewModel: LiveActivityViewModel by activityViewModels()
    private val viewModel by viewModels<LivePlayerFragmentViewModel>()

    // 플레이어 컨트롤 동작
    private val touchGestureListener = object : GestureDetector.SimpleOnGestureListener() {
        override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
            player?.apply {
                binding.apply {
                    // GestureDetector reports distance as previous minus current position, so it
                    // is negated to follow the finger: moving down 10px gives distanceY = -10 and
                    // newY = y + 10.
                    var newY = twiceLivePlayer.y + (-1 * distanceY)
                    var newX = twiceLivePlayer.x + (-1 * distanceX)

                    val scaleFactor = viewModel.scaleFactorData.value ?: 1f
                    // At scale 1 (or no value yet) the view is never moved, so dragging only pans
                    // a zoomed or shrunk picture.
                    if (scaleFactor != 1f) {
                        if (scaleFactor > 1f) {
                            // When zoomed in, the position is kept within pivot*(1-s) and
                            // pivot*(s-1); with pivotY 500 and scale 2, y stays between -500 and
                            // 500.
                            if (newY < twiceLivePlayer.pivotY * (1 - scaleFactor)) {
                                newY = twiceLivePlayer.pivotY * (1 - scaleFactor)
                            } else if (newY > twiceLivePlayer.pivotY * (scaleFactor - 1)) {
                                newY = twiceLivePlayer.pivotY * (scaleFactor - 1)
                            }
                            twiceLivePlayer.y = newY

                            if (newX < twiceLivePlayer.pivotX * (1 - scaleFactor)) {
                                newX = twiceLivePlayer.pivotX * (1 - scaleFactor)
                            } else if (newX > twiceLivePlayer.pivotX * (scaleFactor - 1)) {
                                newX = twiceLivePlayer.pivotX * (scaleFactor - 1)
                            }
                            twiceLivePlayer.x = newX
                        } else if (scaleFactor < 1f) {
                            // When shrunk, the same two bounds swap roles, since 1-s is now
                            // positive; with pivotY 500 and scale 0.5, y stays between -250 and
                            // 250.
                            if (newY > twiceLivePlayer.pivotY * (1 - scaleFactor)) {
                                newY = twiceLivePlayer.pivotY * (1 - scaleFactor)
                            } else if (newY < twiceLivePlayer.pivotY * (scaleFactor - 1)) {
                                newY = twiceLivePlayer.pivotY * (scaleFactor - 1)
                            }
                            twiceLivePlayer.y = newY

                            if (newX > twiceLivePlayer.pivotX * (1 - scaleFactor)) {
                                newX = twiceLivePlayer.pivotX * (1 - scaleFactor)
                            } else if (newX < twiceLivePlayer.pivotX * (scaleFactor - 1)) {
                                newX = twiceLivePlayer.pivotX * (scaleFactor - 1)
                            }
                            twiceLivePlayer.x = newX
                        }
                    }
                }
            }
            // The super implementation's result is returned unchanged.
            return super.onScroll(e1, e2, distanceX, distanceY)
        }

        override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
            binding.apply {
                // A confirmed single tap (not part of a double tap) toggles the controller.
                if (twicePlayerControl.isVisible) {
                    twicePlayerControl.hide()
                } else {
                    twicePlayerControl.show()
                }
            }
            return super.onSingleTapConfirmed(e)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = LivePlayerFragmentBinding.inflate(inflater, container, false)
        // The controller buttons live in the layout inside the PlayerControlView, so they are
        // bound through its first child.
        controllerBinding = TwiceLiveControllerBinding.bind(binding.twicePlayerControl.getChildAt(0))

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        activatePlayer()
        initializeTouch()

        // Every resume observes anew, so the observers of the resume before go first.
        viewModel.scaleFactorData.removeObservers(this)
        viewModel.scaleFactorData.observe(this) { scale ->
            binding.twiceLivePlayer.setScale(scale)
        }

        // The detectors are rebuilt on each resume and captured by the touch listener set below.
        val gestureDetector = GestureDetector(requireContext(), touchGestureListener)
        val scaleGestureDetector = ScaleGestureDetector(requireContext(), viewModel.scaleGestureListener)

        binding.apply {
            // Events are split by pointer count, so a pinch never reaches the drag/tap detector.
            // Returning true consumes every event so the detectors keep receiving the rest of the
            // gesture, and performClick on ACTION_UP keeps the view's click contract.
            twiceTouchView.setOnTouchListener { view, event ->
                if (event.pointerCount == 1) {
                    gestureDetector.onTouchEvent(event)
                } else if (event.pointerCount > 1) {
                    scaleGestureDetector.onTouchEvent(event)
                }
                if (event.action == MotionEvent.ACTION_UP) {
                    view.performClick()
                }
                return@setOnTouchListener true
            }
        }

        // Sets the chat icon right away from the current value; the observer below keeps it in
        // step afterwards.
        if (activityViewModel.isChatVisible.value == true) {
            controllerBinding.liveChat.setImageResource(R.drawable.icon_top_chatting)
        } else {
            controllerBinding.liveChat.setImageResource(R.drawable.icon_top_chatting_stop)
        }

        // 축소 버튼
        controllerBinding.liveReduce.setOnClickListener {
            rxEventBus.post(LiveControllerEvent.DoReduceEvent)
        }

        // 채팅화면 on off
        activityViewModel.isChatVisible.observe(this) {
            if (it) {
                controllerBinding.liveChat.setImageResource(R.drawable.icon_top_chatting)
            } else {
                controllerBinding.liveChat.setImageResource(R.drawable.icon_top_chatting_stop)
            }
        }

        controllerBinding.liveChat.setOnClickListener {
            if (activityViewModel.isChatVisible.value == true) {
                // The icon is not changed here; it follows through the isChatVisible observer once
                // the posted value is delivered.
                activityViewModel.isChatVisible.postValue(false)
            } else {
                activityViewModel.isChatVisible.postValue(true)
            }
        }

        // pip
        controllerBinding.livePip.setOnClickListener {
            // Overlay permission is checked only from API 23 (M). Without it, an alert event is
            // posted that carries an intent to this app's overlay settings screen, and the PIP
            // event is not sent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (!Settings.canDrawOverlays(it.context)) {
                    val url = Uri.parse("package:" + it.context.packageName)
                    val message = it.context.getString(R.string.message_pip)
                    val intent = Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, url)
                    rxEventBus.post(ActivityEvent.AlertDialog("", message, intent))
                } else {
                    rxEventBus.post(LiveControllerEvent.DoPipEvent)
                }
            } else {
                rxEventBus.post(LiveControllerEvent.DoPipEvent)
            }
        }

        // 라디오
        controllerBinding.liveRadio.setOnClickListener {
            // Toggles the local radio overlay and still notifies listeners on the bus whichever
            // way it went.
            if (binding.twiceRadio.visibility == View.VISIBLE) {
                binding.twiceRadio.visibility = View.GONE
            } else {
                binding.twiceRadio.visibility = View.VISIBLE
            }
            rxEventBus.post(LiveControllerEvent.DoRadioEvent)
        }

        // 락화면
        controllerBinding.liveLock.setOnClickListener {
            // The controller is hidden before locking.
            binding.twicePlayerControl.hide()
            rxEventBus.post(LiveControllerEvent.DoLockEvent)
        }

        // 화면전환
        controllerBinding.liveRotation.setOnClickListener {
            rxEventBus.post(LiveControllerEvent.ChangeRotation)
        }

        // 플레이어 닫힘 시 재생 중지
        activityViewModel.playerClose.removeObservers(this)
        activityViewModel.playerClose.observe(this) {
            // Only pauses playback; the player stays attached to the view.
            binding.twiceLivePlayer.player?.playWhenReady = false
        }

        activityViewModel.homeKeyListener.removeObservers(this)
        activityViewModel.homeKeyListener.observe(this) {
            // Detaches the player so nothing plays while the app is left via the home key; the
            // next resume gets the player back through the player LiveData.
            removePlayer()
        }
    }

    /**
     * Rebinds the player views and the camera-off overlay; called first in onResume.
     */
    private fun activatePlayer() {
        // 이전 player가 있을때 바로 세팅한다.
        player?.let {
            binding.twiceLivePlayer.player = it
            binding.twicePlayerControl.player = it
            it.playWhenReady = true
        }

        activityViewModel.player.removeObservers(this)
        activityViewModel.player.observe(this, {
            player = it
            // Takes the previously added icon listener off the delivered player before adding a
            // new one, so a player delivered again does not collect duplicate listeners.
            playingListener?.let { listener -> it.removeListener(listener) }
            binding.twiceLivePlayer.player = it
            binding.twicePlayerControl.player = it
            binding.twiceLivePlayer.player?.addListener(object : Player.EventListener {
                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    if (isPlaying) {
                        controllerBinding.liveCurrent.setImageResource(R.drawable.genplayer_live_playing)
                    } else {
                        controllerBinding.liveCurrent.setImageResource(R.drawable.genplayer_live_stopping)
                    }
                }
            }.also { listener -> playingListener = listener })
            // Playback is started and the playing icon set directly, because onIsPlayingChanged
            // fires only on a later change.
            it.playWhenReady = true
            controllerBinding.liveCurrent.setImageResource(R.drawable.genplayer_live_playing)
        })

        activityViewModel.liveStreamingStatus.removeObservers(this)
        activityViewModel.liveStreamingStatus.observe(this, { status ->
            if (status) {
                binding.camOffGroup.visibility = View.GONE
            } else {
                binding.camOffGroup.visibility = View.VISIBLE
            }
        })
        // 최초 세팅
        if (TwicePreferences.loadStreamingStatus(requireContext())) {
            binding.camOffGroup.visibility = View.GONE
        } else {
            binding.camOffGroup.visibility = View.VISIBLE
        }
    }

    private fun initializeTouch() {
        // A click on the control view's own background hides it.
        binding.twicePlayerControl.setOnClickListener {
            (it as PlayerControlView).hide()
        }
    }

    /**
     * Clears both the field and the views, so the next activatePlayer has nothing to bind at once
     * and waits for the player LiveData.
     */
    private fun removePlayer() {
        player = null
        binding.twiceLivePlayer.player = null
        binding.twicePlayerControl.player = null
    }
}
