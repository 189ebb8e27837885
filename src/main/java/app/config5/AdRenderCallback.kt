/*
 * createView builds a layout for an image style, and bindView fills that view, which may be null.
 */
package app.config5

import android.app.Activity
import android.view.View

/**
 * 自渲染广告的布局：按图片样式创建视图，再把广告素材绑定上去。
 */
interface AdRenderCallback<T> {
    fun createView(activity: Activity, imageStyle: Int): View?
    fun bindView(view: View?, ad: T)
}
