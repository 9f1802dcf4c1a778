/*
 * Copies the order_id intent extra into LoanAuditProgressActivity.orderId when ARouter injects
 * into that activity.
 */
package com.renvalor.conch.loan.activity;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class LoanAuditProgressActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        LoanAuditProgressActivity substitute = (LoanAuditProgressActivity)target;
        // An absent extra yields null, which the isEmpty checks in loadProgress then skip.
        substitute.orderId = substitute.getIntent().getStringExtra("order_id");
    }
}
