/*
 * Raw Function1 giving a GalderixZoneInfo's zone name, or null for any other item or null; it
 * returns Object rather than String.
 */
package app.galderix.ui;

import com.jalletia.one.galderix.model.GalderixZoneInfo;

import kotlin.jvm.functions.Function1;

public final class ZoneNameMapperB implements Function1 {
   @Override
   public final Object invoke(Object item) {
      String zoneName;
      if (item instanceof GalderixZoneInfo) {
         zoneName = ((GalderixZoneInfo)item).getZoneName();
      } else {
         zoneName = null;
      }

      return zoneName;
   }
}
