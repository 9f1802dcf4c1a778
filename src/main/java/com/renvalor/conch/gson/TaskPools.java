/*
 * Task hall response: the total earned and a list of Task, mapped by SerializedName keys.
 */
package com.renvalor.conch.gson;

import com.google.gson.annotations.SerializedName;
import com.renvalor.frame.core.NoProguard;

import java.util.List;

/**
 * 任务大厅
 */
public class TaskPools implements NoProguard {

    @SerializedName("total_earned")
    public double totalEarned;

    @SerializedName("tasks")
    public List<Task> tasks;

}
