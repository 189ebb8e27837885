/*
 * Read-only pair of a required title and a nullable subtitle.
 */
package app.ads.model

class TitleInfo (val title: String, val subtitle: String?)
