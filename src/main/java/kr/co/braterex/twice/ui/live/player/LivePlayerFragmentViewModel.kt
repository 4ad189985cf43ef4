/*
 * Holds the live player's zoom scale in LiveData, starting at 1, and supplies the pinch listener
 * that updates it. The limits are shared with the VOD player.
 */
package kr.co.braterex.twice.ui.live.player

import android.view.ScaleGestureDetector
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class LivePlayerFragmentViewModel : ViewModel() {
    companion object {
        const val MIN_SCALE = 0.5f
        const val MAX_SCALE = 3f
    }

    val scaleFactorData = MutableLiveData(1f)

    // Pinch zoom multiplies the current scale, kept within MIN_SCALE..MAX_SCALE.
    val scaleGestureListener = object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // For example, at scale 2.5 a pinch of 1.4 gives 3.5, which is stored as 3.
            scaleFactorData.value = ((scaleFactorData.value ?: 1f) * detector.scaleFactor).coerceIn(MIN_SCALE, MAX_SCALE)
            return true
        }
    }
}
