package com.renvalor.conch.task.storage;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A question with its answer options, parcelled as part of TaskDetail.
 */
public class TaskQuestion implements Parcelable {

    @SerializedName("question")
    public String question;

    @SerializedName("answers")
    public ArrayList<TaskQuestion$Answers> answers;

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * writeList stores each answer with its class name, so reading it back needs the Answers class
     * loader.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.question);
        dest.writeList(this.answers);
    }

    public TaskQuestion() {
    }

    /**
     * answers is a new list here, so a null list that was written comes back empty rather than
     * null.
     */
    protected TaskQuestion(Parcel in) {
        this.question = in.readString();
        this.answers = new ArrayList<TaskQuestion$Answers>();
        in.readList(this.answers, TaskQuestion$Answers.class.getClassLoader());
    }

    public static final Parcelable.Creator<TaskQuestion> CREATOR = new TaskQuestionCreator();
}
