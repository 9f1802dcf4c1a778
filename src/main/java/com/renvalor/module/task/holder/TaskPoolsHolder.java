/*
 * ApiResponse subtype carrying the TaskPools payload in its pools field.
 */
package com.renvalor.module.task.holder;

import com.renvalor.frame.core.ApiResponse;
import com.renvalor.module.task.storage.TaskPools;

public final class TaskPoolsHolder extends ApiResponse {
    public TaskPools pools;
}
