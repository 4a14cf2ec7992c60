/*
 * Runnable that logs a fragment strict-mode violation, tagged with where it occurred, and then
 * throws that same violation out of run.
 */
package app.strictmode

import android.util.Log
import androidx.fragment.app.strictmode.Violation

internal class StrictModeViolationTask(
    private val location: String,
    private val violation: Violation
) : Runnable {
    override fun run() {
        Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in $location", violation)
        throw violation
    }
}
