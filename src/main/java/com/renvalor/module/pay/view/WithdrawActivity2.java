/*
 * Runs a withdrawal screen that loads the user's accounts, lets the user pick one and enter an
 * amount, then submits the withdrawal through one of two payment paths. The activity owns the view
 * binding and dialogs, and the inner WithdrawViewModel holds the bound state. The view model
 * writes back into the activity's binding and dialogs. loadData triggers the account fetch, and
 * its result selects the first account and fills the account picker. The submit button then picks
 * the path from isSelectedRwhAccount: one path opens bank-supplied HTML in a WebView, and the
 * other finishes the screen with a result.
 */
package com.renvalor.module.pay.view;

import android.databinding.BaseObservable;
import android.databinding.DataBindingUtil;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.renvalor.frame.adapter.BaseRecyclerAdapter;
import com.renvalor.frame.core.NoProguard;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.http.HttpClient;
import com.renvalor.frame.http.ResponseCallback;
import com.renvalor.frame.route.RouteNavigator;
import com.renvalor.lib.log.Logger;
import com.renvalor.lib.kit.MoneyFormat;
import com.renvalor.lib.kit.StringUtils;
import com.renvalor.lib.network.ApiException;
import com.renvalor.lib.network.ApiRequest;
import com.renvalor.module.pay.R;
import com.renvalor.module.pay.databinding.ActivityWithdrawBinding;
import com.renvalor.module.pay.storage.StringResultModel;
import com.zenbevio.pay.model.MyAccountModel;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

@Route(path = "/pay/withdraw")
public class WithdrawActivity2 extends TitleActivity {


    /**
     * Inflated binding; the view model reaches its views directly to toggle the account row, the
     * arrow icon, the form container and the WebView.
     */
    ActivityWithdrawBinding binding;
    private SweetAlertDialog bindCardDialog;

    /**
     * Built once, on the first successful account load with a bound card; it stays null until
     * then, so toggling the picker does nothing before that.
     */
    private AccountPickerDialog accountPickerDialog; //银行卡列表弹窗

    WithdrawViewModel viewModel;

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // The view model must exist before the binding so setInfo can attach it and later
        // notifyChange calls refresh the layout.
        viewModel = new WithdrawViewModel(this);
        View view = getLayoutInflater().inflate(R.layout.activity_withdraw2, null);
        binding = DataBindingUtil.bind(view);
        binding.setInfo(viewModel);
        setContentView(view);
        // Selecting the notice TextView is what lets a marquee-style text scroll.
        binding.notifyText.setSelected(true);
        MoneyFormat.limitInput(binding.etMoney);
        setAutoLoad(true);
    }

    @Override
    public void loadData() {
        super.loadData();
        // Each load refetches the account list, which resets the selected account and the entered
        // amount to the first account's values.
        viewModel.loadUiInfo();
    }

    @Override
    public void onViewClick(View view) {
        super.onViewClick(view);
        int viewId = view.getId();
        //查看是否可用银行卡
        if (TextUtils.isEmpty(viewModel.selectedBankInfo.bindBankCard)) {
            showToast("未绑定银行卡，请先去绑定");
            return;
        }
        if (viewId == R.id.tv_recharge_all) {
            viewModel.withDrawAllMoney();
        } else if (viewId == R.id.bt_tixian) {
            // True means the own account is selected, which uses the server remittance path; any
            // other account uses the path that returns bank HTML.
            if (viewModel.isSelectedRwhAccount) {
                viewModel.lialianWithDraw();
            } else {
                viewModel.JXWithDraw();
            }
        } else if (viewId == R.id.reason) {
            viewModel.showReason();
        } else if (viewId == R.id.notify_help) {
            RouteNavigator.open(this, viewModel.selectedBankInfo.withdrawLink);
        } else if (viewId == R.id.notify_close) {
            binding.notifyBar.setVisibility(View.GONE);
        } else if (viewId == R.id.rl_ylb_withdraw) {
            toggleAccountPicker();
        }
    }

    /**
     * Later calls only swap the data, because the click listener is attached only when the dialog
     * is first created.
     */
    private void showAccountPicker(List<MyAccountModel.AccountInfo> list) {
        if (accountPickerDialog != null) {
            accountPickerDialog.setData(list);
        } else {
            accountPickerDialog = new AccountPickerDialog(this)
                    .setData(list)
                    .setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(View itemView, Object data, int index) {
                            MyAccountModel.AccountInfo accountInfo = (MyAccountModel.AccountInfo) data;
                            // Index 0 counts as the own account only when its type is 1, and is
                            // selected without the status or availability checks the other rows go through.
                            if (index == 0) {
                                viewModel.setSelectedBankInfo(accountInfo, accountInfo.type == 1);
                            } else {
                                // A status of "0" or an unavailable flag rejects the row with a
                                // toast and returns before notifyChange, so the previous selection
                                // stays shown.
                                if ("0".equals(accountInfo.status)) {
                                    showToast("未开户，暂不可使用");
                                    return;
                                }
                                if (!accountInfo.available) {
                                    showToast("该账户暂不可使用");
                                    return;
                                } else {
                                    viewModel.setSelectedBankInfo(accountInfo, false);
                                }
                            }
                            // Refreshes every bound field at once, since setSelectedBankInfo
                            // rewrites the balance, lock text and amount together.
                            viewModel.notifyChange();
                        }
                    });
        }
    }

    /**
     * An open picker is dismissed and shown again rather than closed, so tapping the row always
     * leaves it showing.
     */
    public void toggleAccountPicker() {
        if (accountPickerDialog != null) {
            if (accountPickerDialog.isShowing()) {
                accountPickerDialog.dismiss();
            }
            accountPickerDialog.show();
        }
    }

    /**
     * 展示绑定银行卡对话框，并提供绑定银行卡入口
     */
    public void showBindCardDialog() {
        try {
            if (null == bindCardDialog) {
                bindCardDialog = new SweetAlertDialog(WithdrawActivity2.this)
                        .setCancelText("取消")
                        .setConfirmText("添加银行卡")
                        .setContentText("使用提现功能需添加一张支持提现的银行卡")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                ARouter.getInstance().build("/pay/bindCard").navigation(getContext());
                                sDialog.dismissWithAnimation();
                                // Both buttons finish this screen, so the user can't stay on the
                                // withdrawal form without a bound card; confirm opens the
                                // bind-card route first.
                                finish();
                            }
                        })
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismissWithAnimation();
                                finish();
                            }
                        });
            }
            // Not cancelable, so the back key or an outside tap can't close the dialog without one
            // of the two buttons.
            bindCardDialog.setCancelable(false);
            if (bindCardDialog.isShowing()) {
                bindCardDialog.dismiss();
                bindCardDialog.show();
            } else {
                bindCardDialog.show();
            }
        } catch (Exception e) {
            // Any exception while building or showing the dialog is only logged.
            Logger.e(e.toString());
        }
    }

    /**
     * Response body of the bank-HTML withdrawal path; only bank_html is read here, and it is
     * handed to JSWebViewAuto.
     */
    public class JxWithdrawEntity implements NoProguard {
        private String bank_html;
        private String order_no;
        private String request_id;

        public String getOrder_no() {
            return order_no;
        }

        public void setOrder_no(String order_no) {
            this.order_no = order_no;
        }

        public String getBank_html() {
            return bank_html;
        }

        public void setBank_html(String bank_html) {
            this.bank_html = bank_html;
        }

        public String getRequest_id() {
            return request_id;
        }

        public void setRequest_id(String request_id) {
            this.request_id = request_id;
        }
    }

    /**
     * Holds the state the layout binds to. Every change reaches the screen only through
     * notifyChange.
     */
    public class WithdrawViewModel extends BaseObservable {
        WithdrawActivity2 withdrawActivity2;

        public String withdrawMoney;
        public String balanceString;
        public String balanceMoneyLock;//锁定资金
        /**
         * Cap for a withdrawal and the value the withdraw-all action fills in; it stays empty
         * until an account is selected.
         */
        public String allAvailableBalance = "";
        /**
         * Starts true and is rewritten on every selection; only index 0 with type 1 sets it true.
         */
        public boolean isSelectedRwhAccount = true;
        /**
         * Starts as an empty account so the click guard can read bindBankCard before any load
         * completes.
         */
        public MyAccountModel.AccountInfo selectedBankInfo = new MyAccountModel.AccountInfo();

        public WithdrawViewModel(WithdrawActivity2 withdrawActivity) {
            this.withdrawActivity2 = withdrawActivity;
        }

        /**
         * When a locked amount exists, the lock text becomes, for example, "200" + "元暂时不可提现" and
         * the amount comes from availableBalance; otherwise the lock text is cleared and the full
         * balance is used.
         */
        public void setSelectedBankInfo(MyAccountModel.AccountInfo selectedBankInfo, boolean isSelectedRwhAccount) {
            balanceString = selectedBankInfo.balance;
            this.selectedBankInfo = selectedBankInfo;
            if (!StringUtils.isEmpty(selectedBankInfo.balanceMoneyLock)) {
                balanceMoneyLock = selectedBankInfo.balanceMoneyLock + "元暂时不可提现";
                withdrawMoney = MoneyFormat.format(selectedBankInfo.availableBalance);
            } else {
                balanceMoneyLock = null;
                withdrawMoney = MoneyFormat.format(selectedBankInfo.balance);
            }
            // Copies the formatted amount so later submits compare against it, for example a typed
            // 500 against a cap of "300".
            allAvailableBalance = withdrawMoney;
            this.isSelectedRwhAccount = isSelectedRwhAccount;
        }

        /**
         * 加载用户可用银行卡列表
         */
        private void loadUiInfo() {
            showLoading();
            ApiRequest httpRequest = new ApiRequest();
            // With caching on, onSuccess receives an isCache flag that is never checked, so cached
            // and fresh results go through the same selection logic.
            httpRequest.setCacheEnabled(true);
            httpRequest.setPath("/coreapi/account/myAccount.rwh");
            HttpClient.getInstance().request(httpRequest, new ResponseCallback<MyAccountModel>() {
                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    hideLoading();
                }

                @Override
                public void onSuccess(MyAccountModel myAccountModel, boolean isCache) {
                    hideLoading();
                    if (myAccountModel.list != null && myAccountModel.list.size() > 0) {
                        if (myAccountModel.list.size() >= 1) {
                            // With a single account, the arrow is hidden and the account row
                            // disabled so the picker can't be opened; with two or more, both are
                            // turned back on.
                            if (myAccountModel.list.size() == 1) {
                                withdrawActivity2.binding.ivMineOrder.setVisibility(View.GONE);
                                withdrawActivity2.binding.rlYlbWithdraw.setEnabled(false);
                            } else {
                                withdrawActivity2.binding.rlYlbWithdraw.setEnabled(true);
                                withdrawActivity2.binding.ivMineOrder.setVisibility(View.VISIBLE);
                            }

                            // Only the first account decides whether a card is bound; an empty
                            // bindBankCard there shows the bind dialog and skips selection and the
                            // picker.
                            if (TextUtils.isEmpty(myAccountModel.list.get(0).bindBankCard)) {
                                showBindCardDialog();
                            } else {
                                viewModel.setSelectedBankInfo(myAccountModel.list.get(0), myAccountModel.list.get(0).type == 1);
                                viewModel.notifyChange();
                                showAccountPicker(myAccountModel.list); //更新可切换的账户列表
                            }
                        } else {
                            showBindCardDialog();
                        }
                    } else {
                        showBindCardDialog();
                    }
                }
            });
        }


        public void JXWithDraw() {
            // An empty amount shows the minimum limit in the toast. The amount, the limit and the
            // cap all go through Double.parseDouble, which throws on a non-numeric string.
            if (TextUtils.isEmpty(withdrawMoney)) {
                showToast("请输入提现金额," + "最少提现" + viewModel.selectedBankInfo.withdrawMinLimit + "元");
                return;
            }
            Double withdrawMoneyDouble = Double.parseDouble(withdrawMoney);
            if (withdrawMoneyDouble < Double.parseDouble(viewModel.selectedBankInfo.withdrawMinLimit)) { //最小提现金额
                showToast("最低提现金额为" + viewModel.selectedBankInfo.withdrawMinLimit);
                return;
            }
            Double balanceMoneyDouble = Double.parseDouble(allAvailableBalance);
            if (withdrawMoneyDouble > balanceMoneyDouble) {
                withdrawActivity2.showToast("输入金额超过可提现金额");
                // The amount is reset to the cap and redrawn, for example 500 becomes "300", and
                // nothing is sent, so a second tap submits the capped amount.
                withdrawMoney = allAvailableBalance;
                notifyChange();
                return;
            }

            withdrawActivity2.showLoading();
            HashMap<String, String> statisticsMap = new HashMap<String, String>();
            statisticsMap.put("withdraw_amount", withdrawMoney);
            withdrawActivity2.trackEvent("withdraw_page", statisticsMap);
            ApiRequest httpRequest = new ApiRequest();
            // The amount is sent as the user's text, unlike the other path, which reformats it to
            // two decimals.
            httpRequest.addParam("amount", withdrawMoney);
            httpRequest.setPath("/payapi/ylb/pay/withdraw.rwh");
            HttpClient.getInstance().request(httpRequest, new ResponseCallback<JxWithdrawEntity>() {
                @Override
                public void onError(ApiException e) {
                    hideLoading();
                    super.onError(e);
                }

                @Override
                public void onSuccess(JxWithdrawEntity jxWithdrawEntity, boolean isCache) {
                    hideLoading();
                    Logger.e(jxWithdrawEntity.toString());
                    // The bank page replaces the form in place rather than opening another screen.
                    JSWebViewAuto(jxWithdrawEntity.getBank_html());
                }
            });
        }


        private void JSWebViewAuto(String html) {
            final WebView withDrawWebview = withdrawActivity2.binding.withDrawWebview;
            // Hiding the form container leaves the WebView as the only visible content.
            withdrawActivity2.binding.llWithdrawContainer.setVisibility(View.GONE);
            withDrawWebview.setVisibility(View.VISIBLE);
            WebSettings webSettings = withDrawWebview.getSettings();
            webSettings.setJavaScriptEnabled(true);
            // JavaScript and automatic window opening are enabled so the bank HTML can run its
            // scripts and open windows; caching is off so each load is fresh.
            webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

            withDrawWebview.setWebChromeClient(new WebChromeClient() {

                public void onReceivedTitle(WebView view, String title) {
                    super.onReceivedTitle(view, title);
                    Logger.e("WebView 标题：" + title);
                }
            });

            // Set when a failure URL is seen; no other code reads it.
            final boolean[] isAlreadyFinished = {false};
            withDrawWebview.setWebViewClient(new WebViewClient() {

                @Override
                public void onReceivedSslError(WebView view,
                                               SslErrorHandler handler, SslError error) {
                    // 证书错误时取消加载
                    super.onReceivedSslError(view, handler, error);
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) { //加载链接，url 即将加载的链接
                    Logger.e("WithdrawWeb", "跳转>>" + url);
                    // Every navigation is loaded into this same WebView, and returning true stops
                    // the default handling, so the flow never leaves the app.
                    view.loadUrl(url);

                    // Only a URL containing "withdraw-failed" is recognised; it shows the failure
                    // toast and stays on the page.
                    if (url.contains("withdraw-failed")) {
                        withdrawActivity2.showToast("提现操作失败，请稍后再试");
                        withdrawActivity2.hideLoading();
                        isAlreadyFinished[0] = true;
                    }
                    return true;
                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    Logger.e("WithdrawWeb", "onPageFinished:" + url);
                }

            });
            Logger.info("开始加载");
            // A null base URL means the HTML loads with no origin of its own.
            withDrawWebview.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
        }

        public void withDrawAllMoney() { //提现全部资金
            // With no cap known yet, the account info is reloaded instead of filling in an amount;
            // the user has to tap again after it arrives.
            if (TextUtils.isEmpty(allAvailableBalance)) {
                loadUiInfo();
            } else {
                // Reformats the cap as the amount, so the field shows exactly the maximum the
                // submit check allows.
                withdrawMoney = MoneyFormat.format(Double.parseDouble(allAvailableBalance));
                notifyChange();
            }
        }

        public void showReason() {
            // A new dialog is built on each tap showing the selected account's viewReasons text.
            new SweetAlertDialog(withdrawActivity2)
                    .setContentText(viewModel.selectedBankInfo.viewReasons)
                    .show();

        }

        /**
         * Runs the same empty, minimum and cap checks as JXWithDraw before the request.
         */
        public void lialianWithDraw() {
            if (TextUtils.isEmpty(withdrawMoney)) {
                withdrawActivity2.showToast("请输入提现金额," + "最少提现" + selectedBankInfo.withdrawMinLimit + "元");
                return;
            }
            Double withdrawMoneyDouble = Double.parseDouble(withdrawMoney);
            if (withdrawMoneyDouble < Double.parseDouble(selectedBankInfo.withdrawMinLimit)) {
                withdrawActivity2.showToast("最低提现金额为" + selectedBankInfo.withdrawMinLimit);
                return;
            }
            Double balanceMoneyDouble = Double.parseDouble(allAvailableBalance);
            if (withdrawMoneyDouble > balanceMoneyDouble) {
                withdrawActivity2.showToast("输入金额超过可提现金额");
                withdrawMoney = allAvailableBalance;
                notifyChange();
                return;
            }

            withdrawActivity2.showLoading();
            HashMap<String, String> statisticsMap = new HashMap<String, String>();
            statisticsMap.put("withdraw_amount", withdrawMoney);
            withdrawActivity2.trackEvent("withdraw_page", statisticsMap);

            ApiRequest httpRequest = new ApiRequest();
            DecimalFormat df = new DecimalFormat("0.00");
            // The amount is sent with exactly two decimals, for example "12.5" becomes "12.50".
            String amount = df.format(Double.parseDouble(withdrawMoney));
            httpRequest.addParam("amount", amount);
            httpRequest.setPath("/payapi/lianlianPay/sendRemitRequest.rwh");
            HttpClient.getInstance().request(httpRequest, new ResponseCallback<StringResultModel>() {

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    withdrawActivity2.hideLoading();
                }

                @Override
                public void onSuccess(StringResultModel result, boolean isCache) {
                    withdrawActivity2.hideLoading();
                    // The server's text is shown as is, and RESULT_OK is set before finishing so
                    // the calling screen can tell a withdrawal was sent.
                    withdrawActivity2.showToast(result.result);
                    withdrawActivity2.setResult(RESULT_OK);
                    withdrawActivity2.finish();
                }

            });
        }
    }
}
