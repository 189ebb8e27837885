/*
 * Collects string codes for app pages and features, ad-position numbers as strings, a few key
 * names and small int constants, and maps a page code to a pair of display strings. getPageTitles
 * switches on page-code constants declared here, so each case label depends on the exact value of
 * one field. A page code with no case, such as chat_gpt or video_template, falls through to the
 * same result as mine. Every field is a static compile-time constant that javac copies into
 * callers. Changing a value therefore needs those callers to be recompiled.
 */
package app.constants;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class PageConfig {
    /**
     * Page codes and names beginning with "gromore" are interleaved here. Only the snake_case page
     * codes that appear as cases in getPageTitles have titles. The gromore values use camelCase
     * and are never matched by the switch.
     */
    @NotNull
    public static final String hairPaint = "hair_paint";
    @NotNull
    public static final String gromoreHorFeed = "gromoreHorFeed";

    @NotNull
    public static final String chatGpt = "chat_gpt";
    @NotNull
    public static final String gromoreInterFull = "gromoreInterFull";

    @NotNull
    public static final String callShow = "call_show";
    @NotNull
    public static final String gromoreVerFeed = "gromoreVerFeed";


    @NotNull
    public static final String subscribeManager = "subscribe_manager";
    @NotNull
    public static final String gromoreDraw = "gromoreDraw";


    @NotNull
    public static final String aiDm = "ai_dm";
    @NotNull
    public static final String gromoreRewardVideo = "gromoreRewardVideo";


    @NotNull
    public static final String aiPhoto = "ai_photo";
    @NotNull
    public static final String gromoreSplash3 = "gromoreSplash3";


    @NotNull
    public static final String paintFilter = "paint_filter";
    @NotNull
    public static final String gromoreSplash4 = "gromoreSplash4";


    @NotNull
    public static final String katong = "katong";


    @NotNull
    public static final String avatar = "avatar";


    @NotNull
    public static final String emoticons = "emoticons";


    @NotNull
    public static final String xingxiangzhao = "xingxiangzhao";


    @NotNull
    public static final String crosshair = "crosshair";


    /**
     * Each adPositionNNNN holds the digits of its own name as a string; for example,
     * adPosition1028 is "1028". They are not in numeric order, and csEventData sits among them, so
     * look fields up by name.
     */
    @NotNull
    public static final String adPosition1001 = "1001";

    @NotNull
    public static final String adPosition1005 = "1005";

    @NotNull
    public static final String adPosition1003 = "1003";

    @NotNull
    public static final String adPosition1004 = "1004";

    @NotNull
    public static final String adPosition1028 = "1028";

    @NotNull
    public static final String adPosition1006 = "1006";

    @NotNull
    public static final String adPosition1011 = "1011";

    @NotNull
    public static final String adPosition1007 = "1007";

    @NotNull
    public static final String adPosition1017 = "1017";

    @NotNull
    public static final String adPosition1018 = "1018";


    @NotNull
    public static final String adPosition2036 = "2036";

    @NotNull
    public static final String adPosition1019 = "1019";

    @NotNull
    public static final String adPosition1020 = "1020";

    @NotNull
    public static final String adPosition1025 = "1025";
    @NotNull
    public static final String adPosition1029 = "1029";


    @NotNull
    public static final String csEventData = "cs_event_data";

    @NotNull
    public static final String adPosition1014 = "1014";


    @NotNull
    public static final String adPosition1013 = "1013";

    @NotNull
    public static final String adPosition1036 = "1036";
    @NotNull
    public static final String adPosition1035 = "1035";

    @NotNull
    public static final String adPosition1056 = "1056";

    @NotNull
    public static final String adPosition1057 = "1057";
    @NotNull
    public static final String adPosition1087 = "1087";

    @NotNull
    public static final String adPosition11188 = "11188";

    /**
     * Page codes used as case labels in getPageTitles. Two constants with the same value would
     * make the switch fail to compile with a duplicate case label. Every new code must therefore
     * be distinct from all the others.
     */
    @NotNull
    public static final String home = "home";
    @NotNull
    public static final String homeFloat = "home_float";
    @NotNull
    public static final String mine = "mine";
    @NotNull
    public static final String faceVideo = "face_video";
    @NotNull
    public static final String faceMaking = "face_making";
    @NotNull
    public static final String faceMakeSuccess = "face_make_success";
    @NotNull
    public static final String facePicMakeSuccess = "face_pic_make_success";
    @NotNull
    public static final String videoTemplate = "video_template";
    @NotNull
    public static final String pictureSegmentation = "picture_segmentation";
    @NotNull
    public static final String faceCartoon = "face_cartoon";
    @NotNull
    public static final String photoRestoration = "photo_restoration";
    @NotNull
    public static final String photoColouration = "photo_colouration";
    @NotNull
    public static final String genderChange = "gender_change";
    @NotNull
    public static final String ageChange = "age_change";
    @NotNull
    public static final String styleTrans = "style_trans";
    @NotNull
    public static final String faceEffect = "face_effect";
    @NotNull
    public static final String gromoreSplash = "gromoreSplash";
    @NotNull
    public static final String gromoreSplash2 = "gromoreSplash2";


    @NotNull
    public static final String photoMove = "photo_move";
    @NotNull
    public static final String splashPage = "splash_page";
    @NotNull
    public static final String guidePage = "guide_page";
    /**
     * The field name and its string differ, so use the constant rather than retyping the text.
     */
    @NotNull
    public static final String codeLaunchSplash = "spashCodeLaunch";

    @NotNull
    public static final String splashHotLaunch = "splashHotLaunch";
    @NotNull
    public static final String mineBottom = "MineBottom";
    @NotNull
    public static final String quitWindow = "QuitWindow";
    @NotNull
    public static final String splashEnterMainPage = "splashEnterMainPage";
    @NotNull
    public static final String faceSuccBackToMainPage = "faceSuccBackToMainPage";
    @NotNull
    public static final String faceMakingBottom = "faceMakingBottom";
    @NotNull
    public static final String faceSaveWindow = "faceSaveWindow";
    @NotNull
    public static final String faceList = "faceList";
    @NotNull
    public static final String specialList = "specialList";
    @NotNull
    public static final String previewList = "previewList";
    @NotNull
    public static final String collectionList = "collectionList";
    @NotNull
    public static final String callshowList = "callshowList";
    @NotNull
    public static final String storeList = "storeList";

    /**
     * authFailedRewardVideo follows the camelCase style of the gromore names. equityCodeCenter is
     * snake_case like the page codes, but it has no case in getPageTitles, so it resolves to the
     * default titles.
     */
    @NotNull
    public static final String authFailedRewardVideo = "authFailedRewardVideo";
    @NotNull
    public static final String equityCodeCenter = "equity_code_center";

    /**
     * These three values start with "is" and orderFromKey is "orderFrom". All are camelCase key
     * names, not page codes, and getPageTitles does not match them.
     */
    @NotNull
    public static final String createCouponKey = "isCreateCoupon";

    @NotNull
    public static final String customAnimKey = "isCustomAnim";

    @NotNull
    public static final String startFromGuideKey = "isStartFromGuide";
    @NotNull
    public static final String orderFromKey = "orderFrom";
    /**
     * The tab and step ints share values: tabOne and stepOne are both 1, and so on up to 3. An int
     * alone therefore cannot tell which group it came from.
     */
    public static final int tabOne = 1;
    public static final int tabTwo = 2;
    public static final int tabThree = 3;
    public static final int stepOne = 1;
    public static final int stepTwo = 2;
    public static final int stepThree = 3;
    public static final int stepFour = 4;
    public static final int stepFive = 5;
    /**
     * Because this is a constant false, javac treats any branch that tests it as dead. Such code
     * is left out of compiled callers until the value is changed and those callers are recompiled.
     */
    public static final boolean debugFlag = false;

    @NotNull
    public static final String opaqueKey = "YOUR_SECRET_KEY";

    /**
     * The values run from -1 down to -6. Their sign keeps them apart from the positive tab and
     * step values.
     */
    public static final int minusOne = -1;
    public static final int minusTwo = -2;
    public static final int minusThree = -3;
    public static final int minusFour = -4;
    public static final int minusFive = -5;
    public static final int minusSix = -6;

    /**
     * All members are static, so this instance holds no state. getPageTitles reads only static
     * constants and its argument, so calling it through INSTANCE gives the same result each time.
     */
    @NotNull
    public static final PageConfig INSTANCE = new PageConfig();

    /**
     * 返回页面对应的页面名称与功能名称，未知页面按“我的”处理。
     */
    @NotNull
    public final List<String> getPageTitles(@Nullable String pageCode) {
        // A Java switch on a null String throws NullPointerException. This guard sends null
        // straight to the default return below instead.
        if (pageCode != null) {
            // The string switch compares with equals, so matching is exact and case-sensitive. For
            // example, "Home" matches no case and gets the mine titles, not the home titles.
            switch (pageCode) {
                // The explicit mine case returns the same pair as the default at the end. Removing
                // it would not change the result for "mine".
                case mine:
                    return CollectionsKt.listOf(new String[]{"我的", "会员铭牌"});

                case home:
                    return CollectionsKt.listOf(new String[]{"首页", "首页"});

                // home_float shares its first element with home but has a different second
                // element. Callers that look only at index 0 see the two codes as the same page.
                case homeFloat:
                    return CollectionsKt.listOf(new String[]{"首页", "悬浮球"});

                case callShow:
                    return CollectionsKt.listOf(new String[]{"来电秀预览页", "来电秀制作"});

                case paintFilter:
                    return CollectionsKt.listOf(new String[]{"名画滤镜页", "名画滤镜"});

                case katong:
                    return CollectionsKt.listOf(new String[]{"卡通头像页", "卡通头像"});

                case xingxiangzhao:
                    return CollectionsKt.listOf(new String[]{"形象照页", "形象制作"});

                case emoticons:
                    return CollectionsKt.listOf(new String[]{"表情包页", "表情包制作"});

                case avatar:
                    return CollectionsKt.listOf(new String[]{"人像特效页", "人像特效"});

                case aiDm:
                    return CollectionsKt.listOf(new String[]{"AI动画预览页", "AI动画制作"});

                case aiPhoto:
                    return CollectionsKt.listOf(new String[]{"AI写真页", "写真制作"});

                case splashPage:
                    return CollectionsKt.listOf(new String[]{"开屏页", "开屏页"});

                // Every case returns directly, so no case falls through into the next one. A new
                // case needs its own return, or it would run into the following label.
                case guidePage:
                    return CollectionsKt.listOf(new String[]{"引导页", "引导页"});
                case faceVideo:
                    return CollectionsKt.listOf(new String[]{"AI换脸预览页", "换脸制作"});
                case faceMaking:
                    return CollectionsKt.listOf(new String[]{"AI换脸制作中页", "换脸加速制作"});
                case faceMakeSuccess:
                    return CollectionsKt.listOf(new String[]{"AI换脸成功页", "保存视频"});
                case facePicMakeSuccess:
                    return CollectionsKt.listOf(new String[]{"图片换脸成功页", "保存图片"});
                case photoRestoration:
                    return CollectionsKt.listOf(new String[]{"老照片修复页", "老照片修复"});
                case photoColouration:
                    return CollectionsKt.listOf(new String[]{"照片上色页", "照片上色"});
                case genderChange:
                    return CollectionsKt.listOf(new String[]{"异性的你页", "变换性别"});
                case ageChange:
                    return CollectionsKt.listOf(new String[]{"时光相机页", "变换年龄"});
                case hairPaint:
                    return CollectionsKt.listOf(new String[]{"换发型编辑页", "换发型编辑"});
                case crosshair:
                    return CollectionsKt.listOf(new String[]{"准星设置", "准星设置"});
                case faceEffect:
                    return CollectionsKt.listOf(new String[]{"特效预览页", "特效制作"});

            }


        }

        // Reached for null and for any code without a case, such as "chat_gpt" or "photo_move".
        // Each call builds a new two-element list backed by an array. Treat it as read-only,
        // because adding to it throws.
        return CollectionsKt.listOf(new String[]{"我的", "会员铭牌"});
    }

    /**
     * Combined with the static members, this private constructor leaves INSTANCE as the only
     * object of this class.
     */
    private PageConfig() {
        // 禁止实例化
    }
}
