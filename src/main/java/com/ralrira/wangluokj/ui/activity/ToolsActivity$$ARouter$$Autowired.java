/*
 * Reads the int extra "type" into ToolsActivity.type. The field's current value is passed as the
 * default, so a missing extra leaves it unchanged, which is 0 unless it was set earlier.
 */
package com.ralrira.wangluokj.ui.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class ToolsActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override
  public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    ToolsActivity substitute = (ToolsActivity)target;
    substitute.type = substitute.getIntent().getIntExtra("type", substitute.type);
  }
}
