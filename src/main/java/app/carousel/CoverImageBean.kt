/*
 * Immutable wrapper holding one cover image string fixed at construction.
 */
package app.carousel

class CoverImageBean(val coverImage: String)
