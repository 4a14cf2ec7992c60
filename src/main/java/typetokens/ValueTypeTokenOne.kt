/*
 * Gson TypeToken subclass carrying the Value type for Gson conversion calls.
 */
package typetokens

import com.google.gson.reflect.TypeToken
import com.jalletia.one.system.model.Value

class ValueTypeTokenOne : TypeToken<Value>()
