/*
 * On each click, starts a coroutine on the main dispatcher in the fragment's lifecycle scope that
 * invokes a LogMessageSupplier2 built for this fragment, so it is cancelled with that lifecycle.
 */
package app.login2

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.ui.LogMessageSupplier2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LaunchClickListener(private val fragment: LoginFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val logWithItems = LogMessageSupplier2(fragment,4)
        fragment.lifecycleScope.launch(Dispatchers.Main) { logWithItems.invoke() }
    }
}
