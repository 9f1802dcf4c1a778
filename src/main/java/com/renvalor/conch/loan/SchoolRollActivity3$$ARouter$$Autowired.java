/*
 * Copies the "sourceType" and "repairReason" string extras of the launching intent into the
 * matching public fields of a SchoolRollActivity3. ARouter runs it when that activity calls inject
 * on itself.
 */
package com.renvalor.conch.loan;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class SchoolRollActivity3$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        // The cast throws ClassCastException if target is not a SchoolRollActivity3.
        SchoolRollActivity3 substitute = (SchoolRollActivity3)target;
        // An absent extra leaves the field null.
        substitute.sourceType =  substitute.getIntent().getStringExtra("sourceType");
        substitute.repairReason =  substitute.getIntent().getStringExtra("repairReason");
    }
}
