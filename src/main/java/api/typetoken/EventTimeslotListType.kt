/*
 * Gson type token that keeps the List<EventTimeslotInfo> element type past generic erasure.
 */
package api.typetoken

import com.google.gson.reflect.TypeToken
import com.jalletia.one.community.model.EventTimeslotInfo

internal class EventTimeslotListType : TypeToken<List<EventTimeslotInfo>>()
