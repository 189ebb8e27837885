/*
 * Holds a shared IWXAPI handle, null until init creates it and registers the given app id.
 */
package app.wx

import android.app.Application
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object WxApiManager {

  var api: IWXAPI? = null

  fun init(application: Application, appId: String) {
    api = WXAPIFactory.createWXAPI(application, appId).also { it.registerApp(appId) }
  }

}
