/*
 * Copies the "sourceType" string extra of the launching intent into a TaoBaoActivity's field when
 * ARouter injects that activity. A missing extra leaves it null.
 */
package com.renvalor.conch.loan;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class TaoBaoActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast throws ClassCastException for any other target type.
        TaoBaoActivity substitute = (TaoBaoActivity)target;
        substitute.sourceType =  substitute.getIntent().getStringExtra("sourceType");
    }
}
