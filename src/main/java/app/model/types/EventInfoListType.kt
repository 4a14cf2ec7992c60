/*
 * Gson type token that keeps List<EventInfo> past generic erasure for deserialization.
 */
package app.model.types

import com.google.gson.reflect.TypeToken
import com.jalletia.one.community.model.EventInfo

internal class EventInfoListType : TypeToken<List<EventInfo>>()
