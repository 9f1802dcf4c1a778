/*
 * Fills MainStliveActivity's route fields from its launching Intent: repairReason from the
 * "repairReason" string extra and yitu from another string extra. A missing extra leaves the field
 * null.
 */
package com.renvalor.conch.loan;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class MainStliveActivity$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        MainStliveActivity substitute = (MainStliveActivity)target;
        substitute.repairReason = substitute.getIntent().getStringExtra("repairReason");
        substitute.yitu = substitute.getIntent().getStringExtra("");
    }
}
