/*
 * Recharge screen: on start it fetches the user's pay info (balance, bound card, minimum amount)
 * into a bindable view model, and asks the user to bind a card when none comes back. Tapping the
 * recharge button checks the amount, then runs the captcha parameter check on a background task
 * while starting the captcha SDK. When the captcha validates, its message is kept as captchaCode,
 * and the view model requests pay parameters from the server and passes them to the payment
 * library together with payHandler. The outcome arrives in payHandler as message 1 and is posted
 * back to the server by savePayResult, which retries on errors.
 */
package com.renvalor.module.pay.view;

import android.content.Context;
import android.content.Intent;
import android.databinding.BaseObservable;
import android.databinding.DataBindingUtil;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.renvalor.frame.config.AppConfig;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.http.HttpClient;
import com.renvalor.frame.http.ResponseCallback;
import com.renvalor.frame.route.RouteNavigator;
import com.renvalor.lib.log.Logger;
import com.renvalor.lib.kit.MoneyFormat;
import com.renvalor.lib.kit.JsonUtils;
import com.renvalor.lib.kit.MoneyUtil;
import com.renvalor.lib.kit.ToastUtil;
import com.renvalor.lib.network.ApiException;
import com.renvalor.lib.network.ApiRequest;
import com.renvalor.lib.yidun.hybrid.CaptchaListener;
import com.renvalor.lib.yidun.hybrid.CaptchaSdk;
import com.renvalor.module.pay.R;
import com.renvalor.module.pay.databinding.ActivityRechargeBinding;
import com.renvalor.module.pay.storage.LoadingPayInfo;
import com.renvalor.module.pay.storage.StringResultModel;
import com.zenbevio.pay.LianLianPayEntity;

import java.text.DecimalFormat;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/pay/recharge")
public class RechargeActivity2 extends TitleActivity {

    private int state = 1;
    ActivityRechargeBinding binding;

    /**
     * showBankCardDialog creates this dialog once and reuses it on later calls, so its listeners
     * are set only the first time.
     */
    private com.renvalor.android_lib_widget.dialog.LoadingDialog loadingDialog;
    private SweetAlertDialog dialog;


    @Autowired
    public String sourceType;

    @Autowired
    public String paybackPlanId;

    @Autowired
    public String rechargeMoney;

    /**
     * This is 0 when the extra is absent; lianlianPay sends it as couponIds only when it is
     * greater than 0.
     */
    @Autowired
    public int voucherId;

    RchargeViewModel viewModel;

    /**
     * initHybrid creates and configures this, and startPay uses it without creating it, so
     * initView must have run before any recharge click.
     */
    private CaptchaSdk hybridManager = null;// 网易云盾操作管理器

    /**
     * The Handler is built while the activity is constructed, on the main thread, so handleMessage
     * runs on the main thread and can touch views and call finish.
     */
    private Handler payHandler = createHandler();

    /**
     * Writes the same extra keys the router injector reads. A money of null, empty or "0" leaves
     * the screen out of payback mode and lets the user type an amount.
     */
    public static Intent createIntent(Context context, String sourceType, int voucherId, String money, String paybackPlan) {
        Intent intent = new Intent(context, RechargeActivity2.class);
        intent.putExtra("money", money);
        intent.putExtra("source_type", sourceType);
        intent.putExtra("voucher_id", voucherId);
        intent.putExtra("payback_plan_id_str", paybackPlan);
        return intent;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Injection has to happen before the next lines read rechargeMoney; before it, the
        // @Autowired fields are still null or 0.
        ARouter.getInstance().inject(this);

        View root = getLayoutInflater().inflate(R.layout.activity_recharge2, null);
        viewModel = new RchargeViewModel(this);
        // For example, money "150" switches on payback and prefills viewModel.money with "150",
        // while "0" leaves the amount blank for the user.
        if (!TextUtils.isEmpty(rechargeMoney) && !rechargeMoney.equals("0")) {
            viewModel.setPayback(true);

            viewModel.money = rechargeMoney;
        }
        // The model's fields are set before binding, so the first bind already shows a preset
        // amount; the later load refreshes the views through notifyChange.
        binding = DataBindingUtil.bind(root);
        binding.setInfo(viewModel);
        setContentView(root);

        // The load is asynchronous, so cardNum stays null until it succeeds, and onViewClick
        // refuses every click until then.
        viewModel.loadPayInfo();

        // 跑马灯
        binding.notifyText.setSelected(true);

        MoneyFormat.setInputFilter(binding.etActualPay);

        showContent(true);

        // 初始化
        initHybrid();
    }

    /**
     * Re-runs the pay-info fetch, for example after a failed load whose error path only hides the
     * loading spinner.
     */
    public void onReload() {
        viewModel.loadPayInfo();
    }

    /**
     * A failed bind-card dialog is only logged. Because the dialog is not cancelable and both
     * buttons finish this activity, the user cannot stay on this screen without a card; the
     * confirm button opens /pay/bindCard first. If the dialog is already showing, it is dismissed
     * and shown again.
     */
    public void showBankCardDialog() {
        try {
            if (dialog == null) {
                dialog = new SweetAlertDialog(RechargeActivity2.this)
                        // 设置取消按钮文字
                        .setCancelText("")
                        // 设置确定按钮文字
                        .setConfirmText("")
                        // 设置消息
                        .setContentText("使用充值功能需添加一张支持充值的银行卡")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                // 跳转到绑卡界面
                                ARouter.getInstance().build("/pay/bindCard").navigation(RechargeActivity2.this.getActivity());

                                sweetAlertDialog.dismissWithAnimation();
                                finish();
                            }
                        })
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                sweetAlertDialog.dismissWithAnimation();
                                finish();
                            }
                        });

            }
            dialog.setCancelable(false);


            if (!dialog.isShowing()) {
                dialog.show();
            } else {
                dialog.dismiss();
                dialog.show();
            }
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        int viewId = v.getId();
        // This guard comes before the view-id checks, so while no card digits are loaded, the help
        // and close views are refused too, not only the recharge button.
        if (TextUtils.isEmpty(viewModel.cardNum)) {
            showToast("");
            return;
        }
        if (viewId == R.id.bt_recharge) {
            //确定
            if (TextUtils.isEmpty(viewModel.money)) {
                showToast("充值金额不能为空");
            } else {
                if (MoneyUtil.formatAmount(viewModel.money).equals("0")) {
                    showToast("充值金额不能小于0");
                } else if (TextUtils.isEmpty(viewModel.cardNum)) {
                    showToast("");
                } else {
                    // Both values are compared as doubles: with payMinLimit 100, an entry of "50"
                    // shows the limit in a toast, while "100" goes on to startPay.
                    if (Double.parseDouble(viewModel.money) < Double.parseDouble("" + viewModel.loadingPayInfo.payMinLimit)) {
                        showToast("" + viewModel.loadingPayInfo.payMinLimit + "");
                    } else {
                        startPay();
                    }
                }
            }
        } else if (viewId == R.id.notify_help) {
            // payLink comes from the server's tips, so this link is whatever the last successful
            // loadPayInfo returned.
            RouteNavigator.navigate(this, viewModel.loadingPayInfo.tips.payLink);
        } else if (viewId == R.id.notify_close) {
            binding.notifyBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (verifyCallback != null) {
            verifyCallback.onCancel();
        }
    }

    /**
     * Only what == 1 is acted on. A retCode of "0000" records success with code 1, returns
     * RESULT_OK to the caller and closes the screen. Any other code shows an alert with retMsg,
     * records retMsg with code 0, and leaves the screen open for another try.
     */
    private Handler createHandler() {
        return new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // The cast runs before the switch, so every message sent to this handler must
                // carry a String or null in obj, not only message 1.
                String strRet = (String) msg.obj;
                switch (msg.what) {
                    case 1: {
                        JSONObject objContent = com.zenbevio.pay.a.b.a(strRet);
                        String retCode = objContent.optString("");
                        String retMsg = objContent.optString("");
                        // The constant comes first, so a null retCode takes the failure branch
                        // instead of throwing.
                        if ("0000".equals(retCode)) {
                            // 支付成功
                            showToast("");
                            viewModel.savePayResult("success", 1);
                            setResult(RESULT_OK);
                            RechargeActivity2.this.finish();
                        } else {
                            // 支付失败
                            com.zenbevio.pay.a.b.a(RechargeActivity2.this, "", retMsg, android.R.drawable.ic_dialog_alert);
                            viewModel.savePayResult(retMsg, 0);// 保存支付结果
                        }
                    }
                    break;
                    default:
                        break;
                }
                super.handleMessage(msg);
            }
        };
    }


    /**
     * Keeps an existing manager and sets the captcha id from AppConfig. It registers
     * verifyCallback, so every result from the SDK arrives in that listener.
     */
    private void initHybrid() {

        if (hybridManager == null)
            this.hybridManager = new CaptchaSdk(this);

        this.hybridManager.setCaptchaId(AppConfig.getInstance().getCaptchaId());
        this.hybridManager.setCaptchaListener(verifyCallback);
        this.hybridManager.setDebug(false);

    }

    /**
     * Bridges the captcha SDK into the payment flow. Only onValidate with a non-empty message
     * moves on: it stores the message as captchaCode and calls lianlianPay. The other callbacks
     * only toast, log or do nothing.
     */
    private CaptchaListener verifyCallback = new CaptchaListener() {

        /**
         * 验证请求，直接发起校验
         */
        @Override
        public void onValidate(String validate, String message, String yidunToken) {
            if (message.length() > 0) {
                ToastUtil.show("");
                captchaCode = message;

                //开始请求,请求接口
                viewModel.lianlianPay();

            } else {
                ToastUtil.show("");
            }
        }

        @Override
        public void onClose() {
            ToastUtil.show("");
        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onReady(boolean ready) {

        }

        /**
         * 获取验证错误
         */
        @Override
        public void onError(String error) {
            Logger.e("" + error);
        }

    };


    // 开启异步验证
    private VerifyTask payTask = null;
    /**
     * This is set only in onValidate, and lianlianPay does not run while it is empty.
     */
    private String captchaCode;

    /**
     * Each click creates a new VerifyTask. hybridManager.start() is called right away on the main
     * thread and does not wait for the task's checkParams result, which later decides whether
     * validate is called.
     */
    private void startPay() {
        payTask = new VerifyTask();
        payTask.execute();

        hybridManager.start();
    }


    /**
     * doInBackground calls verify, so checkParams runs on a worker thread. onPostExecute runs on
     * the main thread and passes the result to handleVerifyResult, which opens the captcha
     * validation on true or shows a toast on false.
     */
    public class VerifyTask extends AsyncTask<Void, Void, Boolean> {
        VerifyTask() {
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            return this.verify(params);
        }

        @Override
        protected void onPostExecute(final Boolean success) {
            handleVerifyResult(success);
        }

        protected Boolean verify(Void... params) {
            return RechargeActivity2.this.hybridManager.checkParams();
        }

        protected void handleVerifyResult(Boolean success) {
            if (success) {
                //弹窗
                RechargeActivity2.this.hybridManager.validate();
            } else {
                ToastUtil.show("");
            }
        }

        /**
         * This runs only when the task is cancelled; a finished task stays referenced until the
         * next startPay replaces it.
         */
        @Override
        protected void onCancelled() {
            payTask = null;
        }
    }

    /**
     * The class is inner, not static, so it reads the activity's captchaCode, paybackPlanId,
     * voucherId and payHandler directly. The layout binds its public fields, and they refresh only
     * through whole-object notifyChange calls, since no field raises its own notification.
     */
    public class RchargeViewModel extends BaseObservable {
        public String cardNum;
        public String money;
        public String allMoneyString = "";
        public String bankIcon;
        public String cardNumAll;
        public String desc;
        public boolean payback;
        public String phone;
        public LianLianPayEntity mPayTestEntity;
        RechargeActivity2 rechargeActivity2;
        /**
         * It starts as an empty instance so onViewClick can read payMinLimit before the first
         * load. loadPayInfo then replaces it with the server's object.
         */
        public LoadingPayInfo loadingPayInfo = new LoadingPayInfo();

        public RchargeViewModel(RechargeActivity2 rechargeActivity2) {
            this.rechargeActivity2 = rechargeActivity2;
        }


        public void loadPayInfo() {
            rechargeActivity2.showLoading();//显示加载圈

            ApiRequest builder = new ApiRequest();
            builder.setPath("/payapi/record/loadingPayInfo.rwh");
            HttpClient.getInstance().get(builder, new ResponseCallback<LoadingPayInfo>() {

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    rechargeActivity2.hideLoading();//加载圈关闭


                }

                @Override
                public void onSuccess(LoadingPayInfo loadingPayInfo, boolean isCache) {
                    rechargeActivity2.hideLoading();//加载圈关闭


                    RchargeViewModel.this.loadingPayInfo = loadingPayInfo;
                    if (RchargeViewModel.this.loadingPayInfo != null) {
                        // For example, a balance of "1234.5" is parsed and formatted by
                        // MoneyFormat, and an empty balance becomes "0".
                        RchargeViewModel.this.loadingPayInfo.balanceMoney = TextUtils.isEmpty(RchargeViewModel.this.loadingPayInfo.balanceMoney) ? "0" : MoneyFormat.format(Double.parseDouble(loadingPayInfo.balanceMoney));
                        RchargeViewModel.this.cardNumAll = loadingPayInfo.cardInfo.bankCard;
                        if (!TextUtils.isEmpty(RchargeViewModel.this.cardNumAll)) {
                            // For example, "12345678" keeps the last four digits, "5678". A card
                            // string shorter than four characters gives an empty cardNum, which
                            // onViewClick treats the same as having no card.
                            String tempCardNum = RchargeViewModel.this.cardNumAll.length() < 4 ? "" : RchargeViewModel.this.cardNumAll.substring(RchargeViewModel.this.cardNumAll.length() - 4);
                            RchargeViewModel.this.cardNum =tempCardNum;
                        } else {
                            // 没卡，加载不出来
                            showBankCardDialog();
                        }
                        // notifyChange is called twice, once after the card digits and again after
                        // the balance, icon and description are set.
                        notifyChange();

                        if (TextUtils.isEmpty(loadingPayInfo.balanceMoney)) {
                            loadingPayInfo.balanceMoney = "0";
                        }
                        allMoneyString = MoneyFormat.format(Double.parseDouble(loadingPayInfo.balanceMoney));
                        bankIcon = loadingPayInfo.cardInfo.bankIcon;
                        desc = loadingPayInfo.cardInfo.paymentDate;
                        notifyChange();
                    } else {
                        // 全空加载不出来
                        showBankCardDialog();
                    }
                }
            });
        }

        /**
         * This only sets the field and sends no notification, which is enough because initView
         * calls it before binding.
         */
        public void setPayback(boolean payback) {
            this.payback = payback;
        }

        // 联联支付
        public void lianlianPay() {

            // captchaCode is filled only by a successful captcha, so calling this without one
            // stops here with a toast.
            if (TextUtils.isEmpty(captchaCode)) {
                showToast("");
                return;
            }

            ApiRequest builder = new ApiRequest();

            // Sends the amount with two decimals, so "100" becomes "100.00" and "5.5" becomes
            // "5.50"; parseDouble throws on text it cannot parse.
            String tempMoney = new DecimalFormat("0.00").format(Double.parseDouble(money));
            builder.addParam("amount", tempMoney);
            builder.addParam("cardno", cardNumAll);
            // The payback plan ids and the coupon are added only when present, so a normal
            // recharge sends just amount, cardno and captchaCode.
            if (!TextUtils.isEmpty(paybackPlanId)) {
                builder.addParam("paybackIds", paybackPlanId);
            }
            if (voucherId > 0) {
                builder.addParam("couponIds",  voucherId);
            }
            builder.addParam("captchaCode", captchaCode);

            builder.setPath("/payapi/lianlianPay/getPayParams.rwh");
            HttpClient.getInstance().post(builder, new ResponseCallback<LianLianPayEntity>() {

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    rechargeActivity2.hideLoading();//加载圈关闭


                }

                @Override
                public void onSuccess(LianLianPayEntity payEntity, boolean isCache) {
                    rechargeActivity2.hideLoading();//加载圈关闭

                    // 支付接口
                    mPayTestEntity = payEntity;
                    JSONObject req = null;
                    // If the JSON conversion fails, the method returns without starting a payment
                    // and without any message to the user.
                    try {
                        req = new JSONObject(JsonUtils.toJson(mPayTestEntity));
                    } catch (JSONException e) {
                        e.printStackTrace();
                        return;
                    }
                    // The payment object gets payHandler with the code 1, the case createHandler's
                    // switch handles, and the JSON request together with this activity.
                    com.zenbevio.pay.a.j mBasePay = new com.zenbevio.pay.a.j();
                    mBasePay.a(payHandler, 1);
                    mBasePay.b(false);
                    Log.i("result", String.valueOf(mBasePay.b(req, RechargeActivity2.this)));
                }

            });

            // The tracking event is sent after post returns, whatever the request's outcome, so it
            // counts recharge attempts with their amount.
            HashMap<String, String> params = new HashMap<>();
            params.put("recharge_amount", tempMoney);
            RechargeActivity2.this.trackEvent("recharge_page", params);
        }



        /**
         * This retry counter is shared by every savePayResult call of this view model and goes
         * back to 0 only on a success. After errors at counts 0, 1 and 2 it retries three times,
         * and a fourth error in a row stops retrying.
         */
        private int reqCount = 0;

        // 保存支付结果
        private void savePayResult(final String result, final int resultCode) {
            // An empty result is sent as a single space, so result_pay is never empty. The order
            // number comes from mPayTestEntity, which lianlianPay set.
            final String finalResult = TextUtils.isEmpty(result) ? " " : result;
            ApiRequest builder = new ApiRequest();
            builder.setPath("/payapi/lianlianPay/savePayResult.rwh");
            builder.addParam("no_order", mPayTestEntity.getNo_order());
            builder.addParam("result_pay", finalResult);
            builder.addParam("result_code", resultCode);
            HttpClient.getInstance().post(builder, new ResponseCallback<StringResultModel>() {

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    // The retry reuses the same result and code, and the counter goes up only
                    // after the retry has been issued.
                    if (reqCount < 3) {
                        savePayResult(finalResult, resultCode);
                        reqCount++;
                    }
                }

                @Override
                public void onSuccess(StringResultModel data, boolean isCache) {
                    reqCount = 0;
                }
            });
        }
    }

}
