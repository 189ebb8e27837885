/*
 * Base activity that inflates a ViewBinding from its generic type argument and shows its root, by
 * default below a TitleBar in a vertical layout. onCreate creates two StartActivityLauncher
 * instances, inflates the binding, then sets the content view. The binding must exist before
 * createContentView runs, since that method adds mBinding.root. The title bar's left button
 * finishes the activity, and its listener is cleared in onDestroy.
 */
package me.charity.wx.base

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.viewbinding.ViewBinding
import com.dylanc.viewbinding.base.ViewBindingUtil
import com.hjq.bar.TitleBar
import com.hjq.bar.OnTitleBarListener
import launcher.StartActivityLauncher

/**
 * base activity
 *
 */
abstract class BaseBindingActivity<VB : ViewBinding> : AppCompatActivity(),
    OnTitleBarListener {

    lateinit var mBinding: VB
    /**
     * Stays null when hasTitleBar returns false, so setTitle then does nothing.
     */
    private var titleBar: TitleBar? = null
    lateinit var mStartActivityLauncher: StartActivityLauncher
    lateinit var mStartActivityLauncherEx: StartActivityLauncher
    /**
     * Subclasses return false to show only the binding's root, without a title bar.
     */
    open fun hasTitleBar(): Boolean {
        return true
    }

    // Title bar on top, the binding's root below it
    private fun createContentView(): View {
        val llRoot = LinearLayoutCompat(this)
        llRoot.layoutParams = LinearLayoutCompat.LayoutParams(-1, -1)
        llRoot.orientation = LinearLayoutCompat.VERTICAL
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so the bar spans the width at its own height
        // and the binding fills the rest.
        llRoot.addView(createTitleBar(), -1, -2)
        llRoot.addView(mBinding.root, -1, -1)
        return llRoot
    }

    private fun createTitleBar(): TitleBar {
        return TitleBar(this).also {
            it.setOnTitleBarListener(this)
            titleBar = it
        }
    }

    fun setTitle(titleName: String) {
        titleBar?.setTitle(titleName)
    }

    override fun onTitleClick(titleBar: TitleBar?) {
    }

    override fun onLeftClick(titleBar: TitleBar?) {
        finish()
    }

    override fun onRightClick(titleBar: TitleBar?) {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These launchers are lateinit, so reading them before onCreate throws.
        mStartActivityLauncher = StartActivityLauncher(this)
        mStartActivityLauncherEx = StartActivityLauncher(this)
        // This must come before either setContentView call, because both use mBinding.root.
        mBinding = ViewBindingUtil.inflateWithGeneric(this, layoutInflater)
        if (hasTitleBar()) {
            super.setContentView(this.createContentView())
        } else {
            super.setContentView(this.mBinding.root)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        titleBar?.setOnTitleBarListener(null)
    }
}
