/*
 * Gson model of one task's detail that can also be passed as a Parcelable. Gson fills the fields
 * from the annotated JSON keys. writeToParcel flattens the same fields, including the nested
 * TaskQuestion and Ticket, and the Parcel constructor rebuilds them. TaskDetailCreator calls that
 * constructor when a TaskDetail is unparceled.
 */
package com.renvalor.conch.task.storage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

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

    @SerializedName("tickets")
    public Ticket tickets;

    @SerializedName("task")
    public TaskQuestion task;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order of writes here is the wire format, and the Parcel constructor reads in exactly
     * this sequence. That is why task sits between punishTrustScores and status on both sides.
     * Reordering or adding a field on one side alone shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.memberTaskId);
        dest.writeInt(this.expiresIn);
        dest.writeInt(this.taskType);
        dest.writeString(this.url);
        dest.writeString(this.punishTrustScores);
        // writeParcelable records the nested object's class name, and a null task or tickets is
        // written as null and read back as null.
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

    public TaskDetail() {
    }

    protected TaskDetail(Parcel in) {
        this.memberTaskId = in.readInt();
        this.expiresIn = in.readInt();
        this.taskType = in.readInt();
        this.url = in.readString();
        this.punishTrustScores = in.readString();
        // The TaskQuestion class loader lets readParcelable find the nested type's CREATOR.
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

    public static final Parcelable.Creator<TaskDetail> CREATOR = new TaskDetailCreator();
}
