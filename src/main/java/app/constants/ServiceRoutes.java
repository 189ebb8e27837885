/*
 * Holds path strings for fragments, activities and service implementations, nearly all under the
 * "/servicecenter" first segment. The two preview fragments are filed under "/changeFace" instead,
 * so the first segment is not the same for every route. Most paths end in a class-style name, but
 * activeVipOpen ends in an upper-case segment. Values are compile-time constants that are copied
 * into callers, so a changed path reaches only code that is recompiled. Any other string that
 * refers to one of these paths must match it character for character, including case.
 */
package app.constants;

import org.jetbrains.annotations.NotNull;

/**
 * 服务中心（ServiceCenter）路由常量。
 */
public final class ServiceRoutes {
    private ServiceRoutes() {}

    @NotNull
    public static final String homeFragment = "/servicecenter/home/HomeFragment";

    @NotNull
    public static final String guidePageFragment = "/servicecenter/entrance/GuidePageFragment";


    @NotNull
    public static final String adPreviewFragment = "/servicecenter/preview/ADPreviewFragment";



    @NotNull
    public static final String senceTabFragment1 = "/servicecenter/tab/SenceTabFragment1";
    @NotNull
    public static final String senceTabFragment2 = "/servicecenter/tab/SenceTabFragment2";


    @NotNull
    public static final String senceTabSubFragment = "/servicecenter/tab/SenceTabSubFragment";


    @NotNull
    public static final String senceListFragment = "/servicecenter/tab/SenceListFragment";


    /**
     * These two share the "/changeFace" first segment rather than "/servicecenter". Code that
     * groups routes by first segment will put them apart from the other entries here.
     */
    @NotNull
    public static final String picPreviewFragment = "/changeFace/preview/PicPreviewFragment";
    @NotNull
    public static final String videoPreviewFragment = "/changeFace/preview/VideoPreviewFragment";


    /**
     * The service-implementation routes sit directly under "/servicecenter" with no middle
     * segment, unlike the activity and fragment routes beside them.
     */
    @NotNull
    public static final String serviceCenterImpl = "/servicecenter/SeviceCenterImpl";


    @NotNull
    public static final String adConfigImpl = "/servicecenter/ADConfigImpl";

    @NotNull
    public static final String userOperateServiceImpl = "/servicecenter/UserOperateServiceImpl";

    @NotNull
    public static final String mobClickAgentServiceImpl = "/servicecenter/MobClickAgentServiceImpl";


    @NotNull
    public static final String userPayServiceImpl = "/servicecenter/UserPayServiceImpl";

    @NotNull
    public static final String agreementActivity = "/servicecenter/entrance/AgreementActivity";
    @NotNull
    public static final String guidePageActivity = "/servicecenter/entrance/GuidePageActivity";

    @NotNull
    public static final String helpAndServiceActivity = "/servicecenter/mine/HelpAndServiceActivity";
    @NotNull
    public static final String serviceImActivity = "/servicecenter/mine/ServiceIMActivity";
    @NotNull
    public static final String commonProblemActivity = "/servicecenter/mine/CommonProblemActivity";
    @NotNull
    public static final String pureModeActivity = "/servicecenter/mine/PureModeActivity";
    @NotNull
    public static final String setUpActivity = "/servicecenter/mine/SetUpActivity";
    @NotNull
    public static final String debugInfoActivity = "/servicecenter/mine/DebugInfoActivity";
    @NotNull
    public static final String subscribeManagerActivity = "/servicecenter/mine/SubscribeManagerActivity";
    @NotNull
    public static final String courseActivity = "/servicecenter/mine/CourseActivity";
    @NotNull
    public static final String previewActivity = "/servicecenter/preview/PreviewActivity";


    @NotNull
    public static final String reloadingSpecialDetailsActivity = "/servicecenter/tab/ReloadingSpecialDetailsActivity";
    @NotNull
    public static final String reloadingSpecialListActivity = "/servicecenter/tab/ReloadingSpecialListActivity";
    @NotNull
    public static final String userReportActivity = "/servicecenter/mine/UserReportActivity";
    @NotNull
    public static final String customUserCommentActivity = "/servicecenter/comment/CustomUserCommentActivity";
    @NotNull
    public static final String filingInfoActivity = "/servicecenter/mine/FilingInfoActivity";
    @NotNull
    public static final String userInfoRecordActivity = "/servicecenter/mine/UserInfoRecordActivity";
    @NotNull
    public static final String userInfoCollectDetailActivity = "/servicecenter/mine/UserInfoCollectDetailActivity";

    @NotNull
    public static final String csPermissionActivity = "/servicecenter/mine/CSPermissionActivity";

    @NotNull
    public static final String luckyWheelActivity = "/servicecenter/active/LuckyWheelActivity";

    /**
     * The last segment is upper case with underscores, not a class-style name like the other
     * activity routes. It must still be used exactly as written.
     */
    @NotNull
    public static final String activeVipOpen = "/servicecenter/active/ACTIVITY_CCR_VIP_OPEN";

    /**
     * All fields are static, so this shared instance carries no state of its own.
     */
    @NotNull
    public static final ServiceRoutes INSTANCE = new ServiceRoutes();
}
