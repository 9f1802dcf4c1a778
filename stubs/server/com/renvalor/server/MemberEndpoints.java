package com.renvalor.server;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

/**
 * The backend stand-in's endpoints for the member's account records (the balance's recharges and
 * withdrawals, newest first, by page) and platform costs (the platform operation fee of each
 * paid-out loan: waiting while the loan runs, then rewarded back when it was repaid on time or
 * lapsed when not).
 */
public final class MemberEndpoints {
    private MemberEndpoints() {
    }

    /** Loans whose last instalment is paid: loan id → {1 on time, 0 late, closing time ms}. */
    private static final Map<Integer, long[]> CLOSED = new ConcurrentHashMap<>();

    /** The bill side's part: a loan's last instalment is paid, on time or late. */
    public static void loanClosed(int loanId, boolean onTime) {
        CLOSED.put(loanId, new long[] {onTime ? 1 : 0, System.currentTimeMillis()});
    }

    static void install(LocalServer server) {
        server.on("/payapi/record/queryRechargeList.rwh", call -> page(call, call.user().recharges, m -> {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("total", money(m.money));
            row.put("ordersubject", m.subject);
            row.put("state", m.status);
            row.put("createdAt", m.createdAt);
            row.put("updatedAt", m.updatedAt);
            return row;
        }));
        server.on("/payapi/record/queryWithdrawList.rwh", call -> page(call, call.user().withdrawals, m -> {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("money", m.money);
            row.put("ordersubject", m.subject);
            row.put("status", m.status);
            row.put("createdAt", m.createdAt);
            row.put("updatedAt", m.updatedAt);
            return row;
        }));

        // status 1 waiting for the reward, 2 rewarded, 3 lapsed
        server.on("/coreapi/bills/operation.rwh", call -> {
            int status = Integer.parseInt(call.require("status", "缺少状态"));
            List<Map<String, Object>> rows = new ArrayList<>();
            for (LoanEndpoints.Loan loan : LoanEndpoints.loans(call.user())) {
                if (loan.status != 29 && loan.status != 31 && loan.status != 32) continue;
                long[] closed = CLOSED.get(loan.id);
                int state = closed == null ? 1 : closed[0] == 1 ? 2 : 3;
                if (state != status) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("orderType", loan.orderType);
                row.put("title", loan.title);
                row.put("reqMoney", money(loan.money));
                row.put("operationRate", LoanEndpoints.plain(LoanEndpoints.OPERATION_RATE));
                // the monthly platform operation rate (percent) over the loan's months
                row.put("operationMoney", money(loan.money * LoanEndpoints.OPERATION_RATE / 100 * loan.periods));
                row.put("closeTime", closed == null ? "还清借款后奖励" : time(closed[1]));
                rows.add(row);
            }
            return page(call, rows, row -> row);
        });
    }

    /** One page (pageNow from 1, pageSize rows) of the list, newest first, with the paging fields the models read. */
    private static <T> Map<String, Object> page(LocalServer.Call call, List<T> all, Function<T, Map<String, Object>> row) {
        List<T> items = new ArrayList<>(all);
        Collections.reverse(items);
        int pageNow = Math.max(1, Integer.parseInt(call.param("pageNow").isEmpty() ? "1" : call.param("pageNow")));
        int pageSize = Math.max(1, Integer.parseInt(call.param("pageSize").isEmpty() ? "10" : call.param("pageSize")));
        int from = Math.min(items.size(), (pageNow - 1) * pageSize);
        int to = Math.min(items.size(), from + pageSize);
        List<Map<String, Object>> list = new ArrayList<>();
        for (T item : items.subList(from, to)) list.add(row.apply(item));
        int pages = (items.size() + pageSize - 1) / pageSize;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("pageNow", pageNow);
        data.put("pageSize", pageSize);
        data.put("totalCount", items.size());
        data.put("totalPageCount", pages);
        data.put("startPos", from);
        data.put("hasFirst", pageNow > 1);
        data.put("hasPre", pageNow > 1);
        data.put("hasNext", pageNow < pages);
        data.put("hasLast", pageNow < pages);
        data.put("list", list);
        return data;
    }

    private static String money(double value) {
        return String.format(Locale.ROOT, "%.2f", value);
    }

    private static String time(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(millis));
    }
}
