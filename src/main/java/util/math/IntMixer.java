package util.math;

public final class IntMixer {

    /**
     * Multiply add int.
     *
     * @param multipliedNow the multiplied now
     * @param multiplier    the multiplier
     * @param term          the term
     * @param totalNow      the total now
     * @return the int
     */
    public static int multiplyAdd(int multipliedNow, int multiplier, int term, int totalNow) {
        // Plain int arithmetic where overflow wraps silently. For example, (3, 31, 5, 10) gives
        // 93+5+10 = 108.
        return multipliedNow * multiplier + term + totalNow;
    }
}
