/*
 * Runs the card, recharge, withdraw and repayment requests for one screen and sends each result
 * back to that screen. Each trigger method turns the view's loading state on and makes exactly one
 * PayApiClient call. Each onEvent overload takes one result type, usually turns loading off, and
 * sends success to a PayView callback and failure to a toast or callback. The presenter keeps no
 * state apart from the client and view given to its constructor. Recharge is the one flow where
 * loading lasts across calls: a successful RechargeConfirm leaves it on, and the
 * RechargeQueryResult handler turns it off unless status is 4.
 */
package com.renvalor.module.pay.presenter;

import com.renvalor.frame.core.ViewStateBase;
import com.renvalor.frame.util.ToastUtils;
import com.renvalor.module.pay.event.BindCardDetail;
import com.renvalor.module.pay.event.BindConfirmData;
import com.renvalor.module.pay.event.ChangeCardInfo;
import com.renvalor.module.pay.event.ChangeCardList;
import com.renvalor.module.pay.event.ChangeCardResult;
import com.renvalor.module.pay.event.ChargeCardUpload;
import com.renvalor.module.pay.event.PayDefaultRequest;
import com.renvalor.module.pay.event.PayInfoHolder;
import com.renvalor.module.pay.event.PaymentQueryHolder;
import com.renvalor.module.pay.event.PaymentResultHolder;
import com.renvalor.module.pay.event.RechargeBindResult;
import com.renvalor.module.pay.event.RechargeConfirm;
import com.renvalor.module.pay.event.RechargeQueryResult;
import com.renvalor.module.pay.event.RechargeResult;
import com.renvalor.module.pay.event.WithdrawRequest;
import com.renvalor.module.pay.service.PayApiClient;
import com.renvalor.module.pay.storage.BindCard;
import com.renvalor.module.pay.storage.ChangeCard;
import com.renvalor.module.pay.storage.PayInfo;
import com.renvalor.module.pay.storage.PaymentQuery;
import com.renvalor.module.pay.storage.PaymentResult;

import java.util.List;

/**
 * 通用还款，提现逻辑
 */
public final class PayPresenter extends ViewStateBase {

    /**
     * Callbacks the presenter makes on the screen. Several receive the request number and bank
     * code taken from a result event, in that order.
     */
    public interface PayView {
        void setLoading(boolean loading);

        void onPayInfoLoaded(PayInfo info);

        void onCancelled();

        void onPayFailed();

        void onCardChanged();

        void onCardsLoaded(List<ChangeCard> mCards);

        void onWithdrawDone(String requestNo, String bankCode);

        void onVerifyCodeSent(String requestNo, String bankCode);

        void onPaySuccess();

        void onCardBound(BindCard mBindCard);

        void onMessage(String requestNo);

        void onQueryResult(PaymentQuery mPaymentQuery);

        void onPaymentResult(PaymentResult paymentResult);

        void onOrderCreated();

        void onFailure(int payStatus, String msg);

        void onRefresh();

        void onCardDeleted(String requestNo);
    }

    /**
     * Gives every PayView callback an empty body, so a screen can subclass this and override only
     * the callbacks it needs. A result sent to a callback that is not overridden has no effect.
     */
    public static abstract class PayViewAdapter implements PayView {

        @Override
        public void onQueryResult(PaymentQuery mPaymentQuery) {

        }

        @Override
        public void setLoading(boolean loading) {

        }

        @Override
        public void onPayInfoLoaded(PayInfo info) {

        }

        @Override
        public void onCancelled() {

        }

        @Override
        public void onPayFailed() {

        }

        @Override
        public void onCardChanged() {

        }

        @Override
        public void onCardsLoaded(List<ChangeCard> mCards) {

        }

        @Override
        public void onWithdrawDone(String requestNo, String bankCode) {

        }

        @Override
        public void onVerifyCodeSent(String requestNo, String bankCode) {

        }

        @Override
        public void onPaySuccess() {

        }

        @Override
        public void onCardBound(BindCard mBindCard) {

        }

        @Override
        public void onMessage(String requestNo) {

        }

        @Override
        public void onPaymentResult(PaymentResult paymentResult) {

        }

        @Override
        public void onOrderCreated() {

        }

        @Override
        public void onFailure(int payStatus, String msg) {

        }

        @Override
        public void onRefresh() {

        }

        @Override
        public void onCardDeleted(String requestNo) {

        }
    }


    /**
     * Every trigger method below makes exactly one call on this client. The method names here and
     * the client method names often differ, so go by the call, not the name.
     */
    private PayApiClient payService;

    /**
     * Receives every loading change and result callback. It is never null-checked, so the
     * constructor must be given a non-null view.
     */
    private PayView view;

    public PayPresenter(PayApiClient payService, PayView view) {
        this.payService = payService;
        this.view = view;
    }
    //--- 触发操作

    public final void onCancelled() {
        // Starts a pay-info load. Loading stays on until a handler turns it off, which the
        // PayInfoHolder handler does whatever the outcome.
        view.setLoading(true);
        payService.loadPayInfo();
    }

    public final void onVerifyCodeSent(String requestNo, String bankCode) {
        // Forwards the request number and bank code to the client's withdraw call.
        view.setLoading(true);
        payService.withdraw(requestNo, bankCode);
    }

    public final void bindNewCard(int typeLast, String name, String number, String realName, String idCard) {
        // bindNewCard and changeCard take the same five arguments and differ only in the client
        // call: changeCard here, changeCardSecondary in the next method.
        view.setLoading(true);
        payService.changeCard(typeLast, name, number, realName, idCard);
    }

    public final void changeCard(int typeLast, String name, String number, String realName, String idCard) {
        view.setLoading(true);
        payService.changeCardSecondary(typeLast, name, number, realName, idCard);
    }


    public final void onWithdrawDone(String requestNo, String bankCode) {
        // Sends the request number and bank code on to confirmChangeCard.
        view.setLoading(true);
        payService.confirmChangeCard(requestNo, bankCode);
    }

    public final void selectCard(int typeLast) {
        // Loads charge cards for the given type value.
        view.setLoading(true);
        payService.loadChargeCards(typeLast);
    }

    public final void onPayFailed() {
        // Starts a bank-card load; the name describes no failure handling.
        view.setLoading(true);
        payService.loadBankCard();
    }

    public final void onMessage(String imgFrontDataPath) {
        view.setLoading(true);
        // Passes the local image path unchanged to the upload call.
        payService.uploadChargeCardPhoto(imgFrontDataPath);

    }


    public final void withdraw(int typeLast, String name, String number) {
        // withdraw and recharge both forward type, name and number. withdraw calls the client's
        // recharge, and recharge calls rechargeSecondary.
        view.setLoading(true);
        payService.recharge(typeLast, name, number);

    }

    public final void recharge(int typeLast, String name, String number) {
        view.setLoading(true);
        payService.rechargeSecondary(typeLast, name, number);
    }

    public final void payOrder(String name, String number, int typeLast, int card_style, String order_id, String verifyCode) {
        view.setLoading(true);
        // Arguments are passed to confirmRecharge in the same order they arrive.
        payService.confirmRecharge(name, number, typeLast, card_style, order_id, verifyCode);
    }


    public final void onCardDeleted(String requestNo) {
        // Unlike the other triggers, this leaves the loading state alone. A successful
        // RechargeConfirm has already left it on, and the RechargeQueryResult handler turns it
        // off.
        payService.queryRecharge(requestNo);
    }

    public final void setPayMode(int sourceid, int sourcetype) {
        view.setLoading(true);
        // setPayMode and setPayStatus both take source id then source type. setPayStatus adds a
        // status and calls submitPay instead of confirmPay.
        payService.confirmPay(sourceid, sourcetype);
    }

    public final void setPayStatus(int sourceid, int sourcetype, int status) {
        view.setLoading(true);
        payService.submitPay(sourceid, sourcetype, status);
    }

    //--- 事件响应
    public final boolean onEvent(final PayInfoHolder event) {
        // A successful load with no payInfo ends like a failure, in view.onCancelled, but shows no
        // toast.
        view.setLoading(false);
        if (event.isSuccess()) {
            if (event.payInfo == null) {
                view.onCancelled();
            } else {
                view.onPayInfoLoaded(event.payInfo);
            }
        } else {
            ToastUtils.show("获取信息失败");
            view.onCancelled();
        }
        // Every boolean handler in this class returns true on every path.
        return true;
    }

    //提现
    public final boolean onEvent(WithdrawRequest event) {
        view.setLoading(false);
        if (event.isSuccess()) {
            // On success a fixed toast is shown before onPaySuccess. On failure the event's own
            // message is shown.
            ToastUtils.show("订单提交成功,最迟次日到账");
            view.onPaySuccess();
        } else {
            ToastUtils.show(event.message);
        }
        return true;
    }

    //修改存管卡第一步
    public final boolean onEvent(ChangeCardInfo event) {
        view.setLoading(false);
        if (event.isSuccess()) {
            ToastUtils.show("验证码发送成功,请注意查收");
            // Passes the request number and bank code from the event on to the view.
            view.onVerifyCodeSent(event.requestNo, event.bankCode);
        } else {
            ToastUtils.show(event.message);
        }
        return true;
    }

    //修改存管卡第二步
    public final boolean onEvent(ChangeCardResult event) {
        view.setLoading(false);
        if (event.isSuccess()) {
            ToastUtils.show("语音验证码获取成功,请注意接听");
            // Success here is reported through view.onWithdrawDone, with the same two values.
            view.onWithdrawDone(event.requestNo, event.bankCode);
        } else {
            ToastUtils.show(event.message);
        }
        return true;
    }

    //修改存管卡第三步
    public final void onEvent(BindConfirmData event) {
        // Returns nothing, unlike most handlers here. On success only onOrderCreated is called,
        // with no arguments.
        view.setLoading(false);
        if (event.isSuccess()) {
            String bindId = event.bindId;
            view.onOrderCreated();
        } else {
            ToastUtils.show(event.message);
        }
    }

    //获取存管卡列表
    public final boolean onEvent(ChangeCardList event) {
        view.setLoading(false);
        if (event.isSuccess()) {
            // The event's list is handed over as it is, without copying or filtering.
            view.onCardsLoaded(event.changeCards);
        } else {
            ToastUtils.show(event.message);
        }
        return true;
    }

    //上传存管卡正面照片
    public final boolean onEvent(ChargeCardUpload event) {
        view.setLoading(false);
        if (event.isSuccess()) {
            // A successful upload makes the view refresh.
            view.onRefresh();
        } else {
            ToastUtils.show(event.message);
        }
        return true;
    }

    //获取绑定卡信息
    public final void onEvent(BindCardDetail event) {
        view.setLoading(false);
        if (event.isSuccess()) {
            // A success with no card goes to onCancelled. A failed request goes to onPayFailed
            // after a toast, so the two cases reach different callbacks.
            if (event.bindCard == null) {
                view.onCancelled();
            } else {
                view.onCardBound(event.bindCard);
            }
        } else {
            ToastUtils.show(event.message);
            view.onPayFailed();
        }
    }

    //充值
    public final boolean onEvent(RechargeResult event) {
        view.setLoading(false);
        if (event.isSuccess()) {
            ToastUtils.show("验证码发送成功,请注意查收");
            // Success hands the request number to view.onMessage.
            view.onMessage(event.requestNo);
        } else {
            ToastUtils.show(event.message);
        }
        return true;
    }

    //充值语音验证码
    public final boolean onEvent(RechargeBindResult event) {
        view.setLoading(false);
        if (event.isSuccess()) {
            ToastUtils.show("语音验证码获取成功,请注意接听");
            // Success hands the request number to view.onCardDeleted.
            view.onCardDeleted(event.requestNo);
        } else {
            ToastUtils.show(event.message);
        }
        return true;
    }

    //充值完成
    public final boolean onEvent(RechargeConfirm event) {
        // Loading is turned off only on failure. On success it stays on while the view goes on to
        // the status query.
        if (event.isSuccess()) {
            view.onCardChanged();
        } else {
            view.setLoading(false);
            ToastUtils.show(event.message);
        }
        return true;
    }

    //获取充值结果状态
    public final boolean onEvent(RechargeQueryResult event) {
        if (event.isSuccess()) {
            // Status 4 keeps the loading state on and every other status turns it off. Every
            // successful query still goes to onFailure with its status: status 4 gives loading on
            // and onFailure(4, msg), status 2 gives loading off and onFailure(2, msg).
            if (event.status != 4) {
                view.setLoading(false);
            }
            view.onFailure(event.status, event.message);

        } else {
            view.setLoading(false);
            // A failed query is reported with status -1, a value a successful query passes only if
            // the server returns it.
            view.onFailure(-1, event.message);
        }
        return true;
    }

    public final boolean onEvent(PaymentQueryHolder event) {
        // A failed query calls onPayFailed with no toast, unlike most handlers here.
        view.setLoading(false);
        if (event.isSuccess()) {
            view.onQueryResult(event.paymentQuery);
        } else {
            view.onPayFailed();
        }
        return true;
    }

    //设置还款方式
    public final boolean onEvent(PaymentResultHolder event) {
        // Success passes the parsed PaymentResult to the view as it is.
        view.setLoading(false);
        if (event.isSuccess()) {
            view.onPaymentResult(event.paymentResult);
        } else {
            ToastUtils.show(event.message);
        }
        return true;
    }

    //删除银行卡
    public final boolean onEvent(PayDefaultRequest event) {
        // Only a toast is shown either way; no view callback is made.
        view.setLoading(false);
        if (event.isSuccess()) {
            ToastUtils.show("删除银行卡成功");
        } else {
            ToastUtils.show(event.message);
        }
        return true;
    }


}
