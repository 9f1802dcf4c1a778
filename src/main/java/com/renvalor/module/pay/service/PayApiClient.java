/*
 * Wraps the payment server endpoints: each public method builds an ApiRequest with a path and
 * named parameters, enqueues it through the shared ApiClient with a JsonCallback typed to the
 * expected reply, and turns that reply into a result event. Every method makes a fresh event
 * object, and both callback branches end by passing it to the inherited execute, with code 1000
 * and copied reply fields on success or code 1 and the exception message on error. Because results
 * arrive through callbacks, each method returns before its event exists. The one field this class
 * declares is payInfo, which only a successful loadPayInfo overwrites.
 */
package com.renvalor.module.pay.service;

import com.renvalor.frame.core.TaskRunner;
import com.renvalor.frame.log.Logger;
import com.renvalor.frame.network.ApiClient;
import com.renvalor.frame.network.ApiException;
import com.renvalor.frame.network.ApiRequest;
import com.renvalor.frame.network.JsonCallback;
import com.renvalor.module.pay.event.BindCardDetail;
import com.renvalor.module.pay.event.BindConfirmData;
import com.renvalor.module.pay.event.ChangeCardInfo;
import com.renvalor.module.pay.event.ChangeCardList;
import com.renvalor.module.pay.event.ChangeCardResult;
import com.renvalor.module.pay.event.ChargeCardUpload;
import com.renvalor.module.pay.event.PayInfoHolder;
import com.renvalor.module.pay.event.PaymentResultHolder;
import com.renvalor.module.pay.event.PaymentQueryHolder;
import com.renvalor.module.pay.event.RechargeConfirm;
import com.renvalor.module.pay.event.RechargeResult;
import com.renvalor.module.pay.event.RechargeBindResult;
import com.renvalor.module.pay.event.RechargeQueryResult;
import com.renvalor.module.pay.event.WithdrawRequest;
import com.renvalor.module.pay.storage.BindCardData;
import com.renvalor.module.pay.storage.ChangeCard;
import com.renvalor.module.pay.storage.PayBindConfirm;
import com.renvalor.module.pay.storage.PayChangeCard;
import com.renvalor.module.pay.storage.PayInfo;
import com.renvalor.module.pay.storage.PaymentQuery;
import com.renvalor.module.pay.storage.PaymentResult;
import com.renvalor.module.pay.storage.Recharge;
import com.renvalor.module.pay.storage.RechargeQuery;

import java.util.List;

/**
 * Extends TaskRunner for the execute method through which every result event in this class is
 * delivered.
 */
public final class PayApiClient extends TaskRunner {

    /**
     * Default-constructed so it is non-null before any load; an error in loadPayInfo leaves
     * whatever value it held before.
     */
    private PayInfo payInfo = new PayInfo();

    /**
     * 获取支付信息
     */
    public final void loadPayInfo() {
        // Declared final and created before the request so the anonymous callback can capture it;
        // the same object is filled and sent whichever branch runs.
        final PayInfoHolder holder = new PayInfoHolder();

        ApiRequest request = new ApiRequest();
        request.setPath("/pay/info");

        // These methods are void, so the outcome reaches callers only through the event passed to
        // execute in the callback below.
        ApiClient.getInstance().enqueueLogged(request, new JsonCallback<PayInfo>() {
            @Override
            public final void onResponse(PayInfo info) {
                holder.code = 1000;
                // The cached field and the event share one PayInfo instance, so a change made
                // through either is seen through the other.
                payInfo = info;
                holder.payInfo = info;
                execute(holder);
            }

            @Override
            public final void onError(ApiException e) {
                // The base callback's own error handling runs before the event is filled and sent.
                super.onError(e);
                // Builds a line such as onError status:401,msg:timeout from the exception's status
                // and message.
                Logger.d((Object) ("onError status:" + e.getStatus() + ",msg:" + e.getMessage()));
                // Every error branch in this class sets 1 and every success branch sets 1000, so a
                // listener can tell the outcome from code alone and read message only when it is
                // 1.
                holder.code = 1;
                holder.message = e.getMessage();
                execute(holder);
            }
        });
    }

    /**
     * 提现
     * @param bindId 绑定ID
     * @param money 金额
     */
    public final void withdraw(String bindId, String money) {
        // This event carries no payload, so its code, and its message on error, are the whole
        // answer to a withdrawal.
        final WithdrawRequest holder = new WithdrawRequest();

        ApiRequest request = new ApiRequest();
        request.setPath("/pay/withdraw");
        // bind_id and money are sent as the strings passed in; this method checks neither their
        // format nor their range.
        request.addStringParam("bind_id", bindId);
        request.addStringParam("money", money);

        // The reply body is typed as a plain Object and never read; any reply that reaches
        // onResponse yields code 1000.
        ApiClient.getInstance().enqueueLogged(request, new JsonCallback<Object>() {
            @Override
            public final void onResponse(Object response) {
                holder.code = 1000;
                execute(holder);
            }

            @Override
            public final void onError(ApiException e) {
                super.onError(e);
                Logger.d((Object) ("onError status:" + e.getStatus() + ",msg:" + e.getMessage()));
                holder.code = 1;
                holder.message = e.getMessage();
                execute(holder);
            }

        });
    }

    /**
     * 充值
     * @param type 充值类型
     * @param bindId 绑定ID
     * @param money 金额
     */
    public final void recharge(int type, String bindId, String money) {
        // Only the request number is taken from the reply; it is what confirmRecharge and
        // queryRecharge take as requestNo.
        final RechargeResult holder = new RechargeResult();

        ApiRequest request = new ApiRequest();
        request.setPath("/pay/recharge");
        // type goes as an integer parameter while bind_id and money go as strings.
        request.addIntParam("type", type);
        request.addStringParam("bind_id", bindId);
        request.addStringParam("money", money);

        ApiClient.getInstance().enqueueLogged(request, new JsonCallback<Recharge>() {
            @Override
            public final void onResponse(Recharge recharge) {
                holder.code = 1000;
                // The reply's requestno is copied into the event; the rest of the Recharge object
                // is dropped.
                holder.requestNo = recharge.requestno;
                execute(holder);
            }

            @Override
            public final void onError(ApiException e) {
                super.onError(e);
                Logger.d((Object) ("onError status:" + e.getStatus() + ",msg:" + e.getMessage()));
                holder.code = 1;
                holder.message = e.getMessage();
                execute(holder);
            }

        });
    }

    /**
     * 充值
     * @param type 充值类型
     * @param bindId 绑定ID
     * @param money 金额
     */
    public final void rechargeSecondary(int type, String bindId, String money) {
        // Same path and parameters as recharge; only the event type differs, so this result
        // arrives as a RechargeBindResult instead of a RechargeResult.
        final RechargeBindResult holder = new RechargeBindResult();

        ApiRequest request = new ApiRequest();
        request.setPath("/pay/recharge");
        request.addIntParam("type", type);
        request.addStringParam("bind_id", bindId);
        request.addStringParam("money", money);

        ApiClient.getInstance().enqueueLogged(request, new JsonCallback<Recharge>() {
            @Override
            public final void onResponse(Recharge recharge) {
                holder.code = 1000;
                // As in recharge, only requestno is kept from the reply.
                holder.requestNo = recharge.requestno;
                execute(holder);
            }

            @Override
            public final void onError(ApiException e) {
                super.onError(e);
                Logger.d((Object) ("onError status:" + e.getStatus() + ",msg:" + e.getMessage()));
                holder.code = 1;
                holder.message = e.getMessage();
                execute(holder);
            }

        });
    }

    /**
     * 确认充值
     * @param smsCode 短信校验码
     * @param requestNo 请求流水号
     * @param sourceType 充值来源
     * @param sourceId 充值来源ID
     * @param bindId 绑定ID
     * @param money 充值金额
     */
    public final void confirmRecharge(String smsCode, String requestNo, int sourceType,
                                      int sourceId, String bindId, String money) {
        // Another payload-free event: success is signalled by code 1000 alone, since the reply
        // body is not read.
        final RechargeConfirm holder = new RechargeConfirm();

        ApiRequest request = new ApiRequest();
        request.setPath("/pay/recharge/confirm");
        request.addStringParam("sms_code", smsCode);
        // The request number goes under the key requestno, alongside the SMS code, the source
        // pair, the bind ID and the amount.
        request.addStringParam("requestno", requestNo);
        request.addIntParam("source_type", sourceType);
        request.addIntParam("source_id", sourceId);
        request.addStringParam("bind_id", bindId);
        request.addStringParam("money", money);

        ApiClient.getInstance().enqueueLogged(request, new JsonCallback<Object>() {
            @Override
            public final void onResponse(Object response) {
                holder.code = 1000;
                execute(holder);
            }

            @Override
            public final void onError(ApiException e) {
                // The error branch follows the same pattern as the others, so a failed
                // confirmation arrives as code 1 with the exception message.
                super.onError(e);
                Logger.d((Object) ("onError status:" + e.getStatus() + ",msg:" + e.getMessage()));
                holder.code = 1;
                holder.message = e.getMessage();
                execute(holder);
            }

        });
    }

    /**
     * 查询充值结果
     * @param requestNo 充值流水号
     */
    public final void queryRecharge(String requestNo) {
        final RechargeQueryResult holder = new RechargeQueryResult();

        ApiRequest request = new ApiRequest();
        request.setPath("/pay/recharge/query");
        // The key here is request_no, not the requestno used by confirmRecharge and
        // confirmChangeCard.
        request.addStringParam("request_no", requestNo);

        ApiClient.getInstance().enqueueLogged(request, new JsonCallback<RechargeQuery>() {
            @Override
            public final void onResponse(RechargeQuery query) {
                holder.code = 1000;
                // status is copied as the int the server returned; this class does not interpret
                // its values.
                holder.status = query.status;
                execute(holder);
            }

            @Override
            public final void onError(ApiException e) {
                super.onError(e);
                Logger.d((Object) ("onError status:" + e.getStatus() + ",msg:" + e.getMessage()));
                holder.code = 1;
                holder.message = e.getMessage();
                execute(holder);
            }

        });
    }

    /**
     * 查询支付结果
     * @param sourceType 支付来源
     * @param sourceId 支付来源ID
     */
    public final void confirmPay(int sourceType, int sourceId) {
        // Unlike the recharge query, the whole PaymentQuery reply is stored in the event rather
        // than single fields.
        final PaymentQueryHolder holder = new PaymentQueryHolder();

        ApiRequest request = new ApiRequest();
        request.setPath("/payment/confirmPay");
        request.addIntParam("source_type", sourceType);
        // Only the source pair is sent; it must name the same payment that submitPay was given for
        // the query to match it.
        request.addIntParam("source_id", sourceId);

        ApiClient.getInstance().enqueueLogged(request, new JsonCallback<PaymentQuery>() {
            @Override
            public final void onResponse(PaymentQuery query) {
                holder.code = 1000;
                holder.paymentQuery = query;
                execute(holder);
            }

            @Override
            public final void onError(ApiException e) {
                super.onError(e);
                Logger.d((Object) ("onError status:" + e.getStatus() + ",msg:" + e.getMessage()));
                holder.code = 1;
                holder.message = e.getMessage();
                execute(holder);
            }

        });
    }

    /**
     * 支付提交
     * @param sourceType 支付来源
     * @param sourceId 支付来源ID
     * @param payMode 支付方式
     */
    public final void submitPay(int sourceType, int sourceId, int payMode) {
        // Stores the whole PaymentResult reply in the event, as confirmPay does with its
        // PaymentQuery.
        final PaymentResultHolder holder = new PaymentResultHolder();

        ApiRequest request = new ApiRequest();
        request.setPath("/payment/submitPay");
        request.addIntParam("source_type", sourceType);
        request.addIntParam("source_id", sourceId);
        // pay_mode is added to the same source_type and source_id pair that confirmPay sends.
        request.addIntParam("pay_mode", payMode);

        ApiClient.getInstance().enqueueLogged(request, new JsonCallback<PaymentResult>() {
            @Override
            public final void onResponse(PaymentResult result) {
                holder.code = 1000;
                holder.paymentResult = result;
                execute(holder);
            }

            @Override
            public final void onError(ApiException e) {
                super.onError(e);
                Logger.d((Object) ("onError status:" + e.getStatus() + ",msg:" + e.getMessage()));
                holder.code = 1;
                holder.message = e.getMessage();
                execute(holder);
            }

        });
    }

    /**
     * 绑卡
     * @param type 充值类型
     * @param cardNO 卡号
     * @param bankName 银行名称
     * @param bankCode 银行码
     * @param phone 手机号
     */
    public final void changeCard(int type, String cardNO, String bankName, String bankCode,
                                 String phone) {
        // Both the request number and the bank code are kept from the reply; the request number is
        // what confirmChangeCard expects alongside the SMS code.
        final ChangeCardInfo holder = new ChangeCardInfo();

        ApiRequest request = new ApiRequest();
        request.setPath("/pay/changeCard");
        request.addIntParam("type", type);
        request.addStringParam("card_no", cardNO);
        request.addStringParam("bank_name", bankName);
        request.addStringParam("bank_code", bankCode);
        // Five parameters go out: the integer type and the card number, bank name, bank code and
        // phone as strings.
        request.addStringParam("phone", phone);

        ApiClient.getInstance().enqueueLogged(request, new JsonCallback<PayChangeCard>() {
            @Override
            public final void onResponse(PayChangeCard card) {
                holder.code = 1000;
                // requestno and bankcode are copied field by field from the PayChangeCard reply.
                holder.requestNo = card.requestno;
                holder.bankCode = card.bankcode;
                execute(holder);
            }

            @Override
            public final void onError(ApiException e) {
                super.onError(e);
                Logger.d((Object) ("onError status:" + e.getStatus() + ",msg:" + e.getMessage()));
                holder.code = 1;
                holder.message = e.getMessage();
                execute(holder);
            }

        });
    }

    /**
     * 绑卡
     * @param type 充值类型
     * @param cardNo 卡号
     * @param bankName 银行名称
     * @param bankCode 银行码
     * @param phone 手机号
     */
    public final void changeCardSecondary(int type, String cardNo, String bankName, String bankCode,
                                          String phone) {
        // Same path and parameters as changeCard; only the event type differs, so this result
        // arrives as a ChangeCardResult instead of a ChangeCardInfo.
        final ChangeCardResult holder = new ChangeCardResult();

        ApiRequest request = new ApiRequest();
        request.setPath("/pay/changeCard");
        request.addIntParam("type", type);
        request.addStringParam("card_no", cardNo);
        request.addStringParam("bank_name", bankName);
        request.addStringParam("bank_code", bankCode);
        request.addStringParam("phone", phone);

        ApiClient.getInstance().enqueueLogged(request, new JsonCallback<PayChangeCard>() {
            @Override
            public final void onResponse(PayChangeCard card) {
                holder.code = 1000;
                holder.requestNo = card.requestno;
                // As in changeCard, requestno and bankcode are the only reply fields kept.
                holder.bankCode = card.bankcode;
                execute(holder);
            }

            @Override
            public final void onError(ApiException e) {
                super.onError(e);
                Logger.d((Object) ("onError status:" + e.getStatus() + ",msg:" + e.getMessage()));
                holder.code = 1;
                holder.message = e.getMessage();
                execute(holder);
            }

        });
    }

    /**
     * 确认绑卡
     * @param smsCode 短信校验码
     * @param requestNo 请求流水号
     */
    public final void confirmChangeCard(String smsCode, String requestNo) {
        // Completes the card change started by changeCard or changeCardSecondary by sending the
        // SMS code with their request number.
        final BindConfirmData holder = new BindConfirmData();

        ApiRequest request = new ApiRequest();
        request.setPath("/pay/changeCard/confirm");
        request.addStringParam("sms_code", smsCode);
        // The key is requestno, the same spelling confirmRecharge uses.
        request.addStringParam("requestno", requestNo);

        ApiClient.getInstance().enqueueLogged(request, new JsonCallback<PayBindConfirm>() {
            @Override
            public final void onResponse(PayBindConfirm confirm) {
                holder.code = 1000;
                // The returned bindId is the kind of value withdraw and the recharge methods take
                // as bindId.
                holder.bindId = confirm.bindId;
                execute(holder);
            }

            @Override
            public final void onError(ApiException e) {
                super.onError(e);
                Logger.d((Object) ("onError status:" + e.getStatus() + ",msg:" + e.getMessage()));
                holder.code = 1;
                holder.message = e.getMessage();
                execute(holder);
            }
        });
    }

    /**
     * 获取充值卡信息
     * @param chargeType 充值卡类型
     */
    public final void loadChargeCards(int chargeType) {
        // Delivers the list of ChangeCard entries for the given charge_type.
        final ChangeCardList holder = new ChangeCardList();

        ApiRequest request = new ApiRequest();
        request.setPath("/pay/chargeCardInfo");
        request.addIntParam("charge_type", chargeType);

        ApiClient.getInstance().enqueueLogged(request, new JsonCallback<List<ChangeCard>>() {
            @Override
            public final void onResponse(List<ChangeCard> response) {
                // The raw-typed cast only changes the static type; the same list object the
                // callback received is stored, with no copy or element check.
                List list = (List) response;
                holder.code = 1000;
                // The event holds the callback's own list instance, so later changes to it show
                // through the event.
                holder.changeCards = list;
                execute(holder);
            }

            @Override
            public final void onError(ApiException e) {
                super.onError(e);
                Logger.d((Object) ("onError status:" + e.getStatus() + ",msg:" + e.getMessage()));
                holder.code = 1;
                holder.message = e.getMessage();
                execute(holder);
            }

        });
    }

    /**
     * 获取已绑定的银行卡
     */
    public final void loadBankCard() {
        // Sends no parameters; the endpoint path alone selects the data.
        final BindCardDetail holder = new BindCardDetail();

        ApiRequest request = new ApiRequest();
        request.setPath("/pay/bankCardDetail");

        ApiClient.getInstance().enqueueLogged(request, new JsonCallback<BindCardData>() {
            @Override
            public final void onResponse(BindCardData data) {
                holder.code = 1000;
                // Only the bind_card member of the reply reaches the event; any other data in
                // BindCardData is dropped.
                holder.bindCard = data.bind_card;
                execute(holder);
            }

            @Override
            public final void onError(ApiException e) {
                super.onError(e);
                Logger.d((Object) ("onError status:" + e.getStatus() + ",msg:" + e.getMessage()));
                holder.code = 1;
                holder.message = e.getMessage();
                execute(holder);
            }

        });
    }

    /**
     * 上传充值卡照片
     * @param photoKey 上传的图片key
     */
    public final void uploadChargeCardPhoto(String photoKey) {
        // Another payload-free event; its code and message alone report whether the photo key was
        // accepted.
        final ChargeCardUpload holder = new ChargeCardUpload();

        ApiRequest request = new ApiRequest();
        request.setPath("/pay/chargeCardData");
        // Sends only the key of an image uploaded earlier, under photo_key_str; no file bytes go
        // with this request.
        request.addStringParam("photo_key_str", photoKey);

        // The reply body is typed as Object and never read, so success carries nothing beyond code
        // 1000.
        ApiClient.getInstance().enqueueLogged(request, new JsonCallback<Object>() {
            @Override
            public final void onResponse(Object response) {
                holder.code = 1000;
                execute(holder);
            }

            @Override
            public final void onError(ApiException e) {
                super.onError(e);
                Logger.d((Object) ("onError status:" + e.getStatus() + ",msg:" + e.getMessage()));
                holder.code = 1;
                holder.message = e.getMessage();
                execute(holder);
            }
        });
    }

}
