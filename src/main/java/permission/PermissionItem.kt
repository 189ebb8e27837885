package permission

/**
 * A permission asked for, as the permission popup lists it: its name, title, reason and icon.
 */
data class PermissionItem(val permission: String, val title: String, val message: String, val icon: Int)
