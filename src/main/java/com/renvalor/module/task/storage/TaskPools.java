/*
 * Holds a total earned amount and the list of Task entries that Gson builds from the tasks array.
 */
package com.renvalor.module.task.storage;

import com.google.gson.annotations.SerializedName;
import com.renvalor.frame.core.NoProguard;

import java.util.List;

public class TaskPools implements NoProguard {
    @SerializedName("total_earned")
    public double totalEarned;
    @SerializedName("tasks")
    public List<Task> tasks;
}
