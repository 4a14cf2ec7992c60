package com.jalletia.one.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import java.lang.reflect.Field;
import androidx.test.core.app.ApplicationProvider;
import com.jalletia.mobileaccess.LorvoTorSession;
import com.jalletia.one.JalletiaApp;
import com.jalletia.one.view.activity.LoginActivity;
import com.jalletia.one.view.activity.SplashActivity;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The start (package robolectric.properties: the manifest's JalletiaApp), as the phone starts the app. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
  @BeforeClass
  public static void firstStart() throws Exception {
    stubs.keystore.AndroidKeyStoreProvider.install();
    // The process's first start: no mobile-access session from an earlier test's app.
    Field session = LorvoTorSession.class.getDeclaredField("instance");
    session.setAccessible(true);
    session.set(null, null);
  }

  @After
  public void closeScreens() {
    AppSession.INSTANCE.closeScreens();
  }

  @Test
  public void appStartsWithTheKeySdkNotSetUpAndTheLoginScreenHidesTheTabs() {
    Application app = ApplicationProvider.getApplicationContext();
    assertTrue(app instanceof JalletiaApp);
    // The mobile-keys SDK's set-up cannot take here: the session stays, not initialised, and says so.
    assertFalse(LorvoTorSession.Companion.getSharedInstance().lorvoTorFactory.isInitialized());
    assertEquals("Mobile key error", ShadowToast.getTextOfLatestToast());

    SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
        app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup().get();
    assertFalse(splash.isFinishing());

    LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(View.GONE, login.binding.bottomNavigation.getVisibility());
  }

  @Test
  public void splashLeftAndReturnedToWithinItsWaitOpensTheNextScreenOnce() throws Exception {
    Application app = ApplicationProvider.getApplicationContext();
    ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class,
        app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
    try {
      // The user leaves the splash and comes back before its three-second wait is over.
      splash.pause().stop().restart().resume();
      ShadowActivity shown = shadowOf(splash.get());
      Intent next = AppSession.INSTANCE.until(20, 1L, shown::getNextStartedActivity);
      assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
      // Well past the first start's wait: no second screen opens.
      for (int i = 0; i < 50; i++) {
        Thread.sleep(100);
        AppSession.INSTANCE.idle(1);
      }
      assertNull(shown.getNextStartedActivity());
    } finally {
      // The class's other test is the process's first start: no mobile-access session from this test's app.
      Field session = LorvoTorSession.class.getDeclaredField("instance");
      session.setAccessible(true);
      session.set(null, null);
    }
  }
}
