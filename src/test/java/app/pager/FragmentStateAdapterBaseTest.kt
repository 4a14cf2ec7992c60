package app.pager

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.widget.ViewPager2
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A tab pager on the adapter shows its current page resumed, and resumes the next one when the tab changes. */
@RunWith(RobolectricTestRunner::class)
class FragmentStateAdapterBaseTest {
    class Page : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            View(requireContext())
    }

    class Tabs : Fragment() {
        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            ViewPager2(requireContext()).apply {
                id = View.generateViewId()
                adapter = object : FragmentStateAdapterBase(this@Tabs) {
                    override fun getItemCount() = 3
                    override fun createFragment(position: Int) = Page().apply { arguments = bundleOf("page" to position) }
                }
            }
    }

    private fun resumedPage(tabs: Tabs): Int =
        tabs.childFragmentManager.fragments
            .single { it.lifecycle.currentState == Lifecycle.State.RESUMED }
            .requireArguments().getInt("page")

    @Test
    fun resumesOnlyTheCurrentPage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tabs = Tabs()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, tabs).commitNow()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(0, resumedPage(tabs))

        (tabs.requireView() as ViewPager2).setCurrentItem(1, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, resumedPage(tabs))
    }
}
