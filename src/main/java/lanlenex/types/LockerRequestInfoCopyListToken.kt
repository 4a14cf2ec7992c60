/*
 * Captures List<LockerRequestInfo> as a runtime type so Gson can deserialize JSON arrays.
 */
package lanlenex.types

import com.google.gson.reflect.TypeToken
import com.jalletia.one.lanlenex.model.LockerRequestInfo

class LockerRequestInfoCopyListToken : TypeToken<List<LockerRequestInfo>>()
