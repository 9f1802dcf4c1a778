/*
 * Result carrier for a single repay lookup, with the repay that was found.
 */
package com.renvalor.conch.bill;

import com.renvalor.conch.bill.storage.Repay;
import com.renvalor.frame.core.ApiResponse;

public final class RepayDetailResult extends ApiResponse {
    public Repay repay;
}
