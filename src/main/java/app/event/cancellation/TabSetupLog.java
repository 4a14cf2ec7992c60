/*
 * Holds a tab and its index for a lazily built setup log line; the tab's text is read when invoke
 * runs, not when the message object is created.
 */
package app.event.cancellation;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.functions.Function0;

/**
 * Log message with the position and title of a tab
 */
public final class TabSetupLog implements Function0 {
    public final int position;
    public final TabLayout.Tab tab;

    /**
     * The constructor takes the tab first and the position second.
     */
    public TabSetupLog(final TabLayout.Tab tab, final int position) {
        this.position = position;
        this.tab = tab;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        return "setupTabs: tab = (" + this.position + ") " + this.tab.getText();
    }
}
