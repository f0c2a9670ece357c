/*
 * Fills ViewLocationActivity.listBean from the launching intent, using the "listBean" string
 * extra. The registered SerializationService parses that string into a QueryFriendRes list item.
 * If no such service is registered, the field is left untouched and an error is logged.
 */
package com.brivono.zhuizong.ui.activity.location;

import android.util.Log;

import com.alibaba.android.arouter.facade.model.TypeWrapper;
import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;
import com.brivono.zhuizong.net.res.QueryFriendRes;

public class ViewLocationActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ViewLocationActivity substitute = (ViewLocationActivity)target;
    if (null != serializationService) {
      // The extra holds the object as a string. The TypeWrapper subclass carries the full generic
      // type, so the parser knows which class to build.
      substitute.listBean = (QueryFriendRes.PageInfoBean.ListBean) serializationService.parseObject(substitute.getIntent().getStringExtra("listBean"), new TypeWrapper<QueryFriendRes.PageInfoBean.ListBean>(){}.getType());
    } else {
      Log.e("ARouter::", "You want automatic inject the field 'listBean' in class 'ViewLocationActivity' , then you should implement 'SerializationService' to support object auto inject!");
    }
  }
}
