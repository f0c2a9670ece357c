/*
 * Fills ResultActivity's title and result from the launching Intent's string extras with the same
 * keys. If an extra is missing, getStringExtra returns null and the field is left null.
 */
package com.ralrira.wangluokj.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ResultActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a ResultActivity; any other object throws ClassCastException here.
    ResultActivity substitute = (ResultActivity)target;
    substitute.title = substitute.getIntent().getStringExtra("title");
    substitute.result = substitute.getIntent().getStringExtra("result");
  }
}
