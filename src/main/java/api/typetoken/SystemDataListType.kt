/*
 * Gson type token that keeps the List<SystemData> element type for deserialization.
 */
package api.typetoken

import com.google.gson.reflect.TypeToken
import com.jalletia.one.common.model.SystemData

internal class SystemDataListType : TypeToken<List<SystemData>>()
