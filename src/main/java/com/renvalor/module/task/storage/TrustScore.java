/*
 * Holds one row of trust-score data from JSON: view type, task id and type, title, subtitle,
 * status, and an integer score read from the trust_scores key.
 */
package com.renvalor.module.task.storage;

import com.google.gson.annotations.SerializedName;
import com.renvalor.frame.core.NoProguard;

public class TrustScore implements NoProguard {
    @SerializedName("view_type")
    public int viewType;
    @SerializedName("task_id")
    public int taskId;
    @SerializedName("task_type")
    public int taskType;
    @SerializedName("title")
    public String title;
    @SerializedName("trust_scores")
    public int trustScore;
    @SerializedName("sub_title")
    public String subTitle;
    @SerializedName("status")
    public int status;
}
