/*
 * Result event holding the requestNo and bankCode that changeCardSecondary copies from its reply.
 */
package com.renvalor.module.pay.event;

import com.renvalor.frame.core.ApiResponse;

public final class ChangeCardResult extends ApiResponse {
    public String requestNo;
    public String bankCode;
}
