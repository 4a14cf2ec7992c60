/*
 * Gson type token that keeps List<PromotionRedemptionResponse> past generic erasure at runtime.
 */
package app.model.types

import com.google.gson.reflect.TypeToken
import com.jalletia.one.community.model.PromotionRedemptionResponse

internal class PromotionRedemptionListType : TypeToken<List<PromotionRedemptionResponse>>()
