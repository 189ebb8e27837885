/*
 * Keeps the app's feature switches, ad settings, payment choices and timing values in one
 * multi-process MMKV store. Each property reads and writes its own key, so values survive restarts
 * and are shared across processes, and a property returns its delegate default until something
 * writes it. Remote settings arrive through applyRemoteConfig, which turns integer flags (1 means
 * on) and strings into typed values. setVideoExtFromConfig and saveAdConfig fill single
 * properties, and the getters below return a built-in fallback when a stored value is null.
 */
package com.elvivan.lib_common_new.util

import bean.GlobalConfigBean
import app.bean.FileFormatBean
import com.dylanc.mmkv.MMKVOwner
import com.dylanc.mmkv.mmkvBool
import com.dylanc.mmkv.mmkvFloat
import com.dylanc.mmkv.mmkvInt
import com.dylanc.mmkv.mmkvLong
import com.dylanc.mmkv.mmkvParcelable
import com.dylanc.mmkv.mmkvString
import com.dylanc.mmkv.mmkvStringSet
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.elvivan.lib_common_new.bean.CSCCRConfigBean
import com.elvivan.lib_common_new.bean.ReloadingBean
import com.tencent.mmkv.MMKV

object SwitchConfigManager: MMKVOwner("CS_SwitchConfigManager"){
    /**
     * The store is opened with the owner's mmapID in MULTI_PROCESS_MODE, so a value written in one
     * process can be read in another.
     */
    override val kv: MMKV = MMKV.mmkvWithID(mmapID, MMKV.MULTI_PROCESS_MODE)

    @JvmStatic
    var silenceLoginFlag : Boolean by mmkvBool(false)
    @JvmStatic
    var ccrSplashYYSCanPop : Boolean by mmkvBool(false)
    @JvmStatic
    var ccrCompleteFeedback : Boolean by mmkvBool(false)
    @JvmStatic
    var ccrConfigBeanData : CSCCRConfigBean by mmkvParcelable(CSCCRConfigBean())
    @JvmStatic
    var defaultPayType : String by  mmkvString("ali")
    @JvmStatic
    var payTypeOrder : String by  mmkvString("")
    @JvmStatic
    var isAutoLogin : Boolean by  mmkvBool(false)
    @JvmStatic
    var csPayChannel : String by  mmkvString("")
    @JvmStatic
    var isOpenYYSFirstSplashLogin : Boolean by  mmkvBool(false)
    @JvmStatic
    var isShowYYSFirstSplashLogin : Boolean by  mmkvBool(false)
    @JvmStatic
    var isOpenHuaweiUpdate : Boolean by  mmkvBool(false)
    @JvmStatic
    var isHaveReadClipContentPermission : Boolean by  mmkvBool(true)
    @JvmStatic
    var isShowSubscribeManager : Boolean by  mmkvBool(false)
    @JvmStatic
    var adEcpmRatio: Float by  mmkvFloat(1.1f)
    @JvmStatic
    var payMethod : String by mmkvString("")
    @JvmStatic
    var isOnAppStore : Boolean by mmkvBool(false)
    @JvmStatic
    var ratingUserType: String? by mmkvString()
    @JvmStatic
    var ratingMemberWeight: String? by mmkvString()
    @JvmStatic
    var ratingAppLaunches: Int by mmkvInt(1)
    @JvmStatic
    var ratingDaysBetween: Int by mmkvInt(0)
    @JvmStatic
    var isFeedBackPageShow: Boolean by mmkvBool(false)
    @JvmStatic
    var adEcpm : Int by mmkvInt(80000)
    @JvmStatic
    var canUninstallRetain: Boolean by mmkvBool(true)
    @JvmStatic
    var canOpenScreenPay: Boolean by mmkvBool(true)
    @JvmStatic
    var vipGoodsShowStyle: Int by mmkvInt(1)
    @JvmStatic
    var aliPaySubscribeRequestCount: Int by mmkvInt(3)
    @JvmStatic
    var aliPaySubscribeRequestInterval: Int by mmkvInt(1)
    @JvmStatic
    var guideAutoSkipSec : Int by mmkvInt(3)
    @JvmStatic
    var guideLastPageAutoSkipSec : Boolean by mmkvBool(false)
    @JvmStatic
    var createTaskRetryCount : Int by mmkvInt(15)
    @JvmStatic
    var createTaskRetrySwitch : Boolean by mmkvBool(false)
    @JvmStatic
    var mainPageShowADTime: Long by mmkvLong(0L)
    @JvmStatic
    var adConfigJsonString: String? by mmkvString()
    @JvmStatic
    var callShowPopupVideo: String? by mmkvString()
    @JvmStatic
    var callShowPopupCover: String? by mmkvString()
    @JvmStatic
    var wallpaperPopupCover: String? by mmkvString()
    @JvmStatic
    var wallpaperPopupVideo: String? by mmkvString()
    @JvmStatic
    var changeFaceMakingWaitingTime: Int by mmkvInt(10)
    @JvmStatic
    var faceCountDownTime: Long by  mmkvLong(100000000)
    @JvmStatic
    var defaultAvatar: String by  mmkvString("")
    @JvmStatic
    var callShowPromptOpenMembersContent: String by  mmkvString("")
    @JvmStatic
    var wallPaperPromptOpenMembersContent: String by  mmkvString("")
    /**
     * This nullable Parcelable has no default value, and nothing in this object writes it.
     */
    @JvmStatic
    var vipJumpRoutePathBean: ReloadingBean? by mmkvParcelable<ReloadingBean>()
    @JvmStatic
    var isRingSubscribeNormalFlowPath: Boolean by  mmkvBool(true)
    @JvmStatic
    var isSubscribeSwitchPosition: Boolean by  mmkvBool(true)
    var innerTestUrl: String by  mmkvString("")
    @JvmStatic
    var isScreenRecordingOn: Boolean by mmkvBool(false)
    @JvmStatic
    var isKolScreenRecordingOn: Boolean by mmkvBool(false)
    @JvmStatic
    var vipCenterTipBannerInterval: Int by mmkvInt(3000)
    var vipCenterCoverUrl: String? by mmkvString()
    var vipCenterVideoUrl: String? by mmkvString()
    /** 是否开启广告 */
    @JvmStatic
    var isAppADShow : Boolean by mmkvBool(true)

    /** 是否开启首页插屏广告 */
    @JvmStatic
    var isHomeScreenInsertADShow : Boolean by mmkvBool(false)

    /** 是否开启模板列表广告 */
    @JvmStatic
    var isFaceTemplateListADShow : Boolean by mmkvBool(false)

    /** 是否开启沉浸式广告 */
    @JvmStatic
    var isImmersiveADShow : Boolean by mmkvBool(false)

    /** 是否开启热启动开屏广告 */
    @JvmStatic
    var isHotSplashADShow : Boolean by mmkvBool(true)

    /** 热启动开屏广告展示时长 */
    @JvmStatic
    var hotSplashADShowTime : Int by mmkvInt(15)

    /** 是否无广告模式 */
    @JvmStatic
    var isNoADMode : Boolean by mmkvBool(false)

    /** 生成换脸视频成功后是否显示广告 */
    @JvmStatic
    var isSaveFaceVideoSuccessInsertADShow : Boolean by mmkvBool(false)

    /** 广告是否是定制渠道 */
    @JvmStatic
    var isSpecialChannel: Boolean by mmkvBool(false)

    /** 是否显示默认广告 */
    @JvmStatic
    var isDefaultADShow: Boolean by mmkvBool(false)

    /** 模板列表插屏广告 */
    @JvmStatic
    var isFaceListInsertScreenADShow: Boolean by mmkvBool(true)

    /** 列表加载更多广告展示频率 */
    @JvmStatic
    var listLoadMoreADShowFrequency: Int by mmkvInt(1)

    /** 召回充值会员保存换脸视频是否需要广告 */
    @JvmStatic
    var isRecallMemberSaveFaceVideoWithAD: Boolean by mmkvBool(false)

    /** 分享会员保存换脸视频是否需要广告 */
    @JvmStatic
    var isShareMemberSaveFaceVideoWithAD: Boolean by mmkvBool(false)

    /** 上报广告埋点 */
    @JvmStatic
    var isPostTrack: Boolean by mmkvBool(false)
    /** 模板列表第一次广告展示位置 */
    var listFirstADShowPosition: Int by mmkvInt(3)
    /** 模板列表广告展示位置 */
    var listADShowPosition: Int by mmkvInt(5)
    /** gromore广告预加载请求间隔 */
    var groMorePreloadRequestInterval : Int by mmkvInt(2)
    /** gromore广告预加载请求次数 */
    var groMorePreloadRequestNum : Int by mmkvInt(2)

    /** Gro开屏位 */
    var groMoreSplashSpace: String? by mmkvString()
    /** Gro插屏全屏位 */
    var groMoreInterstitialFullSpace: String? by mmkvString()
    /** Gro横版信息流位 */
    var groMoreHorizontalFeedSpace: String? by mmkvString()
    /** Gro竖版信息流位 */
    var groMoreVerticalFeedSpace: String? by mmkvString()
    /** Gro Draw模版信息流位 */
    var groMoreDrawSpace: String? by mmkvString()
    /** Gro激励视频激励位 */
    var groMoreRewardSpace: String? by mmkvString()

    /** Gro插屏全屏预加载列表位置 */
    var groMoreInterstitialFullPreloadList: String? by mmkvString()
    /** Gro横版信息流预加载列表位置 */
    var groMoreHorizontalFeedPreloadList: String? by mmkvString()
    /** Gro竖版信息流列表位置 */
    var groMoreVerticalFeedPreloadList: String? by mmkvString()

    var isVIPOpenGuideXPopupShow: Boolean by mmkvBool()
    var keepAliveOn: Boolean by mmkvBool(false)
    /**
     * No method in this object sets keepAliveOn or keepAliveMills, so they keep their stored or
     * default values.
     */
    var keepAliveMills: Int by mmkvInt(0)

    /** 是否有相册选项 */
    var isOpenCustomFaceFromUserGallery: Boolean by mmkvBool(true)

    /** 是否跳过首次订阅页 */
    var isSkipFirstSubscriptionPage: Boolean by mmkvBool(false)

    /** 是否显示重载 */
    @JvmStatic
    var isReloadingShow: Boolean by mmkvBool(true)

    /** 换脸失败重试次数 */
    @JvmStatic
    var faceRetryCount: Int by mmkvInt(15)

    /** 是否添加水印 */
    @JvmStatic
    var isAddWatermark: Boolean by mmkvBool(false)

    /** 游客登录方式：after 为 1，before 为 3，force_login 为 4，其他为 2 */
    @JvmStatic
    var touristLoginMethod: Int by mmkvInt(1)

    /** 是否启动 GuideVIPActivity */
    var isStartGuideVIPActivity: Boolean by mmkvBool(true)
    /** 是否开启活体检测 */
    @JvmStatic
    var isLiveDetection: Boolean by mmkvBool(false)
    /** 是否图片安全开关 */
    @JvmStatic
    var isPictureSecurity: Boolean by mmkvBool(false)
    /** 是否显示调试设置 */
    var isShowSetUpDebug: Boolean by mmkvBool(false)

    @JvmStatic
    fun isShowSetUpDebugEnabled(): Boolean = isShowSetUpDebug

    @JvmStatic
    var isPushOn:Boolean by mmkvBool(default = true)

    /**
     * This is true when either flag is on. applyRemoteConfig sets both flags, each from a remote
     * value equal to 1.
     */
    @JvmStatic
    fun isPictureSecurityOrLiveDetection() = isPictureSecurity || isLiveDetection

    @JvmStatic
    fun isScreenRecordingEnabled(): Boolean = isScreenRecordingOn

    @JvmStatic
    fun getPayTypeCode(): Int {
        return when {
            payMethod == "alipay" -> {
                PAY_TYPE_ALIPAY
            }

            payMethod == "wechat" -> {
                PAY_TYPE_WECHAT
            }

            else -> {
                PAY_TYPE_OTHER
            }
        }
    }

    @JvmField
    val imageExtensions = setOf("png", "jpg", "jpeg", "webp")
    @JvmField
    val videoExtensions = setOf(
        "wmv", "avi", "dat", "mpeg", "mpg", "rm", "rmvb", "ram", "flv", "mp3", "mp4", "3gp",
        "mov", "divx", "dv", "vob", "mkv", "qt", "cpk", "fli", "flc", "f4v", "m4v", "mod",
        "m2t", "swf", "webm", "mts", "m2ts", "m2ts", "mpe", "ts", "div", "lavf", "dirac"
    )

    /**
     * This is stored as a string set. It reads as null until setVideoExtFromConfig or
     * applyRemoteConfig writes it.
     */
    var videoExt: Set<String>? by mmkvStringSet()

    @JvmStatic
    var crosshairToggle: Boolean by mmkvBool(false)

    /** 解析广告配置 JSON，失败时返回 null */
    fun getAdConfig(): JsonObject? {
        // The result is null when no string was ever saved or when Gson cannot parse it. The
        // exception is only printed and is not rethrown.
        val json = adConfigJsonString
        var adConfig: JsonObject? = null
        if (json != null) {
            try {
                adConfig = Gson().fromJson(json, JsonObject::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return adConfig
    }

    fun saveAdConfig(adConfig: JsonObject?) {
        // A null argument leaves the previously stored string in place, so getAdConfig keeps
        // returning the last config that was saved.
        if (adConfig != null) {
            adConfigJsonString = adConfig.toString()
        }
    }

    /**
     * A stored value takes priority. The fallback is used only when the property reads as null,
     * for example after applyRemoteConfig copied a null field.
     */
    fun getWallpaperPopupCoverOrDefault(): String = wallpaperPopupCover ?:
    "http://assets.example/widgettest/common/20231007/5fce844c8f3a442e8296386163db31e8.png"

    fun getCallShowPopupCoverOrDefault(): String = callShowPopupCover ?:
    "http://assets.example/widgettest/common/20231007/6289e4e413a64b39ac7e4e3d7dd7fba8.png"

    fun getCallShowPopupVideoOrDefault(): String = callShowPopupVideo ?:
    "http://assets.example/widgettest/common/20231007/a57a278615cb4246a3c6e87ba9652dba.mp4"

    /**
     * Unlike the three getters above, this one falls back to an empty string.
     */
    fun getWallpaperPopupVideoOrDefault(): String = wallpaperPopupVideo ?: ""

    fun setVideoExtFromConfig(fileFormatBean: FileFormatBean?) {
        // The reset comes first so that a null bean leaves the built-in set. A bean's
        // comma-separated list then replaces the set entirely, for example "mp4,mov" becomes
        // {"mp4", "mov"}.
        videoExt = videoExtensions
        fileFormatBean?.let {
            videoExt = it.fileFormat.split(",").toSet()
        }
    }

    /**
     * 提取AppConfig中有用的配置信息
     */
    fun applyRemoteConfig(config: GlobalConfigBean?) {
        // This also resets videoExt to the built-in set, so running it after setVideoExtFromConfig
        // discards the list that method stored.
        videoExt = videoExtensions
        // A null config changes nothing beyond videoExt, and every other key keeps its previously
        // stored value.
        config?.let {
            // Only an integer equal to 1 turns a flag on. A value of 0, 2 or anything else turns
            // it off.
            isReloadingShow = it.reloadingShow == 1
            isAddWatermark = it.addWatermark == 1
            isOpenCustomFaceFromUserGallery = it.openCustomFaceFromUserGallery == 1
            isLiveDetection = it.liveDetection == 1
            isPictureSecurity = it.pictureSecurity == 1

            // For example, "before" gives 3, while an unknown or missing string gives 2.
            touristLoginMethod = when (it.touristLoginMethod) {
                "after" -> 1
                "before" -> 3
                "force_login" -> 4
                else -> 2
            }

            // This count is copied as received, with no lower bound applied.
            guideAutoSkipSec = it.guideAutoSkipSec
            guideLastPageAutoSkipSec = it.guideLastPageAutoSkipSec == 1

            vipCenterTipBannerInterval = it.vipCenterTipBannerInterval * 1000
            isSubscribeSwitchPosition = it.subscribeSwitchPosition == 1
            isRingSubscribeNormalFlowPath = it.ringSubscribeNormalFlowPath == 1
            // Nullable fields are copied directly, so a null from the remote config replaces any
            // earlier stored value.
            vipCenterCoverUrl = it.vipCenterCoverUrl
            vipCenterVideoUrl = it.vipCenterVideoUrl
            // When the remote text is null, built-in prompt text is stored instead, and
            // defaultAvatar falls back to an empty string.
            callShowPromptOpenMembersContent = it.callShowPromptOpenMembersContent ?: "设置来电显示需要先开通会员呦\n3000+精美定制模板等你使用"
            wallPaperPromptOpenMembersContent = it.wallPaperPromptOpenMembersContent ?: "设置壁纸需要先开通会员呦\n3000+精美定制模板等你使用"
            defaultAvatar = it.defaultAvatar ?: ""
            callShowPopupVideo = it.callShowPopupVideo
            callShowPopupCover = it.callShowPopupCover
            wallpaperPopupVideo = it.wallpaperPopupVideo
            wallpaperPopupCover = it.wallpaperPopupCover
            changeFaceMakingWaitingTime = it.changeFaceMakingWaitingTime
            faceCountDownTime = it.faceCountDownTime

            createTaskRetryCount = it.createTaskRetryCount
            createTaskRetrySwitch = it.createTaskRetrySwitch == 1
            aliPaySubscribeRequestCount = it.aliPaySubscribeRequestCount
            vipGoodsShowStyle = it.vipGoodsShowStyle
            adEcpm = it.adEcpm
            isFeedBackPageShow = it.feedBackPageShow == 1

            groMoreInterstitialFullPreloadList = it.groMoreInterstitialFullPreloadList
            groMoreHorizontalFeedPreloadList = it.groMoreHorizontalFeedPreloadList
            groMoreVerticalFeedPreloadList = it.groMoreVerticalFeedPreloadList

            // Values of zero or below are replaced by 2, the same as the property default, so a
            // remote 0 becomes 2 and a remote 5 stays 5.
            groMorePreloadRequestInterval = if (it.groMorePreloadRequestInterval <= 0) 2 else it.groMorePreloadRequestInterval
            groMorePreloadRequestNum = if (it.groMorePreloadRequestNum <= 0) 2 else it.groMorePreloadRequestNum

            ratingUserType = it.ratingUserType
            ratingMemberWeight = it.ratingMemberWeight
            ratingAppLaunches = it.ratingAppLaunches
            ratingDaysBetween = it.ratingDaysBetween

            // A null payMethod is stored as an empty string, which makes getPayTypeCode return
            // PAY_TYPE_OTHER.
            payMethod = it.payMethod ?: ""
            adEcpmRatio = it.adEcpmRatio
            aliPaySubscribeRequestInterval = it.aliPaySubscribeRequestInterval

            isShowSubscribeManager = it.showSubscribeManager == 1

            crosshairToggle = it.crosshairToggle == 1
            isOpenHuaweiUpdate = it.openHuaweiUpdate == 1
            isOpenYYSFirstSplashLogin = it.openYYSFirstSplashLogin == 1
            csPayChannel = it.csPayChannel ?: ""
            silenceLoginFlag = it.silenceLoginFlag == 1

            // A null remote value restores the same "ali" default the property declares.
            defaultPayType = it.defaultPayType ?: "ali"
            payTypeOrder = it.payTypeOrder ?: ""
            isAutoLogin = it.autoLogin == 1
        }
    }

    /**
     * These are the codes getPayTypeCode returns. As const vals in an object, Java sees them as
     * static final fields.
     */
    const val PAY_TYPE_OTHER = 1 // 其他
    const val PAY_TYPE_WECHAT = 2 // 微信
    const val PAY_TYPE_ALIPAY = 3 // 支付宝
}
