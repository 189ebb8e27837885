/*
 * Shows a web page whose URL and title are injected as route parameters, and closes with a toast
 * when the URL is missing or empty.
 */
package com.elvivan.lib_common_new.activity

import android.os.Bundle
import com.elvivan.module.common_new.databinding.CsActivityWebviewBinding
import me.charity.core.base.activity.BaseBindingActivity
import toast.ToastUtil
import com.therouter.router.Autowired

class WebViewActivity: BaseBindingActivity<CsActivityWebviewBinding>() {

    @Autowired
    var url : String? =null

    @Autowired
    var titleText: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null or empty URL finishes the activity without calling initView.
        if(url==null|| url!!.isEmpty()){
            ToastUtil.show("数据异常")
            finish()
        }else  initView()
    }

  fun initView(){
      setTitle(titleText?:"")
      mBinding.webView.loadUrl(url!!)
   }
}
