/*
 * Gson type token for a plain String, the same as StringTypeA.
 */
package api.typetoken

import com.google.gson.reflect.TypeToken

internal class StringTypeB : TypeToken<String>()
