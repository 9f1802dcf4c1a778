/*
 * Gson model of one row in the trust score task list. ImproveScoresFragment branches on its
 * taskType, status and viewType codes when a row is clicked.
 */
package com.renvalor.conch.task.storage;

import com.google.gson.annotations.SerializedName;

public class TrustScore {
    @SerializedName("task_id")
    public int taskId;
    @SerializedName("task_type")
    public int taskType;
    @SerializedName("title")
    public String title;
    @SerializedName("sub_title")
    public String subTitle;
    @SerializedName("trust_scores")
    public int trustScore;
    @SerializedName("status")
    public int status;
    @SerializedName("view_type")
    public int viewType;
}
