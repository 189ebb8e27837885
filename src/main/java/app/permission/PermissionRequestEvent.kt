package app.permission

import android.content.Context
import com.qiyukf.unicorn.api.event.UnicornEventBase

/** 七鱼客服的权限申请事件（事件类型 5）处理者。 */
class PermissionRequestEvent(val context: Context) : UnicornEventBase<Any>
