package com.renvalor.server;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * The backend stand-in's pay endpoints: the user's bank card (bound and changed with the code the
 * bank sends to the card's reserved phone), the supported banks, recharge into the balance (the bank
 * settles a confirmed recharge when it is next asked), withdraw from it, repaying a bill from the
 * balance, and the upload signature of the photo storage.
 */
public final class PayEndpoints {
    private PayEndpoints() {
    }

    static final int PAY_MIN = 10;
    static final int WITHDRAW_MIN = 10;
    /** Bank code, name and the card-number prefix (BIN) its cards start with. */
    private static final String[][] BANKS = {
            {"ICBC", "工商银行", "622202"}, {"CCB", "建设银行", "621700"}, {"ABC", "农业银行", "622848"},
            {"BOC", "中国银行", "621661"}, {"CMB", "招商银行", "622588"}};
    /** The most one recharge may take from a card: the supported banks' single limit. */
    static final int BANK_MAX = 50000;

    /** A bound card. */
    public static final class Card {
        public final int bindId;
        public final String bankCode, bankName, cardNo, phone;
        /** 0 in use, 1 bank under maintenance, 2 card change in review, 3 binding. */
        public int status;
        /** Why the last card change was refused, and when ("" none). */
        public String errorMsg = "", errorTime = "";

        Card(int bindId, String bankCode, String bankName, String cardNo, String phone) {
            this.bindId = bindId;
            this.bankCode = bankCode;
            this.bankName = bankName;
            this.cardNo = cardNo;
            this.phone = phone;
        }
    }

    private static final class BindRequest {
        final int uid;
        final String bankCode, bankName, cardNo, phone;

        BindRequest(int uid, String bankCode, String bankName, String cardNo, String phone) {
            this.uid = uid;
            this.bankCode = bankCode;
            this.bankName = bankName;
            this.cardNo = cardNo;
            this.phone = phone;
        }
    }

    private static final class RechargeOrder {
        final int uid;
        final double money;
        /** 0 code sent, 4 processing at the bank, 1 succeeded, 2 failed. */
        int status;
        String message = "";
        int sourceType, sourceId;
        /** Its line in the account records, unpaid until the order ends. */
        final Store.Movement record;

        RechargeOrder(Store.Account user, double money) {
            this.uid = user.uid;
            this.money = money;
            record = new Store.Movement(money, "余额充值", 0);
            user.recharges.add(record);
        }

        /** Ends the order: 1 succeeded, 2 failed (the record's own codes). */
        void end(int status) {
            this.status = status;
            record.settle(status);
        }
    }

    private static final Map<Integer, Card> cards = new ConcurrentHashMap<>();
    private static final Map<String, BindRequest> bindRequests = new ConcurrentHashMap<>();
    /** The card bind under way through the bank's code (AddBankActivity2's voice path): uid to its request. */
    private static final Map<Integer, BindRequest> codeBinds = new ConcurrentHashMap<>();
    private static final Map<String, RechargeOrder> recharges = new ConcurrentHashMap<>();
    /** Card-change applications: uid to the photo keys sent. */
    private static final Map<Integer, String> changes = new ConcurrentHashMap<>();
    private static final AtomicInteger bindIds = new AtomicInteger(500);
    /** False while the bank does not settle recharges (they stay processing). */
    public static volatile boolean bankOnline = true;

    /** The user's bound card, or null. */
    public static Card cardOf(Store.Account user) {
        return cards.get(user.uid);
    }

    /** The bound card's number for the member record; "" without a card. */
    public static String cardNo(Store.Account user) {
        Card card = cards.get(user.uid);
        return card == null ? "" : card.cardNo;
    }

    /** The bound card's bank for the member record; "" without a card. */
    public static String bankName(Store.Account user) {
        Card card = cards.get(user.uid);
        return card == null ? "" : card.bankName;
    }

    static void install(LocalServer server) {
        Store store = server.store;

        server.on("/pay/info", call -> {
            Store.Account user = call.user();
            Map<String, Object> data = new LinkedHashMap<>();
            List<Object> support = new ArrayList<>();
            for (String[] bank : BANKS) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("bank_name", bank[1]);
                row.put("bank_code", bank[0]);
                row.put("time", "实时到账");
                row.put("min", PAY_MIN);
                row.put("max", BANK_MAX);
                support.add(row);
            }
            data.put("support", support);
            List<Object> list = new ArrayList<>();
            Card card = cards.get(user.uid);
            if (card != null) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("bind_id", String.valueOf(card.bindId));
                // 1 = usable for recharge and withdraw
                row.put("status", card.status == 0 ? 1 : 0);
                row.put("bankname", card.bankName);
                row.put("bank_code", card.bankCode);
                row.put("cardno", card.cardNo);
                row.put("phone", card.phone);
                row.put("real_name", user.realName);
                row.put("type", "储蓄卡");
                row.put("expect_time", "预计次日24点前到账");
                list.add(row);
            }
            data.put("cards", list);
            data.put("balance_money", user.balance);
            data.put("pay_min_limit", PAY_MIN);
            data.put("withdraw_min_limit", WITHDRAW_MIN);
            data.put("pay_fee", 0);
            data.put("pay_notice", "单笔充值不少于" + PAY_MIN + "元");
            data.put("withdraw_notice", "单笔提现不少于" + WITHDRAW_MIN + "元，最迟次日到账");
            data.put("left_withdraw_count", 3);
            data.put("withraw_free_limit", 3);
            data.put("is_charge_card", changes.containsKey(user.uid) ? 1 : 0);
            Map<String, Object> status = new LinkedHashMap<>();
            status.put("pay", notice(card, "充值"));
            status.put("withDraw", notice(card, "提现"));
            data.put("bind_card_status", status);
            return data;
        });

        server.on("/pay/bankCardDetail", call -> {
            Card card = cards.get(call.user().uid);
            Map<String, Object> data = new LinkedHashMap<>();
            if (card != null) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("bind_id", card.bindId);
                row.put("bank_name", card.bankName);
                row.put("card_no", card.cardNo);
                row.put("card_type", "储蓄卡");
                row.put("card_status", card.status);
                row.put("charge_card_status", changes.containsKey(call.user().uid) ? 1 : 0);
                row.put("charge_card_error_msg", card.errorMsg);
                row.put("charge_card_error_time", card.errorTime);
                row.put("pre_account_time", "次日24点前");
                row.put("icon", "");
                row.put("bg", "");
                data.put("bind_card", row);
            }
            return data;
        });

        // bind (or, after a change application, replace) a card: the bank sends its code to the
        // card's reserved phone (type 0 text, 1 voice)
        server.on("/pay/changeCard", call -> {
            Store.Account user = call.user();
            if (!user.isReal()) throw new LocalServer.Fail(1001, "请先完成实名认证");
            Card card = cards.get(user.uid);
            if (card != null && !changes.containsKey(user.uid)) {
                throw new LocalServer.Fail(1001, "已绑定银行卡，如需更换请先提交换卡申请");
            }
            String cardNo = call.require("card_no", "请输入正确的银行卡号");
            if (!cardNo.matches("\\d{16,19}")) throw new LocalServer.Fail(1001, "请输入正确的银行卡号");
            String phone = call.require("phone", "请输入银行预留手机号");
            if (!phone.matches("1\\d{10}")) throw new LocalServer.Fail(1001, "请输入正确的手机号码");
            String[] bank = bankOf(cardNo, call.param("bank_code"));
            if (bank == null) throw new LocalServer.Fail(1001, "该银行卡暂不支持");
            String requestNo = "B" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            bindRequests.put(requestNo, new BindRequest(user.uid, bank[0], bank[1], cardNo, phone));
            store.sendCode(phone);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("request_no", requestNo);
            data.put("bank_code", bank[0]);
            return data;
        });
        server.on("/pay/changeCard/confirm", call -> {
            Store.Account user = call.user();
            BindRequest request = bindRequests.get(call.param("requestno"));
            if (request == null || request.uid != user.uid) throw new LocalServer.Fail(1001, "请先获取验证码");
            if (!store.checkCode(request.phone, call.param("sms_code"))) throw new LocalServer.Fail(1004, "验证码错误");
            bindRequests.remove(call.param("requestno"));
            Card card = new Card(bindIds.incrementAndGet(), request.bankCode, request.bankName, request.cardNo, request.phone);
            cards.put(user.uid, card);
            changes.remove(user.uid);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("bind_id", String.valueOf(card.bindId));
            return data;
        });

        // card change application: the photos it needs (charge_type 0 card still usable, 1 lost),
        // then their storage keys
        server.on("/pay/chargeCardInfo", call -> {
            call.user();
            List<Object> list = new ArrayList<>();
            list.add(photo("身份证正面照", 0, 4));
            if ("1".equals(call.param("charge_type"))) {
                list.add(photo("手持身份证和银行卡照", 1, 7));
                list.add(photo("银行挂失凭证", 1, 6));
            } else {
                list.add(photo("原银行卡正面照", 1, 1));
            }
            return list;
        });
        server.on("/pay/chargeCardData", call -> {
            Store.Account user = call.user();
            Card card = cards.get(user.uid);
            if (card == null) throw new LocalServer.Fail(1001, "请先绑定银行卡");
            String keys = call.require("photo_key_str", "请上传照片");
            for (String key : keys.split(",")) {
                if (!store.files.keySet().stream().anyMatch(path -> path.endsWith("/" + key))) {
                    throw new LocalServer.Fail(1001, "照片未上传成功，请重新拍摄");
                }
            }
            changes.put(user.uid, keys);
            card.status = 2;
            return Endpoints.result("换卡申请已提交");
        });

        // recharge the balance from the card: code to the card's phone, confirm, then the bank's
        // answer (status 4 processing until the bank settles, 1 done, 2 refused)
        server.on("/pay/recharge", call -> {
            Store.Account user = call.user();
            Card card = usableCard(user, call.param("bind_id"));
            double money = money(call.param("money"));
            if (money < PAY_MIN) throw new LocalServer.Fail(1001, "充值金额需大于" + PAY_MIN);
            String requestNo = "R" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            recharges.put(requestNo, new RechargeOrder(user, money));
            store.sendCode(card.phone);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("request_no", requestNo);
            data.put("action", "1".equals(call.param("type")) ? "voice" : "sms");
            return data;
        });
        server.on("/pay/recharge/confirm", call -> {
            Store.Account user = call.user();
            Card card = usableCard(user, call.param("bind_id"));
            RechargeOrder order = recharges.get(call.param("requestno"));
            if (order == null || order.uid != user.uid || order.status != 0) throw new LocalServer.Fail(1001, "请先获取验证码");
            if (money(call.param("money")) != order.money) throw new LocalServer.Fail(1001, "充值金额与验证码不符，请重新获取");
            if (!store.checkCode(card.phone, call.param("sms_code"))) throw new LocalServer.Fail(1004, "验证码错误");
            order.sourceType = (int) money(call.param("source_type"));
            order.sourceId = (int) money(call.param("source_id"));
            order.status = 4;
            return Endpoints.result("充值处理中");
        });
        server.on("/pay/recharge/query", call -> {
            Store.Account user = call.user();
            RechargeOrder order = recharges.get(call.param("request_no"));
            if (order == null || order.uid != user.uid) throw new LocalServer.Fail(1001, "充值订单不存在");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("status", order.status);
            // the bank settles a processing recharge by the time it is asked again
            if (order.status == 4 && bankOnline) settle(user, order);
            return data;
        });

        server.on("/pay/withdraw", call -> {
            Store.Account user = call.user();
            usableCard(user, call.param("bind_id"));
            String text = call.require("money", "请输入提现金额");
            double money = money(text);
            if (money < WITHDRAW_MIN) throw new LocalServer.Fail(1001, "提现金额需大于" + WITHDRAW_MIN);
            withdraw(user, money);
            return Endpoints.result("订单提交成功,最迟次日到账");
        });

        // repaying a bill (source_type 2, source_id = the plan's repay_id) from the balance
        server.on("/payment/confirmPay", call -> {
            Store.Account user = call.user();
            double due = due(user, call);
            Card card = cards.get(user.uid);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total_pay_amount", due);
            data.put("discount_amount", 0);
            data.put("recharge_amount", due);
            data.put("balance_money", user.balance);
            data.put("bankname", card == null ? "" : card.bankName);
            data.put("cardno", card == null ? "" : card.cardNo);
            return data;
        });
        server.on("/payment/submitPay", call -> {
            Store.Account user = call.user();
            double due = due(user, call);
            if (!"1".equals(call.param("pay_mode"))) throw new LocalServer.Fail(1001, "请使用银行卡充值还款");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("source_type", 2);
            data.put("source_id", (int) money(call.param("source_id")));
            // amount: what is left unpaid (0 = repaid)
            data.put("amount", repayFromBalance(user, (int) money(call.param("source_id")), due) ? 0 : due);
            return data;
        });

        // signs a photo-storage request (OSSUpload): "OSS <key id>:<HmacSHA1 of the content>"
        server.on("/file/signature", call -> {
            call.user();
            String content = call.require("content", "缺少签名内容");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("signature", "OSS " + OSS_KEY_ID + ":" + hmac(content));
            return data;
        });

        // my account (zenbevio MyAccountActivity): the balance account
        server.on("/coreapi/account/myAccount.rwh", call -> {
            Store.Account user = call.user();
            Card card = cards.get(user.uid);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("type", 1);
            row.put("mainTitle", "账户余额");
            row.put("balance", String.format("%.2f", user.balance));
            row.put("availableBalance", String.format("%.2f", user.balance));
            row.put("available", true);
            row.put("status", card == null ? "未绑卡" : "正常");
            row.put("subTitle", card == null ? "" : card.bankName + "(" + card.cardNo.substring(card.cardNo.length() - 4) + ")");
            row.put("bindBankCard", card == null ? "" : card.bankName);
            row.put("withdrawMinLimit", String.valueOf(WITHDRAW_MIN));
            row.put("withdrawFee", "0");
            row.put("mobile", user.phone);
            List<Object> list = new ArrayList<>();
            list.add(row);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("totalAmount", String.format("%.2f", user.balance));
            data.put("list", list);
            return data;
        });

        // the payment channel's recharge (RechargeActivity2): pay info, a signed order for the
        // channel's SDK, then the SDK's answer as the app saves it (only a paid order is credited)
        server.on("/payapi/record/loadingPayInfo.rwh", call -> {
            Store.Account user = call.user();
            Card card = cards.get(user.uid);
            Map<String, Object> cardInfo = new LinkedHashMap<>();
            if (card != null) {
                cardInfo.put("id", card.bindId);
                cardInfo.put("bankName", card.bankName);
                cardInfo.put("bankCard", card.cardNo);
                cardInfo.put("phone", card.phone);
                cardInfo.put("active", card.status == 0 ? 2 : 1);
                cardInfo.put("paymentDate", "预计次日24点前到账");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("balanceMoney", String.format("%.2f", user.balance));
            data.put("payMinLimit", PAY_MIN);
            data.put("withdrawMinLimit", WITHDRAW_MIN);
            data.put("payFee", "0");
            data.put("withdrawFee", "0");
            data.put("cardInfo", cardInfo);
            return data;
        });
        server.on("/payapi/lianlianPay/getPayParams.rwh", call -> {
            Store.Account user = call.user();
            Card card = cards.get(user.uid);
            if (card == null || !card.cardNo.equals(call.param("cardno"))) throw new LocalServer.Fail(1001, "请先绑定银行卡");
            call.require("captchaCode", "请完成安全验证");
            double money = money(call.param("amount"));
            if (money < PAY_MIN) throw new LocalServer.Fail(1001, "充值金额需大于" + PAY_MIN);
            String orderNo = "L" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            recharges.put(orderNo, new RechargeOrder(user, money));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("user_id", String.valueOf(user.uid));
            data.put("no_order", orderNo);
            data.put("money_order", String.format("%.2f", money));
            data.put("card_no", card.cardNo);
            data.put("name_goods", "余额充值");
            data.put("sign", hmac(orderNo + "&" + money));
            return data;
        });
        server.on("/payapi/lianlianPay/savePayResult.rwh", call -> {
            Store.Account user = call.user();
            RechargeOrder order = recharges.get(call.param("no_order"));
            if (order == null || order.uid != user.uid) throw new LocalServer.Fail(1001, "充值订单不存在");
            if (order.status == 0) {
                order.message = call.param("result_pay");
                if ("1".equals(call.param("result_code"))) settle(user, order);
                else order.end(2);
            }
            return Endpoints.result("ok");
        });
        // withdraw from the balance to the bound card through the payment channel (WithdrawActivity2)
        server.on("/payapi/lianlianPay/sendRemitRequest.rwh", call -> {
            Store.Account user = call.user();
            if (cards.get(user.uid) == null) throw new LocalServer.Fail(1001, "请先绑定银行卡");
            double money = money(call.require("amount", "请输入提现金额"));
            if (money < WITHDRAW_MIN) throw new LocalServer.Fail(1001, "最低提现金额为" + WITHDRAW_MIN);
            withdraw(user, money);
            return Endpoints.result("提现申请已提交,最迟次日到账");
        });

        // the depository account's card binding (AddBankActivity2, /ylb/bindCard): identity, banks,
        // a code to the card's phone tied to an order, then the confirm binds the card and answers
        // the depository's page
        server.on("/userapi/user/loadUserIdcard.rwh", call -> {
            Store.Account user = call.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("status", user.realName.isEmpty() ? 0 : 3);
            data.put("realName", user.realName);
            data.put("idcardNum", user.idcardNum);
            data.put("phone", user.phone);
            return data;
        });
        server.on("/payapi/pay/getSupportBankList", call -> {
            call.user();
            List<Object> list = new ArrayList<>();
            for (String[] bank : BANKS) {
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("bank_name", bank[1]);
                row.put("bank_code", bank[0]);
                row.put("time", "实时到账");
                row.put("min", PAY_MIN);
                row.put("max", BANK_MAX);
                list.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("result", list);
            return data;
        });
        server.on("/payapi/ylb/user/sendSms.rwh", call -> {
            Store.Account user = call.user();
            if (!user.realName.equals(call.param("real_name")) || !user.idcardNum.equals(call.param("id_no"))) throw new LocalServer.Fail(1001, "请完成实名认证");
            String cardNo = call.require("bank_card", "请输入银行卡号").replace(" ", "");
            String[] bank = bankOf(cardNo, null);
            if (bank == null || cardNo.length() < 16) throw new LocalServer.Fail(1001, "暂不支持该银行卡");
            String phone = call.require("mobile", "请输入手机号码");
            String orderNo = "Y" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            bindRequests.put(orderNo, new BindRequest(user.uid, bank[0], bank[1], cardNo, phone));
            store.sendCode(phone);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("order_no", orderNo);
            return data;
        });
        server.on("/payapi/ylb/user/registerConfirm.rwh", call -> {
            Store.Account user = call.user();
            BindRequest request = bindRequests.get(call.param("order_no"));
            if (request == null || request.uid != user.uid || !request.phone.equals(call.param("mobile"))) throw new LocalServer.Fail(1001, "请先获取验证码");
            if (!store.checkCode(request.phone, call.param("sms_code"))) throw new LocalServer.Fail(1004, "验证码错误");
            bindRequests.remove(call.param("order_no"));
            Card card = new Card(bindIds.incrementAndGet(), request.bankCode, request.bankName, request.cardNo, request.phone);
            cards.put(user.uid, card);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("content", "<html><body><h3>存管账户开户成功</h3><p>" + card.bankName + "(" + card.cardNo.substring(card.cardNo.length() - 4) + ")已绑定</p></body></html>");
            return data;
        });

        // a card bound with the code the bank sends to its reserved phone (smsType VOICE: read out
        // by a call), sent again on request, then confirmed
        server.on("/payapi/pay/bindCardRequest.rwh", call -> {
            Store.Account user = call.user();
            String cardNo = call.require("bankCard", "请输入银行卡号").replace(" ", "");
            String[] bank = bankOf(cardNo, null);
            if (bank == null || !cardNo.matches("\\d{16,19}")) throw new LocalServer.Fail(1001, "暂不支持该银行卡");
            String phone = call.require("phone", "请输入手机号码");
            if (!phone.matches("1\\d{10}")) throw new LocalServer.Fail(1001, "请输入正确的手机号码");
            codeBinds.put(user.uid, new BindRequest(user.uid, bank[0], bank[1], cardNo, phone));
            store.sendCode(phone);
            return Endpoints.result("验证码已发送");
        });
        server.on("/payapi/pay/bindCardResendsms.rwh", call -> {
            BindRequest request = codeBinds.get(call.user().uid);
            if (request == null) throw new LocalServer.Fail(1001, "请先获取验证码");
            store.sendCode(request.phone);
            return Endpoints.result("验证码已发送");
        });
        server.on("/payapi/pay/bindCardConfirm.rwh", call -> {
            Store.Account user = call.user();
            BindRequest request = codeBinds.get(user.uid);
            if (request == null) throw new LocalServer.Fail(1001, "请先获取验证码");
            if (!store.checkCode(request.phone, call.param("validatecode"))) throw new LocalServer.Fail(1004, "验证码错误");
            codeBinds.remove(user.uid);
            cards.put(user.uid, new Card(bindIds.incrementAndGet(), request.bankCode, request.bankName, request.cardNo, request.phone));
            return Endpoints.result("绑卡成功");
        });

        // the payment channel's card binding (AddBankActivity3): the signed order its SDK takes
        server.on("/payapi/bankcard/getBindBankInfo.rwh", call -> {
            Store.Account user = call.user();
            if (!user.isReal()) throw new LocalServer.Fail(1001, "请先完成实名认证");
            String cardNo = call.require("cardno", "请输入正确的银行卡号");
            String[] bank = bankOf(cardNo, call.param("bankCode"));
            if (bank == null || !cardNo.matches("\\d{16,19}")) throw new LocalServer.Fail(1001, "暂不支持该银行卡");
            String phone = call.require("phone", "请输入正确的银行预留手机号码");
            String orderNo = "C" + UUID.randomUUID().toString().replace("-", "").substring(0, 16);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("ret_code", "0000");
            data.put("ret_msg", "交易成功");
            data.put("oid_partner", "local-partner");
            data.put("user_id", String.valueOf(user.uid));
            data.put("no_order", orderNo);
            data.put("correlationID", UUID.randomUUID().toString());
            data.put("token", hmac(orderNo + "&" + cardNo + "&" + phone));
            data.put("sign_type", "HMAC");
            data.put("sign", hmac(orderNo + "&" + bank[0]));
            return data;
        });
    }

    static final String OSS_KEY_ID = "LOCALKEY";
    private static final String OSS_SECRET = "local-secret";

    private static String hmac(String content) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(OSS_SECRET.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return Base64.getEncoder().encodeToString(mac.doFinal(content.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static Map<String, Object> notice(Card card, String what) {
        Map<String, Object> notice = new LinkedHashMap<>();
        boolean blocked = card != null && card.status != 0;
        notice.put("status", blocked ? 1 : 0);
        notice.put("message", blocked ? "银行卡" + (card.status == 2 ? "换卡审核中" : "暂不可用") + "，暂时无法" + what : "");
        notice.put("url", "");
        return notice;
    }

    private static Map<String, Object> photo(String des, int type, int icon) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("des", des);
        row.put("type", type);
        row.put("icon", icon);
        return row;
    }

    /** The bank of a card number: by its BIN, else the chosen one if supported; null if neither. */
    private static String[] bankOf(String cardNo, String chosenCode) {
        for (String[] bank : BANKS) if (cardNo.startsWith(bank[2])) return bank;
        for (String[] bank : BANKS) if (bank[0].equals(chosenCode)) return bank;
        return null;
    }

    private static Card usableCard(Store.Account user, String bindId) {
        Card card = cards.get(user.uid);
        if (card == null || !String.valueOf(card.bindId).equals(bindId)) throw new LocalServer.Fail(1001, "请先绑定银行卡");
        if (card.status != 0) throw new LocalServer.Fail(1001, "银行卡暂不可用");
        return card;
    }

    private static double money(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            throw new LocalServer.Fail(1001, "请输入正确的金额");
        }
    }

    private static void settle(Store.Account user, RechargeOrder order) {
        if (order.money > BANK_MAX) {
            order.end(2);
            order.message = "超出银行单笔限额";
            return;
        }
        synchronized (user) {
            user.balance = Math.round((user.balance + order.money) * 100) / 100.0;
        }
        order.end(1);
        if (order.sourceType == 2) {
            Double due = BillEndpoints.amountDue(user, order.sourceId);
            if (due != null) repayFromBalance(user, order.sourceId, due);
        }
    }

    /** Takes a withdrawal from the balance and records it, at the bank. */
    private static void withdraw(Store.Account user, double money) {
        synchronized (user) {
            if (money > user.balance + 1e-9) throw new LocalServer.Fail(1001, "超过可提现金额");
            user.balance = Math.round((user.balance - money) * 100) / 100.0;
            user.withdrawals.add(new Store.Movement(money, "余额提现", 1));
        }
    }

    private static double due(Store.Account user, LocalServer.Call call) {
        if (!"2".equals(call.param("source_type"))) throw new LocalServer.Fail(1001, "不支持的支付类型");
        Double due = BillEndpoints.amountDue(user, (int) money(call.param("source_id")));
        if (due == null) throw new LocalServer.Fail(1001, "账单不存在或已还清");
        return due;
    }

    private static boolean repayFromBalance(Store.Account user, int repayId, double due) {
        synchronized (user) {
            if (user.balance + 1e-9 < due) return false;
            user.balance = Math.round((user.balance - due) * 100) / 100.0;
        }
        BillEndpoints.markRepaid(user, repayId);
        return true;
    }
}
