/*
 * Builds a debug message only when invoke runs, with the type picking the text: 0 describes a
 * BookingListFragment, and any other type reads a stored avatar path from a ProfileRepositoryImpl.
 */
package app.booking;

import kotlin.jvm.functions.Function0;

import app.logging3.ProfileRepositoryImpl;
import app.text.MessageFormatter;

public final class CheckInFragmentLog implements Function0 {
    public final int type;
    public final Object value;

    public CheckInFragmentLog(Object obj, int i) {
        this.type = i;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        switch (this.type) {
            case 0:
                String str = "checkIn: fragment = ";
                Object fragment = this.value;
                return str + ((BookingListFragment2) fragment);
            // Every type except 0 lands here, so value must then be a ProfileRepositoryImpl or the
            // cast throws; a missing preference key gives null from getString.
            default:
                return MessageFormatter.concat("avatarPath: ", ((ProfileRepositoryImpl) this.value).preferences.getString("ONE_Y29tLmhhYml0YXAub25lLmNvbW1vbi5LRVlfSU1BR0VfUEFUSA", null));
        }
    }
}
