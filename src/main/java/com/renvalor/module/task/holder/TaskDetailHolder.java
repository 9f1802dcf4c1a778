/*
 * ApiResponse subtype carrying the TaskDetail payload in its detail field.
 */
package com.renvalor.module.task.holder;

import com.renvalor.frame.core.ApiResponse;
import com.renvalor.module.task.storage.TaskDetail;

public final class TaskDetailHolder extends ApiResponse {
    public TaskDetail detail;
}
