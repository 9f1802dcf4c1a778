package com.renvalor.conch.task.storage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * An answer option. isSelect is local selection state with no JSON key, but it is still parcelled.
 */
public class TaskQuestion$Answers implements Parcelable {

    @SerializedName("hash")
    public String hash;

    @SerializedName("img")
    public String img;

    public boolean isSelect;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The boolean is written as a single byte, 1 or 0, and must stay last to match the reader.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.hash);
        dest.writeString(this.img);
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
    }

    public TaskQuestion$Answers() {
    }

    /**
     * Any non-zero byte reads back as selected; the read order must match writeToParcel.
     */
    protected TaskQuestion$Answers(Parcel in) {
        this.hash = in.readString();
        this.img = in.readString();
        this.isSelect = in.readByte() != 0;
    }

    public static final Parcelable.Creator<TaskQuestion$Answers> CREATOR = new TaskAnswerCreator();
}
