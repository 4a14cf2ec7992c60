/*
 * Gson type token for a plain String, one of several identical variants.
 */
package api.typetoken

import com.google.gson.reflect.TypeToken

internal class StringTypeA : TypeToken<String>()
