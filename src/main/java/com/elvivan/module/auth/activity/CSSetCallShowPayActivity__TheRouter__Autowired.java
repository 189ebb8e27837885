package com.elvivan.module.auth.activity;

import com.therouter.router.interceptor.AutowiredParser;

import androidx.annotation.Keep;

import app.model.IntegralInfoBean;

import com.elvivan.lib_common_new.bean.ReloadingBean;
import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;

@Keep
public class CSSetCallShowPayActivity__TheRouter__Autowired {
  public static final String TAG = "Created by jmartin, and APT Version is 1.2.4.";

  public static final String THEROUTER_APT_VERSION = "1.2.4";

  /**
   * Targets of any other type are ignored. Every element of TheRouter.getParserList() is consulted in order,
   * so a later non-null result overwrites an earlier one.
   */
  public static void autowiredInject(Object target) {
    if(target instanceof CSSetCallShowPayActivity){
      CSSetCallShowPayActivity object = (CSSetCallShowPayActivity) target;
      for(AutowiredParser it:TheRouter.getParserList()){
        // Each field has its own try block, so a failure, including a failed cast, leaves that
        // field unchanged and still lets the next one run. Traces print only when TheRouter.isDebug() is
        // true.
        try{
          IntegralInfoBean integral = (IntegralInfoBean)
                  it.parse("com.elvivan.export_module_servicecenter.bean.IntegralInfoBean", object, new AutowiredItem("com.elvivan.export_module_servicecenter.bean.IntegralInfoBean", "integral", 0, "", "com.elvivan.module.auth.activity.CSSetCallShowPayActivity", "mPriceBean", false, "No desc."));
          // A null result keeps payItem's existing value.
          if(integral != null){
            object.payItem = integral;
          }
        }catch(Exception ex){
          if(TheRouter.isDebug()){
            ex.printStackTrace();
          }
        }
        try{
          ReloadingBean data = (ReloadingBean)
                  it.parse("com.elvivan.lib_common_new.bean.ReloadingBean", object, new AutowiredItem("com.elvivan.lib_common_new.bean.ReloadingBean", "data", 0, "", "com.elvivan.module.auth.activity.CSSetCallShowPayActivity", "mReloading", false, "No desc."));
          if(data != null){
            object.reloadingBean = data;
          }
        }catch(Exception ex){
          if(TheRouter.isDebug()){
            ex.printStackTrace();
          }
        }
      }
    }
  }
}
