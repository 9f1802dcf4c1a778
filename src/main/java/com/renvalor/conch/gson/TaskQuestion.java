/*
 * A question text with a list of answers, where each answer has a hash, an image and a local
 * selection flag. Both types are Parcelable. The outer class writes the list with writeList and
 * rebuilds it with readList, using the Answers class loader.
 */
package com.renvalor.conch.gson;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TaskQuestion implements Parcelable {

    @SerializedName("question")
    public String question; // 题目
    @SerializedName("answers")
    public ArrayList<Answers> answers;

    public static class Answers implements Parcelable {
        @SerializedName("hash")
        public String hash;
        @SerializedName("img")
        public String img;
        /**
         * Has no SerializedName, so Gson matches it by field name; when JSON lacks it, the flag
         * stays false.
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
            // One byte carries the flag, so a selection made in one component survives passing the
            // object to another.
            dest.writeByte(isSelect ? (byte) 1 : (byte) 0);
        }

        public Answers() {
        }

        protected Answers(Parcel in) {
            this.hash = in.readString();
            this.img = in.readString();
            this.isSelect = in.readByte() != 0;
        }

        public static final Creator<Answers> CREATOR = new Creator<Answers>() {
            @Override
            public Answers createFromParcel(Parcel source) {
                return new Answers(source);
            }

            @Override
            public Answers[] newArray(int size) {
                return new Answers[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.question);
        // writeList stores each element together with its type, so readList can rebuild Answers
        // objects when given their class loader.
        dest.writeList(this.answers);
    }

    public TaskQuestion() {
    }

    protected TaskQuestion(Parcel in) {
        this.question = in.readString();
        // readList appends into an existing list, so a new empty list is created first. A list
        // written as null therefore comes back empty, not null.
        this.answers = new ArrayList<>();
        in.readList(this.answers, Answers.class.getClassLoader());
    }

    public static final Creator<TaskQuestion> CREATOR = new Creator<TaskQuestion>() {
        @Override
        public TaskQuestion createFromParcel(Parcel source) {
            return new TaskQuestion(source);
        }

        @Override
        public TaskQuestion[] newArray(int size) {
            return new TaskQuestion[size];
        }
    };
}
