/*
 * Holds the state the file replays share: the target, a handler on the main looper, the absolute
 * path built from the subclass's fileName(), and the timer, position and running flag that
 * startReplay and stopReplay manage.
 */
package app.replay;

import android.content.ContextWrapper;
import android.os.Handler;

import java.io.File;
import java.util.Timer;

// replays recorded data from a file in the app's external ".nao" folder
public abstract class ReplayBase {
    public final String filePath;
    public final Handler handler;
    public int position;
    public boolean running;
    public final Object target;
    public Timer timer;

    public ReplayBase(Object obj, ContextWrapper contextWrapper) {
        File externalFilesDir = contextWrapper.getExternalFilesDir(".nao");
        this.handler = new Handler(contextWrapper.getApplicationContext().getMainLooper());
        this.running = false;
        // fileName() runs inside this constructor, before subclass fields are set, so overrides
        // must not depend on them.
        this.filePath = new File(externalFilesDir, fileName()).getAbsolutePath();
        this.target = obj;
    }

    public abstract String fileName();

    public abstract boolean startReplay();

    public abstract void stopReplay();
}
