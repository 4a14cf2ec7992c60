/*
 * Lazy tab log line; tab 3 with text "Past" yields "tab: (3) Past", and a null tab text prints
 * "null".
 */
package app.galderix.ui;

import com.google.android.material.tabs.TabLayout;

import kotlin.jvm.functions.Function0;

public final class TabLogger implements Function0<String> {

  public final int index;

  public final TabLayout.Tab tab;

  public TabLogger(TabLayout.Tab tab, int index) {
    this.index = index; this.tab = tab;
  }

  @Override
  public final String invoke() {
    return "tab: (" + this.index + ") " + this.tab.getText();
  }
}
