/*
 * Result event holding the whole PaymentResult reply that submitPay receives on success.
 */
package com.renvalor.module.pay.event;

import com.renvalor.frame.core.ApiResponse;
import com.renvalor.module.pay.storage.PaymentResult;

public final class PaymentResultHolder extends ApiResponse {
    public PaymentResult paymentResult;
}
