/*
 * Appends the captured String to one of three labels chosen by kind. Kinds 0 and 1 have their own
 * labels, and any other kind uses the avatar path label. A null string prints as null.
 */
package app.ui;

import kotlin.jvm.functions.Function0;

public final class PathLogAction implements Function0 {
    
    public final String s;
    public final int kind;
    public PathLogAction(final String value,final int k) {
        kind = k;
        s = value;
    }
    
    @Override
    public final Object invoke() {
        switch (kind) {
            /* adjustInitialTime: origMinute = */
            case 0: return "adjustInitialTime: origMinute = " + s;
            /* openRtdb: installationId = */
            case 1: return "openRtdb: installationId = " + s;
            
            /* observeAvatar: path = */
            default: String path =  s;
            return "observeAvatar: path = " + path;
        }
    }
}
