package app.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import mu.KotlinLogging

/**
 * Fragment that can leave a result for the fragment below it on the back stack, and is told when
 * it comes back on top after the fragment above it was popped.
 */
abstract class PopResultFragment : Fragment() {

    private val resultLogger = KotlinLogging.logger {}

    /** Result handed to the fragment below this one when this one is popped. */
    var popResult: Bundle? = null

    override fun onResume() {
        super.onResume()
        resultLogger.debug { "onResume: fragment = $this" }
    }

    open fun onResumeFromPoppedFragment(result: Bundle?) {
        resultLogger.debug { "onResumeFromPoppedFragment: fragment = $this" }
        resultLogger.debug { "onResumeFromPoppedFragment: result = $result" }
    }
}
