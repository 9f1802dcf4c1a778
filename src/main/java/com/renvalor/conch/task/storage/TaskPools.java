/*
 * Gson model pairing the task list with the total earned amount.
 */
package com.renvalor.conch.task.storage;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TaskPools {

    @SerializedName("tasks")
    public List<Task> tasks;

    @SerializedName("total_earned")
    public double totalEarned;
}
