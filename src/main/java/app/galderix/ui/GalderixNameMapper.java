package app.galderix.ui;

import com.jalletia.one.galderix.model.GalderixAvailability;
import com.jalletia.one.galderix.model.GalderixInfo;

import kotlin.jvm.functions.Function1;

/**
 * Returns the galderix name, or null when the item is not an availability or it has no galderix.
 */
public final class GalderixNameMapper implements Function1<Object, String> {
   @Override
   public final String invoke(Object item) {
      String name;
      if (item instanceof GalderixAvailability) {
         GalderixInfo galderix = ((GalderixAvailability)item).getGalderix();
         if (galderix != null) {
            name = galderix.getName();
            return name;
         }
      }

      name = null;
      return name;
   }
}
