package com.renvalor.server;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The backend stand-in's loan endpoints: loan request and confirm (fees and coupons computed here),
 * the user's loans and their progress, cancel and appointment, and shop orders paid by balance or
 * by instalments. A loan's status moves only when {@link #setStatus} is called (the review staff's
 * part), or by the user's own cancel.
 */
public final class LoanEndpoints {
    /** Monthly interest and service fee, in percent (as the loan request screen reads them). */
    static final double RATE = 1.5, FEE_RATE = 1.0, OPERATION_RATE = 0.5;
    static final double MIN_AMOUNT = 100;
    /** At or below this amount the service fee is reduced to the period's final fee rate. */
    static final int REDUCE_MONEY = 1000;
    static final int[] MONTHS = {3, 6, 9, 12};

    /** One loan: a request (status 0) until confirmed, then 11 and on as the review moves it. */
    public static final class Loan {
        public final int id;
        final int uid;
        public final double money;
        public final int periods;
        /** Monthly rates as fractions. */
        final double rate, feeRate;
        final int usage;
        /** 1 cash loan, 3 shop order. */
        public final int orderType;
        public volatile int status;
        public volatile int couponId;
        public volatile String award = "", taskAward = "";
        public volatile String appointment = "";
        final String title;
        final long requestTime = System.currentTimeMillis() / 1000;
        volatile long updateTime = requestTime;

        Loan(int id, int uid, double money, int periods, double rate, double feeRate, int usage, int orderType, String title) {
            this.id = id;
            this.uid = uid;
            this.money = money;
            this.periods = periods;
            this.rate = rate;
            this.feeRate = feeRate;
            this.usage = usage;
            this.orderType = orderType;
            this.title = title;
        }
    }

    /** A coupon of the user: spent by the loan it is chosen for at confirm (the loan keeps its id). */
    public static final class Coupon {
        final int id;
        final int amount;
        final String created, expired;
        volatile boolean used;

        Coupon(int id, int amount) {
            this.id = id;
            this.amount = amount;
            this.created = String.valueOf(System.currentTimeMillis() / 1000);
            this.expired = String.valueOf(System.currentTimeMillis() / 1000 + 30 * 86400L);
        }
    }

    /** An order from the shop waiting for payment. */
    public static final class ShopOrder {
        public final int id;
        final int uid;
        final String title;
        final double price;
        public volatile boolean paid;

        ShopOrder(int id, int uid, String title, double price) {
            this.id = id;
            this.uid = uid;
            this.title = title;
            this.price = price;
        }
    }

    static final Map<Integer, Loan> LOANS = new ConcurrentHashMap<>();
    static final Map<Integer, List<Coupon>> COUPONS = new ConcurrentHashMap<>();
    static final Map<Integer, ShopOrder> ORDERS = new ConcurrentHashMap<>();
    private static final AtomicInteger IDS = new AtomicInteger(500);

    private LoanEndpoints() {
    }

    /** The user's quota, as the credit review granted it. */
    static double quota(Store.Account user) {
        return CreditEndpoints.limitOf(user);
    }

    /** The quota not yet taken by loans under way. */
    static double available(Store.Account user) {
        double used = 0;
        for (Loan loan : LOANS.values()) {
            if (loan.uid == user.uid && loan.status != 0 && loan.status != 41 && loan.status != 43) used += loan.money;
        }
        return Math.max(0, quota(user) - used);
    }

    /** Moves a loan to a status (the review's part): 11 init … 26 under review … 31 paid out, 41 failed. */
    public static void setStatus(int loanId, int status) {
        Loan loan = LOANS.get(loanId);
        loan.status = status;
        loan.updateTime = System.currentTimeMillis() / 1000;
    }

    public static Loan loan(int loanId) {
        return LOANS.get(loanId);
    }

    /** The user's loans (requests included), newest first. */
    public static List<Loan> loans(Store.Account user) {
        List<Loan> out = new ArrayList<>();
        for (Loan loan : LOANS.values()) if (loan.uid == user.uid) out.add(loan);
        out.sort((a, b) -> b.id - a.id);
        return out;
    }

    /** Files a loan request (status 0, waiting for confirm) as /loanProcess/submitApply does; returns its id. */
    public static int newRequest(Store.Account user, double money, int period, int usage) {
        double feeRate = money <= REDUCE_MONEY ? finalFeeRate(period) : FEE_RATE;
        Loan loan = new Loan(IDS.incrementAndGet(), user.uid, money, period, RATE / 100, feeRate / 100, usage, 1, "现金借款" + plain(money) + "元");
        LOANS.put(loan.id, loan);
        return loan.id;
    }

    /** Puts an order of the shop for the user; returns its goods_order_id. */
    public static int newShopOrder(Store.Account user, String title, double price) {
        ShopOrder order = new ShopOrder(IDS.incrementAndGet(), user.uid, title, price);
        ORDERS.put(order.id, order);
        return order.id;
    }

    public static ShopOrder shopOrder(int id) {
        return ORDERS.get(id);
    }

    /** Gives the user a coupon worth the amount (yuan); returns its id. */
    public static int giveCoupon(Store.Account user, int amount) {
        Coupon coupon = new Coupon(IDS.incrementAndGet(), amount);
        COUPONS.computeIfAbsent(user.uid, k -> new CopyOnWriteArrayList<>()).add(coupon);
        return coupon.id;
    }

    /** Marks the user's coupon used, as a confirmed loan does. */
    public static void markCouponUsed(Store.Account user, int couponId) {
        for (Coupon coupon : COUPONS.getOrDefault(user.uid, new ArrayList<>())) if (coupon.id == couponId) coupon.used = true;
    }

    /** The period's final monthly fee rate in percent: 3 months free, 6 halved, longer in full. */
    static double finalFeeRate(int month) {
        return month <= 3 ? 0 : month <= 6 ? FEE_RATE / 2 : FEE_RATE;
    }

    static double round2(double v) {
        return new BigDecimal(String.valueOf(v)).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    /** Monthly principal + interest + fee, as the confirm screen shows it. */
    static double monthly(double money, int periods, double rate, double feeRate) {
        return round2(money / periods + money * rate + money * feeRate);
    }

    private static Loan owned(LocalServer.Call call, String param) {
        Store.Account user = call.user();
        Loan loan;
        try {
            loan = LOANS.get(Integer.parseInt(call.require(param, "缺少借款单号")));
        } catch (NumberFormatException e) {
            loan = null;
        }
        if (loan == null || loan.uid != user.uid) throw new LocalServer.Fail(1001, "借款不存在");
        return loan;
    }

    static void install(LocalServer server) {
        // loan request: the user's quota, rates in percent, periods with their final rates
        server.on("/loanProcess/loadApply", call -> {
            Store.Account user = call.user();
            double quota = quota(user);
            double available = available(user);
            Map<String, Object> data = new LinkedHashMap<>();
            int status = quota <= 0 ? 1 : available < MIN_AMOUNT ? 2 : 0;
            data.put("user_status", status);
            data.put("user_status_des", status == 1 ? "请先申请额度" : status == 2 ? "你的额度已用完，请先还款" : "");
            data.put("min_amount", MIN_AMOUNT);
            data.put("max_amount", quota);
            data.put("max_loan", Math.floor(available));
            data.put("loan_limit", quota);
            data.put("max_period", MONTHS[MONTHS.length - 1]);
            data.put("rate", RATE);
            data.put("fee_rate", FEE_RATE);
            data.put("operation_rate", OPERATION_RATE);
            data.put("reduce_service_fee_money", REDUCE_MONEY);
            data.put("reduce_service_fee_scene", 2);
            List<Map<String, Object>> periods = new ArrayList<>();
            for (int month : MONTHS) {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("month", month);
                // small loans can't be spread over a year
                p.put("enable", month <= 6 || available >= 3000);
                p.put("final_rate", RATE);
                p.put("final_fee_rate", finalFeeRate(month));
                periods.add(p);
            }
            data.put("periods", periods);
            return data;
        });
        server.on("/loanProcess/submitApply", call -> {
            Store.Account user = call.user();
            double money;
            int period, usage;
            try {
                money = Double.parseDouble(call.require("money", "请输入借款金额"));
                period = Integer.parseInt(call.require("period", "请选择期数"));
                usage = Integer.parseInt(call.require("usage", "请选择借款用途"));
            } catch (NumberFormatException e) {
                throw new LocalServer.Fail(1001, "参数错误");
            }
            if (quota(user) <= 0) throw new LocalServer.Fail(1101, "请先申请额度");
            if (money < MIN_AMOUNT) throw new LocalServer.Fail(1102, "最少借款" + MIN_AMOUNT + "元");
            if (money > available(user)) throw new LocalServer.Fail(1103, "借款金额超出可用额度");
            boolean known = false;
            for (int m : MONTHS) known |= m == period;
            if (!known || (period > 6 && available(user) < 3000)) throw new LocalServer.Fail(1104, "不支持的期数");
            if (usage < 1) throw new LocalServer.Fail(1001, "请选择借款用途");
            Loan loan = LOANS.get(newRequest(user, money, period, usage));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("money", String.valueOf(money));
            data.put("month", period);
            data.put("step_next", "renvalor://com.renvalor.conch/loan/confirm?m_data_id=" + loan.id);
            return data;
        });

        // loan confirm: totals, task awards for the amount, the user's unused coupons
        server.on("/loanProcess/loadConfirm", call -> {
            Loan loan = owned(call, "m_data_id");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("money", plain(loan.money));
            data.put("periods", String.valueOf(loan.periods));
            data.put("total_price", plain(monthly(loan.money, loan.periods, loan.rate, loan.feeRate)));
            data.put("rate_price", plain(round2(loan.money * loan.rate)));
            data.put("fee_price", plain(round2(loan.money * loan.feeRate)));
            List<Map<String, Object>> ranges = new ArrayList<>();
            int[][] bounds = {{0, 1000}, {1001, 5000}, {5001, 1000000}};
            for (int[] b : bounds) {
                Map<String, Object> range = new LinkedHashMap<>();
                range.put("left_val", b[0]);
                range.put("right_val", b[1]);
                List<Map<String, Object>> awards = new ArrayList<>();
                for (int i = 1; i <= 3; i++) {
                    Map<String, Object> award = new LinkedHashMap<>();
                    int amount = i * (b[1] > 5000 ? 50 : b[1] > 1000 ? 20 : 5);
                    award.put("text", "赏金" + amount + "元");
                    award.put("award", amount);
                    award.put("task_award", i);
                    awards.add(award);
                }
                range.put("awards", awards);
                ranges.add(range);
            }
            data.put("task_awards", ranges);
            List<Map<String, Object>> tickets = new ArrayList<>();
            for (Coupon coupon : COUPONS.getOrDefault(loan.uid, new ArrayList<>())) {
                if (coupon.used) continue;
                Map<String, Object> t = new LinkedHashMap<>();
                t.put("coupon_id", coupon.id);
                t.put("amount", coupon.amount);
                t.put("created", day(coupon.created));
                t.put("expired", day(coupon.expired));
                t.put("selected", false);
                tickets.add(t);
            }
            data.put("ticket", tickets);
            return data;
        });
        server.on("/loanProcess/submitConfirm", call -> {
            Loan loan = owned(call, "m_data_id");
            if (loan.status != 0) throw new LocalServer.Fail(1105, "该笔借款已提交");
            int couponId = (int) Double.parseDouble(call.param("coupon_id").isEmpty() ? "0" : call.param("coupon_id"));
            if (couponId != 0) {
                Coupon found = null;
                for (Coupon coupon : COUPONS.getOrDefault(loan.uid, new ArrayList<>())) if (coupon.id == couponId) found = coupon;
                if (found == null || found.used) throw new LocalServer.Fail(1106, "抵用券不可用");
                found.used = true;
            }
            loan.couponId = couponId;
            loan.award = call.param("award");
            loan.taskAward = call.param("task_award");
            setStatus(loan.id, 11);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("step_next", "renvalor://com.renvalor.conch/loan/scene?m_data_id=" + loan.id);
            return data;
        });

        // the user's loans, 5 a page below last_id, newest first
        server.on("/loanProcess/myList", call -> {
            Store.Account user = call.user();
            int lastId = (int) Double.parseDouble(call.param("last_id").isEmpty() ? "0" : call.param("last_id"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Loan loan : loans(user)) {
                if (loan.status == 0 || (lastId > 0 && loan.id >= lastId)) continue;
                if (list.size() == 5) break;
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", loan.id);
                item.put("title", loan.title);
                item.put("icon", "");
                item.put("req_money", plain(loan.money));
                item.put("status", loan.status);
                item.put("status_text", statusText(loan.status));
                item.put("periods", loan.periods);
                item.put("request_time", loan.requestTime);
                list.add(item);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            return data;
        });
        server.on("/loanProcess/auditProgress", call -> {
            Loan loan = owned(call, "order_id");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", String.valueOf(loan.id));
            data.put("status", loan.status);
            data.put("order_type", loan.orderType);
            data.put("title", loan.title);
            data.put("req_money", plain(loan.money));
            data.put("periods", String.valueOf(loan.periods));
            data.put("rate", plain(loan.rate * 100));
            data.put("fee_rate", plain(loan.feeRate * 100));
            data.put("operation_rate", plain(OPERATION_RATE));
            data.put("request_time", String.valueOf(loan.requestTime));
            data.put("task_done_time", loan.status >= 21 ? String.valueOf(loan.updateTime) : "");
            data.put("audit_done_time", loan.status >= 27 && loan.status < 41 ? String.valueOf(loan.updateTime) : "");
            data.put("update_time", String.valueOf(loan.updateTime));
            data.put("reject_reason", loan.status == 41 ? "综合评分不足" : "");
            data.put("twice_audit_msg", "");
            data.put("is_allow_cancel", loan.status > 0 && loan.status < 27);
            data.put("is_bank_card", false);
            data.put("bank_card_next", "renvalor://com.renvalor.conch/pay/bindCard");
            data.put("but_text", loan.status == 22 || loan.status == 25 ? "录制视频" : "");
            data.put("but_step_next", loan.status == 22 || loan.status == 25 ? "renvalor://com.renvalor.conch/loan/promise?order_id=" + loan.id : "");
            data.put("goods_url", loan.orderType == 3 ? "renvalor://com.renvalor.conch/loan/process" : "");
            data.put("is_withdraw", loan.status == 31 || loan.status == 32);
            // under review, a phone review is booked once
            boolean ask = loan.status == 26 && loan.appointment.isEmpty();
            data.put("is_appointment", ask ? 1 : 0);
            List<Map<String, Object>> days = appointmentDays(ask);
            data.put("appointment_time", days);
            return data;
        });
        server.on("/loanProcess/cancel", call -> {
            Loan loan = owned(call, "order_id");
            if (loan.status == 0 || loan.status >= 27) throw new LocalServer.Fail(1107, "当前状态不允许取消");
            setStatus(loan.id, 43);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", loan.id);
            data.put("order_id", loan.id);
            return data;
        });
        server.on("/loanProcess/appointmentTime", call -> {
            Loan loan = owned(call, "order_id");
            if (loan.status != 26) throw new LocalServer.Fail(1108, "当前无需预约");
            String time = call.require("time", "请选择时间");
            loan.appointment = time;
            return Endpoints.result("0".equals(time) ? "随时可以联系" : "预约成功");
        });

        // shop orders: pay by balance, or borrow the rest in instalments
        server.on("/shop/orderPay/loading", call -> {
            Store.Account user = call.user();
            ShopOrder order = shopOrder(call);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("user_status", quota(user) <= 0 ? 1 : 0);
            data.put("user_status_des", quota(user) <= 0 ? "请先申请额度" : "");
            data.put("account_money", user.balance);
            data.put("loan_limit", available(user));
            data.put("rate", RATE / 100);
            data.put("fee_rate", FEE_RATE / 100);
            List<Map<String, Object>> periods = new ArrayList<>();
            for (int month : MONTHS) {
                Map<String, Object> p = new LinkedHashMap<>();
                p.put("month", month);
                p.put("discount", finalFeeRate(month) / 100);
                periods.add(p);
            }
            data.put("periods", periods);
            Map<String, Object> product = new LinkedHashMap<>();
            product.put("goods_order_id", order.id);
            product.put("title", order.title);
            product.put("icon_url", "");
            product.put("specification", "标准版");
            product.put("price", order.price);
            product.put("original_price", order.price);
            product.put("status", order.paid ? 1 : 0);
            data.put("product", product);
            data.put("goods_order_id", order.id);
            return data;
        });
        server.on("/shop/orderPay/submit", call -> {
            Store.Account user = call.user();
            ShopOrder order = shopOrder(call);
            if (order.paid) throw new LocalServer.Fail(1109, "订单已支付");
            double useBalance = number(call.param("use_balance"));
            int periods = (int) number(call.param("periods"));
            if (useBalance < 0 || useBalance > user.balance + 0.001) throw new LocalServer.Fail(1110, "账户余额不足");
            double money = round2(order.price - useBalance);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("order_no", "SO" + order.id);
            data.put("task_id", 0);
            if (money > 0) {
                if (quota(user) <= 0) throw new LocalServer.Fail(1101, "请先申请额度");
                if (money > available(user) + 0.001) throw new LocalServer.Fail(1103, "借款金额超出可用额度");
                boolean known = false;
                for (int m : MONTHS) known |= m == periods;
                if (!known) throw new LocalServer.Fail(1104, "不支持的期数");
                Loan loan = new Loan(IDS.incrementAndGet(), user.uid, money, periods, RATE / 100, finalFeeRate(periods) / 100, 0, 3, order.title);
                LOANS.put(loan.id, loan);
                setStatus(loan.id, 11);
                data.put("order_id", String.valueOf(loan.id));
            } else {
                data.put("order_id", "");
            }
            user.balance = round2(user.balance - useBalance);
            order.paid = true;
            data.put("my_order_url", server.baseUrl() + "/shop/myOrder?goods_order_id=" + order.id);
            return data;
        });
        installRouted(server);
    }

    /** Authorizations a user passed on the trust screens: "xuexin", "taobao", "living". */
    static final Map<Integer, Map<String, String>> AUTHS = new ConcurrentHashMap<>();

    static Map<String, String> auths(Store.Account user) {
        return AUTHS.computeIfAbsent(user.uid, k -> new ConcurrentHashMap<>());
    }

    /** The status of a loan in the audit-centre screens' scheme (19 needs more, 20 auditing, 22 raising, 31 paid out, 41 failed, 43 cancelled). */
    static int auditStatus(Loan loan) {
        switch (loan.status) {
            case 26: return 20;
            case 27: case 28: return 22;
            case 23: case 29: case 31: case 32: return 31;
            case 41: case 43: return loan.status;
            default: return 19;
        }
    }

    /** The authorization items (TrustScoreOutput.ListItem): status 0 to do, 3 done. */
    static List<Map<String, Object>> authItems(Store.Account user, String sourceType) {
        String[][] items = {{"1", "xuexin", "学籍认证", "/credit/xuexin"}, {"2", "taobao", "淘宝认证", "/taobao/authentication"},
                {"3", "living", "活体认证", "/loan/liveness"}};
        List<Map<String, Object>> list = new ArrayList<>();
        for (String[] item : items) {
            boolean done = auths(user).containsKey(item[1]);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("id", Integer.parseInt(item[0]));
            m.put("type", Integer.parseInt(item[0]));
            m.put("title", item[2]);
            m.put("icon", "");
            m.put("succedIcon", "");
            m.put("status", done ? 3 : 0);
            m.put("statusLabel", done ? "已认证" : "未认证");
            m.put("note", done ? item[2] + "已完成" : "");
            m.put("descStr", "");
            m.put("url", done ? "" : item[3] + (sourceType.isEmpty() ? "" : "?sourceType=" + sourceType));
            list.add(m);
        }
        return list;
    }

    static Map<String, Object> stringResult(String result, String msg, String nextStage) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result", result);
        data.put("msg", msg);
        data.put("nextStage", nextStage);
        return data;
    }

    /** The screens ARouter reaches: audit centre and progress, trust/authorization list, school roll, Taobao, liveness, coupons. */
    static void installRouted(LocalServer server) {
        server.on("/coreapi/orderDetail/byList.rwh", call -> {
            Store.Account user = call.user();
            int pageNow = Math.max(1, (int) number(call.param("pageNow")));
            int pageSize = Math.max(1, (int) number(call.param("pageSize")));
            List<Loan> all = new ArrayList<>();
            for (Loan loan : loans(user)) if (loan.status != 0) all.add(loan);
            List<Map<String, Object>> list = new ArrayList<>();
            for (int i = (pageNow - 1) * pageSize; i < Math.min(all.size(), pageNow * pageSize); i++) {
                Loan loan = all.get(i);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("id", String.valueOf(loan.id));
                item.put("orderTitle", loan.title);
                item.put("reqMoney", plain(loan.money));
                item.put("periods", String.valueOf(loan.periods));
                item.put("status", auditStatus(loan));
                java.time.LocalDateTime at = java.time.LocalDateTime.ofEpochSecond(loan.requestTime, 0, java.time.ZoneOffset.ofHours(8));
                item.put("date", String.format("%02d-%02d", at.getMonthValue(), at.getDayOfMonth()));
                item.put("time", String.format("%02d:%02d", at.getHour(), at.getMinute()));
                list.add(item);
            }
            int pages = (all.size() + pageSize - 1) / pageSize;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("pageNow", pageNow);
            data.put("pageSize", pageSize);
            data.put("totalCount", all.size());
            data.put("totalPageCount", pages);
            data.put("hasNext", pageNow < pages);
            data.put("hasPre", pageNow > 1);
            data.put("list", list);
            return data;
        });
        server.on("/coreapi/orderDetail/byId.rwh", call -> {
            Loan loan = owned(call, "id");
            int status = auditStatus(loan);
            Map<String, Object> order = new LinkedHashMap<>();
            order.put("id", String.valueOf(loan.id));
            order.put("status", status);
            order.put("orderTitle", loan.title);
            order.put("reqMoney", plain(loan.money));
            order.put("periods", String.valueOf(loan.periods));
            order.put("monthRate", plain(loan.rate * 100));
            order.put("monthServeFee", plain(round2(loan.money * loan.feeRate)));
            order.put("operationRate", plain(OPERATION_RATE));
            order.put("rejectReason", loan.status == 41 ? "综合评分不足" : "");
            List<Map<String, Object>> days = appointmentDays(status == 20 && loan.appointment.isEmpty());
            order.put("appointmentTime", days);
            Map<String, Object> supplementary = new LinkedHashMap<>();
            supplementary.put("appointmentTime", days);
            List<Map<String, Object>> todo = new ArrayList<>();
            for (Map<String, Object> item : authItems(call.user(), "")) if ((Integer) item.get("status") != 3) todo.add(item);
            supplementary.put("eventNum", String.valueOf(todo.size()));
            supplementary.put("fulfilled", todo.isEmpty());
            supplementary.put("nextStage", "/loan/redo?order_id=" + loan.id);
            order.put("supplementary", supplementary);
            order.put("tips", null);
            List<Map<String, Object>> steps = new ArrayList<>();
            String[] names = {"提交申请", "资料审核", "募集中", "已放款"};
            int reached = status == 19 ? 1 : status == 20 ? 2 : status == 22 ? 3 : status == 31 ? 4 : 1;
            for (int i = 0; i < names.length && i < reached; i++) {
                Map<String, Object> step = new LinkedHashMap<>();
                step.put("tag", i == reached - 1 && status != 31 ? 2 : 1);
                step.put("stepName", names[i]);
                step.put("date", time(i == 0 ? loan.requestTime : loan.updateTime));
                steps.add(step);
            }
            if (status == 41 || status == 43) {
                Map<String, Object> step = new LinkedHashMap<>();
                step.put("tag", status == 41 ? 4 : 3);
                step.put("stepName", status == 41 ? "申请失败" : "已取消");
                step.put("date", time(loan.updateTime));
                steps.add(step);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("steps", steps);
            data.put("order", order);
            return data;
        });
        server.on("/coreapi/orderDetail/submitRepair.rwh", call -> {
            Loan loan = owned(call, "orderId");
            if (auditStatus(loan) != 20) throw new LocalServer.Fail(1108, "当前无需预约");
            loan.appointment = call.require("appointmentTime", "请选择时间");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("id", loan.id);
            data.put("order_id", loan.id);
            return data;
        });
        server.on("/coreapi/orderDetail/getRepairList.rwh", call -> {
            Loan loan = owned(call, "orderId");
            List<Map<String, Object>> todo = new ArrayList<>();
            for (Map<String, Object> item : authItems(call.user(), "repair")) if ((Integer) item.get("status") != 3) todo.add(item);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", todo);
            data.put("result", new ArrayList<>());
            data.put("sumLoanLimit", plain(quota(call.user())));
            data.put("nextStage", todo.isEmpty() ? "/loan/process/detail?order_id=" + loan.id : "");
            return data;
        });
        server.on("/coreapi/authorization/index.rwh", call -> {
            Store.Account user = call.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", authItems(user, ""));
            data.put("result", new ArrayList<>());
            data.put("sumLoanLimit", plain(quota(user)));
            data.put("nextStage", "");
            return data;
        });
        // school roll: the xuexin (CHSI) login page, or college + start year + degree checked here
        server.on("/coreapi/authorization/xuexinUrl.rwh", call -> {
            call.user();
            return stringResult("/credit/xuexin2" + (call.param("source_type").isEmpty() ? "" : "?sourceType=" + call.param("source_type")), "", "");
        });
        server.on("/coreapi/authorization/setEducationCheck.rwh", call -> {
            Store.Account user = call.user();
            String college = call.require("college", "请输入学校名称");
            String start = call.require("startTime", "请选择入学年份");
            String degree = call.require("degree", "请选择学历");
            Map<String, Object> data = stringResult("", "", "");
            if (!java.util.Arrays.asList("专科", "本科", "硕士研究生", "博士研究生").contains(degree) || !start.matches(".*\\d{4}.*")) {
                data.put("status", 0);
                data.put("msg", "学籍信息有误，请核对后重新填写");
            } else {
                auths(user).put("xuexin", college + " " + start);
                data.put("status", 1);
                data.put("msg", "学籍认证成功");
                data.put("nextStage", "/loan/myAuthenList");
            }
            return data;
        });
        server.on("/coreapi/authorization/setEducation.rwh", call -> {
            Store.Account user = call.user();
            String name = call.require("chsi_username", "请输入学信网账号");
            String password = call.require("chsi_password", "请输入学信网密码");
            if (password.length() < 6) throw new LocalServer.Fail(1001, "学信网账号或密码错误");
            auths(user).put("xuexin", name);
            Map<String, Object> data = stringResult("1", "学籍认证成功", "/loan/myAuthenList");
            data.put("status", 1);
            return data;
        });
        server.on("/coreapi/authorization/setTaobao.rwh", call -> {
            Store.Account user = call.user();
            auths(user).put("taobao", call.require("taskID", "淘宝授权未完成"));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("nextStage", "/loan/myAuthenList");
            return data;
        });
        LocalServer.Endpoint living = call -> {
            Store.Account user = call.user();
            if (call.files.isEmpty()) throw new LocalServer.Fail(1001, "活体数据未上传");
            for (Map.Entry<String, byte[]> file : call.files.entrySet()) server.store.keepFile(file.getKey(), file.getValue());
            auths(user).put("living", call.path);
            return stringResult("1", "活体认证成功", "/loan/myAuthenList");
        };
        server.on("/coreapi/authorization/livingAuth.rwh", living);
        server.on("/coreapi/authorization/livingAuthYiTu.rwh", living);
        // the user's coupons: active 0 usable, 1 used
        server.on("/coreapi/order/loadMemberVouchers.rwh", call -> {
            Store.Account user = call.user();
            boolean history = number(call.param("active")) == 1;
            List<Map<String, Object>> list = new ArrayList<>();
            for (Coupon coupon : COUPONS.getOrDefault(user.uid, new ArrayList<>())) {
                if (coupon.used != history) continue;
                Map<String, Object> v = new LinkedHashMap<>();
                v.put("id", coupon.id);
                v.put("voucherId", coupon.id);
                v.put("memberId", user.uid);
                v.put("title", "借款抵用券");
                v.put("type", 1);
                v.put("orderType", 1);
                v.put("status", coupon.used ? 2 : 1);
                v.put("deduction", String.valueOf(coupon.amount));
                v.put("costMoney", "0");
                v.put("comment", "借款时抵用" + coupon.amount + "元");
                v.put("startDate", day(coupon.created));
                v.put("expireDate", day(coupon.expired));
                list.add(v);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            data.put("totalCount", list.size());
            data.put("pageNow", 1);
            data.put("pageSize", list.size());
            data.put("hasNext", false);
            data.put("voucher_rule_des", history ? "" : "抵用券在借款确认时使用");
            return data;
        });
    }

    /** The next three days with their hours for booking a phone review, when one is to be booked; else none. */
    private static List<Map<String, Object>> appointmentDays(boolean ask) {
        List<Map<String, Object>> days = new ArrayList<>();
        if (ask) {
            long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toEpochSecond();
            for (int d = 1; d <= 3; d++) {
                Map<String, Object> day = new LinkedHashMap<>();
                day.put("day", String.valueOf(today + d * 86400L));
                day.put("hour", java.util.Arrays.asList("9", "10", "14", "15", "16"));
                day.put("minute", 30);
                days.add(day);
            }
        }
        return days;
    }

    private static ShopOrder shopOrder(LocalServer.Call call) {
        Store.Account user = call.user();
        ShopOrder order = null;
        try {
            order = ORDERS.get((int) Double.parseDouble(call.require("goods_order_id", "缺少订单号")));
        } catch (NumberFormatException ignored) {
        }
        if (order == null || order.uid != user.uid) throw new LocalServer.Fail(1001, "订单不存在");
        return order;
    }

    private static double number(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Epoch seconds as the app shows a time: "yyyy-MM-dd HH:mm" (UTC+8). */
    static String time(long epochSeconds) {
        return java.time.LocalDateTime.ofEpochSecond(epochSeconds, 0, java.time.ZoneOffset.ofHours(8))
                .format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
    }

    /** Epoch seconds (as text) as the app shows a date: "yyyy-MM-dd" (UTC+8). */
    static String day(String epochSeconds) {
        return time(Long.parseLong(epochSeconds)).substring(0, 10);
    }

    /** 1234.5 → "1234.5", 1000.0 → "1000". */
    static String plain(double v) {
        return new BigDecimal(String.valueOf(v)).stripTrailingZeros().toPlainString();
    }

    static String statusText(int status) {
        switch (status) {
            case 11: return "待完成任务";
            case 12: return "任务进行中";
            case 21: return "任务已完成";
            case 22: case 25: return "待录制视频";
            case 26: return "审核中";
            case 27: case 28: return "募集中";
            case 29: case 31: case 32: case 23: return "已放款";
            case 41: return "申请失败";
            case 43: return "已取消";
            default: return "";
        }
    }
}
