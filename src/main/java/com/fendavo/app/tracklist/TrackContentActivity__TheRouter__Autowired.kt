/*
 * Copies router arguments into a TrackContentActivity's mContent and mTitle and ignores any other
 * object. For each registered parser it makes four lookups, two per field: one with an empty key
 * and one keyed "content" or "title". Any non-null result overwrites the field, so within a pass
 * the keyed lookup wins over the unkeyed one. Across parsers, a later parser's result wins over an
 * earlier one. A failed lookup is swallowed, and its stack trace is printed only in debug mode.
 */
package com.fendavo.app.tracklist

import androidx.annotation.Keep
import com.therouter.TheRouter
import com.therouter.router.AutowiredItem

@Keep
object TrackContentActivity__TheRouter__Autowired {
  @JvmStatic
  fun autowiredInject(obj: Any) {
    if (obj !is TrackContentActivity) return
    val parent = obj
    TheRouter.parserList.forEach { injector ->
      try {
        val result: String? = injector.parse("kotlin.String", parent, AutowiredItem("kotlin.String", "", 0, "", "com.fendavo.app.tracklist.TrackContentActivity", "mContent", false, ""))
        if (result != null) parent.mContent = result
      } catch (e: Exception) {
        // An exception cancels only this one lookup. The remaining lookups and parsers still run.
        if(TheRouter.isDebug) e.printStackTrace()
      }
      try {
        val result: String? = injector.parse("kotlin.String", parent, AutowiredItem("kotlin.String", "", 0, "", "com.fendavo.app.tracklist.TrackContentActivity", "mTitle", false, ""))
        if (result != null) parent.mTitle = result
      } catch (e: Exception) {
        if(TheRouter.isDebug) e.printStackTrace()
      }
      try {
        val result: String? = injector.parse("kotlin.String", parent, AutowiredItem("kotlin.String", "content", 0, "", "com.fendavo.app.tracklist.TrackContentActivity", "mContent", false, "No desc."))
        if (result != null) parent.mContent = result
      } catch (e: Exception) {
        if(TheRouter.isDebug) e.printStackTrace()
      }
      try {
        val result: String? = injector.parse("kotlin.String", parent, AutowiredItem("kotlin.String", "title", 0, "", "com.fendavo.app.tracklist.TrackContentActivity", "mTitle", false, "No desc."))
        if (result != null) parent.mTitle = result
      } catch (e: Exception) {
        if(TheRouter.isDebug) e.printStackTrace()
      }
    }
  }

  @JvmStatic
  val TAG = "Created by jdoe, and KSP Version is 1.2.4."

  @JvmStatic
  val THEROUTER_APT_VERSION = "1.2.4"
}
