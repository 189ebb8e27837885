// Stands in for XXPermissions' IPermissionInterceptor (com.hjq.permissions, not served): the default interception.
package com.hjq.permissions;

public interface IPermissionInterceptor {
}
