// Stand-in for the manager of the fraudmetrix octopus data-authorization SDK (not served; the app
// calls it by these obfuscated names). It keeps the title-bar look the app sets and opens the
// authorization screen (OctopusAuthActivity) for the given channel; the result comes back to the
// calling activity with request code cn.fraudmetrix.octopus.aspirit.d.a.c.
package cn.fraudmetrix.octopus.aspirit.c;

import android.app.Activity;
import android.content.Intent;

public final class a {

    private static a instance;

    int navImageRes;
    int primaryColorRes;
    int titleColorRes;
    int titleSize = 18;

    private a() {
    }

    public static synchronized a a() {
        if (instance == null) {
            instance = new a();
        }
        return instance;
    }

    /** Title-bar background colour resource. */
    public void a(int colorRes) {
        primaryColorRes = colorRes;
    }

    /** Back icon resource of the title bar. */
    public void b(int imageRes) {
        navImageRes = imageRes;
    }

    /** Title text colour resource. */
    public void c(int colorRes) {
        titleColorRes = colorRes;
    }

    /** Title text size in sp. */
    public void d(int size) {
        titleSize = size;
    }

    /** Opens the authorization screen of the given channel (e.g. "005003" Taobao). */
    public void a(Activity activity, String channelCode) {
        Intent intent = new Intent(activity, OctopusAuthActivity.class);
        intent.putExtra(OctopusAuthActivity.EXTRA_CHANNEL, channelCode);
        activity.startActivityForResult(intent, cn.fraudmetrix.octopus.aspirit.d.a.c);
    }
}
