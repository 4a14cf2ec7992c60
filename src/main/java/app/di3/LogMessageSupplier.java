/*
 * Builds a log value on invoke from one stored object, and kind decides how that object is read.
 * Kinds other than 0 cast the object to the type they expect, so a mismatched pairing throws
 * ClassCastException only when invoke runs, not at construction.
 */
package app.di3;

import app.booking.FacilitySelectionFragment;
import app.galderix.ui.GalderixBookingInstanceListFragment;
import java.util.ArrayList;
import kotlin.jvm.functions.Function0;

public final class LogMessageSupplier implements Function0 {
  public final int kind;
  public final Object value;

  public LogMessageSupplier(Object value, int kind) {
    this.kind = kind;
    this.value = value;
  }

    @Override
    public final Object invoke() {
        Object it2 = this.value;
        switch(kind) {
            case 0:
                return "getWorkManagerConfiguration: config = " + it2;
            case 1:
                // Kind 1 expects paging LoadParams and reports its load size, so a load size of 20
                // gives "load: loadSize = 20".
                return "load: loadSize = " + ((androidx.paging.PagingSource.LoadParams) it2).getLoadSize();
            case 2:
                // Kind 2 returns a boxed int pixel size read from the fragment's resources rather
                // than a String, so callers cannot assume the result is text.
                return ((FacilitySelectionFragment) it2).getResources().getDimensionPixelSize(DimensionResources.spacing_24dp);
            // Any kind other than 0, 1 or 2 treats value as a GalderixBookingInstanceListFragment.
            default:
                {
                    ArrayList selectedInstances = ((GalderixBookingInstanceListFragment) it2).getSelectedInstances();
                    // Both the count and the list's own toString are printed, so two selected
                    // items a and b give "cancelBookings: selectedInstances (2) = [a, b]".
                    return "cancelBookings: selectedInstances (" + selectedInstances.size() + ") = " + selectedInstances;
                }
        }
    }
}
