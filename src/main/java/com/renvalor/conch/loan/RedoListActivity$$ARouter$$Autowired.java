/*
 * Fills RedoListActivity's orderId from the intent's "order_id" string extra when ARouter
 * injection runs, which must happen before the activity loads its list.
 */
package com.renvalor.conch.loan;

import com.alibaba.android.arouter.facade.service.SerializationService;
import com.alibaba.android.arouter.facade.template.ISyringe;
import com.alibaba.android.arouter.launcher.ARouter;

public class RedoListActivity$$ARouter$$Autowired implements ISyringe {

    private SerializationService serializationService;

    @Override
    public void inject(Object target) {
        serializationService = ARouter.getInstance().navigation(SerializationService.class);
        RedoListActivity substitute = (RedoListActivity)target;
        // getStringExtra returns null when the route carried no "order_id" extra.
        substitute.orderId = substitute.getIntent().getStringExtra("order_id");
    }
}
