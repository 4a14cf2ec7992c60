/*
 * Gson TypeToken for List<SystemData>; subclassing preserves the list's element type.
 */
package typetokens

import com.google.gson.reflect.TypeToken
import com.jalletia.one.common.model.SystemData

class SystemDataListTokenTwo : TypeToken<List<SystemData>>()
