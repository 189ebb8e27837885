/*
 * Serializable holder of a jump URL, route path, icon URL and goods id, each optional and mutable.
 */
package app.bean

import java.io.Serializable

data class SchemeInfoBean(
    /**跳转url*/
    var schemeUrl: String? = null,
    /**路由*/
    var routePath: String? = null,
    /**图标*/
    var imageUrl: String? = null,
    /**商品id*/
    var goodsId: String? = null,
) : Serializable
