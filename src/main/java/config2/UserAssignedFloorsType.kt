/*
 * Subclassing TypeToken captures UserAssignedFloors as a runtime type for Gson.
 */
package config2

import com.google.gson.reflect.TypeToken
import com.jalletia.one.config.model.UserAssignedFloors

class UserAssignedFloorsType : TypeToken<UserAssignedFloors>()
