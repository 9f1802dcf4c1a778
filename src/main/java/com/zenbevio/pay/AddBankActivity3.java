/*
 * Bank-card binding screen reached through the "/pay/bindCard" route. On start it loads the user's
 * identity record and shows a blocking real-name prompt unless that record is complete. The user
 * then picks a bank from a list loaded on first use and enters card and phone details bound to the
 * inner view model. Confirming validates the input, asks the server for binding parameters, runs
 * BindCardPayer on a worker thread and receives its reply through a main-thread Handler. On
 * success it saves the card on the server, routes to the returned next stage and closes.
 */
package com.zenbevio.pay;

import android.app.Dialog;
import android.databinding.BaseObservable;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.http.HttpClient;
import com.renvalor.frame.http.ResponseCallback;
import com.renvalor.frame.widget.Dialoger;
import com.renvalor.lib.kit.JsonUtils;
import com.renvalor.lib.kit.MoneyFormat;
import com.renvalor.lib.log.Logger;
import com.renvalor.lib.network.ApiException;
import com.renvalor.lib.network.ApiRequest;
import com.renvalor.module.pay.R;
import com.renvalor.module.pay.databinding.ActivityAddBank2Binding;
import com.renvalor.module.pay.storage.IDCardModel;
import com.renvalor.module.pay.storage.StringResultModel;
import com.renvalor.module.pay.storage.SupportBankModel;
import com.renvalor.module.pay.storage.SupportCard;
import com.renvalor.module.pay.view.BankCardDialog;
import com.renvalor.router.RouteDispathActivity;
import com.zenbevio.pay.helper.BindCardPayer;
import com.zenbevio.pay.helper.PayHelper;
import com.zenbevio.pay.model.LLBindCardModel;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 银行卡相关接口
 */
@Route(path = "/pay/bindCard")
public class AddBankActivity3 extends TitleActivity {
    /**
     * Created in initView. It is also the data-binding source, so notifyChange on it refreshes the
     * bound views.
     */
    private AddBankViewModel viewModel;
    private ActivityAddBank2Binding binding;
    /**
     * Starts false and is handed to BindCardPayer on each bind attempt.
     */
    private boolean agreeFlag = false;
    /**
     * Filled by ARouter.inject. When non-empty it is sent as source_type when the card is saved.
     */
    @Autowired(name = "sourceType")
    public String sourceType;


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Runs before the view model issues any request, so sourceType is already set when
        // submitBindcardResult reads it.
        ARouter.getInstance().inject(this);
        View v = getLayoutInflater().inflate(R.layout.activity_add_bank2, null);
        viewModel = new AddBankViewModel(this);
        // The view is inflated first and then bound, so the binding and setContentView share the
        // same view tree.
        binding = DataBindingUtil.bind(v);
        binding.setInfo(viewModel);
        setContentView(v);
        // Called last, after the binding exists, so notifyChange in its callback has views to
        // update.
        viewModel.loadUserIdcard();
    }

    @Override
    public void onViewClick(View v) {
        super.onViewClick(v);
        int id = v.getId();
        if (id == R.id.tv_bank) { // 银行列表加载
            viewModel.showSupportBankList();
        } else if (id == R.id.btnNext) { // 绑定银行卡
            HashMap<String, String> mHashMap = new HashMap<>();
            mHashMap.put("add_bankcard_next_button_click", "");
            trackEvent("add_bankcard_common_page", mHashMap);
            // The tracking event above fires on every tap, before validation, so rejected attempts
            // are counted too.
            viewModel.bindConfirm();
        } else if (id == R.id.warning) {
            // 警告
            showPhoneNoticeDialog();
        } else if (id == R.id.iv_notice) {
            showPhoneNoticeDialog();
        }
    }

    /**
     * Single-button notice about the phone number reserved at the bank. The button only dismisses
     * the dialog.
     */
    public void showPhoneNoticeDialog() {
        Dialoger dialoger = Dialoger.create(AddBankActivity3.this).setTitle("预留手机号说明");
        dialoger.setMessage("预留手机号是办理银行卡时所填写的手机号码。没有预留、手机号忘记或者已经停用，请联系银行客服处理。");
        dialoger.setPositiveButton("", new Dialoger.OnPositiveClickListener() {
            @Override
            public void onClick(Dialog dialog) {
                dialog.dismiss();
            }
        });
        dialoger.showDialog();
    }

    //数据交互类，可以把网络请求和数据的获取写在这里
    public class AddBankViewModel extends BaseObservable {
        /**
         * Replaced wholesale by the server result in loadUserIdcard.
         */
        IDCardModel idCardModel = new IDCardModel();
        /**
         * null means the bank list has not been loaded yet. showSupportBankList uses this to
         * choose between loading the list and showing it.
         */
        SupportBankModel supportBankModel = null;
        /**
         * The enclosing activity, used for the loading indicator, toasts, tracking and finishing.
         */
        AddBankActivity3 addBankActivity2;

        public AddBankViewModel(AddBankActivity3 addBankActivity2) {

            this.addBankActivity2 = addBankActivity2;

        }

        /**
         * Calls BindCardPayer.bindCard from a plain Thread, off the main thread. The reply arrives
         * later on mHandler as a message with what=3. If the model cannot be turned into a
         * JSONObject, the thread prints the error and ends; the loading indicator was already
         * hidden by the caller.
         */
        public void LLBindCard(final LLBindCardModel model) {
            new Thread(new Runnable() {
                public void run() {
                    JSONObject json = null;
                    try {
                        json = new JSONObject(JsonUtils.toJson(model));
                    } catch (JSONException e1) {
                        e1.printStackTrace();
                        return;
                    }
                    BindCardPayer bcPayNew = new BindCardPayer();
                    bcPayNew.setHandler(mHandler, 3);
                    bcPayNew.setAgreeFlag(agreeFlag);
                    bcPayNew.bindCard(json, AddBankActivity3.this);
                }
            }).start();
        }


        public int status;
        public String cardNum;
        public String bankName;
        public String bankCode;
        public String idcardNum;
        public String name;
        public String phone;
        public String timeString;
        /**
         * Built while the view model is constructed in initView on the main thread. handleMessage
         * therefore runs on the main thread and may update views.
         */
        private Handler mHandler = createHandler();

        /**
         * Checks run in order and stop at the first failure: empty card number, no bank picked, a
         * card number of six characters or fewer, then a phone that is empty or fails
         * MoneyFormat.isMobile. For example, a 6-digit card number is rejected and a 7-digit one
         * passes the length step. Only when every check passes is the bind-info request sent.
         */
        public void bindConfirm() {
            if (TextUtils.isEmpty(cardNum)) {
                addBankActivity2.showToast("银行卡帐号不能为空");
            } else if (TextUtils.isEmpty(bankCode)) {
                addBankActivity2.showToast("银行不能为空");
            } else if (cardNum.length() <= 6) {
                addBankActivity2.showToast("请输入正确的银行卡号码");
            } else if (TextUtils.isEmpty(phone) || !MoneyFormat.isMobile((CharSequence) phone)) {
                addBankActivity2.showToast("请输入正确的银行预留手机号码");
            } else {
                addBankActivity2.showLoading();
                final ApiRequest apiRequest = new ApiRequest();
                apiRequest.put("cardno", cardNum);
                apiRequest.put("phone", phone);
                apiRequest.put("bankCode", bankCode);
                apiRequest.setPath("/payapi/bankcard/getBindBankInfo.rwh");
                // onError hides loading and records a failed attempt. onSuccess passes the
                // server's binding model to LLBindCard.
                HttpClient.getInstance().post(apiRequest, new ResponseCallback<LLBindCardModel>() {
                    @Override
                    public void onError(ApiException e) {
                        super.onError(e);
                        addBankActivity2.hideLoading();
                        HashMap<String, String> mHashMap = new HashMap<>();
                        mHashMap.put("is_add_bankcard_success", "0");
                        addBankActivity2.trackEvent("add_bankcard", mHashMap);
                    }

                    @Override
                    public void onSuccess(LLBindCardModel result, boolean fromCache) {
                        addBankActivity2.hideLoading();
                        LLBindCard(result);
                    }
                });
            }
        }

        /**
         * Requests the identity record with caching enabled. On success it copies status, ID
         * number, name and phone into the form and refreshes the bindings.
         */
        public void loadUserIdcard() {
            addBankActivity2.showLoading();
            ApiRequest request = new ApiRequest();
            request.put("type", 1);
            request.setPath("/userapi/user/loadUserIdcard.rwh");
            request.setUseCache(true);
            HttpClient.getInstance().post(request, new ResponseCallback<IDCardModel>() {
                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    addBankActivity2.hideLoading();
                }

                @Override
                public void onSuccess(IDCardModel result, boolean fromCache) {
                    addBankActivity2.hideLoading();
                    idCardModel = result;
                    status = idCardModel.status;
                    idcardNum = idCardModel.idcardNum;
                    name = idCardModel.realName;
                    phone = idCardModel.phone;
                    notifyChange();
                    // The prompt appears when status is anything other than 3 or the name is
                    // empty. For example, status 3 with a name set skips it, and status 3 with an
                    // empty name still shows it.
                    if (idCardModel.status != 3 || TextUtils.isEmpty(name)) {
                        showRealNameDialog();
                    }
                }
            });
        }

        /**
         * Loads the bank list, stores it and calls showSupportBankList again. That call now takes
         * the display branch because supportBankModel is set.
         */
        public void loadSupportBankList() {
            addBankActivity2.showLoading();
            ApiRequest request = new ApiRequest();
            request.put("type", 1);
            request.setPath("/payapi/pay/getSupportBankList");
            HttpClient.getInstance().get(request, new ResponseCallback<SupportBankModel>() {
                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    addBankActivity2.hideLoading();
                }

                @Override
                public void onSuccess(SupportBankModel result, boolean fromCache) {
                    addBankActivity2.hideLoading();
                    supportBankModel = result;
                    showSupportBankList();
                    notifyChange();
                }
            });
        }

        /**
         * The first tap triggers a load, and the dialog opens from the load's callback. Later taps
         * reuse the stored list without a new request.
         */
        public void showSupportBankList() {
            if (supportBankModel == null) {
                loadSupportBankList();
            } else {
                BankCardDialog dialog = new BankCardDialog();
                dialog.setCards(supportBankModel.result);
                dialog.setListener(new BankCardDialog.CardSelectListener() {
                    @Override
                    public void onCardSelected(SupportCard card) {
                        // Picking a card fills in the bank name, code and time. bindConfirm later
                        // checks and sends bankCode.
                        bankName = card.bankName;
                        bankCode = card.bankCode;
                        timeString = card.time;
                        notifyChange();
                    }
                });
                dialog.show(addBankActivity2.getFragmentManager(), BankCardDialog.class.getSimpleName());
            }
        }

        private Handler createHandler() {
            return new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    // msg.obj is cast to String before the switch, so every message sent to this
                    // handler must carry a String.
                    String strRet = (String) msg.obj;
                    switch (msg.what) {
                        case 3:

                            JSONObject objContent = PayHelper.parseJson(strRet);
                            String retCode = objContent.optString("");
                            String retMsg = objContent.optString("");
                            // Only a code equal to "0000" leads to saving the card. Any other code
                            // shows the returned message in an alert dialog.
                            if ("0000".equals(retCode)) {
                                String no_agree = objContent.optString("no_agree");
                                // cardNum is read from the form at this moment, so the current
                                // field value is what gets saved.
                                submitBindcardResult(cardNum, no_agree);
                            } else {
                                // 失败
                                PayHelper.showDialog(AddBankActivity3.this, "",
                                        retMsg, android.R.drawable.ic_dialog_alert);
                            }
                            break;
                    }
                    super.handleMessage(msg);
                }
            };
        }

        /**
         * Sends the card number, the no_agree value and the phone. source_type is added only when
         * sourceType is non-empty.
         */
        private void submitBindcardResult(final String cardno, String no_agree) {
            addBankActivity2.showLoading();
            final ApiRequest apiRequest = new ApiRequest();
            apiRequest.put("cardno", cardno);
            apiRequest.put("noAgree", no_agree);
            apiRequest.put("phone", phone);
            if (!TextUtils.isEmpty(sourceType))
                apiRequest.put("source_type", sourceType);
            apiRequest.setPath("/payapi/bankcard/saveBankCard.rwh");
            HttpClient.getInstance().post(apiRequest, new ResponseCallback<StringResultModel>() {

                @Override
                public void onError(ApiException e) {
                    super.onError(e);
                    addBankActivity2.hideLoading();
                    HashMap<String, String> mHashMap = new HashMap<>();
                    mHashMap.put("is_add_bankcard_success", "");
                    trackEvent("add_bankcard_common_page", mHashMap);
                }

                @Override
                public void onSuccess(StringResultModel result, boolean fromCache) {
                    addBankActivity2.hideLoading();
                    addBankActivity2.showToast(result.result);
                    // RESULT_OK is set before navigating, so the caller receives it once this
                    // activity finishes.
                    addBankActivity2.setResult(RESULT_OK);
                    HashMap<String, String> mHashMap = new HashMap<>();
                    mHashMap.put("is_add_bankcard_success", "");
                    trackEvent("add_bankcard_common_page", mHashMap);
                    // A null or empty nextStage makes navigate finish this activity. Otherwise the
                    // next screen opens before the finish call below.
                    RouteDispathActivity.navigate(addBankActivity2, result.nextStage);
                    setResult(RESULT_OK);
                    addBankActivity2.finish();
                }
            });
        }
    }

    /**
     * Both buttons dismiss this prompt and finish the activity; the confirm button first opens the
     * "/credit/realname" route with sourceType "noButton". Any exception while building or showing
     * the dialog is only logged.
     */
    public void showRealNameDialog() {
        SweetAlertDialog mReviewDialog = null;
        try {

            if (mReviewDialog == null) {
                mReviewDialog = new SweetAlertDialog(this)
                        .setCancelText("")
                        .setConfirmText("")
                        .setContentText("请先完成实名认证")
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                ARouter.getInstance().build("/credit/realname").withString("sourceType", "noButton")
                                        .navigation(AddBankActivity3.this);
                                sDialog.dismissWithAnimation();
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
            // Back presses cannot close the dialog, so the user has to choose one of its buttons.
            mReviewDialog.setCancelable(false);
            if (mReviewDialog.isShowing()) {
                mReviewDialog.dismiss();
                mReviewDialog.show();
            } else {
                mReviewDialog.show();
            }

        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }
}
