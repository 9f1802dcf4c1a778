package com.renvalor.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The backend stand-in's credit flow (part of stubs/server). Each user has a quota application that
 * walks the steps ID card → contacts → liveness → trust tasks and ends in a quota result (decided
 * when the result is first asked for after the steps: refused below MIN_SCORE); each
 * submit answers with the next unfinished step as a route URL the app opens. The loan order's own
 * steps after the confirm (scene photo → liveness → promise video) are kept per order id.
 * Uploads reach the server as OSS PUTs (see LocalServer), signed through /file/signature (PayEndpoints).
 */
public final class CreditEndpoints {
    static final String APP = "renvalor://com.renvalor.conch";
    static final String STEP_IDCARD = APP + "/credit/idcard";
    static final String STEP_CONTACT = APP + "/credit/contact";
    static final String STEP_LIVENESS = APP + "/loan/liveness";
    static final String STEP_TRUST = APP + "/trust/score";
    static final String STEP_RESULT = APP + "/credit/result";
    static final String STEP_LOAN = APP + "/loan/apply";
    /** Below this credit score the quota is refused. */
    static final int MIN_SCORE = 500;
    /** A refused application may be made again this many times. */
    static final int RETRIES = 1;

    /** One user's quota application. */
    static final class Credit {
        final String[] idcardKeys = {"", "", ""};
        final int[] idcardStatus = {0, 0, 0};
        final Map<String, Object> contact = new LinkedHashMap<>();
        boolean contactDone;
        String liveKey = "";
        /** 0 none yet, 2 granted, 3 refused. */
        int result;
        int attempts;

        boolean idcardDone() {
            return idcardStatus[0] == 3 && idcardStatus[1] == 3 && idcardStatus[2] == 3;
        }

        boolean started() {
            return idcardStatus[0] + idcardStatus[1] + idcardStatus[2] > 0 || contactDone || !liveKey.isEmpty();
        }

        boolean allDone() {
            return idcardDone() && contactDone && !liveKey.isEmpty();
        }

        /** The first step not done yet; once all are, the trust tasks, whose "下一步" opens the quota result. */
        String nextStep() {
            if (!idcardDone()) return STEP_IDCARD;
            if (!contactDone) return STEP_CONTACT;
            if (liveKey.isEmpty()) return STEP_LIVENESS;
            return STEP_TRUST;
        }
    }

    /** The per-user credit state, by uid. */
    static final Map<Integer, Credit> credits = new ConcurrentHashMap<>();
    /** The loan order steps done (scene, live, video → the object key), by order id. */
    static final Map<String, Map<String, String>> orders = new ConcurrentHashMap<>();

    private CreditEndpoints() {
    }

    /** The quota granted to the user (yuan), 0 while none is. */
    public static double limitOf(Store.Account user) {
        return user.quota;
    }

    /** The user's quota application: "none" not begun, "applying", "granted" or "refused". */
    public static String stateOf(Store.Account user) {
        Credit credit = credits.get(user.uid);
        if (credit == null || (!credit.started() && credit.result == 0)) return "none";
        return credit.result == 2 ? "granted" : credit.result == 3 ? "refused" : "applying";
    }

    /** Marks the first {@code steps} of the application (ID card, contacts, liveness) done, as a user who walked them. */
    public static void stepsDone(Store.Account user, int steps) {
        Credit credit = credit(user);
        for (int i = 0; i < 3 && steps > 0; i++) {
            credit.idcardKeys[i] = "card" + i + ".jpg";
            credit.idcardStatus[i] = 3;
        }
        credit.contactDone = steps > 1;
        credit.liveKey = steps > 2 ? "live.jpg" : "";
    }

    /** The contact fields the user's application holds (empty before the contacts step). */
    public static Map<String, Object> contactOf(Store.Account user) {
        return credit(user).contact;
    }

    static Credit credit(Store.Account user) {
        return credits.computeIfAbsent(user.uid, uid -> new Credit());
    }

    /** The object key of a loan order's step ("scene", "live", "video") once done, else null. */
    public static String orderStep(String orderId, String step) {
        Map<String, String> done = orders.get(orderId);
        return done == null ? null : done.get(step);
    }

    static void install(LocalServer server) {
        Store store = server.store;
        String host = server.baseUrl();

        // quota application status: 1 not begun, 2 refused but may apply again, 3 refused, 4 going on
        server.on("/loanProcess/limitLoading", call -> {
            Credit credit = credit(call.user());
            Map<String, Object> data = new LinkedHashMap<>();
            int status;
            String next = credit.result == 2 ? STEP_RESULT : credit.nextStep();
            if (credit.result == 3) {
                status = credit.attempts < RETRIES ? 2 : 3;
                next = STEP_IDCARD;
                data.put("fail_msg", "综合信用评分不足，暂不能授予额度");
            } else {
                status = credit.started() || credit.result == 2 ? 4 : 1;
                data.put("fail_msg", "");
            }
            data.put("status", status);
            data.put("next_step", next);
            Map<String, Object> show = new LinkedHashMap<>();
            show.put("max_limit", "5000");
            show.put("min_rate", "0.99%");
            show.put("min_fee_rate", "0.5%");
            show.put("max_period", "12");
            data.put("show_info", show);
            return data;
        });

        // quota result: 1 still applying (steps left), 2 granted, 3 refused; decided once all steps are done
        server.on("/loanProcess/limitInfo", call -> {
            Store.Account user = call.user();
            Credit credit = credit(user);
            if (credit.result == 0 && credit.allDone()) {
                if (user.creditScore < MIN_SCORE) {
                    credit.result = 3;
                } else {
                    credit.result = 2;
                    user.quota = 2000 + (user.creditScore - MIN_SCORE) * 10;
                }
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("status", credit.result == 0 ? 1 : credit.result);
            data.put("sum_limit", credit.result == 2 ? String.format("%.0f", user.quota) : "");
            data.put("allow_periods", "3,6,9,12");
            data.put("rate", "0.99%");
            data.put("fee_rate", "0.5%");
            data.put("charge_fee_rate", "0.3%");
            data.put("fail_msg", credit.result == 3 ? "综合信用评分不足，暂不能授予额度" : "");
            data.put("next_step", credit.result == 2 ? STEP_LOAN : credit.result == 3 ? "" : credit.nextStep());
            return data;
        });

        // ID card photos: each key must name an uploaded object; all three checked make the real name
        server.on("/userVerify/loadIdcardInfo", call -> idcard(reapply(call.user()), store, host));
        server.on("/userVerify/submitIdcardInfo", call -> {
            Store.Account user = call.user();
            Credit credit = reapply(user);
            String[] keys = {call.param("idcard_key"), call.param("idcard_back_key"), call.param("idcard_hand_key")};
            for (int i = 0; i < 3; i++) {
                if (keys[i].isEmpty()) {
                    if (credit.idcardStatus[i] != 3) credit.idcardStatus[i] = 0;
                } else {
                    credit.idcardKeys[i] = keys[i];
                    credit.idcardStatus[i] = objectPath(store, keys[i]) == null ? 2 : 3;
                }
            }
            if (credit.idcardDone() && !user.isReal()) {
                // stands in for reading the card: a name and a valid 18-digit number for the account
                user.realName = "用户" + user.phone.substring(user.phone.length() - 4);
                user.idcardNum = idcardNumber(user.uid);
            }
            return idcard(credit, store, host);
        });

        // contacts: counsellor, roommate (with dormitory), a parent, an IM account, the home address
        server.on("/loanProcess/loadContact", call -> {
            Credit credit = credit(call.user());
            Map<String, Object> data = new LinkedHashMap<>(credit.contact);
            data.put("step_next", credit.contactDone ? credit.nextStep() : "");
            return data;
        });
        server.on("/loanProcess/submitContact", call -> {
            Store.Account user = call.user();
            Credit credit = credit(user);
            if (!credit.idcardDone()) throw new LocalServer.Fail(1001, "请先完成身份证认证");
            String[] names = {"teacher", "classmate", "parent"};
            List<String> mobiles = new ArrayList<>();
            for (String name : names) {
                call.require(name + "_name", "请填写联系人姓名");
                String mobile = call.require(name + "_mobile", "请填写联系人手机号码");
                if (!mobile.matches("1\\d{10}")) throw new LocalServer.Fail(1001, "联系人手机号码格式不正确");
                if (mobile.equals(user.phone)) throw new LocalServer.Fail(1001, "联系人不能是本人");
                if (mobiles.contains(mobile)) throw new LocalServer.Fail(1001, "手机号码不能相同");
                mobiles.add(mobile);
            }
            call.require("classmate_address", "请输入宿舍楼和宿舍号");
            call.require("im_account", "请填写IM账号");
            call.require("address1", "请选择省市");
            call.require("live_address", "请输入详细地址");
            for (String field : new String[] {"teacher_name", "teacher_mobile", "classmate_name", "classmate_mobile",
                    "classmate_address", "parent_name", "parent_mobile", "im_account", "address1", "live_address"}) {
                credit.contact.put(field, call.param(field));
            }
            credit.contact.put("parent_type", "2".equals(call.param("parent_type")) ? 2 : 1);
            credit.contact.put("im_type", "2".equals(call.param("im_type")) ? 2 : 1);
            credit.contactDone = true;
            Map<String, Object> data = new LinkedHashMap<>(credit.contact);
            data.put("step_next", credit.nextStep());
            return data;
        });

        // liveness: without order_id a step of the quota application, with it a step of that loan order
        server.on("/loanProcess/submitLive", call -> {
            Store.Account user = call.user();
            String key = call.require("live_key", "请先完成活体检测");
            if (objectPath(store, key) == null) throw new LocalServer.Fail(1001, "活体照片未上传，请重试");
            String orderId = call.param("order_id");
            Map<String, Object> data = new LinkedHashMap<>();
            if (orderId.isEmpty()) {
                Credit credit = credit(user);
                credit.liveKey = key;
                data.put("id", String.valueOf(user.uid));
                data.put("step_next", credit.nextStep());
            } else {
                order(call, "order_id");
                orders.computeIfAbsent(orderId, id -> new ConcurrentHashMap<>()).put("live", key);
                data.put("id", orderId);
                data.put("step_next", APP + "/loan/promise?order_id=" + orderId);
            }
            return data;
        });

        // trust tasks: the application's required items; "下一步" goes on to the quota result
        server.on("/coreapi/loanProcess/getAuthList.rwh", call -> {
            Store.Account user = call.user();
            Credit credit = credit(user);
            List<Object> list = new ArrayList<>();
            list.add(authItem(1, "身份证认证", "上传身份证正反面及手持照", credit.idcardDone(), STEP_IDCARD));
            list.add(authItem(2, "联系人认证", "辅导员、舍友、父母联系方式", credit.contactDone, STEP_CONTACT));
            list.add(authItem(3, "活体认证", "眨眼、点头、张嘴、摇头", !credit.liveKey.isEmpty(), STEP_LIVENESS));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("list", list);
            data.put("result", new ArrayList<>());
            data.put("sumLoanLimit", String.format("%.0f", user.quota));
            data.put("nextStage", STEP_RESULT);
            return data;
        });

        // scene photo of a loan order
        server.on("/loanProcess/loadScene", call -> {
            order(call, "m_data_id");
            List<Object> scenes = new ArrayList<>();
            scenes.add(scene(store, host, 1, "宿舍场景", "请在宿舍内拍摄一张本人与宿舍门牌号的合照", 0x3366cc));
            scenes.add(scene(store, host, 2, "教室场景", "请在教室内拍摄一张本人与黑板的合照", 0x33aa66));
            scenes.add(scene(store, host, 3, "校门场景", "请在校门口拍摄一张本人与校名的合照", 0xcc8833));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("task_scene", scenes);
            data.put("scene_id", 1);
            data.put("step_next", "");
            return data;
        });
        server.on("/loanProcess/submitScene", call -> {
            String orderId = order(call, "m_data_id");
            int scene = Integer.parseInt("0" + call.param("task_scene"));
            if (scene < 1 || scene > 3) throw new LocalServer.Fail(1001, "请选择场景");
            String key = call.require("task_scene_key", "请拍摄场景照片");
            if (objectPath(store, key) == null) throw new LocalServer.Fail(1001, "场景照片未上传，请重试");
            orders.computeIfAbsent(orderId, id -> new ConcurrentHashMap<>()).put("scene", key);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("scene_id", scene);
            data.put("task_scene_key", key);
            data.put("step_next", APP + "/loan/liveness?order_id=" + orderId);
            return data;
        });

        // promise video of a loan order
        server.on("/loanProcess/loadPromise", call -> {
            Store.Account user = call.user();
            String orderId = order(call, "order_id");
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("promise_content", "我是" + (user.isReal() ? user.realName : user.phone)
                    + "，我承诺本次借款用于正当用途，并按时足额还款。");
            data.put("video_img", image(store, host, "promise_demo.png", 0x555555));
            data.put("max_time", 30);
            data.put("demo_video_url", host + "/files/promise_demo.mp4");
            data.put("id", Integer.parseInt(orderId));
            return data;
        });
        server.on("/loanProcess/submitVideo", call -> {
            String orderId = order(call, "order_id");
            String key = call.require("video_key", "请录制视频");
            if (objectPath(store, key) == null) throw new LocalServer.Fail(1001, "视频未上传，请重试");
            orders.computeIfAbsent(orderId, id -> new ConcurrentHashMap<>()).put("video", key);
            // a loan waiting for its video goes under review
            LoanEndpoints.Loan loan = LoanEndpoints.loan(Integer.parseInt(orderId));
            if (loan.status == 22 || loan.status == 25) LoanEndpoints.setStatus(loan.id, 26);
            return Endpoints.result("视频已提交");
        });
    }

    /** The user's application; a refused one that may be made again starts over at its first step. */
    private static Credit reapply(Store.Account user) {
        Credit credit = credit(user);
        if (credit.result == 3 && credit.attempts < RETRIES) {
            Credit again = new Credit();
            again.attempts = credit.attempts + 1;
            credits.put(user.uid, again);
            return again;
        }
        return credit;
    }

    /** The id (param {@code name}) of one of the caller's loans; 1001 for anything else. */
    private static String order(LocalServer.Call call, String name) {
        Store.Account user = call.user();
        String id = call.param(name);
        LoanEndpoints.Loan loan = id.matches("\\d{1,9}") ? LoanEndpoints.loan(Integer.parseInt(id)) : null;
        if (loan == null || loan.uid != user.uid) throw new LocalServer.Fail(1001, "借款信息不存在");
        return id;
    }

    private static Map<String, Object> idcard(Credit credit, Store store, String host) {
        Map<String, Object> data = new LinkedHashMap<>();
        String[] names = {"idcard", "idcard_back", "idcard_hand"};
        String[] statuses = {"status", "status_back", "status_hand"};
        for (int i = 0; i < 3; i++) {
            String path = credit.idcardKeys[i].isEmpty() ? null : objectPath(store, credit.idcardKeys[i]);
            data.put(statuses[i], credit.idcardStatus[i]);
            data.put(names[i] + "_key", credit.idcardStatus[i] == 3 ? credit.idcardKeys[i] : "");
            data.put(names[i] + "_url", credit.idcardStatus[i] == 3 && path != null ? host + path : "");
        }
        data.put("step_next", credit.idcardDone() ? credit.nextStep() : "");
        return data;
    }

    private static Map<String, Object> authItem(int id, String title, String desc, boolean done, String url) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("id", id);
        item.put("type", 1);
        item.put("title", title);
        item.put("descStr", desc);
        item.put("status", done ? 3 : 0);
        item.put("statusLabel", done ? "已认证" : "未认证");
        item.put("note", done ? title + "已完成" : "请完成" + title);
        item.put("url", url);
        item.put("icon", "");
        item.put("succedIcon", "");
        return item;
    }

    private static Map<String, Object> scene(Store store, String host, int id, String title, String content, int color) {
        Map<String, Object> scene = new LinkedHashMap<>();
        scene.put("id", id);
        scene.put("title", title);
        scene.put("content", content);
        scene.put("img", image(store, host, "scene" + id + ".png", color));
        scene.put("img_example", image(store, host, "scene" + id + "_example.png", color));
        return scene;
    }

    /** A one-colour picture the server serves under /files/NAME. */
    private static String image(Store store, String host, String name, int rgb) {
        String path = "/files/" + name;
        if (!store.files.containsKey(path)) {
            try {
                java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(120, 80, java.awt.image.BufferedImage.TYPE_INT_RGB);
                for (int x = 0; x < 120; x++) for (int y = 0; y < 80; y++) image.setRGB(x, y, rgb);
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                javax.imageio.ImageIO.write(image, "png", out);
                store.files.put(path, out.toByteArray());
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return host + path;
    }

    /** The path an uploaded object is kept under (OSS puts "/bucket/key"), or null. */
    static String objectPath(Store store, String key) {
        for (String path : store.files.keySet()) {
            if (path.endsWith("/" + key)) return path;
        }
        return null;
    }

    /** A well-formed 18-digit ID number (region, birth date, sequence from the uid, check digit). */
    static String idcardNumber(int uid) {
        String body = "110101" + "1998" + String.format("%02d%02d", 1 + uid % 12, 1 + uid % 28) + String.format("%03d", uid % 1000);
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (body.charAt(i) - '0') * weights[i];
        return body + "10X98765432".charAt(sum % 11);
    }
}
