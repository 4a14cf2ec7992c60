/*
 * Builds the onItemClicked debug text from the presenter's selection when invoked, reading it
 * twice for count and contents. Two items give "onItemClicked: selectedInstances (2) = " followed
 * by the collection's own text.
 */
package app.galderix.ui;

import kotlin.jvm.functions.Function0;

public final class SelectedInstancesLog implements Function0 {
   public final GalderixBookingInstanceListFragment presenter;

   public SelectedInstancesLog(GalderixBookingInstanceListFragment presenter) {
      this.presenter = presenter;
   }

   @Override
   public final Object invoke() {
      StringBuilder builder = new StringBuilder("onItemClicked: selectedInstances (");
      GalderixBookingInstanceListFragment presenter = this.presenter;
      return builder.append(presenter.getSelectedInstances().size()).append(") = ").append(presenter.getSelectedInstances()).toString();
   }
}
