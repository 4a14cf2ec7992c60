/*
 * Gson type token for a map from String keys to single GymMembership values.
 */
package api.typetoken

import com.google.gson.reflect.TypeToken
import com.jalletia.one.gym.model.GymMembership

internal class GymMembershipMapType : TypeToken<Map<String, GymMembership>>()
