/*
 * Copies the launch Intent's extras into RechargeActivity2's public fields when the router injects
 * that activity: source_type, payback_plan_id_str and money as strings, and voucher_id as an int
 * that falls back to 0 when absent. Each call also fetches the router's SerializationService into
 * a field.
 */
package com.renvalor.module.pay.view;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RechargeActivity2$$ARouter$$Autowired implements ISyringe {
  private SerializationService serializationService;

  @Override public void inject(Object target) {
    serializationService = ARouter.getInstance().navigation(SerializationService.class);
    RechargeActivity2 substitute = (RechargeActivity2)target;
    substitute.sourceType = substitute.getIntent().getStringExtra("source_type");
    substitute.paybackPlanId = substitute.getIntent().getStringExtra("payback_plan_id_str");
    substitute.rechargeMoney = substitute.getIntent().getStringExtra("money");
    substitute.voucherId = substitute.getIntent().getIntExtra("voucher_id", 0);
  }
}
