package com.jalletia.one.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.test.core.app.ApplicationProvider;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start command: starts the app under Robolectric as a phone would (the application from the
 * manifest, then the launcher activity, following the activities it starts), prints what the screen shows
 * and saves it as target/screen.png.
 */
public final class StartApp {
  private StartApp() {}

  public static void main(String[] args) {
    // The phone's platform installs its key store provider in every app process.
    stubs.keystore.AndroidKeyStoreProvider.install();
    Result result = JUnitCore.runClasses(Run.class);
    for (Failure failure : result.getFailures()) {
      System.err.println(failure.getTrace());
    }
    // Robolectric leaves non-daemon threads behind.
    System.exit(result.wasSuccessful() ? 0 : 1);
  }

  /** Run by JUnitCore so that Robolectric sets up its sandbox. */
  @RunWith(RobolectricTestRunner.class)
  @GraphicsMode(GraphicsMode.Mode.NATIVE)
  public static class Run {
    @Test
    public void start() throws Exception {
      Application app = ApplicationProvider.getApplicationContext();
      System.out.println("Application: " + app.getClass().getName());
      Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
      if (next == null) {
        throw new IllegalStateException("the manifest declares no launcher activity");
      }
      Activity activity = null;
      for (int hop = 0; next != null && next.getComponent() != null && hop < 5; hop++) {
        Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        activity = Robolectric.buildActivity(type, next).setup().get();
        System.out.println("Screen: " + type.getName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        next = shadowOf(activity).getNextStartedActivity();
        // The splash moves on only after work on background threads (Firebase's token fetch) ends: let real
        // time pass while the main looper idles, until the screen changes or the limit passes.
        for (long end = System.currentTimeMillis() + 90_000; next == null && !activity.isFinishing()
            && System.currentTimeMillis() < end; next = shadowOf(activity).getNextStartedActivity()) {
          Thread.sleep(500);
          shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
      }
      View root = activity.getWindow().getDecorView().getRootView();
      print(root);
      Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
      root.draw(new Canvas(bitmap));
      File png = new File("target/screen.png");
      try (FileOutputStream out = new FileOutputStream(png)) {
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
      }
      System.out.println("Saved " + png.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
    }

    private static void print(View view) {
      if (view.getVisibility() != View.VISIBLE) {
        return;
      }
      if (view instanceof TextView) {
        CharSequence text = ((TextView) view).getText();
        CharSequence hint = ((TextView) view).getHint();
        if (text != null && text.length() > 0) {
          System.out.println("  [" + view.getClass().getSimpleName() + "] " + text);
        } else if (hint != null && hint.length() > 0) {
          System.out.println("  [" + view.getClass().getSimpleName() + " hint] " + hint);
        }
      }
      if (view instanceof ViewGroup) {
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
          print(group.getChildAt(i));
        }
      }
    }
  }
}
