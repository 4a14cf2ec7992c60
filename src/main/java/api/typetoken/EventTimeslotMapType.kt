/*
 * Gson type token for a map from String keys to EventTimeslotInfo values.
 */
package api.typetoken

import com.google.gson.reflect.TypeToken
import com.jalletia.one.community.model.EventTimeslotInfo

internal class EventTimeslotMapType : TypeToken<Map<String, EventTimeslotInfo>>()
