/*
 * Gson TypeToken subclass keeping the List<SystemData> generic type at runtime.
 */
package typetokens

import com.google.gson.reflect.TypeToken
import com.jalletia.one.common.model.SystemData

class SystemDataListTokenOne : TypeToken<List<SystemData>>()
