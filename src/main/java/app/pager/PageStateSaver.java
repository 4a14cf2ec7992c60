/*
 * Contract for saving page state into a Bundle and restoring it from a Parcelable.
 */
package app.pager;

import android.os.Bundle;
import android.os.Parcelable;

public interface PageStateSaver {
    Bundle saveState();
    void restoreState(Parcelable bundle);
}
