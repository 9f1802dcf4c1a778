/*
 * Routes events to BaseComponent handlers through one dedicated background thread. register,
 * unregister and postEvent each turn a request into a Message (what 0, 1 or 2) for EventHandler.
 * Requests made before the looper is ready are buffered in pendingMessages and flushed in order by
 * onLooperPrepared. Registration indexes a component class's one-argument BaseEvent-typed methods
 * by event type id. Dispatch hands an event to one component at a time, going down in priority,
 * with each step triggered through forwardDispatch.
 */
package com.renvalor.frame.event;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.Pair;
import android.util.SparseArray;

import com.renvalor.frame.log.Logger;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class EventCenter extends HandlerThread {
    private final static EventCenter INSTANCE = new EventCenter();
    /**
     * Per component class, the event type ids it handles and the method for each id. It is filled
     * once per class and used only on the handler thread.
     */
    private final static Map<Class<? extends BaseComponent>, Pair<int[], SparseArray<Method>>>
            subscriberCache = new HashMap<Class<? extends BaseComponent>, Pair<int[], SparseArray<Method>>>();

    /**
     * Only valid while handler is null and the lock is held, because onLooperPrepared sets it to
     * null after flushing.
     */
    private List<Message> pendingMessages = new ArrayList<Message>();

    private EventCenter() {
        super("EventCenter");
        start();
    }

    @Override
    protected final synchronized void onLooperPrepared() {
        // This runs on this thread, so EventHandler binds to its looper. Because it is
        // synchronized with the request methods, no request can be added to pendingMessages after
        // the flush.
        handler = new EventHandler();
        for (Message m : pendingMessages) {
            handler.sendMessage(m);
        }
        pendingMessages.clear();
        pendingMessages = null;
    }

    public static EventCenter getInstance() {
        return INSTANCE;
    }

    final synchronized void register(BaseComponent component) {

        if (handler == null) {
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = component;
            pendingMessages.add(msg);
        } else {
            Message msg = handler.obtainMessage(0);
            msg.obj = component;
            handler.sendMessage(msg);
        }
    }

    /**
     * Post an event. It is delivered asynchronously to the last registered subscriber
     * component whose priority is not negative.
     *
     */
    public final synchronized void postEvent(BaseEvent event) {
        if (handler == null) {
            Message msg = Message.obtain();
            msg.what = 2;
            msg.arg1 = event.getTypeId();
            // A bound of Integer.MAX_VALUE lets the first step consider every subscriber with
            // priority 0 or more.
            msg.arg2 = Integer.MAX_VALUE;
            msg.obj = event;
            pendingMessages.add(msg);
        } else {
            Message msg = handler.obtainMessage(2);
            msg.arg1 = event.getTypeId();
            msg.arg2 = Integer.MAX_VALUE;
            msg.obj = event;
            handler.sendMessage(msg);
        }
    }

    /**
     * Forward the dispatch of an event to the next subscriber component with a lower priority.
     *
     */
    final void forwardDispatch(Message msg) {
        // Not synchronized; it relies on the volatile handler and drops the forward if there is no
        // handler yet. arg2 keeps the priority of the component that just handled the event, so
        // the next step only considers lower priorities.
        if (handler != null) {
            Message m = handler.obtainMessage(2);
            m.arg1 = msg.arg1;
            m.arg2 = msg.arg2;
            m.obj = msg.obj;
            handler.sendMessage(m);
        }
    }

    /**
     * Unregister the giving componentes to halt event subscription.
     *
     */
    public final synchronized void unregister(BaseComponent component) {
        if (handler == null) {
            Message msg = Message.obtain();
            msg.obj = component;
            msg.what = 1;
            pendingMessages.add(msg);
        } else {
            Message msg = handler.obtainMessage(1);
            msg.obj = component;
            handler.sendMessage(msg);
        }
    }

    /**
     * Maps an event type id to the components registered for it, in registration order; a
     * component registered twice appears twice.
     */
    public SparseArray<List<BaseComponent>> subscribers = new SparseArray<List<BaseComponent>>();

    /**
     * Walks up the superclass chain. Returns true when the walk reaches inf or inf is among a
     * class's directly declared interfaces, and false on reaching Object or the end of the chain.
     */
    private static boolean implementsInterface(Class<?> clz, Class<?> inf) {
        while (clz != inf) {
            Class[] interfaces = clz.getInterfaces();
            for (Class i : interfaces) {
                if (i == inf) {
                    return true;
                }
            }
            clz = clz.getSuperclass();
            if (clz == null || clz == Object.class) {
                return false;
            }
        }
        return true;
    }

    private static final class EventHandler extends Handler {

        @Override
        public final void handleMessage(Message msg) {
            switch (msg.what) {
                // register request
                case 0:
                    BaseComponent co = (BaseComponent) msg.obj;
                    EventCenter ec = EventCenter.getInstance();
                    // A component with negative priority is neither indexed nor given methods, so
                    // it never receives events.
                    if (co.getPriority() >= 0) {
                        Class<? extends BaseComponent> cls = co.getClass();

                        Pair<int[], SparseArray<Method>> match = subscriberCache.get(cls);

                        if (match == null) {
                            // Only methods declared on the component's own class are scanned;
                            // inherited ones are not.
                            Method[] ms = cls.getDeclaredMethods();
                            SparseArray<Method> list = new SparseArray<Method>();
                            for (Method m : ms) {
                                m.getName();
                                Class[] params = m.getParameterTypes();
                                if (params.length != 1) continue;
                                Class param1Cls = params[0];
                                if (param1Cls.isPrimitive()) {
                                    continue;
                                }
                                try {
                                    // only methods with BaseEvent parameter type are valid
                                    if (!implementsInterface(param1Cls, BaseEvent.class))
                                        continue;
                                } catch (Exception e) {
                                    Logger.error(e);
                                }
                                // Keyed by event type id, so when two methods take the same event
                                // type, the later one returned by getDeclaredMethods replaces the
                                // earlier.
                                list.put(BaseEvent.lookupTypeId(param1Cls), m);
                            }

                            int[] ids = new int[list.size()];
                            for (int i = 0; i < ids.length; i++) {
                                ids[i] = list.keyAt(i);
                            }
                            match = new Pair<>(ids, list);
                            subscriberCache.put(cls, match);
                        }

                        // Appending puts the newest registration at the end, which is scanned
                        // first on dispatch.
                        for (int i : match.first) {
                            List<BaseComponent> receivers = ec.subscribers.get(i);
                            if (receivers == null) {
                                receivers = new ArrayList<>();
                                ec.subscribers.put(i, receivers);
                            }
                            receivers.add(co);
                        }

                        // attach method list
                        co.attachMethods(match.second);
                    }
                    break;

                // dispatch event
                case 2:
                    int eventHandlerId = msg.arg1;
                    int earliestIndex = msg.arg2;

                    List<BaseComponent> endpoints = EventCenter.getInstance().subscribers.get(eventHandlerId);

                    if (endpoints != null) {
                        // Scans from newest to oldest and sends to the first component with 0 <=
                        // priority < bound. For example, with priorities registered as [2, 5]: the
                        // first delivery goes to 5, the forward with bound 5 reaches 2, and the
                        // forward with bound 2 finds none. Another component with the same
                        // priority as the previous receiver is skipped.
                        for (int i = endpoints.size() - 1; i >= 0; i--) {
                            BaseComponent endpoint = endpoints.get(i);
                            int pri = endpoint.getPriority();
                            if (pri < earliestIndex && pri >= 0) {
                                Message m = endpoint.obtainMessage();
                                m.what = 2;
                                m.arg1 = eventHandlerId;
                                m.arg2 = pri;
                                m.obj = msg.obj;
                                // The component is itself a Handler, so the event runs on that
                                // component's looper, and arg2 gives it its priority for the next
                                // forwardDispatch.
                                endpoint.sendMessage(m);
                                break;
                            }
                        }
                    }
                    break;

                // unregister request
                case 1:
                    BaseComponent co2 = (BaseComponent) msg.obj;
                    // A component whose class was never indexed returns early. remove drops only
                    // the first occurrence, so a component registered twice still stays subscribed
                    // once.
                    Pair<int[], SparseArray<Method>> mp = subscriberCache.get(co2.getClass());
                    if (mp == null || mp.first == null) {
                        return;
                    }
                    for (int i : mp.first) {
                        List<BaseComponent> re = EventCenter.getInstance().subscribers.get(i);
                        re.remove(co2);
                    }
                    break;
            }
        }
    }

    /**
     * Volatile because forwardDispatch reads it without the lock; it stays null until
     * onLooperPrepared runs.
     */
    private volatile EventHandler handler = null;
}
