/*
 * Gson TypeToken describing Value, used where Gson needs a Type object.
 */
package typetokens

import com.google.gson.reflect.TypeToken
import com.jalletia.one.system.model.Value

class ValueTypeTokenFour : TypeToken<Value>()
