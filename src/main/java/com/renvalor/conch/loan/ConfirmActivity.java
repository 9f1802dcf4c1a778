/*
 * Drives the loan confirmation screen. It loads a LoanConfirmModel for dataId from
 * /loanProcess/loadConfirm, binds it to the data-binding layout, lets the user pick a coupon and
 * rewards, and submits them to /loanProcess/submitConfirm before opening the step the server
 * names. The static binding adapters turn model fields into text; the coupon adapter also writes a
 * default selectedCouponId back into the model. Every click first copies the grid's reward
 * selection into the model, so a submit always sends the latest selection.
 */
package com.renvalor.conch.loan;

import android.app.Dialog;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.renvalor.conch.loan.model.LoanConfirmModel;
import com.renvalor.conch.loan.model.Ticket;
import com.renvalor.conch.loan.widget.CouponDialog;
import com.renvalor.frame.core.BrowserActivity;
import com.renvalor.frame.core2.AppConfig;
import com.renvalor.frame.network.ApiClient;
import com.renvalor.frame.network.ApiException;
import com.renvalor.frame.network.ApiRequest;
import com.renvalor.frame.network.JsonCallback;
import com.renvalor.module.loan.R;
import com.renvalor.module.loan.databinding.LoanActivityConfirmBinding;

import java.util.ArrayList;
import java.util.List;

public class ConfirmActivity extends LoanBaseActivity {
    /**
     * Starts as an empty instance so the binding has a non-null model before the load finishes;
     * each server response replaces it.
     */
    LoanConfirmModel model = new LoanConfirmModel();
    LoanActivityConfirmBinding binding;
    /**
     * A copy of model.ticket made on the first coupon-dialog open and reused on later opens.
     */
    private List<Ticket> tickets = null;

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        View view = getLayoutInflater().inflate(R.layout.loan_activity_confirm, null);
        setContentView(view);
        binding = DataBindingUtil.bind(view);
        binding.setInfo(model);
        switchState(0);
        ApiRequest request = new ApiRequest();
        request.addStringParam("m_data_id", dataId);
        request.setPath("/loanProcess/loadConfirm");
        ApiClient.getInstance().enqueueLogged(request, new JsonCallback<LoanConfirmModel>() {
            @Override
            public final void onResponse(LoanConfirmModel result) {
                hideLoading();
                // The response replaces the model instance, so the binding is pointed at the new
                // object before change notification.
                model = result;
                binding.setInfo(model);
                model.notifyChange();
                switchState(1);
            }

            @Override
            public final void onError(ApiException error) {
                super.onError(error);
                hideLoading();
                switchState(3);
            }
        });
    }

    @BindingAdapter("loanStr")
    public static void bindLoanText(TextView view, LoanConfirmModel info) {
        // Any exception while formatting, such as a null info, leaves the view blank instead of
        // failing the bind.
        try {
            view.setText(String.format("%s个月,月还%s元", info.periods, info.total_price));
        } catch (Exception e) {
            view.setText("");
        }
    }

    @BindingAdapter("loanStr2")
    public static void bindLoanDetailText(TextView view, LoanConfirmModel info) {
        try {
            view.setText(String.format("（含利息%s元，服务费%s元）", info.rate_price, info.fee_price));
        } catch (Exception e) {
            view.setText("");
        }
    }

    @BindingAdapter("coupon")
    public static void bindCouponText(TextView view, LoanConfirmModel info) {
        if (info.ticket != null && info.ticket.size() > 0) {
            // Zero means no coupon chosen yet, so the largest amount wins and ties keep the
            // earliest; amounts 5, 10, 10 pick the second ticket. Writing the id into the model
            // makes this default the coupon that submit sends.
            if (info.selectedCouponId == 0) {
                int maxCoupon = info.ticket.get(0).couponId;
                int amount = info.ticket.get(0).amount;
                for (Ticket item : info.ticket) {
                    if (item.amount > amount) {
                        maxCoupon = item.couponId;
                        amount = item.amount;
                    }
                }
                info.selectedCouponId = maxCoupon;
            }
            // If no ticket matches the selected id, the view keeps its previous text.
            for (Ticket item : info.ticket) {
                if (item.couponId == info.selectedCouponId) {
                    view.setText("已抵用" + item.amount + "元");
                    break;
                }
            }
        } else {
            view.setText("暂无抵用券");
        }
    }

    @Override
    public void onViewClick(View v) {
        model.selectedTaskwards = binding.gridView.getSelectedAward();
        model.notifyChange();
        int id = v.getId();
        if (id == R.id.submit) {
            showLoading();
            ApiRequest request = new ApiRequest();
            request.addStringParam("m_data_id", dataId);
            request.addParam("task_award", binding.gridView.getSelectedtask_award());
            request.addParam("award", model.selectedTaskwards);
            request.addIntParam("coupon_id", model.selectedCouponId);
            request.addStringParam("person_token", "");
            request.setPath("/loanProcess/submitConfirm");
            ApiClient.getInstance().enqueueLogged(request, new JsonCallback<LoanConfirmModel>() {
                @Override
                public final void onResponse(LoanConfirmModel result) {
                    hideLoading();
                    model = result;
                    switchState(1);
                    // The server's step_next decides which screen openNextStep opens after a
                    // successful submit.
                    openNextStep(model.step_next);
                }

                @Override
                public final void onError(ApiException error) {
                    super.onError(error);
                    hideLoading();
                    switchState(3);
                }
            });
        } else if (id == R.id.layout_coupon) {
            final List<Ticket> tickets2 = model.ticket;
            // Without tickets the dialog is not shown.
            if (tickets2 == null || tickets2.size() == 0) {
                return;
            }
            if (tickets == null) {
                tickets = new ArrayList<>();
                for (Ticket ticket : tickets2) {
                    tickets.add(ticket);
                }
            }
            final CouponDialog.Builder builder = new CouponDialog.Builder(ConfirmActivity.this);
            builder.setOnSelectClicListener(new CouponDialog.CouponSelectListener() {
                @Override
                public final void onCouponSelected(Dialog dialog, Ticket info) {
                    // The picked coupon is applied only if its id exists in the model's current
                    // list; the dialog is dismissed either way.
                    for (int i = 0; i < tickets2.size(); i++) {
                        Ticket coupon = tickets2.get(i);
                        if (info.couponId == coupon.couponId) {
                            model.selectedCouponId = info.couponId;
                            model.notifyChange();
                            break;
                        }
                    }
                    dialog.dismiss();
                }
            });
            builder.setTickets(tickets);
            builder.build();
        } else if (id == R.id.reward) {
            // The reward explanation page URL is built from the configured web base URL.
            startActivity(
                    BrowserActivity.newIntent(this, AppConfig.getInstance().getWebBaseUrl() + "/loan/awardExplain"));
        }
    }
}
