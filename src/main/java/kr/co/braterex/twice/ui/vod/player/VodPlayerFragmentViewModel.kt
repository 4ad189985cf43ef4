/*
 * Holds the VOD player's zoom scale in LiveData, starting at 1, and supplies the pinch listener
 * that updates it. The scale is clamped by the constants imported from
 * LivePlayerFragmentViewModel.
 */
package kr.co.braterex.twice.ui.vod.player

import android.view.ScaleGestureDetector
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import kr.co.braterex.twice.ui.live.player.LivePlayerFragmentViewModel.Companion.MAX_SCALE
import kr.co.braterex.twice.ui.live.player.LivePlayerFragmentViewModel.Companion.MIN_SCALE

class VodPlayerFragmentViewModel : ViewModel() {
    val scaleFactorData = MutableLiveData(1f)

    // Pinch zoom multiplies the current scale, kept within the live player's limits.
    val scaleGestureListener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // A null scale counts as 1. For example, 0.6 times a pinch of 0.7 gives 0.42, which is
            // stored as 0.5.
            scaleFactorData.value = ((scaleFactorData.value ?: 1f) * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE)
            return true
        }
    }
}
