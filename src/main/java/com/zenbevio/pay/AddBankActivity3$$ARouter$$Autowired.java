/*
 * Fills AddBankActivity3.sourceType from the launching intent's "sourceType" string extra whenever
 * inject is called. AddBankActivity3 triggers this through ARouter.inject in initView, so the
 * field is set before any request reads it. If the extra is missing, the field becomes null.
 */
package com.zenbevio.pay;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class AddBankActivity3$$ARouter$$Autowired implements ISyringe {
    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        AddBankActivity3 substitute = (AddBankActivity3)target;
        substitute.sourceType = substitute.getIntent().getStringExtra("sourceType");
    }
}
