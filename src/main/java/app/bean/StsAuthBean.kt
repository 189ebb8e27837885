/*
 * Holds bucket, endpoint and access-key credentials; strings default to null, expiration to zero.
 */
package app.bean

data class StsAuthBean(
    var bucket: String? = null,
    var endpoint: String? = null,
    var cdnHost: String? = null,
    var securityToken: String? = null,
    var accessKeyId: String? = null,
    var accessKeySecret: String?  = null,
    var expiration: Long=0,
)
