package com.renvalor.server;

import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The backend stand-in's settings side: shipping addresses kept per user, feedback kept, the daily
 * check-in (once a day, days counted to a 7-day stage with its reward), the messages the operator
 * publishes and each user's notices, both paged by the last id the app has; and the web pages the
 * app opens on the api host (protocols, FAQ).
 */
public final class SettingsEndpoints {
    /** Check-in rewards: coins a day; after STAGE_SIZE days a coupon (yuan) and trust score. */
    static final int DAILY_COINS = 5;
    static final int STAGE_SIZE = 7;
    static final int STAGE_TICKET = 1;
    static final int STAGE_TRUST = 1;
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");

    /** A user's check-in record: days into the current stage, coins so far. */
    public static final class SignRecord {
        public int days;
        public int coins;
    }

    private static final Map<Integer, List<Map<String, Object>>> ADDRESSES = new ConcurrentHashMap<>();
    private static final Map<Integer, SignRecord> SIGNS = new ConcurrentHashMap<>();
    private static final Map<Integer, List<Map<String, Object>>> NOTICES = new ConcurrentHashMap<>();
    private static final List<Map<String, Object>> MESSAGES = new CopyOnWriteArrayList<>();
    /** Feedback received: content, app_version, os_version, vendor, model, uid (0 logged out). */
    public static final List<Map<String, Object>> FEEDBACK = new CopyOnWriteArrayList<>();
    private static final AtomicInteger IDS = new AtomicInteger(100);

    private SettingsEndpoints() {
    }

    public static SignRecord signRecord(Store.Account user) {
        return SIGNS.computeIfAbsent(user.uid, k -> new SignRecord());
    }

    /** The operator publishes a message (activity news) to everyone; returns its id. */
    public static int publishMessage(String title, String imgUrl, String url) {
        Map<String, Object> message = new LinkedHashMap<>();
        int id = IDS.incrementAndGet();
        message.put("message_id", id);
        message.put("title", title);
        message.put("img_url", imgUrl);
        message.put("url", url);
        message.put("publish_time", LocalDateTime.now().format(TIME));
        MESSAGES.add(0, message);
        return id;
    }

    /** A notice to one user (newest first). */
    public static void notice(Store.Account user, String type, String title) {
        Map<String, Object> notice = new LinkedHashMap<>();
        notice.put("notice_id", IDS.incrementAndGet());
        notice.put("type", type);
        notice.put("title", title);
        notice.put("notice_time", LocalDateTime.now().format(TIME));
        NOTICES.computeIfAbsent(user.uid, k -> new CopyOnWriteArrayList<>()).add(0, notice);
    }

    static void install(LocalServer server) {
        Store store = server.store;
        page(store, "/member/registerProtocol", "用户注册协议", "注册即表示你同意本应用的服务条款与隐私政策。");
        page(store, "/member/creditAuthorizationProtocol", "征信授权协议", "你授权本应用查询、使用你的信用信息，仅用于额度评估。");
        page(store, "/help/mallUserAgreement", "商城用户协议", "商城商品由合作商家提供，售后以商家规则为准。");
        page(store, "/loan/cost", "用户费用表", "借款费用在申请时列明：服务费、利息与逾期费用按借款金额与期数计算。");
        page(store, "/help", "常见问题", "如何提升额度？按时还款、完成任务可提升靠谱°。");
        page(store, "/bill/alipayRepayExplain", "支付宝还款说明", "通过支付宝转账还款时，请在备注中填写注册手机号。");

        // addresses: the user's own list (an empty list is the "no address yet" reply)
        server.on("/member/addressList", call -> {
            List<Map<String, Object>> list = ADDRESSES.get(call.user().uid);
            if (list == null || list.isEmpty()) throw new LocalServer.Fail(1006, "还没有添加收货地址");
            return list;
        });
        server.on("/member/addAddress", call -> {
            Store.Account user = call.user();
            String name = call.require("receiver_realname", "请填写收货人");
            String mobile = call.require("receiver_mobile", "请输入正确的手机号!");
            if (!mobile.matches("1\\d{10}")) throw new LocalServer.Fail(1001, "请输入正确的手机号!");
            String address = call.require("receiver_address", "详细地址没有填!");
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("address_id", IDS.incrementAndGet());
            entry.put("receiver_realname", name);
            entry.put("receiver_mobile", mobile);
            entry.put("receiver_address", address);
            ADDRESSES.computeIfAbsent(user.uid, k -> new CopyOnWriteArrayList<>()).add(entry);
            return entry;
        });

        // feedback: kept with the device it came from; a logged-in sender gets a notice
        server.on("/member/feedback", call -> {
            Map<String, Object> entry = new LinkedHashMap<>();
            entry.put("content", call.require("content", "你还没有填写意见唷~"));
            for (String key : new String[] {"app_version", "os_version", "vendor", "model"}) {
                entry.put(key, call.param(key));
            }
            Store.Account user = call.userOrNull();
            entry.put("uid", user == null ? 0 : user.uid);
            FEEDBACK.add(entry);
            if (user != null) notice(user, "feedback", "已收到你的意见反馈，感谢支持");
            return null;
        });

        // daily check-in: shown, then once a day
        server.on("/activity/signinShow", call -> signState(call.user()));
        server.on("/activity/signin", call -> {
            SignRecord record = signIn(call.user());
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("coins", record.coins);
            data.put("days", record.days);
            data.put("status", 1);
            return data;
        });

        // messages (everyone) and notices (the user's; none when logged out), paged after the last id
        server.on("/app/messages", call -> page(MESSAGES, "message_id", call));
        server.on("/app/notices", call -> {
            Store.Account user = call.userOrNull();
            return page(user == null ? new ArrayList<>() : NOTICES.getOrDefault(user.uid, new ArrayList<>()), "notice_id", call);
        });
    }

    /** Today's check-in (from the check-in screen or the mine tab): once a day, with its coins and stage reward. */
    static SignRecord signIn(Store.Account user) {
        String today = LocalDate.now().toString();
        if (today.equals(user.signedDay)) throw new LocalServer.Fail(1006, "今天已经签到过了");
        SignRecord record = signRecord(user);
        record.days = record.days >= STAGE_SIZE ? 1 : record.days + 1;
        record.coins += DAILY_COINS;
        user.signedDay = today;
        if (record.days == STAGE_SIZE) {
            user.creditScore += STAGE_TRUST;
            LoanEndpoints.giveCoupon(user, STAGE_TICKET);
            notice(user, "sign", "累计签到" + STAGE_SIZE + "天，获得" + STAGE_TICKET + "元抵用券和" + STAGE_TRUST + "靠谱°");
        }
        return record;
    }

    private static Map<String, Object> signState(Store.Account user) {
        SignRecord record = signRecord(user);
        boolean signed = LocalDate.now().toString().equals(user.signedDay);
        Map<String, Object> rewards = new LinkedHashMap<>();
        rewards.put("daily_type", 1);
        rewards.put("daily_amount", DAILY_COINS);
        rewards.put("stage_size", STAGE_SIZE);
        rewards.put("stage_type", 1);
        rewards.put("stage_ticket_amount", STAGE_TICKET);
        rewards.put("stage_trust_amount", STAGE_TRUST);
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("coins", record.coins);
        data.put("date", LocalDate.now().toString());
        data.put("status", signed ? 1 : 0);
        // a finished stage starts again with the next check-in
        data.put("days", !signed && record.days >= STAGE_SIZE ? 0 : record.days);
        data.put("rewards", rewards);
        return data;
    }

    /** Newest first: the page_size entries after the one whose id came (0: from the top). */
    private static List<Map<String, Object>> page(List<Map<String, Object>> all, String idKey, LocalServer.Call call) {
        int after = call.param(idKey).isEmpty() ? 0 : Integer.parseInt(call.param(idKey));
        int size = call.param("page_size").isEmpty() ? 20 : Integer.parseInt(call.param("page_size"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> entry : all) {
            if (out.size() >= size) break;
            if (after == 0 || (Integer) entry.get(idKey) < after) out.add(entry);
        }
        return out;
    }

    private static void page(Store store, String path, String title, String text) {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h3>" + title + "</h3><p>" + text + "</p></body></html>";
        store.files.put(path, html.getBytes(StandardCharsets.UTF_8));
    }
}
