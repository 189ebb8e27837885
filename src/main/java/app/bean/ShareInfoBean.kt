/*
 * Immutable share payload of content text, image, URL and title, all non-null strings.
 */
package app.bean

data class ShareInfoBean(
    val content: String,
    val img: String,
    val url: String,
    val title: String
)
