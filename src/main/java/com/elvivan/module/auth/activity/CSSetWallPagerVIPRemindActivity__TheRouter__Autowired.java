package com.elvivan.module.auth.activity;

import com.therouter.router.interceptor.AutowiredParser;

import androidx.annotation.Keep;

import com.elvivan.lib_common_new.bean.ReloadingBean;
import com.therouter.TheRouter;
import com.therouter.router.AutowiredItem;

@Keep
public class CSSetWallPagerVIPRemindActivity__TheRouter__Autowired {
  public static final String TAG = "Created by jmartin, and APT Version is 1.2.4.";

  public static final String THEROUTER_APT_VERSION = "1.2.4";

  /**
   * Targets of any other type are ignored. Every element of TheRouter.getParserList() is consulted in order,
   * and a later non-null result replaces an earlier one.
   */
  public static void autowiredInject(Object target) {
    if(target instanceof CSSetWallPagerVIPRemindActivity){
      CSSetWallPagerVIPRemindActivity object = (CSSetWallPagerVIPRemindActivity) target;
      for(AutowiredParser it:TheRouter.getParserList()){
        // Each field is tried on its own, so an exception or failed cast skips just that field.
        // The stack trace prints only when TheRouter.isDebug() is true.
        try{
          ReloadingBean data = (ReloadingBean)
                  it.parse("com.elvivan.lib_common_new.bean.ReloadingBean", object, new AutowiredItem("com.elvivan.lib_common_new.bean.ReloadingBean", "data", 0, "", "com.elvivan.module.auth.activity.CSSetWallPagerVIPRemindActivity", "mRelodingBean", false, "No desc."));
          if(data != null){
            object.reloadingBean = data;
          }
        }catch(Exception ex){
          if(TheRouter.isDebug()){
            ex.printStackTrace();
          }
        }
        try{
          String orderFrom = (String)
                  it.parse("java.lang.String", object, new AutowiredItem("java.lang.String", "orderFrom", 0, "", "com.elvivan.module.auth.activity.CSSetWallPagerVIPRemindActivity", "mOrderFrom", false, "No desc."));
          // A null result leaves reloadingName as it was.
          if(orderFrom != null){
            object.reloadingName = orderFrom;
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
