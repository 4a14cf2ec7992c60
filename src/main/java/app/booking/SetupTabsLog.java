/*
 * Lazy setupTabs log that reports a tab's position and its text, read only when invoke runs.
 */
package app.booking;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.functions.Function0;

public final class SetupTabsLog implements Function0<Object> {

    public final int position;

    public final TabLayout.Tab tab;

    public SetupTabsLog(TabLayout.Tab tab, int position) {
        this.position = position;
        this.tab = tab;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // getText may be null, which concatenation prints as "null", e.g. "setupTabs: tab = (2)
        // null".
        CharSequence text = this.tab.getText();
        return "setupTabs: tab = (" + this.position + ") " + text;
    }
}
