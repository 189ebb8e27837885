/*
 * Holds the string constants for analytics tracking. There are four parameter key names, then page
 * name values, then event identifiers, grouped under headings by feature area. Nothing here
 * combines them or calls anything, so there is no state or call order to respect.
 */
package app.analytics

/**
 * Const values are inlined wherever they are referenced at compile time, so changing a string
 * changes what every caller sends once it is rebuilt.
 */
object TrackingKeys {

    // ==================== 基础字段 Key ====================
    const val PARAM_PAGE_NAME = "page_name"
    /**
     * These four PARAM_ constants are key names, distinct from the page and event values further
     * down.
     */
    const val PARAM_PAGE_FROM = "page_from"
    const val PARAM_EVENT_ID = "event_id"
    const val PARAM_ATTR = "attr"

    // ==================== 默认字段 ====================
    val DEFAULT_PARAMS: Map<String, String> by lazy { mapOf(PARAM_PAGE_NAME to PARAM_PAGE_FROM) }

    // ==================== 页面名称 ====================
    const val PAGE_COLD_STARTUP = "cold_startup"

    /**
     * Page names are lowercase snake_case strings, and none of the PAGE_ values shown repeats
     * another.
     */
    const val PAGE_HOME = "home"
    const val PAGE_LOGIN = "login"
    const val PAGE_MAIN = "main"
    const val PAGE_OTHER = "other"

    /**
     * The hair-change pages share the hairchange_ prefix, which the hair-change event ids below
     * reuse.
     */
    const val PAGE_HAIRCHANGE_HOME = "hairchange_home"          //发型工具主页
    const val PAGE_HAIRCHANGE_CAMERA = "hairchange_camera"      //发型相机
    const val PAGE_HAIRCHANGE_MAKE = "hairchange_make"          //发型制作

    const val PAGE_SUBSCRIBE = "subscribe"

    // AI换脸
    const val PAGE_FACECHANGE_MAIN = "facechange_main"              //AI换脸主页
    /**
     * The face-change pages share the facechange_ prefix; the three save pages differ only by
     * picture, video or sing in the middle.
     */
    const val PAGE_FACECHANGE_MAKE = "facechange_make"              //AI换脸制作页
    const val PAGE_FACECHANGE_PICTURE_SAVE = "facechange_picture_save"   //管理-我的形象照片
    const val PAGE_FACECHANGE_VIDEO_SAVE = "facechange_video_save"       //管理-我的形象视频
    const val PAGE_FACECHANGE_SING_SAVE = "facechange_sing_save"         //管理-我的唱歌作品
    const val PAGE_FACECHANGE_RINGTONE = "facechange_ringtone"              //AI换脸选择铃音页
    const val PAGE_FACECHANGE_WALLPAPER = "facechange_wallpaper"            //AI换脸选择壁纸页
    /**
     * These four pages sit under the face-change heading but carry no facechange_ prefix.
     */
    const val PAGE_TEMPLATE_MAIN = "template_main"
    const val PAGE_EFFECT_MAIN = "effect_main"
    const val PAGE_TUTORIAL = "tutorial"
    const val PAGE_ME = "me"

    // 模板主页-亲友模板
    const val PAGE_TEMPLATE_FRIENDS_MAKE = "template_friends_make"       //模板-亲友模板制作页
    /**
     * The template pages share the template_ prefix with PAGE_TEMPLATE_MAIN.
     */
    const val PAGE_TEMPLATE_FRIENDS_SAVE = "template_friends_save"       //模板-亲友模板结果页
    const val PAGE_TEMPLATE_SEGMENTATION = "template_segmentation"         //模板-分割页

    // 特效主页
    const val PAGE_EFFECT_RESTORATION = "effect_restoration"             //老照片修复
    /**
     * The effect pages share the effect_ prefix with PAGE_EFFECT_MAIN.
     */
    const val PAGE_EFFECT_COLOURING = "effect_colouring"                 //黑白上色
    const val PAGE_EFFECT_AGE = "effect_age"                             //年龄推演
    const val PAGE_EFFECT_GENDER = "effect_gender"                       //性别转换
    const val PAGE_EFFECT_AVATAR_MAKE = "effect_avatar_make"            //AI捏脸制作页
    const val PAGE_EFFECT_AVATAR_SAVE = "effect_avatar_save"            //AI捏脸保存页

    // 权益卡兑换
    const val PAGE_EQUITY_CODE = "equity_code"

    // 设置页
    const val PAGE_SETTINGS = "settings"
    /**
     * The remaining pages under the settings heading carry no settings_ prefix.
     */
    const val PAGE_PRIVATE_PROTOCOL = "private_protocol"
    const val PAGE_SUBSCRIBE_PROTOCOL = "subscribe_protocol"
    const val PAGE_CUSTOMER_SERVICE = "customer_service"
    const val PAGE_WEB_TRANS_AD = "web_trans_ad"

    // ==================== 事件ID ====================
    // 首页
    const val EVENT_HOME_SHOW = "home_show"
    /**
     * Event ids are built from an area prefix and an action suffix, such as _show or _click.
     */
    const val EVENT_HOME_BANNER_CLICK = "home_banner_click"
    const val EVENT_HOME_FUNCTION_CLICK = "home_function_click"

    // 订阅
    const val EVENT_SUBSCRIBE_SHOW = "subscribe_show"
    const val EVENT_SUBSCRIBE_PAYTYPE_CLICK = "subscribe_paytype_click"
    const val EVENT_SUBSCRIBE_PAY_CLICK = "subscribe_pay_click"

    // 模板教程页
    const val EVENT_TUTORIAL_SHOW = "tutorial_show"
    const val EVENT_TUTORIAL_CLICK = "tutorial_click"

    // 隐私协议
    const val EVENT_PRIVATE_PROTOCOL_SHOW = "private_protocol_show"

    // 订阅协议
    const val EVENT_SUBSCRIBE_PROTOCOL_SHOW = "subscribe_protocol_show"

    // 客服
    const val EVENT_CUSTOMER_SERVICE_SHOW = "customer_service_show"
    const val EVENT_CUSTOMER_SERVICE_CLICK = "customer_service_click"

    // 首页-导流广告
    const val EVENT_HOME_TRANS_AD_SHOW = "home_trans_ad_show"
    /**
     * Unlike the show event above it, this download event has no home_ prefix.
     */
    const val EVENT_TRANS_AD_DOWNLOAD = "trans_ad_download"

    // 发型工具主页
    const val EVENT_HAIRCHANGE_HOME_SHOW = "hairchange_home_show"
    const val EVENT_HAIRCHANGE_HOME_CLICK = "hairchange_home_click"
    const val EVENT_HAIRCHANGE_HOME_BUTTON_CLICK = "hairchange_home_button_click"

    // 发型造型页
    const val EVENT_HAIRCHANGE_MAKE_SHOW = "hairchange_make_show"
    const val EVENT_HAIRCHANGE_MAKE_HAIR_CLICK = "hairchange_make_hair_click"
    /**
     * Although it sits under the make-page heading, this save event has no make segment.
     */
    const val EVENT_HAIRCHANGE_SAVE_CLICK = "hairchange_save_click"
}
