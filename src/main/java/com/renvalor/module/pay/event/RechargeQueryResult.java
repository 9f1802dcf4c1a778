/*
 * Result event holding the int status that queryRecharge copies from its reply.
 */
package com.renvalor.module.pay.event;

import com.renvalor.frame.core.ApiResponse;

public final class RechargeQueryResult extends ApiResponse {
    public int status;
}
