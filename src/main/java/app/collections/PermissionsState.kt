/*
 * Answers whether the BOOK_GALDERIX permission exists and is enabled in a possibly null list; a
 * null list or a missing entry counts as not granted.
 */
package app.collections

import com.jalletia.one.common.model.Permission

data class PermissionsState(
    val permissions: List<Permission>?
) {
    fun hasGalderixPermission(): Boolean {
        val permission = permissions?.find { it.code == "BOOK_GALDERIX" }
        return permission?.enabled ?: false
    }

    // Lists only the codes of enabled permissions.
    override fun toString(): String {
        val simpleName = PermissionsState::class.simpleName
        val codes = permissions?.filter { it.enabled }?.map { it.code }
        return "$simpleName(permissions=$codes)"
    }
}
