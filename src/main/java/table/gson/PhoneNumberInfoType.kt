/*
 * Gson TypeToken capturing PhoneNumberInfo, for passing its type to deserialization.
 */
package table.gson

import com.google.gson.reflect.TypeToken
import com.jalletia.one.common.model.PhoneNumberInfo

class PhoneNumberInfoType : TypeToken<PhoneNumberInfo>()
