/*
 * Gson type token that keeps List<OfficeCentreInfo> past generic erasure for deserialization.
 */
package app.model.types

import com.google.gson.reflect.TypeToken
import com.jalletia.one.common.model.OfficeCentreInfo

internal class OfficeCentreInfoListType : TypeToken<List<OfficeCentreInfo>>()
