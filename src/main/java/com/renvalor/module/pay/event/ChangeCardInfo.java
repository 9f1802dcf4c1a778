/*
 * Result event holding the requestNo and bankCode that changeCard copies from its reply.
 */
package com.renvalor.module.pay.event;

import com.renvalor.frame.core.ApiResponse;

public final class ChangeCardInfo extends ApiResponse {
    public String requestNo;
    public String bankCode;
}
