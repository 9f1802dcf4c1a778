/*
 * Result event holding the BindCard that loadBankCard copies from its reply.
 */
package com.renvalor.module.pay.event;

import com.renvalor.frame.core.ApiResponse;
import com.renvalor.module.pay.storage.BindCard;

public final class BindCardDetail extends ApiResponse {
    public BindCard bindCard;
}
