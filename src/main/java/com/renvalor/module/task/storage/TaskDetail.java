/*
 * Carries one task's details, filled from JSON keys through the annotations and passed between
 * Android components as a Parcelable. writeToParcel and the Parcel constructor move all fifteen
 * fields in one fixed order. The nested question and ticket objects travel as Parcelables of their
 * own, and CREATOR rebuilds instances through that constructor.
 */
package com.renvalor.module.task.storage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class TaskDetail implements Parcelable {
    @SerializedName("step_next")
    public String step_next;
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
    @SerializedName("task")
    public TaskQuestion task;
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

    /**
     * 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order and type of each write must match the reads in TaskDetail(Parcel) exactly; adding
     * a field to one side without the other shifts every later value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.step_next);
        dest.writeInt(this.memberTaskId);
        dest.writeInt(this.expiresIn);
        dest.writeInt(this.taskType);
        dest.writeString(this.url);
        dest.writeString(this.punishTrustScores);
        // writeParcelable records the class name before the content and also accepts a null task.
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

    /**
     * Reads in write order; each nested type's class loader lets readParcelable find TaskQuestion
     * and Ticket.
     */
    protected TaskDetail(Parcel in) {
        this.step_next = in.readString();
        this.memberTaskId = in.readInt();
        this.expiresIn = in.readInt();
        this.taskType = in.readInt();
        this.url = in.readString();
        this.punishTrustScores = in.readString();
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

    /**
     * The Parcelable machinery looks this static field up by the name CREATOR, so the name must
     * stay.
     */
    public static final Parcelable.Creator<TaskDetail> CREATOR = new Parcelable.Creator<TaskDetail>() {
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
