package privacy.deletion;

public final class NoOpStub {
    /**
     * Does nothing, so calls to it can be removed without changing behaviour.
     */
    public static void doNothing() {
        // No-op stub, does nothing
    }
}
