/*
 * Result event holding the PayInfo that loadPayInfo receives on success.
 */
package com.renvalor.module.pay.event;

import com.renvalor.frame.core.ApiResponse;
import com.renvalor.module.pay.storage.PayInfo;

public final class PayInfoHolder extends ApiResponse {
    public PayInfo payInfo;
}
