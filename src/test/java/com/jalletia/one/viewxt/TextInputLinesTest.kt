package com.jalletia.one.viewxt

import android.app.Application
import android.util.AttributeSet
import android.view.ContextThemeWrapper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The form widgets' line attributes, as a layout gives them to a multi-line field (isSingleLine="false"). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TextInputLinesTest {
    private val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.Theme_JalletiaOne)

    private fun multiLine(vararg more: Pair<Int, String>): AttributeSet =
        Robolectric.buildAttributeSet().apply {
            addAttribute(R.attr.isSingleLine, "false")
            more.forEach { (attr, value) -> addAttribute(attr, value) }
        }.build()

    @Test
    fun multiLineWidgetsKeepTheLineCountsTheirLayoutsGive() {
        val widgets = listOf<(AttributeSet) -> TextInputView>(
            { TextInputDisplay(context, it) },
            { TextInputDropDown(context, it) },
            { TextInputField(context, it) },
            { TextInputSelection(context, it) },
        )
        widgets.forEach { widget ->
            // Without a line attribute the field has no line limit.
            val plain = widget(multiLine())
            val name = plain.javaClass.simpleName
            assertEquals(name, Int.MAX_VALUE, plain.textInputEditText.maxLines)
            assertEquals(name, 3, widget(multiLine(android.R.attr.maxLines to "3")).textInputEditText.maxLines)
            val lines = widget(multiLine(android.R.attr.lines to "2")).textInputEditText
            assertEquals(name, 2, lines.minLines)
            assertEquals(name, 2, lines.maxLines)
        }
    }
}
