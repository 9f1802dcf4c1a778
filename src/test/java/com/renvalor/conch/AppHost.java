package com.renvalor.conch;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.renvalor.frame.member.Login;
import com.renvalor.frame.network.ApiClient;
import com.renvalor.frame.network.StatusListener;
import com.renvalor.frame.util.AppUtils;
import com.renvalor.frame.member.MemberSession;
import com.renvalor.server.LocalServer;
import com.renvalor.server.Store;

import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part for tests and the start example: the local server the app is pointed at by its
 * api-host setting, waiting on the main looper while replies come in, and reading the screen.
 */
public final class AppHost {
    private static LocalServer server;
    /** Stops this class loader's server; kept JVM-wide, as each Robolectric sandbox has its own AppHost. */
    private static Runnable stopper;

    private AppHost() {
    }

    /**
     * The server on the port of the app's api-host setting (set in pom.xml), started once per
     * Robolectric sandbox (a sandbox taking over stops the other's). Also hands ARouter its route
     * tables (see {@link #registerRoutes()}).
     */
    public static synchronized LocalServer server() throws Exception {
        Object running = System.getProperties().get("renvalor.server.stop");
        if (server == null || running != stopper) {
            if (running instanceof Runnable) ((Runnable) running).run();
            server = LocalServer.start(java.net.URI.create(System.getProperty("renvalor.api.host")).getPort());
            LocalServer started = server;
            stopper = started::stop;
            System.getProperties().put("renvalor.server.stop", stopper);
        }
        registerRoutes();
        // one application per process on a device; Robolectric makes a new one for each test
        Application app = RuntimeEnvironment.getApplication();
        AppUtils.application = app;
        List<StatusListener> listeners = ApiClient.getInstance().getListeners();
        while (listeners.size() > 1) listeners.remove(0);
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
        return server;
    }

    /**
     * On a device ARouter finds the generated route tables by scanning the APK's dex files; under
     * Robolectric there are none, so the host does what the arouter-register build step does: it
     * hands LogisticsCenter each table, then lets ARouter look up its interceptor service again.
     */
    public static void registerRoutes() throws Exception {
        Method register = LogisticsCenter.class.getDeclaredMethod("register", String.class);
        register.setAccessible(true);
        for (String table : new String[] {"Root$$app", "Providers$$app", "Root$$arouterapi", "Providers$$arouterapi"}) {
            register.invoke(null, "com.alibaba.android.arouter.routes.ARouter$$" + table);
        }
        Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
        afterInit.setAccessible(true);
        afterInit.invoke(null);
    }

    private static int phones;

    /** A phone number no earlier test of this run has used (the server keeps its accounts). */
    public static synchronized String newPhone() {
        return String.valueOf(13800000000L + ++phones);
    }

    /**
     * A new account on the server, logged in through the app's own session (as a web or native
     * login hands it over), with its member record loaded.
     */
    public static Store.Account login() throws Exception {
        LocalServer server = server();
        Store.Account account = server.store.register(newPhone(), "secret1");
        Login login = new Login();
        login.rwh_token = server.store.login(account);
        login.uid = String.valueOf(account.uid);
        MemberSession.login(login);
        waitUntil(() -> account.phone.equals(MemberSession.getMember().mobile), 5000);
        return account;
    }

    /** Runs the main looper until the condition holds; false after the timeout. */
    public static boolean waitUntil(BooleanSupplier condition, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return true;
            Thread.sleep(20);
        }
        return false;
    }

    /** The texts of the shown TextViews (buttons included), depth first. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Draws the activity's window to target/screens/NAME.png. */
    public static File screenshot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
