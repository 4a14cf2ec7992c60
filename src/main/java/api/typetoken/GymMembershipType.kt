/*
 * Gson type token capturing GymMembership, used where Gson needs a Type.
 */
package api.typetoken

import com.google.gson.reflect.TypeToken
import com.jalletia.one.gym.model.GymMembership

internal class GymMembershipType : TypeToken<GymMembership>()
