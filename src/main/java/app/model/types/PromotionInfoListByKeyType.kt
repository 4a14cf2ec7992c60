/*
 * Gson type token that keeps Map<String, List<PromotionInfo>> past generic erasure.
 */
package app.model.types

import com.google.gson.reflect.TypeToken
import com.jalletia.one.community.model.PromotionInfo

internal class PromotionInfoListByKeyType : TypeToken<Map<String, List<PromotionInfo>>>()
