package app.galderix.ui

import com.google.gson.reflect.TypeToken
import com.jalletia.one.galderix.model.GalderixZoneInfo

/**
 * A named subclass keeps the generic List<GalderixZoneInfo> type available at runtime, which Gson
 * needs to parse a JSON array into that list type.
 */
class ZoneInfoListToken : TypeToken<List<GalderixZoneInfo>>()
