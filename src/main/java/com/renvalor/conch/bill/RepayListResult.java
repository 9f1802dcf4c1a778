/*
 * Result carrier for the repay list request, holding plans grouped by month.
 */
package com.renvalor.conch.bill;

import com.renvalor.conch.bill.storage.RepayPlanWrapper;
import com.renvalor.frame.core.ApiResponse;

import java.util.List;

public final class RepayListResult extends ApiResponse {
    public List<RepayPlanWrapper> repayPlans;
}
