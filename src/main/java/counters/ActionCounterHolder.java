package counters;

/** Counter of the string-hiding code around the opening trigger actions (a plain field). */
public final class ActionCounterHolder {
    public static int counter;

    private ActionCounterHolder() {
    }
}
