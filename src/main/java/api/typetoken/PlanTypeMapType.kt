/*
 * Gson type token for a map from PlanType keys to lists of EligibleGymMembershipPlan, keeping both
 * generic arguments.
 */
package api.typetoken

import com.google.gson.reflect.TypeToken
import com.jalletia.one.gym.model.EligibleGymMembershipPlan
import com.jalletia.one.gym.model.PlanType

internal class PlanTypeMapType : TypeToken<Map<PlanType, List<EligibleGymMembershipPlan>>>()
