/*
 * Copies the "sourceType" and "repairReason" intent string extras into the matching
 * SchoolRollActivity fields when ARouter injects it; either stays null when its extra is absent,
 * which the activity treats as not provided.
 */
package com.renvalor.conch.loan;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SchoolRollActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        SchoolRollActivity substitute = (SchoolRollActivity)target;
        substitute.sourceType = substitute.getIntent().getStringExtra("sourceType");
        substitute.repairReason = substitute.getIntent().getStringExtra("repairReason");
    }
}
