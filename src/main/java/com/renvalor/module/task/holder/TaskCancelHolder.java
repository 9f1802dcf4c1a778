/*
 * ApiResponse subtype carrying the TaskCancel payload in its cancel field.
 */
package com.renvalor.module.task.holder;

import com.renvalor.frame.core.ApiResponse;
import com.renvalor.module.task.storage.TaskCancel;

public final class TaskCancelHolder extends ApiResponse {
    public TaskCancel cancel;
}
