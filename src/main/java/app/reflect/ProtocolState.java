package app.reflect;

/** The command exchange an applet handles: passed to {@link AbstractCommand#process}. */
public class ProtocolState {
}
