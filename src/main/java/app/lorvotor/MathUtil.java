package app.lorvotor;

public final class MathUtil {
    /**
     * Java keeps the sign of the dividend, so a negative difference gives a negative result. For
     * example, (1 - 5 - 0) % 128 = -4.
     */
    public static int moduloDifference(int p1, int p2, int p3, int p4) {
        return (p1 - p2 - p3) % p4;
    }

    /** (p1 - p2 * p3) modulo p4: the counter steps of the string-hiding code. */
    public static int combine(int p1, int p2, int p3, int p4) {
        return (p1 - p2 * p3) % p4;
    }
}
