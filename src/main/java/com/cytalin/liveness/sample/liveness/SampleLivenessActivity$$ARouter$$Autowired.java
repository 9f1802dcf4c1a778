/*
 * Copies the launching intent's "path" string extra into SampleLivenessActivity's path field when
 * ARouter injects that activity.
 */
package com.cytalin.liveness.sample.liveness;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SampleLivenessActivity$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    // The target must be a SampleLivenessActivity; any other object makes this cast throw
    // ClassCastException.
    SampleLivenessActivity substitute = (SampleLivenessActivity)target;
    substitute.path = substitute.getIntent().getStringExtra("path");

  }
}
