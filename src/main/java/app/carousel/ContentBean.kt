/*
 * Immutable wrapper holding one content string fixed at construction.
 */
package app.carousel

class ContentBean(val content: String)
