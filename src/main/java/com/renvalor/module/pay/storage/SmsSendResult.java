package com.renvalor.module.pay.storage;

import com.renvalor.frame.core.NoProguard;

/** Answer of the depository's send-code call: the order the code belongs to. */
public class SmsSendResult implements NoProguard {
    public String order_no;

    @Override
    public String toString() {
        return "SmsSendResult{order_no=" + order_no + "}";
    }
}
