/*
 * Base for model classes that gives subclasses sendEvent, which posts to the shared app event bus.
 * The bus and a five-thread scheduled executor are static and shared by all subclasses.
 */
package com.renvalor.frame.model;

import com.renvalor.frame.bus.AppEventBus;
import com.renvalor.frame.core.Event;

import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class BaseModel {

    protected static AppEventBus sBus = AppEventBus.getInstance();

    private static Executor sExecutor = new ScheduledThreadPoolExecutor(5);

    protected void sendEvent(Event event) {
        sBus.post(event);
    }
}
