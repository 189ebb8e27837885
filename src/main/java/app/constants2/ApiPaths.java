/*
 * Holds the relative server paths for scene categories and materials, search, integral points,
 * text and face review, screen config and notation resources. Every value is a plain constant
 * string, so callers share one definition of each endpoint.
 */
package app.constants2;

import androidx.annotation.NonNull;

/**
 * API路径常量集合
 */
public final class ApiPaths {
    /**
     * Each value is a path only: it starts with a slash and carries no host, so the caller must
     * join it to a base address.
     */
    @NonNull
    public static final String CATEGORY_LIST = "/open/common/scene/category/list";
    @NonNull
    public static final String CATEGORY_MATERIAL_PAGE = "/open/common/scene/category/material/page";
    @NonNull
    public static final String CATEGORY_MATERIAL_LIST = "/open/common/scene/category/material/list";
    @NonNull
    public static final String MATERIAL_LIST = "/open/common/scene/material/list";
    @NonNull
    public static final String SEARCH_CONTENT_LIST = "/open/common/scene/search/content/list";
    /**
     * The page and list variants differ only in their last segment, so picking the wrong constant
     * reaches a different endpoint.
     */
    @NonNull
    public static final String MATERIAL_PAGE = "/open/common/scene/material/page";
    @NonNull
    public static final String QUERY_CATEGORY_MATERIAL = "/open/common/scene/query/category/material";
    @NonNull
    public static final String INTEGRAL_GRANT = "/open/common/integral/grant";
    @NonNull
    public static final String INTEGRAL_AVAILABLE = "/open/common/integral/get/user/available";
    @NonNull
    public static final String TEXT_REVIEW = "/open/common/tool/textReview";
    @NonNull
    public static final String FACE_CONTENT_AUDIT = "/open/face/content/audit";
    @NonNull
    public static final String SCREEN_WHITE_CONFIG = "/open/common/config/screenwhite/get";
    @NonNull
    public static final String NOTATION_CATEGORY_TREE = "/open/common/notation/category/tree";
    @NonNull
    public static final String NOTATION_RESOURCE_PAGE = "/open/common/notation/resource/content/page";
    @NonNull
    public static final String NOTATION_FAVORITE = "/open/common/notation/favorite";
    @NonNull
    public static final String NOTATION_FAVORITE_PAGE = "/open/common/notation/favorite/page";

    /**
     * Shared instance. With no explicit constructor, the compiler-supplied public one still lets
     * callers create more instances.
     */
    @NonNull
    public static final ApiPaths INSTANCE = new ApiPaths();
}
