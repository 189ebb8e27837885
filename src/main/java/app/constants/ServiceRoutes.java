package app.constants;

import fn.l_2;

/**
 * 服务中心（ServiceCenter）路由常量。
 */
public final class ServiceRoutes {
    private ServiceRoutes() {}

    /**
     * Routes are absolute paths whose first segment is the group, e.g. "servicecenter" in
     * "/servicecenter/home/HomeFragment".
     */
    @l_2
    public static final String homeFragment = "/servicecenter/home/HomeFragment";

    @l_2
    public static final String guidePageFragment = "/servicecenter/entrance/GuidePageFragment";


    @l_2
    public static final String adPreviewFragment = "/servicecenter/preview/ADPreviewFragment";



    @l_2
    public static final String senceTabFragment1 = "/servicecenter/tab/SenceTabFragment1";
    @l_2
    public static final String senceTabFragment2 = "/servicecenter/tab/SenceTabFragment2";


    @l_2
    public static final String senceTabSubFragment = "/servicecenter/tab/SenceTabSubFragment";


    @l_2
    public static final String senceListFragment = "/servicecenter/tab/SenceListFragment";


    /**
     * These two sit under the "/changeFace/" group, not "/servicecenter/", even though they are
     * listed here.
     */
    @l_2
    public static final String picPreviewFragment = "/changeFace/preview/PicPreviewFragment";
    @l_2
    public static final String videoPreviewFragment = "/changeFace/preview/VideoPreviewFragment";


    /**
     * The Impl routes have no sub-folder segment: "/servicecenter/" is followed directly by the
     * name.
     */
    @l_2
    public static final String serviceCenterImpl = "/servicecenter/SeviceCenterImpl";


    @l_2
    public static final String adConfigImpl = "/servicecenter/ADConfigImpl";

    @l_2
    public static final String userOperateServiceImpl = "/servicecenter/UserOperateServiceImpl";

    @l_2
    public static final String mobClickAgentServiceImpl = "/servicecenter/MobClickAgentServiceImpl";


    @l_2
    public static final String userPayServiceImpl = "/servicecenter/UserPayServiceImpl";

    @l_2
    public static final String agreementActivity = "/servicecenter/entrance/AgreementActivity";
    @l_2
    public static final String guidePageActivity = "/servicecenter/entrance/GuidePageActivity";

    @l_2
    public static final String helpAndServiceActivity = "/servicecenter/mine/HelpAndServiceActivity";
    @l_2
    public static final String serviceImActivity = "/servicecenter/mine/ServiceIMActivity";
    @l_2
    public static final String commonProblemActivity = "/servicecenter/mine/CommonProblemActivity";
    @l_2
    public static final String pureModeActivity = "/servicecenter/mine/PureModeActivity";
    @l_2
    public static final String setUpActivity = "/servicecenter/mine/SetUpActivity";
    @l_2
    public static final String debugInfoActivity = "/servicecenter/mine/DebugInfoActivity";
    @l_2
    public static final String subscribeManagerActivity = "/servicecenter/mine/SubscribeManagerActivity";
    @l_2
    public static final String courseActivity = "/servicecenter/mine/CourseActivity";
    @l_2
    public static final String previewActivity = "/servicecenter/preview/PreviewActivity";


    @l_2
    public static final String reloadingSpecialDetailsActivity = "/servicecenter/tab/ReloadingSpecialDetailsActivity";
    @l_2
    public static final String reloadingSpecialListActivity = "/servicecenter/tab/ReloadingSpecialListActivity";
    @l_2
    public static final String userReportActivity = "/servicecenter/mine/UserReportActivity";
    @l_2
    public static final String customUserCommentActivity = "/servicecenter/comment/CustomUserCommentActivity";
    @l_2
    public static final String filingInfoActivity = "/servicecenter/mine/FilingInfoActivity";
    @l_2
    public static final String userInfoRecordActivity = "/servicecenter/mine/UserInfoRecordActivity";
    @l_2
    public static final String userInfoCollectDetailActivity = "/servicecenter/mine/UserInfoCollectDetailActivity";

    @l_2
    public static final String csPermissionActivity = "/servicecenter/mine/CSPermissionActivity";

    @l_2
    public static final String luckyWheelActivity = "/servicecenter/active/LuckyWheelActivity";

    /**
     * The last segment is upper-case with underscores, unlike the class-style names elsewhere.
     * Keep the exact case.
     */
    @l_2
    public static final String activeVipOpen = "/servicecenter/active/ACTIVITY_CCR_VIP_OPEN";

    /**
     * The only instance. The routes are static constants, so reading them never needs it.
     */
    @l_2
    public static final ServiceRoutes INSTANCE = new ServiceRoutes();
}
