package app.reflect;

/** A card applet: it handles each command sent to it while selected, and may refuse selection. */
public abstract class AbstractCommand {
    public abstract void process(ProtocolState state);

    /** Called when the applet is selected; true accepts the selection. */
    public boolean select() {
        return true;
    }
}
