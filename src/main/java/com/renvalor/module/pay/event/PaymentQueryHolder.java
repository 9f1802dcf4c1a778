/*
 * Result event holding the whole PaymentQuery reply that confirmPay receives on success.
 */
package com.renvalor.module.pay.event;

import com.renvalor.frame.core.ApiResponse;
import com.renvalor.module.pay.storage.PaymentQuery;

public final class PaymentQueryHolder extends ApiResponse {
    public PaymentQuery paymentQuery;
}
