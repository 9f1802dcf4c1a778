/*
 * Holds one question and its answer choices, read from JSON and passed between components as a
 * Parcelable. The nested Answers type parcels its own fields, including a selection flag that has
 * no JSON annotation.
 */
package com.renvalor.module.task.storage;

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
        // writeList stores each Answers element with its class name, so reading it back needs the
        // Answers class loader.
        dest.writeList(this.answers);
    }

    public TaskQuestion() {
    }

    protected TaskQuestion(Parcel in) {
        this.question = in.readString();
        // A fresh list is always created before readList fills it, so answers is never null after
        // unparcelling.
        this.answers = new ArrayList<Answers>();
        in.readList(this.answers, Answers.class.getClassLoader());
    }

    public static final Parcelable.Creator<TaskQuestion> CREATOR = new Parcelable.Creator<TaskQuestion>() {
        @Override
        public TaskQuestion createFromParcel(Parcel source) {
            return new TaskQuestion(source);
        }

        @Override
        public TaskQuestion[] newArray(int size) {
            return new TaskQuestion[size];
        }
    };

    public static class Answers implements Parcelable {
        @SerializedName("hash")
        public String hash;
        @SerializedName("img")
        public String img;

        /**
         * Without SerializedName, Gson would map it from a key named isSelect; in a Parcel it
         * travels as a single byte, 1 for true and 0 for false.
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

        /**
         * Reads hash, img, then the flag byte, the same order writeToParcel uses; any nonzero byte
         * means selected.
         */
        protected Answers(Parcel in) {
            this.hash = in.readString();
            this.img = in.readString();
            this.isSelect = in.readByte() != 0;
        }

        public static final Parcelable.Creator<Answers> CREATOR = new Parcelable.Creator<Answers>() {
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
}
