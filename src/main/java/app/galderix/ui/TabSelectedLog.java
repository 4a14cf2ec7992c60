/*
 * Builds the setupTabs debug text when invoked. Position 1 with tab text "Past" gives "setupTabs:
 * tab = (1) Past", and a null text appends "null". The constructor takes the tab first.
 */
package app.galderix.ui;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.functions.Function0;

public final class TabSelectedLog implements Function0 {
   public final int position;
   public final TabLayout.Tab tab;

   public TabSelectedLog(TabLayout.Tab tab, int position) {
      this.position = position;
      this.tab = tab;
   }

   @Override
   public final Object invoke() {
      StringBuilder builder = new StringBuilder("setupTabs: tab = (");
      int position = this.position;
      TabLayout.Tab tab = this.tab;
      return builder.append(position).append(") ").append(tab.getText()).toString();
   }
}
