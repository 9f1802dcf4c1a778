package com.renvalor.server;

import java.nio.charset.StandardCharsets;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The backend stand-in's bills: the repayment plans of each loan paid out to the user (one per month
 * from the pay-out, made the first time the user's bills are asked for), repayment vouchers, the
 * contracts of each loan, and what a repayment (PayEndpoints) marks paid.
 */
public final class BillEndpoints {
    private static final ZoneId ZONE = ZoneId.systemDefault();

    /** A loan whose plans are here: from LoanEndpoints, or made by {@link #addPlan}. */
    public static final class Order {
        public final int id;
        final int uid;
        public final double money;
        public final int periods;
        final double feeRate;
        final String title;
        final long passTime;
        public final List<Plan> plans = new CopyOnWriteArrayList<>();

        Order(int id, int uid, double money, int periods, double feeRate, String title, long passTime) {
            this.id = id;
            this.uid = uid;
            this.money = money;
            this.periods = periods;
            this.feeRate = feeRate;
            this.title = title;
            this.passTime = passTime;
        }
    }

    /** One period: due on {@link #due}; status 0 unpaid, 1 repaid. */
    public static final class Plan {
        public final int id;
        final Order order;
        final int period;
        public LocalDate due;
        final double principal, interest, fee;
        public volatile int status;
        volatile long realTime;

        Plan(int id, Order order, int period, LocalDate due, double principal, double interest, double fee) {
            this.id = id;
            this.order = order;
            this.period = period;
            this.due = due;
            this.principal = principal;
            this.interest = interest;
            this.fee = fee;
        }

        int overdueDays() {
            long days = LocalDate.now(ZONE).toEpochDay() - due.toEpochDay();
            return status == 0 && days > 0 ? (int) days : 0;
        }

        /** 0.05% of the principal a day once overdue. */
        double penalty() {
            return LoanEndpoints.round2(principal * 0.0005 * overdueDays());
        }

        double total() {
            return LoanEndpoints.round2(principal + interest + fee + penalty());
        }

        long dueSeconds() {
            return due.atStartOfDay(ZONE).toEpochSecond();
        }
    }

    private static final Map<Integer, List<Order>> orders = new ConcurrentHashMap<>();
    private static final Map<Integer, List<Map<String, Object>>> vouchers = new ConcurrentHashMap<>();
    private static final AtomicInteger orderIds = new AtomicInteger(90000);
    private static final AtomicInteger planIds = new AtomicInteger(70000);

    private BillEndpoints() {
    }

    /** The user's orders with plans; loans paid out since the last look get theirs now. */
    public static synchronized List<Order> ordersOf(Store.Account user) {
        List<Order> list = orders.computeIfAbsent(user.uid, k -> new CopyOnWriteArrayList<>());
        for (LoanEndpoints.Loan loan : LoanEndpoints.loans(user)) {
            boolean paidOut = loan.status == 23 || loan.status == 29 || loan.status == 31 || loan.status == 32;
            if (!paidOut || list.stream().anyMatch(o -> o.id == loan.id)) continue;
            Order order = new Order(loan.id, user.uid, loan.money, loan.periods, loan.feeRate, loan.title, loan.updateTime);
            LocalDate start = Instant.ofEpochSecond(loan.updateTime).atZone(ZONE).toLocalDate();
            double principal = LoanEndpoints.round2(loan.money / loan.periods);
            for (int k = 1; k <= loan.periods; k++) {
                order.plans.add(new Plan(planIds.incrementAndGet(), order, k, start.plusMonths(k), principal,
                        LoanEndpoints.round2(loan.money * loan.rate), LoanEndpoints.round2(loan.money * loan.feeRate)));
            }
            list.add(order);
        }
        return list;
    }

    /** A one-period loan of this money (no interest or fee) due today, for the user to repay; its plan's id. */
    public static synchronized int addPlan(Store.Account user, double money) {
        Order order = new Order(orderIds.incrementAndGet(), user.uid, money, 1, 0, "现金借款" + money + "元", System.currentTimeMillis() / 1000);
        Plan plan = new Plan(planIds.incrementAndGet(), order, 1, LocalDate.now(ZONE), money, 0, 0);
        order.plans.add(plan);
        ordersOf(user).add(order);
        return plan.id;
    }

    static Plan plan(Store.Account user, int repayId) {
        for (Order order : ordersOf(user)) {
            for (Plan plan : order.plans) if (plan.id == repayId) return plan;
        }
        return null;
    }

    /** What paying this unpaid plan costs now; null if there is no such unpaid plan. */
    static Double amountDue(Store.Account user, int repayId) {
        Plan plan = plan(user, repayId);
        return plan == null || plan.status != 0 ? null : plan.total();
    }

    static void markRepaid(Store.Account user, int repayId) {
        Plan plan = plan(user, repayId);
        if (plan != null) {
            plan.status = 1;
            plan.realTime = System.currentTimeMillis() / 1000;
        }
    }

    /** The unpaid money due within this many days (overdue included); days < 0: all unpaid. */
    static double dueWithin(Store.Account user, int days) {
        double sum = 0;
        for (Plan plan : unpaid(user)) {
            if (days < 0 || !plan.due.isAfter(LocalDate.now(ZONE).plusDays(days))) sum += plan.total();
        }
        return LoanEndpoints.round2(sum);
    }

    private static List<Plan> unpaid(Store.Account user) {
        List<Plan> out = new ArrayList<>();
        for (Order order : ordersOf(user)) {
            for (Plan plan : order.plans) if (plan.status == 0) out.add(plan);
        }
        out.sort(Comparator.comparing((Plan p) -> p.due).thenComparingInt(p -> p.id));
        return out;
    }

    /** The user's repayment vouchers: 10 yuan off, and 20% off the service fee. */
    private static synchronized List<Map<String, Object>> vouchersOf(Store.Account user) {
        return vouchers.computeIfAbsent(user.uid, k -> {
            List<Map<String, Object>> list = new ArrayList<>();
            list.add(voucher(user.uid * 10 + 1, 2, "10元还款抵用券", "10", "还款时抵扣10元"));
            list.add(voucher(user.uid * 10 + 2, 3, "服务费8折券", "80", "还款时服务费打8折"));
            return list;
        });
    }

    private static Map<String, Object> voucher(int id, int type, String title, String deduction, String comment) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", id);
        v.put("type", type);
        v.put("title", title);
        v.put("deduction", deduction);
        v.put("comment", comment);
        v.put("startDate", LocalDate.now(ZONE).toString());
        v.put("expireDate", LocalDate.now(ZONE).plusDays(30).toString());
        return v;
    }

    private static Order order(Store.Account user, LocalServer.Call call) {
        String id = call.require("id", "缺少借款单号");
        for (Order order : ordersOf(user)) if (String.valueOf(order.id).equals(id)) return order;
        throw new LocalServer.Fail(1001, "借款不存在");
    }

    private static String date(LocalDate day) {
        return String.format("%02d-%02d", day.getMonthValue(), day.getDayOfMonth());
    }

    static void install(LocalServer server) {
        Store store = server.store;

        // the plans to pay: date "" all unpaid, "7" due within 7 days, "30" due by the end of this
        // month (overdue ones always); earliest first, with the user's vouchers
        server.on("/coreapi/bills/list.rwh", call -> {
            Store.Account user = call.user();
            String range = call.param("date");
            LocalDate today = LocalDate.now(ZONE);
            LocalDate last = range.equals("7") ? today.plusDays(7)
                    : range.equals("30") ? today.withDayOfMonth(today.lengthOfMonth()) : LocalDate.MAX;
            List<Map<String, Object>> plans = new ArrayList<>();
            for (Plan plan : unpaid(user)) {
                if (plan.due.isAfter(last)) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", plan.id);
                row.put("order_request_id", String.valueOf(plan.order.id));
                row.put("repayment_amount", plan.total());
                row.put("req_money", String.valueOf(plan.order.money));
                row.put("fee_rate", String.valueOf(LoanEndpoints.round2(plan.order.feeRate * 100)));
                row.put("remark", plan.order.title + " 第" + plan.period + "/" + plan.order.periods + "期 "
                        + (plan.overdueDays() > 0 ? "<font color=\"#F73E3E\">已逾期" + plan.overdueDays() + "天</font>" : date(plan.due) + "到期"));
                // "disabled" is what the app reads as "can be chosen for repayment"
                row.put("disabled", true);
                plans.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("payBackPlans", plans);
            data.put("vouchers", vouchersOf(user));
            return data;
        });

        server.on("/coreapi/bills/detail.rwh", call -> {
            Order order = order(call.user(), call);
            double interest = 0, fee = 0;
            List<Map<String, Object>> plans = new ArrayList<>();
            for (Plan plan : order.plans) {
                interest += plan.interest;
                fee += plan.fee;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", plan.id);
                row.put("repayment_amount", plan.total());
                row.put("remark", "第" + plan.period + "/" + order.periods + "期 " + date(plan.due) + "到期");
                row.put("remark2", plan.status == 1 ? "已还款" : plan.overdueDays() > 0 ? "已逾期" + plan.overdueDays() + "天" : "待还款");
                row.put("disabled", plan.status == 0);
                plans.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("title", order.title);
            data.put("finishTime", Instant.ofEpochSecond(order.passTime).atZone(ZONE).toLocalDate().toString());
            data.put("reqMoney", String.valueOf(order.money));
            data.put("periods", String.valueOf(order.periods));
            data.put("interest", String.valueOf(LoanEndpoints.round2(interest)));
            data.put("fee", String.valueOf(LoanEndpoints.round2(fee)));
            data.put("payBackPlans", plans);
            return data;
        });

        // the loan's agreement as a web page and its contract as a PDF (a signed file address)
        server.on("/coreapi/bills/contract.rwh", call -> {
            Order order = order(call.user(), call);
            String page = "/files/contract-" + order.id + ".html";
            String pdf = "/files/contract-" + order.id + ".pdf";
            store.files.put(page, ("<html><body><h3>借款协议</h3><p>" + order.title + "，分" + order.periods
                    + "期</p></body></html>").getBytes(StandardCharsets.UTF_8));
            store.files.put(pdf, pdfOf("Loan contract " + order.id + ": " + order.money + " yuan, " + order.periods + " periods"));
            List<Map<String, Object>> result = new ArrayList<>();
            result.add(contract("借款协议", server.baseUrl() + page));
            result.add(contract("借款合同", server.baseUrl() + pdf + "?OSSAccessKeyId=local&Expires="
                    + (System.currentTimeMillis() / 1000 + 600) + "&Signature=" + Integer.toHexString(pdf.hashCode())));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("result", result);
            return data;
        });

        // the repayment plan list (conch.bill): each loan with all its plans
        server.on("/bill/repayList", call -> {
            Store.Account user = call.user();
            List<Map<String, Object>> repays = new ArrayList<>();
            for (Order order : ordersOf(user)) {
                List<Map<String, Object>> plans = new ArrayList<>();
                for (Plan plan : order.plans) {
                    Map<String, Object> row = new LinkedHashMap<>();
                    row.put("order_id", order.id);
                    row.put("repay_id", plan.id);
                    row.put("repay_time", plan.dueSeconds());
                    row.put("repay_money", plan.principal);
                    row.put("total_repay_money", plan.total());
                    row.put("real_time", plan.realTime);
                    row.put("penalty", plan.penalty());
                    row.put("status", plan.status);
                    row.put("overdue_days", plan.overdueDays());
                    row.put("fee_amount", plan.fee);
                    row.put("interest", plan.interest);
                    row.put("repayment_interest", plan.interest);
                    plans.add(row);
                }
                Map<String, Object> repay = new LinkedHashMap<>();
                repay.put("order_id", order.id);
                repay.put("contract", "/files/contract-" + order.id + ".pdf");
                repay.put("loan_money", order.money);
                repay.put("periods", order.periods);
                repay.put("pass_time", order.passTime);
                repay.put("repay_plan", plans);
                repays.add(repay);
            }
            return repays;
        });
    }

    private static Map<String, Object> contract(String name, String url) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("contract", name);
        c.put("contractUrl", url);
        return c;
    }

    /** A one-page PDF showing the line. */
    private static byte[] pdfOf(String line) {
        String stream = "BT /F1 12 Tf 40 780 Td (" + line + ") Tj ET";
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
            "<< /Length " + stream.length() + " >>\nstream\n" + stream + "\nendstream",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objects.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objects.length + 1).append("\n0000000000 65535 f \n");
        for (int offset : offsets) pdf.append(String.format("%010d 00000 n \n", offset));
        pdf.append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.ISO_8859_1);
    }
}
