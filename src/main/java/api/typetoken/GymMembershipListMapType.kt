/*
 * Gson type token for a map from String keys to lists of GymMembership.
 */
package api.typetoken

import com.google.gson.reflect.TypeToken
import com.jalletia.one.gym.model.GymMembership

internal class GymMembershipListMapType : TypeToken<Map<String, List<GymMembership>>>()
