package app.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import androidx.test.core.app.ApplicationProvider
import app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The base activity's binding finds the title bar, container, progress and snackbar views of activity_base. */
@RunWith(RobolectricTestRunner::class)
class MainScreenBindingTest {
    @Test
    fun bindsTheTitleBarAndContentViewsOfItsLayout() {
        val context = ContextThemeWrapper(
            ApplicationProvider.getApplicationContext(),
            com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar
        )
        val binding = MainScreenBinding.inflate(LayoutInflater.from(context))

        assertEquals(R.id.buttonTitleBarLeft, binding.buttonTitleBarLeft.id)
        assertEquals(R.id.buttonTitleBarRight, binding.buttonTitleBarRight.id)
        assertEquals(R.id.textViewTitleBarTitle, binding.textViewTitleBarTitle.id)
        assertEquals(R.id.container, binding.container.id)
        assertEquals(R.id.progressContainer, binding.progressContainer.id)
        assertSame(binding.toolbar, binding.root.findViewById(R.id.toolbar))
        assertSame(binding.snackbarAnchorError, binding.secondaryCoordinator)
    }
}
