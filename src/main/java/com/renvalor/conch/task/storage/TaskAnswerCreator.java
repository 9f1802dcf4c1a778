package com.renvalor.conch.task.storage;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for TaskQuestion.Answers, used when readList unparcels each answer entry.
 */
final class TaskAnswerCreator implements Parcelable.Creator<TaskQuestion.Answers> {
    @Override
    public final TaskQuestion.Answers createFromParcel(Parcel source) {
        return new TaskQuestion.Answers(source);
    }

    @Override
    public final TaskQuestion.Answers[] newArray(int size) {
        return new TaskQuestion.Answers[size];
    }
}
