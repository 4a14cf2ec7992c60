/*
 * Gson type token that keeps Map<Long, List<EventInfo>> past generic erasure.
 */
package app.model.types

import com.google.gson.reflect.TypeToken
import com.jalletia.one.community.model.EventInfo

internal class EventInfoListByIdType : TypeToken<Map<Long, List<EventInfo>>>()
