/*
 * Base activity that shows one fragment in the default binding's frame container, without the
 * TitleBar wrapper, and closes when the finish view is clicked.
 */
package me.charity.core.base.activity

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.elvivan.module.common_new.R
import me.charity.core.databinding.CsActivityDefaultBinding

abstract class BaseDetaultActivity : BaseBindingActivity<CsActivityDefaultBinding>() {
    /**
     * Negates the base default of true, so the binding root becomes the content view directly.
     */
    override fun useTitleBarLayout() = super.useTitleBarLayout().not()

    abstract fun getContentFragment(): Fragment

    override fun onClick(v: View) {
        when (v.id) {
            R.id.finish -> finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding.run {
            addClickListeners(finish)
            // Runs only on first creation; after recreation the fragment manager restores the
            // fragment it already holds.
            if (savedInstanceState == null) supportFragmentManager.beginTransaction().run {
                add(R.id.frame, getContentFragment())
                show(getContentFragment())
                commitAllowingStateLoss()
            }
        }
    }
}
