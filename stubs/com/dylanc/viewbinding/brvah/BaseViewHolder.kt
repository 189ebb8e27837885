// Stand-in for ViewBinding-KTX's BRVAH extension com.dylanc.viewbinding.brvah.getBinding (not served): binds the holder's item view.
package com.dylanc.viewbinding.brvah

import android.view.View
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.viewholder.BaseViewHolder

fun <VB : ViewBinding> BaseViewHolder.getBinding(bind: (View) -> VB): VB = bind(itemView)
