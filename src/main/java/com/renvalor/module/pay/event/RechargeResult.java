/*
 * Result event holding the requestNo that recharge copies from its reply.
 */
package com.renvalor.module.pay.event;

import com.renvalor.frame.core.ApiResponse;

public final class RechargeResult extends ApiResponse {
    public String requestNo;
}
