/*
 * Task detail read by Gson through SerializedName keys, holding a nested TaskQuestion and Ticket,
 * and passed between components as a Parcelable. The Parcel order differs from the declaration
 * order, and the writer and the Parcel constructor must stay in step.
 */
package com.renvalor.conch.gson;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 任务详情
 */
public class TaskDetail implements Parcelable {

    @SerializedName("member_task_id")
    public int memberTaskId;
    @SerializedName("expires_in")
    public int expiresIn;
    @SerializedName("task_type")
    public int taskType;
    @SerializedName("url")
    public String url;
    @SerializedName("punish_trust_scores")
    public String punishTrustScores;
    @SerializedName("status")
    public int status;
    @SerializedName("icon")
    public String icon;
    @SerializedName("title")
    public String title;
    @SerializedName("award_type")
    public int awardType;
    @SerializedName("award_money")
    public String awardMoney;
    @SerializedName("image_url")
    public String imageUrl;
    @SerializedName("desc")
    public String desc;

    /**
     * Nested Parcelables; either may be null, because writeParcelable and readParcelable carry
     * null through.
     */
    @SerializedName("task")
    public TaskQuestion task;

    @SerializedName("tickets")
    public Ticket tickets;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel order is not the declaration order: task goes between punishTrustScores and
        // status. The constructor reads in this same sequence, so a new field must go at the same
        // position in both.
        dest.writeInt(this.memberTaskId);
        dest.writeInt(this.expiresIn);
        dest.writeInt(this.taskType);
        dest.writeString(this.url);
        dest.writeString(this.punishTrustScores);
        dest.writeParcelable(this.task, flags);
        dest.writeInt(this.status);
        dest.writeString(this.icon);
        dest.writeString(this.title);
        dest.writeInt(this.awardType);
        dest.writeString(this.awardMoney);
        dest.writeString(this.imageUrl);
        dest.writeString(this.desc);
        dest.writeParcelable(this.tickets, flags);
    }

    /**
     * Leaves the ints at 0 and the references null until Gson or the caller fills them.
     */
    public TaskDetail() {
    }

    protected TaskDetail(Parcel in) {
        this.memberTaskId = in.readInt();
        this.expiresIn = in.readInt();
        this.taskType = in.readInt();
        this.url = in.readString();
        this.punishTrustScores = in.readString();
        // TaskQuestion's class loader lets readParcelable locate its CREATOR; a null written above
        // reads back as null.
        this.task = in.readParcelable(TaskQuestion.class.getClassLoader());
        this.status = in.readInt();
        this.icon = in.readString();
        this.title = in.readString();
        this.awardType = in.readInt();
        this.awardMoney = in.readString();
        this.imageUrl = in.readString();
        this.desc = in.readString();
        this.tickets = in.readParcelable(Ticket.class.getClassLoader());
    }

    public static final Creator<TaskDetail> CREATOR = new Creator<TaskDetail>() {
        @Override
        public TaskDetail createFromParcel(Parcel source) {
            return new TaskDetail(source);
        }

        @Override
        public TaskDetail[] newArray(int size) {
            return new TaskDetail[size];
        }
    };
}
