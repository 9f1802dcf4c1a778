package com.renvalor.frame.event;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Base class of all events.
 *
 */
public abstract class BaseEvent {
    /**
     * Type ids start at 1 and follow the order of first lookup, so they can differ between process
     * runs and should not be persisted.
     */
    private static final AtomicInteger idCounter = new AtomicInteger();
    public static final Map<Class<? extends BaseEvent>, Integer> typeIds = new ConcurrentHashMap<>();

    /**
     * Lookup the type id of a event type.
     *
     */
    public static int lookupTypeId(final Class<? extends BaseEvent> type) {
        return typeIds.computeIfAbsent(type, t -> idCounter.addAndGet(1));
    }

    /**
     * -1 means not looked up yet; the id is then cached per instance.
     */
    private int typeId = -1;

    /**
     * Get the type id of this event.
     *
     */
    public final int getTypeId() {
        if (typeId < 0) {
            typeId = lookupTypeId(this.getClass());
        }
        return typeId;
    }
}
