/*
 * ApiResponse subtype carrying the TaskSubmit payload in its submit field.
 */
package com.renvalor.module.task.holder;

import com.renvalor.frame.core.ApiResponse;
import com.renvalor.module.task.storage.TaskSubmit;

public final class TaskSubmitHolder extends ApiResponse {
    public TaskSubmit submit;
}
