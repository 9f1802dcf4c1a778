package com.renvalor.server;

import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The backend stand-in's task pool and trust score: each user has a pool of tasks (photo-pick tasks,
 * web tasks, awards, steps of the credit flow), accepts them, answers, gives up or runs out of time;
 * awards go to Store.Account.balance, failures take trust score (Store.Account.creditScore).
 */
public final class TaskEndpoints {
    /** Trust score taken for a failed, given-up or timed-out task. */
    static final int PENALTY = 10;
    /** Trust score given for a passed task. */
    static final int BONUS = 5;
    /** A 1x1 PNG served for the task images. */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4/58BAAT/Af9jgNErAAAAAElFTkSuQmCC");

    /** One task of a user's pool. kind: photo, web, award, step, verify. */
    public static final class PoolTask {
        public final int id;
        public final String kind;
        public int awardType;
        public double award;
        public int expiresIn = 180;
        public String question = "";
        /** Answer hashes in order, and the ones that match the question. */
        public final List<String> hashes = new ArrayList<>();
        public final Set<String> correct = new HashSet<>();
        public boolean finished;

        PoolTask(int id, String kind) {
            this.id = id;
            this.kind = kind;
        }
    }

    /** One accepted task: open until submitted, given up or out of time. */
    static final class MemberTask {
        final int id;
        final PoolTask task;
        final long acceptedAt = System.currentTimeMillis();
        String state = "open";

        MemberTask(int id, PoolTask task) {
            this.id = id;
            this.task = task;
        }

        boolean expired() {
            return System.currentTimeMillis() > acceptedAt + task.expiresIn * 1000L;
        }
    }

    private static final Map<Integer, List<PoolTask>> pools = new ConcurrentHashMap<>();
    private static final Map<Integer, List<MemberTask>> memberTasks = new ConcurrentHashMap<>();
    private static final Map<Integer, Double> earned = new ConcurrentHashMap<>();
    private static int memberTaskIds = 500;

    private TaskEndpoints() {
    }

    /** The user's pool (made on first use): 6 banner tasks, then 19 photo-pick tasks. */
    public static synchronized List<PoolTask> poolOf(Store.Account user) {
        List<PoolTask> pool = pools.get(user.uid);
        if (pool == null) {
            pool = new ArrayList<>();
            String[] kinds = {"web", "award", "award", "award", "step", "verify"};
            for (int i = 0; i < kinds.length; i++) {
                PoolTask task = new PoolTask(i + 1, kinds[i]);
                task.awardType = kinds[i].equals("award") ? i : 0;
                task.award = kinds[i].equals("award") ? 2 : 0;
                pool.add(task);
            }
            String[] questions = {"猫", "狗", "汽车", "花", "自行车"};
            for (int id = 7; id <= 25; id++) {
                PoolTask task = new PoolTask(id, "photo");
                task.award = 1 + id % 3;
                task.question = questions[id % questions.length];
                for (int i = 0; i < 6; i++) {
                    String hash = UUID.randomUUID().toString().replace("-", "").substring(0, 16);
                    task.hashes.add(hash);
                    if (i % 2 == 0) task.correct.add(hash);
                }
                pool.add(task);
            }
            pools.put(user.uid, pool);
        }
        return pool;
    }

    static void install(LocalServer server) {
        Store store = server.store;
        store.files.put("/files/task.png", PNG);
        String images = server.baseUrl() + "/files/task.png";
        // the pages the task screens open in the browser
        page(store, "/h5/task_rule", "任务规则", "<p>领取任务后在限定时间内完成。选对所有照片即通过，奖励一半立即存入余额，其余在借款通过审核后发放；"
                + "选错、放弃或超时，靠谱°减" + PENALTY + "。</p>");
        page(store, "/member/trustIntroduction", "什么是靠谱°", "<p>靠谱°是你的信用分（0-1000），完成任务可以提升，"
                + "任务失败、放弃或超时会降低。达到600可借款。</p>");
        page(store, "/h5/task/1", "活动任务", "<p>阅读本页即完成活动任务。</p>");
        // the pool's "my earnings" page, for the account whose token cookie comes with it
        server.on("GET /task/earning/", call -> {
            Store.Account user = call.userOrNull();
            if (user == null) return html("我的收益", "<p>请先登录</p>");
            StringBuilder rows = new StringBuilder();
            for (MemberTask m : memberTasks.getOrDefault(user.uid, new ArrayList<>())) {
                if (m.state.equals("passed")) rows.append("<li>任务 ").append(m.task.id).append(" 已通过</li>");
            }
            return html("我的收益", "<p>累计收益 " + String.format("%.2f", earned.getOrDefault(user.uid, 0.0)) + " 元</p><ul>" + rows + "</ul>");
        });

        server.on("/task/pools", call -> {
            Store.Account user = call.user();
            settleTimeouts(user);
            int after = Integer.parseInt(call.param("cur_task_id").isEmpty() ? "0" : call.param("cur_task_id"));
            int size = Integer.parseInt(call.param("page_size").isEmpty() ? "20" : call.param("page_size"));
            List<Map<String, Object>> tasks = new ArrayList<>();
            for (PoolTask task : poolOf(user)) {
                if (task.id <= after || tasks.size() >= size) continue;
                Map<String, Object> row = new LinkedHashMap<>();
                row.put("id", task.id);
                row.put("title", task.kind.equals("photo") ? "选出所有" + task.question + "的照片" : "活动任务 " + task.id);
                row.put("img", images);
                row.put("award", task.award);
                row.put("task_type", task.kind.equals("photo") ? 1 : 2);
                row.put("member_name", "同学" + task.id);
                row.put("member_heading", "");
                row.put("member_school", task.id % 2 == 0 ? "北京理工大学计算机学院软件工程系" : "复旦大学");
                row.put("grade", task.id % 5);
                row.put("sex", 1 + task.id % 2);
                row.put("info", "");
                row.put("finished", task.finished ? 1 : 0);
                tasks.add(row);
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total_earned", earned.getOrDefault(user.uid, 0.0));
            data.put("tasks", tasks);
            return data;
        });

        // status 0 new / 1 already running: do it here (task) or in the browser (url); 2 done before;
        // 5 an award handed out now; 99 a step of the credit flow to go to first
        server.on("/task/accept", call -> {
            Store.Account user = call.user();
            settleTimeouts(user);
            int id = Integer.parseInt(call.require("task_id", "任务不存在"));
            PoolTask task = poolOf(user).stream().filter(t -> t.id == id).findFirst().orElse(null);
            if (task == null) throw new LocalServer.Fail(1001, "任务不存在");
            if (task.finished) throw new LocalServer.Fail(1002, "任务已完成");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("title", "活动任务 " + task.id);
            data.put("desc", "");
            data.put("icon", "");
            data.put("task_type", task.kind.equals("photo") ? 1 : 2);
            data.put("punish_trust_scores", String.valueOf(PENALTY));
            switch (task.kind) {
                case "award":
                    task.finished = true;
                    data.put("status", 5);
                    data.put("award_type", task.awardType);
                    if (task.awardType == 1) {
                        user.balance += task.award;
                        earned.merge(user.uid, task.award, Double::sum);
                        data.put("award_money", String.format("%.2f", task.award));
                    } else if (task.awardType == 2) {
                        Map<String, Object> ticket = new LinkedHashMap<>();
                        ticket.put("coupon_id", String.valueOf(task.id));
                        ticket.put("amount", "10");
                        ticket.put("created", java.time.LocalDate.now().toString());
                        ticket.put("expired", java.time.LocalDate.now().plusDays(30).toString());
                        data.put("tickets", ticket);
                    } else {
                        data.put("image_url", images);
                    }
                    return data;
                case "step":
                    data.put("status", 99);
                    data.put("step_next", "renvalor://com.renvalor.conch/credit/apply");
                    return data;
                case "verify":
                    data.put("status", user.isReal() ? 2 : 99);
                    data.put("step_next", "/credit/idcard");
                    return data;
                case "web":
                    data.put("status", 0);
                    data.put("url", server.baseUrl() + "/h5/task/" + task.id);
                    return data;
                default:
                    MemberTask running = open(user, task);
                    if (running == null) {
                        running = new MemberTask(nextMemberTaskId(), task);
                        memberTasks.computeIfAbsent(user.uid, k -> new ArrayList<>()).add(running);
                        data.put("status", 0);
                    } else {
                        data.put("status", 1);
                    }
                    data.put("member_task_id", running.id);
                    long left = (running.acceptedAt + task.expiresIn * 1000L - System.currentTimeMillis()) / 1000;
                    data.put("expires_in", (int) Math.max(0, left));
                    Map<String, Object> question = new LinkedHashMap<>();
                    question.put("question", task.question);
                    List<Map<String, Object>> answers = new ArrayList<>();
                    for (String hash : task.hashes) {
                        Map<String, Object> answer = new LinkedHashMap<>();
                        answer.put("hash", hash);
                        answer.put("img", images + "?h=" + hash);
                        answers.add(answer);
                    }
                    question.put("answers", answers);
                    data.put("task", question);
                    return data;
            }
        });

        // passed when the chosen hashes are exactly the matching ones; all_selected must be the
        // task's own answers
        server.on("/task/submit", call -> {
            Store.Account user = call.user();
            MemberTask running = running(user, call);
            if (running.expired()) {
                settleTimeouts(user);
                throw new LocalServer.Fail(1003, "任务已超时");
            }
            List<String> all = list(call.params.get("all_selected"));
            List<String> chosen = list(call.params.get("answers"));
            if (!new HashSet<>(all).equals(new HashSet<>(running.task.hashes)) || !all.containsAll(chosen)) {
                throw new LocalServer.Fail(1004, "任务数据有误，请重新领取");
            }
            boolean passed = new HashSet<>(chosen).equals(running.task.correct);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("is_passed", passed);
            data.put("money", running.task.award);
            if (passed) {
                double now = Math.round(running.task.award * 50) / 100.0;
                running.state = "passed";
                running.task.finished = true;
                user.balance += now;
                user.creditScore += BONUS;
                earned.merge(user.uid, now, Double::sum);
                data.put("already_get_money", now);
                data.put("trust_scores", String.valueOf(BONUS));
            } else {
                running.state = "failed";
                user.creditScore -= PENALTY;
                data.put("already_get_money", 0);
                data.put("trust_scores", String.valueOf(PENALTY));
            }
            return data;
        });

        server.on("/task/cancel", call -> {
            Store.Account user = call.user();
            MemberTask running = running(user, call);
            running.state = "cancelled";
            user.creditScore -= PENALTY;
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("money", "0");
            data.put("trust_scores", String.valueOf(PENALTY));
            return data;
        });

        // status 1 a loan offer for the score, 2 not verified yet, 3 score too low to borrow (retry
        // after tasks), 4 no product for the score
        server.on("/member/trustInfo", call -> {
            Store.Account user = call.user();
            settleTimeouts(user);
            int score = user.creditScore;
            int status = !user.isReal() ? 2 : score >= 600 ? 1 : score >= 400 ? 3 : 4;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("loan_limit", String.valueOf(status == 1 ? score * 5 : 0));
            item.put("rate", "0.98%");
            item.put("fee_rate", "1.5%");
            item.put("months", "3-12个月");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("status", status);
            data.put("trust_scores", String.valueOf(score));
            data.put("fail_msg", status == 3 ? "靠谱°未达到600，完成任务提升后再试" : "");
            data.put("next_step", status == 2 ? "/credit/apply" : "/task/list");
            data.put("showItem", item);
            return data;
        });
    }

    private static void page(Store store, String path, String title, String body) {
        store.files.put(path, html(title, body).getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    private static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + body + "</body></html>";
    }

    private static synchronized int nextMemberTaskId() {
        return ++memberTaskIds;
    }

    private static MemberTask open(Store.Account user, PoolTask task) {
        for (MemberTask m : memberTasks.getOrDefault(user.uid, new ArrayList<>())) {
            if (m.task == task && m.state.equals("open")) return m;
        }
        return null;
    }

    private static MemberTask running(Store.Account user, LocalServer.Call call) {
        int id = Integer.parseInt(call.require("member_task_id", "任务不存在"));
        for (MemberTask m : memberTasks.getOrDefault(user.uid, new ArrayList<>())) {
            if (m.id == id) {
                if (!m.state.equals("open")) throw new LocalServer.Fail(1002, "任务已结束");
                return m;
            }
        }
        throw new LocalServer.Fail(1001, "任务不存在");
    }

    /** Open tasks whose time ran out end as timed out and cost the penalty. */
    private static synchronized void settleTimeouts(Store.Account user) {
        for (MemberTask m : memberTasks.getOrDefault(user.uid, new ArrayList<>())) {
            if (m.state.equals("open") && m.expired()) {
                m.state = "timeout";
                user.creditScore -= PENALTY;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static List<String> list(Object value) {
        List<String> out = new ArrayList<>();
        if (value instanceof List) {
            for (Object o : (List<Object>) value) out.add(String.valueOf(o));
        } else if (value instanceof String && !((String) value).isEmpty()) {
            String text = ((String) value).replaceAll("[\\[\\]\" ]", "");
            for (String s : text.split(",")) if (!s.isEmpty()) out.add(s);
        }
        return out;
    }
}
