/*
 * Gson type token that keeps Map<Long, List<PromotionInfo>> past generic erasure.
 */
package app.model.types

import com.google.gson.reflect.TypeToken
import com.jalletia.one.community.model.PromotionInfo

internal class PromotionInfoListByIdType : TypeToken<Map<Long, List<PromotionInfo>>>()
