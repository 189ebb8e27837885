/*
 * Holds a token and expire value; both have defaults, so construction needs no arguments.
 */
package app.bean

data class TouristInfoBean(
    val token: String = "", val expire: String = ""
)
