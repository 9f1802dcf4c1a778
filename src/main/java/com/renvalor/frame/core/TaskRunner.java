/*
 * Forwards an API response to the EventCenter singleton through postEvent; execute does nothing
 * else with it.
 */
package com.renvalor.frame.core;

import com.renvalor.frame.event.EventCenter;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class TaskRunner {

    protected static EventCenter requestManager = EventCenter.getInstance();
    private static Executor executor = new ScheduledThreadPoolExecutor(5);

    public static void execute(ApiResponse response) {
        requestManager.postEvent(response);
    }
}
