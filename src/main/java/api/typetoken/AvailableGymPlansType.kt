/*
 * Gson type token that captures AvailableGymMembershipPlans, so deserialization gets the full
 * type.
 */
package api.typetoken

import com.google.gson.reflect.TypeToken
import com.jalletia.one.gym.model.AvailableGymMembershipPlans

internal class AvailableGymPlansType : TypeToken<AvailableGymMembershipPlans>()
