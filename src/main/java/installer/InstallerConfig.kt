/*
 * Shared values: the action that links commits to InstallResultListener, an error status, and a
 * package name.
 */
package installer

var sessionAction = "com.android_package_installer.content.SESSION_API_PACKAGE_INSTALLED"
const val errorStatus = -2
const val packageName = "com.android_package_installer"
