// Stand-in for the Umeng push SDK's PushAgent (not served): records the settings; no push channel.
package com.umeng.message;

import android.content.Context;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private Class<?> pushIntentServiceClass;
    private boolean enabled;
    private boolean pushCheck;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent(context);
        }
        return instance;
    }

    public void setPushIntentServiceClass(Class<?> clazz) {
        pushIntentServiceClass = clazz;
    }

    public Class<?> getPushIntentServiceClass() {
        return pushIntentServiceClass;
    }

    public void enable() {
        enabled = true;
    }

    public boolean isEnabled() {
        return enabled;
    }

    private final java.util.Map<String, String> aliases = new java.util.HashMap<>();

    public void addAlias(String alias, String type) {
        aliases.put(type, alias);
    }

    public void setPushCheck(boolean pushCheck) {
        this.pushCheck = pushCheck;
    }
}
