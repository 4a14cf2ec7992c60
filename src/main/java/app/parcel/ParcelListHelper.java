/*
 * Reads one element from the parcel through the creator, appends it to destination and returns
 * size plus increment; 3 and 1 give 4.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ParcelListHelper {
    public static final int addParcelableToList(Parcelable.Creator<?> creator, Parcel parcel, ArrayList destination, int size, int increment) {
        destination.add(creator.createFromParcel(parcel));
        return size + increment;
    }
}
