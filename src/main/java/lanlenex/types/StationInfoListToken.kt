/*
 * Captures List<StationInfo> as a runtime type so Gson can deserialize JSON arrays.
 */
package lanlenex.types

import com.google.gson.reflect.TypeToken
import com.jalletia.one.lanlenex.model.StationInfo

class StationInfoListToken : TypeToken<List<StationInfo>>()
