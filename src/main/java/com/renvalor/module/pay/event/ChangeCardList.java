/*
 * Result event holding the ChangeCard list that loadChargeCards stores unchanged from its reply.
 */
package com.renvalor.module.pay.event;

import com.renvalor.frame.core.ApiResponse;
import com.renvalor.module.pay.storage.ChangeCard;

import java.util.List;

public final class ChangeCardList extends ApiResponse {
    public List<ChangeCard> changeCards;
}
