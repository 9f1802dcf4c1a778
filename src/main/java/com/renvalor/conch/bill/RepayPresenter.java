/*
 * Mediates between both repay screens and their data. loadRepayList fetches the list from the
 * server and rebuilds RepayStore, and loadRepayDetail looks one repay up in that store. Each path
 * shows loading, then passes a result object to RepayDataLoader.execute. The onEvent overloads
 * take RepayListResult and RepayDetailResult, hide loading and pick showData, showEmpty or
 * showError on the RepayView.
 */
package com.renvalor.conch.bill;

import com.renvalor.conch.bill.storage.Repay;
import com.renvalor.conch.bill.storage.RepayPlan;
import com.renvalor.conch.bill.storage.RepayStore;
import com.renvalor.frame.core.ViewStateBase;
import com.renvalor.frame.network.ApiClient;
import com.renvalor.frame.network.ApiException;
import com.renvalor.frame.network.ApiRequest;
import com.renvalor.frame.network.JsonCallback;
import com.renvalor.frame.util.ToastUtils;

import java.util.Iterator;
import java.util.List;

public final class RepayPresenter extends ViewStateBase {
    private RepayDataLoader loader;
    private RepayView view;

    public RepayPresenter(RepayDataLoader loader, RepayView view) {
        this.loader = loader;
        this.view = view;
    }

    public final void loadRepayList() {
        view.showLoading(true);
        final RepayListResult result = new RepayListResult();
        ApiRequest apiRequest = new ApiRequest();
        apiRequest.setPath("/bill/repayList");
        ApiClient.getInstance().enqueueLogged(apiRequest, new JsonCallback<List<Repay>>() {
            @Override
            public final void onResponse(List<Repay> o) {
                List list = (List) o;
                result.code = 1000;
                // The store is cleared on every successful response, so an empty reply leaves it
                // empty and later detail lookups find nothing.
                RepayStore.getInstance().clear();
                if (list.size() > 0) {
                    // each plan carries the loan money of its repay
                    for (Repay repay : (List<Repay>) list) {
                        if (repay.repayPlan != null) {
                            Iterator<RepayPlan> iterator = repay.repayPlan.iterator();
                            while (iterator.hasNext()) {
                                iterator.next().loanMoney = repay.getLoanMoney();
                            }
                        }
                    }
                    RepayStore.getInstance().addRepays(list);
                    // With an empty reply, repayPlans stays null and onEvent shows the empty
                    // state.
                    result.repayPlans = RepayStore.getInstance().groupPlansByMonth();
                }
                RepayDataLoader.execute(result);
            }

            @Override
            public final void onError(ApiException e) {
                // Code 1 plus the error message; onEvent then toasts the message and shows the
                // error state.
                result.code = 1;
                result.message = e.getMessage();
                RepayDataLoader.execute(result);
            }
        });
    }

    /**
     * Unlike the list, no request runs here: the lookup in RepayStore returns at once, so the
     * detail screen depends on the list having been loaded earlier.
     */
    public final void loadRepayDetail(final int orderId) {
        view.showLoading(true);
        RepayDataLoader.loadRepay(orderId);
    }

    public final void onEvent(RepayListResult result) {
        view.showLoading(false);

        if (result.isSuccess()) {
            // A null or empty group list both lead to the empty state.
            if (result.repayPlans == null || result.repayPlans.size() == 0) {
                view.showEmpty();
            } else {
                view.showData(result.repayPlans);
            }

        } else {
            ToastUtils.show(result.message);
            view.showError();
        }
    }

    public final void onEvent(RepayDetailResult result) {
        view.showLoading(false);
        if (result.isSuccess()) {
            view.showData(result.repay);
        } else {
            // A detail result that is not a success shows the empty state rather than the error
            // state, and no toast.
            view.showEmpty();
        }
    }

    /**
     * Implemented by both repay activities; showData receives a List of month groups from the list
     * path and a Repay from the detail path, which the implementations tell apart with instanceof.
     */
    public interface RepayView {

        void showLoading(boolean b);

        void showEmpty();

        void showError();

        void showData(Object object);
    }

}
