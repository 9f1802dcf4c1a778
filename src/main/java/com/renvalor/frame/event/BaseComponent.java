package com.renvalor.frame.event;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;

import com.renvalor.frame.log.Logger;

import java.lang.reflect.Method;

/**
 * Event subscriber. Events are delivered on the main thread to this component's one-argument
 * method whose parameter is the event's type (what 2, arg1 = event type id).
 */
public abstract class BaseComponent extends Handler {
    private volatile SparseArray<Method> methods;

    public BaseComponent() {
        super(Looper.getMainLooper());
    }

    public void register() {
        EventCenter.getInstance().register(this);
    }

    /**
     * 同 register()
     */
    public void start() {
        register();
    }

    public void unregister() {
        EventCenter.getInstance().unregister(this);
    }

    /**
     * A negative priority never receives events.
     */
    public int getPriority() {
        return 0;
    }

    final void attachMethods(SparseArray<Method> methods) {
        this.methods = methods;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 2 && methods != null) {
            Method method = methods.get(msg.arg1);
            if (method != null) {
                try {
                    method.setAccessible(true);
                    method.invoke(this, msg.obj);
                } catch (Exception e) {
                    Logger.error(e);
                }
            }
        }
    }
}
