/*
 * Runs a loan application screen. initData inflates and binds the layout to a LoanInfo and
 * attaches a watcher that caps the typed amount at max_loan. refresh loads the application
 * defaults, turns percentage rates into fractions and rebinds. The static binding adapters
 * recompute interest, service fee, reduction labels and usage text on every notifyChange, and
 * share isReduceApplicable to decide when a period's final rates replace the base ones.
 * onViewClick checks login, user status, minimum amount and usage before submitting, or opens the
 * usage picker and other screens.
 */
package com.renvalor.conch.loan;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.databinding.InverseBindingMethod;
import android.databinding.InverseBindingMethods;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.renvalor.conch.loan.adapter.WheelItemAdapter;
import com.renvalor.conch.loan.model.LoanInfo;
import com.renvalor.conch.loan.widget.ListDialog;
import com.renvalor.conch.loan.widget.PeriodsGrid;
import com.renvalor.frame.core.BrowserActivity;
import com.renvalor.frame.core2.AppConfig;
import com.renvalor.frame.interceptor.Clear;
import com.renvalor.frame.member.AuthInterceptor;
import com.renvalor.frame.member.MemberSession;
import com.renvalor.frame.network.ApiClient;
import com.renvalor.frame.network.ApiException;
import com.renvalor.frame.network.ApiRequest;
import com.renvalor.frame.network.JsonCallback;
import com.renvalor.frame.util.NumberUtils;
import com.renvalor.frame.widget.Dialoger;
import com.renvalor.module.loan.R;
import com.renvalor.module.loan.databinding.LoanActivityLoanRequestBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 借款申请界面
 */

@Clear(AuthInterceptor.class)
@InverseBindingMethods({
        // Declares PeriodsGrid's month2 as a two-way bindable attribute, read back through the
        // view's default getter.
        @InverseBindingMethod(type = PeriodsGrid.class, attribute = "month2")

})
public class LoanRequestActivity extends LoanBaseActivity {

    // Usage labels indexed by LoanInfo.usage; static so bindUsageText can read them, and null
    // until initData fills them.
    static String[] usageOptions;
    LoanActivityLoanRequestBinding binding;
    // Replaced by the server response in refresh; the watcher, the click handler and the adapters
    // all read whichever object is current.
    LoanInfo loanInfo;
    private TextWatcher amountWatcher;

    public static Intent newIntent(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, LoanRequestActivity.class);
        return intent;
    }

    @Override
    public final void initData(Bundle bundle) {
        super.initData(bundle);
        // Loaded before any binding so bindUsageText finds the labels on its first pass.
        usageOptions = getResources().getStringArray(R.array.usages);
        View rootView = getLayoutInflater().inflate(R.layout.loan_activity_loan_request, null);
        setContentView(rootView);

        binding = (LoanActivityLoanRequestBinding) DataBindingUtil.bind(rootView);
        // A blank model gives the adapters something to read until a server response replaces it.
        loanInfo = new LoanInfo();
        binding.setInfo(loanInfo);

        amountWatcher = new TextWatcher() {
            // Text before the current edit, captured in beforeTextChanged so afterTextChanged can
            // tell a real change from a rewrite with identical content.
            private String lastText = "";

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                lastText = s.toString();
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps focus on the amount field while its text is rewritten.
                binding.loanMoney.requestFocus();

                // Every branch moves the cursor to the end; only a real change goes on to the
                // range check.
                if (s.length() == 0) {
                    Selection.setSelection(s, s.length());
                } else if (s.toString().equals(String.valueOf(lastText))) {
                    Selection.setSelection(s, s.length());
                } else {
                    Selection.setSelection(s, s.length());

                    try {
                        // Input that does not parse, such as a lone ".", throws and is swallowed
                        // below, leaving the text as typed.
                        double amount = Double.parseDouble(s.toString());

                        // 超过最大可借金额时重置为最大值
                        if (amount > loanInfo.max_loan) {
                            s.clear();
                            String text = String.valueOf(Math.floor(loanInfo.max_loan)).replace(".00", "").replace(".0", "");
                            s.append(String.valueOf((int) loanInfo.max_loan));
                        }
                    } catch (Exception ignore) {
                    }
                }
            }
        };

        binding.loanMoney.addTextChangedListener(amountWatcher);


        // notifyChange makes every binding adapter re-run against the current model.
        loanInfo.notifyChange();
    }


    @Override
    public final void refresh() {
        super.refresh();

        ApiRequest request = new ApiRequest();
        request.setPath("/loanProcess/loadApply");
        // State 0 is set before the call, 1 on success and 3 on failure.
        switchState(0);
        ApiClient.getInstance().enqueueLogged(request, new JsonCallback<LoanInfo>() {

            @Override
            public void onResponse(LoanInfo response) {
                switchState(1);
                loanInfo = response;
                // 百分比转为小数
                loanInfo.rate *= 0.01;
                loanInfo.fee_rate *= 0.01;
                loanInfo.operation_rate *= 0.01;

                // The default amount is the whole-number part of max_loan, e.g. 8000.5 gives
                // "8000".
                loanInfo.money = String.valueOf((int) loanInfo.max_loan);

                // Only enabled periods get their final rates converted, and month ends as the last
                // enabled period's month; disabled periods keep their percentage values.
                for (LoanInfo.PeriodsEntity periodsEntity : loanInfo.periods) {
                    if (periodsEntity.enable) {
                        loanInfo.month = periodsEntity.month;
                        periodsEntity.final_fee_rate *= 0.01;
                        periodsEntity.final_rate *= 0.01;
                    }
                }

                // Rebinding is needed because loanInfo now refers to a new object, not the one
                // bound earlier.
                binding.setInfo(loanInfo);
                loanInfo.notifyChange();
            }

            @Override
            public void onError(ApiException e) {
                super.onError(e);
                switchState(3);
            }
        }
        );
    }

    @Override
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.submit) {
            if (loanInfo != null) {
                // A logged-out user is sent to login and this screen closes.
                if (!MemberSession.isLoggedIn()) {
                    showToast("请先登录");
                    MemberSession.openLogin(activity);
                    finish();
                    return;
                }
                // Any user_status other than 0 blocks submission with a dialog showing the
                // server's description, or a default text when it is empty.
                if (loanInfo.user_status != 0) {
                    String tip = loanInfo.user_status_des;
                    if (TextUtils.isEmpty(tip)) {
                        tip = "暂时没有适合你的产品";
                    }
                    Dialoger dialoger = Dialoger.create(this).setTitle("抱歉");
                    dialoger.setMessage(tip);
                    dialoger.setNegativeTextColor(Color.rgb(0xff, 0, 0))
                            .setNegativeButton("知道了", new Dialoger.OnNegativeClickListener() {

                                @Override
                                public void onClick(Dialog dialog) {
                                    dialog.dismiss();
                                }
                            });
                    dialoger.showDialog();
                    return;
                }
                // Example: money "300" with min_amount 500 shows the minimum toast and stops.
                if (Double.parseDouble(loanInfo.money) < loanInfo.min_amount) {

                    showToast("最少借款" + loanInfo.min_amount + "元");
                    return;
                }
                // A negative usage means no choice yet, the same test bindUsageText uses for its
                // placeholder.
                if (loanInfo.usage < 0) {
                    showToast("请选择借款用途");
                    return;
                }
                showLoading();
                ApiRequest request = new ApiRequest();
                request.setPath("/loanProcess/submitApply");
                request.addStringParam("money", loanInfo.money);

                // The period comes from the grid's current selection, not loanInfo.month. A
                // matching period's final rates replace the base ones only when
                // isReduceApplicable. Otherwise the base rate and fee_rate are sent.
                int m = binding.bystagesGridview.getSelectedMonth();
                double rate = loanInfo.rate;
                double feeRate = loanInfo.fee_rate;
                for (LoanInfo.PeriodsEntity periodsEntity : loanInfo.periods) {
                    if (periodsEntity.month == m && isReduceApplicable(loanInfo)) {
                        rate = periodsEntity.final_rate;
                        feeRate = periodsEntity.final_fee_rate;
                    }
                }
                request.addIntParam("period", m);
                request.addDoubleParam("rate", rate);
                request.addDoubleParam("fee_rate", feeRate);
                // Usage is sent one-based: the first option, index 0, goes out as 1.
                request.addIntParam("usage", loanInfo.usage + 1);
                ApiClient.getInstance().enqueueLogged(request, new JsonCallback<LoanInfo>() {
                            @Override
                            public void onResponse(LoanInfo response) {
                                hideLoading();
                                switchState(1);
                                // The server's step_next decides which screen follows.
                                openNextStep(response.step_next);
                            }

                            @Override
                            public void onError(ApiException e) {
                                super.onError(e);
                                hideLoading();
                                switchState(3);
                            }
                        }
                );
            }
        } else if (id == R.id.usage) {
            // Items are numbered by their index in usageOptions, matching how usage indexes the
            // labels.
            List<WheelItemAdapter.Item> list = new ArrayList<>();
            for (int i = 0; i < usageOptions.length; i++) {
                list.add(new WheelItemAdapter.Item(i, usageOptions[i]));
            }

            final ListDialog dialog = new ListDialog();
            dialog.setItems(list);
            dialog.setOnSelectListener(new ListDialog.SelectListener() {
                @Override
                public void onSelect(int usage) {
                    loanInfo.usage = usage;
                    loanInfo.notifyChange();
                }
            });
            FragmentManager fm = getSupportFragmentManager();
            if (!(dialog instanceof DialogFragment)) {
                dialog.show(fm, "usage");
            } else {
                VdsAgent.showDialogFragment((DialogFragment) dialog, fm, "usage");
            }
        } else if (id == R.id.do_task) {
            startActivity(MoreAuthenticationActivity.newIntent(this));
        } else if (id == R.id.bad_case) {
            // Opens a web page at the configured host's /h5/violate path.
            startActivity(BrowserActivity.newIntent(this, AppConfig.getInstance().getHost() + "/h5/violate"));
        }
    }


    // Scene 1 shows an exact-amount reduction label and scene 2 an up-to-amount label; any other
    // scene clears the text. In scenes 1 and 2 a quota of 0 or less leaves the previous text in
    // place.
    @BindingAdapter("reduceText")
    public static void bindReduceText(TextView textView, LoanInfo loanInfo) {
        int quota = loanInfo.reduce_service_fee_money;
        int scene = loanInfo.reduce_service_fee_scene;

        if (scene == 1) {
            if (quota > 0) {
                textView.setText(quota + "元减免服务费");
            }
        } else if (scene == 2) {
            if (quota > 0) {
                textView.setText(quota + "元内减免服务费");
            }
        } else {
            textView.setText("");
        }
    }

    // Monthly interest is money × rate, rounded with NumberUtils.round to 6 and trimmed of
    // trailing zeros; e.g. "1000" at 0.015 gives 15.0 before trimming. When a reduction applies,
    // the first period matching loanInfo.month supplies final_rate instead. An empty money is
    // written back to the model as "0".
    @BindingAdapter("lixi")
    public static void bindLixi(TextView textView, LoanInfo loanInfo) {
        if (TextUtils.isEmpty(loanInfo.money)) {
            loanInfo.money = "0";
        }

        double rate = loanInfo.rate;
        if (isReduceApplicable(loanInfo)) {
            for (LoanInfo.PeriodsEntity periodsEntity : loanInfo.periods) {
                if (periodsEntity.month == loanInfo.month) {
                    rate = periodsEntity.final_rate;
                    break;
                }
            }
        }
        textView.setText(NumberUtils.trimTrailingZeros(String.valueOf(NumberUtils.round(Double.parseDouble(loanInfo.money) * rate, 6))) + "元/月");

    }

    // Scene 1 needs the whole-number amount to equal the quota, scene 2 to be at most the quota.
    // With quota 1000, "1000.7" truncates to 1000 and passes both, "999" passes only scene 2.
    // Empty money, a quota of 0 or less, or any other scene gives false.
    private static boolean isReduceApplicable(LoanInfo loanInfo) {
        if (TextUtils.isEmpty(loanInfo.money) || loanInfo.reduce_service_fee_money <= 0) {
            return false;
        }
        int money = (int) Double.parseDouble(loanInfo.money);
        if (loanInfo.reduce_service_fee_scene == 1) {
            return (money == loanInfo.reduce_service_fee_money);
        } else if (loanInfo.reduce_service_fee_scene == 2) {
            return (money <= loanInfo.reduce_service_fee_money);
        }
        return false;
    }

    // Same as bindLixi but for the service fee: money × fee_rate, or the matching period's
    // final_fee_rate when a reduction applies.
    @BindingAdapter("fuwufei")
    public static void bindFuwufei(TextView textView, LoanInfo loanInfo) {
        if (TextUtils.isEmpty(loanInfo.money)) {
            loanInfo.money = "0";
        }
        double feeRate = loanInfo.fee_rate;//服务费率
        if (isReduceApplicable(loanInfo)) {
            for (LoanInfo.PeriodsEntity periodsEntity : loanInfo.periods) {
                if (periodsEntity.month == loanInfo.month) {
                    feeRate = periodsEntity.final_fee_rate;
                    break;
                }
            }
        }

        textView.setText(NumberUtils.trimTrailingZeros(String.valueOf(NumberUtils.round(Double.parseDouble(loanInfo.money) * feeRate, 6))) + "元/月");
    }

    // Blank unless a reduction applies and the current month's final fee rate differs from the
    // base. A final rate of 0 shows a zero-fee label; otherwise the saving is (fee_rate − final) ×
    // money, e.g. (0.02 − 0.01) × 1000 = 10 per month. This loop has no break, so the last
    // matching period wins.
    @BindingAdapter("freeText")
    public static void bindFreeText(TextView textView, LoanInfo loanInfo) {
        if (!isReduceApplicable(loanInfo)) {
            textView.setText("");
        } else {
            if (TextUtils.isEmpty(loanInfo.money)) {
                loanInfo.money = "0";
                textView.setText("");
            } else {
                double feeRate = loanInfo.fee_rate;//服务费率
                for (LoanInfo.PeriodsEntity periodsEntity : loanInfo.periods) {
                    if (periodsEntity.month == loanInfo.month) {
                        feeRate = periodsEntity.final_fee_rate;
                    }
                }
                if (feeRate == loanInfo.fee_rate) {
                    textView.setText("");
                } else if (feeRate == 0) {
                    textView.setText("0服务费");
                } else {
                    double feeValue = loanInfo.fee_rate - feeRate;
                    if (feeValue <= 0) {
                        textView.setText("");
                    } else {
                        String msg = NumberUtils.trimTrailingZeros(String.valueOf(NumberUtils.round(feeValue * Double.parseDouble(loanInfo.money), 6)));
                        msg = msg + "元/月";
                        textView.setText("减免服务费" + msg);
                    }
                }
            }
        }
    }


    @BindingAdapter("usageStr")
    public static void bindUsageText(TextView text, LoanInfo loanInfo) {
        if (loanInfo.usage < 0) {
            text.setText("请选择借款用途");
        } else {
            String temp = "";
            try {
                // A failed lookup, such as an index past the array or labels not yet loaded, is
                // caught and leaves the text empty.
                temp = usageOptions[loanInfo.usage];
            } catch (Exception e) {
                e.printStackTrace();
            }

            text.setText(temp);
        }
    }
}
