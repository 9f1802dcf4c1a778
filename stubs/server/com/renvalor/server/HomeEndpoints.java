package com.renvalor.server;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

/**
 * The backend stand-in's endpoints for the home and mine tabs (loan offer, bill summary, daily
 * sign-in, avatar upload) and the self-update package: replies computed from the caller's account.
 */
public final class HomeEndpoints {
    /** Served images: the home banners and an ad image a test can name in Store.release.adImg. */
    public static final String BANNER_1 = "/files/banner-1.png";
    public static final String BANNER_2 = "/files/banner-2.png";
    public static final String AD_IMAGE = "/files/ad.png";
    /** The newest release's package, fetched by the app's update download (GET {api host}/download). */
    public static final String PACKAGE = "/download";
    public static final int PACKAGE_SIZE = 300 * 1024;

    /** The most a logged-out visitor is shown (the loan screens' rates and periods apply). */
    static final double MAX_OFFER = 5000;

    /** How notices are shown: 2 = one scrolling text line, otherwise bullet comments. */
    public static volatile int noteType = 1;

    private HomeEndpoints() {
    }

    static void install(LocalServer server) {
        Store store = server.store;
        String base = server.baseUrl();
        store.files.put(BANNER_1, png(new Color(0xFF8C1A), 720, 300));
        store.files.put(BANNER_2, png(new Color(0x2E7DDB), 720, 300));
        store.files.put(AD_IMAGE, png(new Color(0x7B3FBF), 480, 800));
        byte[] apk = new byte[PACKAGE_SIZE];
        for (int i = 0; i < apk.length; i++) apk[i] = (byte) (i * 31);
        store.files.put(PACKAGE, apk);

        server.on("/coreapi/home/index.open", call -> offer(store, base, call.userOrNull()));

        server.on("/coreapi/bills/apiFindCount.rwh", call -> {
            Store.Account user = call.user();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("memberId", user.uid);
            int unused = 0;
            for (LoanEndpoints.Coupon coupon : LoanEndpoints.COUPONS.getOrDefault(user.uid, new ArrayList<>())) {
                if (!coupon.used) unused++;
            }
            LocalDate today = LocalDate.now();
            data.put("vouchers", unused);
            data.put("notAuthenticate", authPending(user));
            data.put("dayRepayment", money(BillEndpoints.dueWithin(user, 7)));
            data.put("monthRepayment", money(BillEndpoints.dueWithin(user, today.lengthOfMonth() - today.getDayOfMonth())));
            data.put("allRepayment", money(BillEndpoints.dueWithin(user, -1)));
            return data;
        });

        server.on("/coreapi/activity/signin.rwh", call -> {
            SettingsEndpoints.signIn(call.user());
            return Endpoints.result("签到成功");
        });

        server.on("/userapi/upload/headPortrait.rwh", call -> {
            Store.Account user = call.user();
            byte[] image = call.files.get("file");
            if (image == null || image.length == 0) throw new LocalServer.Fail(1001, "请选择头像");
            user.headImg = base + store.keepFile("head-" + user.uid + ".jpg", image);
            return Endpoints.result(user.headImg);
        });
    }

    /**
     * The loan offer, with the loan request's amounts, rates and periods: logged out, the product's
     * range and a button that leads to login; with a granted quota, amounts up to what is left of
     * it and the loan request; else no amount and the quota application, a review under way or
     * refused told in the factor dialog, an unverified user asked first.
     */
    static Map<String, Object> offer(Store store, String base, Store.Account user) {
        double limit = user == null ? MAX_OFFER : Math.floor(LoanEndpoints.available(user));
        boolean granted = user != null && CreditEndpoints.limitOf(user) > 0;
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("note_type", noteType);
        data.put("appBanners", List.of(banner(1, base + BANNER_1, "renvalor://com.renvalor.conch/sign", 1),
                banner(2, base + BANNER_2, base + "/help", 0)));
        data.put("noteList", notes(store, base));
        data.put("minLoanLimit", limit > 0 ? Math.min(LoanEndpoints.MIN_AMOUNT, limit) : 0);
        data.put("loanLimit", limit);
        data.put("rate", LoanEndpoints.RATE);
        List<Map<String, Object>> periods = new ArrayList<>();
        for (int month : LoanEndpoints.MONTHS) {
            Map<String, Object> period = new LinkedHashMap<>();
            period.put("month", month);
            period.put("enable", true);
            period.put("final_rate", LoanEndpoints.RATE);
            period.put("final_fee_rate", LoanEndpoints.FEE_RATE);
            periods.add(period);
        }
        data.put("periods", periods);
        data.put("url", granted ? "/loan/apply" : "/credit/apply");
        data.put("button", user == null ? "登录申请" : granted ? "立即借款" : "申请额度");
        // the generated binding enables the button with this field's value
        data.put("disable", true);
        data.put("appMessageNum", 0);
        List<Map<String, Object>> vouchers = new ArrayList<>();
        if (user != null) {
            for (LoanEndpoints.Coupon coupon : LoanEndpoints.COUPONS.getOrDefault(user.uid, new ArrayList<>())) {
                if (!coupon.used) vouchers.add(voucher(coupon));
            }
        }
        data.put("vouchers", vouchers);
        String state = user == null || granted ? "" : CreditEndpoints.stateOf(user);
        if ("applying".equals(state)) {
            data.put("factorData", factor("您的额度申请正在审核中，请耐心等待", "", "知道了", ""));
        } else if ("refused".equals(state)) {
            data.put("factorData", factor("很抱歉，您的额度申请未通过，请稍后再试", "", "知道了", ""));
        } else if (user != null && !granted && !user.isReal()) {
            data.put("factorData", factor("借款前需先完成实名认证并申请额度", "去认证", "以后再说", "/credit/apply"));
        }
        return data;
    }

    private static Map<String, Object> factor(String text, String submit, String cancel, String url) {
        Map<String, Object> factor = new LinkedHashMap<>();
        factor.put("data", text);
        factor.put("submit", submit);
        factor.put("cancel", cancel);
        factor.put("url", url);
        return factor;
    }

    /** An unused loan coupon in the home page's voucher shape (type 1: money off). */
    private static Map<String, Object> voucher(LoanEndpoints.Coupon coupon) {
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("id", coupon.id);
        v.put("type", 1);
        v.put("title", "借款抵用券");
        v.put("comment", "借款时抵用" + coupon.amount + "元");
        v.put("deduction", coupon.amount);
        v.put("startDate", LoanEndpoints.day(coupon.created));
        v.put("expireDate", LoanEndpoints.day(coupon.expired));
        return v;
    }

    /** Authorization items still to do on the trust screens. */
    static int authPending(Store.Account user) {
        int pending = 0;
        for (Map<String, Object> item : LoanEndpoints.authItems(user, "")) {
            if (Integer.valueOf(0).equals(item.get("status"))) pending++;
        }
        return pending;
    }

    /** The latest sign-ups as notices, newest first (masked phone numbers). */
    private static List<Map<String, Object>> notes(Store store, String base) {
        return store.byPhone.values().stream()
                .sorted(Comparator.comparingInt((Store.Account a) -> a.uid).reversed())
                .limit(5)
                .map(a -> {
                    Map<String, Object> note = new LinkedHashMap<>();
                    note.put("head_img", a.headImg.isEmpty() ? base + AD_IMAGE : a.headImg);
                    note.put("des", a.phone.substring(0, 3) + "****" + a.phone.substring(7) + " 加入了我们");
                    return note;
                })
                .collect(Collectors.toList());
    }

    private static Map<String, Object> banner(int id, String pic, String url, int needLogin) {
        Map<String, Object> banner = new LinkedHashMap<>();
        banner.put("id", id);
        banner.put("pic", pic);
        banner.put("action_url", url);
        banner.put("need_login", needLogin);
        return banner;
    }

    static String money(double value) {
        return String.format("%.2f", value);
    }

    /** A solid PNG of the given colour. */
    private static byte[] png(Color color, int width, int height) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }
}
