package util.text;

import java.io.PrintWriter;

/**
 * Formats millisecond durations into one shared 24-char buffer, so concurrent use must hold
 * sFormatSync.
 */
public final class DurationFormatter {
    public static final Object sFormatSync = new Object();
    public static char[] sTmpFormatBuffer = new char[24];

    public static void printDuration(long time, PrintWriter log) {
        synchronized (sFormatSync) {
            // Formatting and copying both stay under the lock, so another thread cannot overwrite
            // the buffer in between.
            int len = formatDuration(time);
            String mlen = new String(sTmpFormatBuffer, 0, len);
            log.print(mlen);
        }
    }

    /* Formats the duration into the shared buffer and returns the number of
       characters written. For use with printDuration. */
    public static int formatDuration(long duration) {
        int days = 0, hours = 0, minutes = 0, seconds = 0, millis;

        if (sTmpFormatBuffer.length < 0) {
            sTmpFormatBuffer = new char[0];
        }

        char[] value = sTmpFormatBuffer;
        // Zero is written as a bare "0" with no sign or unit.
        if (0 == duration) {
            value[0] = '0';
            return 1;
        }

        char prefix;
        if (duration > 0) {
            prefix = '+';
        } else {
            prefix = '-';
            duration = -duration;
        }

        int millisLeft = (int)(duration % 1000);

        // Example: 90061001 ms leaves 1 ms and 90061 s, which splits into 1d 1h 1m 1s and prints
        // "+1d1h1m1s1ms".
        int supplement = (int)Math.floor(duration / 1000);
        int unit = supplement;

        if (unit > (60 * 60 * 24)) {
            days = unit / (60 * 60 * 24);
            unit -= days * 60 * 60 * 24;
        }

        if (unit > (60 * 60)) {
            hours = unit / (60 * 60);
            unit -= hours * 60 * 60;
        }

        if (unit > 60) {
            minutes = unit / 60;
            unit -= minutes * 60;
        }
        seconds = unit;

        value[0] = prefix;
        millis = millisLeft;
        int mIndex = 1;

        // Leading units are skipped while zero. Once anything follows the sign, later units are
        // always written, so 61000 ms prints "+1m1s0ms".
        mIndex = appendUnit(value, days, 'd', mIndex, false, 0);

        mIndex = appendUnit(value, hours, 'h', mIndex, mIndex != 1, 0);

        mIndex = appendUnit(value, minutes, 'm', mIndex, mIndex != 1, 0);

        mIndex = appendUnit(value, seconds, 's', mIndex, mIndex != 1, 0);
        // Milliseconds are always written, with 'm' as the unit. The 's' added afterwards
        // completes "ms".
        mIndex = appendUnit(value,  millis, 'm', mIndex, true, 0);

        value[mIndex] = 's';
        return mIndex + 1;
    }

    /**
     * Append unit int.
     *
     * @param value   the value
     * @param unit    the unit
     * @param unity   the unity
     * @param mIndex  the m index
     * @param always  the always
     * @param curZero the cur zero
     * @return the int
     */
    public static int appendUnit(char[] value, int unit, char unity, int mIndex, boolean always, int curZero) {
        // Writes unit as digits followed by unity at mIndex and returns the next free index.
        // Nothing is written when always is false and unit is 0.
        if ((always) || (unit > 0)) {
            int startIndex = mIndex;
            // Only three digit places exist, so unit must be 0–999. curZero pads with zeros only
            // when always is set: with curZero 2, 7 becomes "07".
            boolean pad = (always && (curZero >= 3)) || (unit > 99);
            if (pad) {
                int currD = unit / 100;
                value[mIndex] = (char)(currD + '0');
                mIndex++;
                unit -= currD * 100;
            }

            // once the hundreds digit is written, the tens digit is always written too
            pad = (always && (curZero >= 2)) || (unit > 9) || (mIndex != startIndex);
            if (pad) {
                int curr = unit / 10;
                value[mIndex] = (char)(curr + '0');
                mIndex++;
                unit -= curr * 10;
            }

            value[mIndex] = (char)(unit + '0');
            mIndex++;

            value[mIndex] = unity;
            mIndex++;
        }
        return mIndex;
    }
}
