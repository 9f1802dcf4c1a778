/*
 * Field-less result event; its inherited code and message report the confirmRecharge outcome.
 */
package com.renvalor.module.pay.event;

import com.renvalor.frame.core.ApiResponse;

public final class RechargeConfirm extends ApiResponse {
}
