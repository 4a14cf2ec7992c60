/*
 * Puts a fragment into the activity's container in one animated transaction, by add or by replace,
 * optionally on the back stack. It logs before the commit and again one second later. The delay
 * suspends the calling coroutine without blocking the thread.
 */
package app.splash

import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import app.R
import kotlinx.coroutines.delay

/**
 * Shows [currentFragment] in the activity's container, tagged with its class name,
 * and logs the swap again one second later.
 */
suspend fun replaceFragmentCoroutine(
    currentFragment: Fragment,
    activity: ContentActivity,
    eventLabelPrefix: String,
    newFragmentInstance: Fragment,
    addInsteadOfReplace: Boolean,
    keepInBackStack: Boolean,
) {
    // The class name is both tag and back-stack name; a fragment of class x.y.Z is tagged x.y.Z.
    val oldFragmentLabel = currentFragment::class.java.name
    activity.eventQueue.debug(SwapFragmentLog(eventLabelPrefix, oldFragmentLabel))
    activity.supportFragmentManager.commit {
        setCustomAnimations(
            R.anim.enter_from_right,
            R.anim.exit_to_left,
            R.anim.enter_from_left,
            R.anim.exit_to_right,
        )
        // Adding keeps the fragments already in the container, while replacing removes them.
        if (addInsteadOfReplace) {
            add(activity.binding.container.id, currentFragment, oldFragmentLabel)
        } else {
            replace(activity.binding.container.id, currentFragment, oldFragmentLabel)
        }
        if (keepInBackStack) {
            addToBackStack(oldFragmentLabel)
        }
    }
    delay(1000)
    activity.eventQueue.debug(FragmentSwapLog(activity, eventLabelPrefix))
}
