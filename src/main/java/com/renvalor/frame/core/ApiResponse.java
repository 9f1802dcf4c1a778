/*
 * Base for API results sent as events; a new instance reports success until code is changed from
 * 1000.
 */
package com.renvalor.frame.core;

import com.renvalor.frame.event.BaseEvent;

public abstract class ApiResponse extends BaseEvent {
    // 1000 表示成功
    public int code = 1000;
    public String message = "";

    public final boolean isSuccess(){
        return code == 1000;
    }
}
