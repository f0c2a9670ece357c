/*
 * Fills WebActivity's type and isShowComfirm from the launching intent's extras, keeping each
 * field's current value when its extra is absent.
 */
package com.brivono.zhuizong.ui.activity.setting;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class WebActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    WebActivity substitute = (WebActivity)target;
    // With no type extra, type keeps its default of 0.
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
    substitute.isShowComfirm = substitute.getIntent().getBooleanExtra("isShowComfirm", substitute.isShowComfirm);
  }
}
