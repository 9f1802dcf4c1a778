package com.renvalor.module.pay.event;

import com.renvalor.frame.core.ApiResponse;

/**
 * 发起提现
 */
public final class WithdrawRequest extends ApiResponse {
}
