/*
 * Gson and Parcelable model of a task question with its answer options. The nested Answers type
 * parcels its hash, its image and a selection flag, and the whole list travels through writeList
 * and readList.
 */
package com.renvalor.conch.task.storage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TaskQuestion implements Parcelable {

    @SerializedName("question")
    public String question;

    @SerializedName("answers")
    public ArrayList<Answers> answers;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.question);
        // writeList stores each element as a typed value, so readList needs the Answers class
        // loader to reach Answers.CREATOR. A null list is written as length -1 and comes back as
        // the empty list the constructor creates.
        dest.writeList(this.answers);
    }

    public TaskQuestion() {
    }

    protected TaskQuestion(Parcel in) {
        this.question = in.readString();
        this.answers = new ArrayList<Answers>();
        in.readList(this.answers, Answers.class.getClassLoader());
    }

    public static final Parcelable.Creator<TaskQuestion> CREATOR = new TaskQuestionCreator();

    public static class Answers implements Parcelable {

        @SerializedName("hash")
        public String hash;

        @SerializedName("img")
        public String img;

        /**
         * Has no SerializedName, so Gson maps it by its field name. Across a Parcel it is one
         * byte, 1 for true and 0 for false.
         */
        public boolean isSelect;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.hash);
            dest.writeString(this.img);
            dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        }

        public Answers() {
        }

        protected Answers(Parcel in) {
            this.hash = in.readString();
            this.img = in.readString();
            this.isSelect = in.readByte() != 0;
        }

        public static final Parcelable.Creator<Answers> CREATOR = new TaskAnswerCreator();
    }
}
