/*
 * Holds a file type string paired with its format string, compared by value.
 */
package app.bean

data class FileFormatBean(val fileType: String, val fileFormat: String)
