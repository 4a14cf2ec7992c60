package com.jalletia.one.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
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
}
