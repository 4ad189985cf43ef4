// Stand-in for the wings update service (not served): there is never an update, so the caller continues.
package wings.update

import android.app.Activity

object UpdateChecker {
    fun check(activity: Activity, appId: String, onContinue: () -> Unit) = onContinue()
}
