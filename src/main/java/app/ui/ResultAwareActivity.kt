package app.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import mu.KotlinLogging

/**
 * Activity that hands a popped fragment's result to the fragment that comes back on top of the
 * back stack, through [PopResultFragment.onResumeFromPoppedFragment].
 */
abstract class ResultAwareActivity : AppCompatActivity() {

    private val popLogger = KotlinLogging.logger {}

    val popResultListener = PopResultListener()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        supportFragmentManager.addOnBackStackChangedListener(popResultListener)
    }

    override fun onDestroy() {
        supportFragmentManager.removeOnBackStackChangedListener(popResultListener)
        super.onDestroy()
    }

    /**
     * Remembers the top fragment; when the stack shrinks, the fragment now on top gets the result
     * the popped one left.
     */
    inner class PopResultListener : FragmentManager.OnBackStackChangedListener {
        @JvmField
        var resultFragment: PopResultFragment? = null
        private var lastCount = 0

        override fun onBackStackChanged() {
            val manager = supportFragmentManager
            val count = manager.backStackEntryCount
            val top: Fragment? = manager.fragments.lastOrNull { it.isAdded && !it.isRemoving }
            if (count < lastCount) {
                popLogger.debug { "onBackStackChanged: poppedJalletiaFragment = $resultFragment" }
                val popped = resultFragment
                if (top is PopResultFragment && top !== popped) {
                    popLogger.debug { "onBackStackChanged: Triggering onResumeFromPoppedFragment for $top" }
                    top.onResumeFromPoppedFragment(popped?.popResult)
                }
            }
            lastCount = count
            resultFragment = top as? PopResultFragment
        }
    }
}
