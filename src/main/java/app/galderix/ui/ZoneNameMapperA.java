package app.galderix.ui;

import com.jalletia.one.galderix.model.GalderixZoneInfo;

import kotlin.jvm.functions.Function1;

/**
 * Returns the zone name, or null when the item is not a GalderixZoneInfo.
 */
public final class ZoneNameMapperA implements Function1<Object, String> {
   @Override
   public final String invoke(Object item) {
      String zoneName;
      if (item instanceof GalderixZoneInfo) {
         zoneName = ((GalderixZoneInfo)item).getZoneName();
      } else {
         zoneName = null;
      }

      return zoneName;
   }
}
