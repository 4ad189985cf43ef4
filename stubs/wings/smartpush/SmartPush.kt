// Stand-in for the wings push registration service (not served): registration always succeeds locally.
package wings.smartpush

import android.content.Context

object SmartPush {
    fun initiate(context: Context, platform: String, onResult: (Boolean) -> Unit) = onResult(true)
}
