package com.jalletia.one;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import app.di3.StringIds;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The resources package that the build links answers the numeric ids of the code's own id tables. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {
  @Test
  public void stringIdFromTableResolvesThroughTheLinkedResources() {
    Context context = ApplicationProvider.getApplicationContext();
    assertEquals("app_name", context.getResources().getResourceEntryName(StringIds.app_name));
    assertEquals(R.string.app_name, StringIds.app_name);
    assertEquals(context.getString(R.string.app_name), context.getString(StringIds.app_name));
  }
}
