/*
 * Lazy log line giving a tab's position and current text. The text is read from the tab only when
 * invoke runs.
 */
package app.booking;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.functions.Function0;

public final class TabLog implements Function0<Object> {

    public final int position;

    public final TabLayout.Tab tab;

    public TabLog(TabLayout.Tab tab, int position) {
        this.position = position;
        this.tab = tab;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        CharSequence text = this.tab.getText();
        // Example: position 0 and text "All" give "tab: (0) All"; a tab without text prints null.
        return "tab: (" + this.position + ") " + text;
    }
}
