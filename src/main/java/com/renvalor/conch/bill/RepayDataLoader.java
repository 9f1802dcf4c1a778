/*
 * Looks up a repay by order id in the shared RepayStore, with no network call, and passes a
 * RepayDetailResult to execute: code 1000 with the repay when it is found, code 1 when it is
 * absent.
 */
package com.renvalor.conch.bill;

import com.renvalor.conch.bill.storage.Repay;
import com.renvalor.conch.bill.storage.RepayStore;
import com.renvalor.frame.core.TaskRunner;

public final class RepayDataLoader extends TaskRunner {
    public static void loadRepay(int id) {
        RepayDetailResult result = new RepayDetailResult();

        Repay repay = RepayStore.getInstance().findByOrderId(id);
        if (repay == null) {
            result.code = 1;
        } else {
            result.code = 1000;
            result.repay = repay;
        }

        execute(result);
    }
}
