/*
 * Parcelable.Creator behind TaskQuestion.CREATOR, which TaskDetail's readParcelable uses to
 * rebuild its nested question through the Parcel constructor.
 */
package com.renvalor.conch.task.storage;

import android.os.Parcel;
import android.os.Parcelable;

final class TaskQuestionCreator implements Parcelable.Creator<TaskQuestion> {
    @Override
    public final TaskQuestion createFromParcel(Parcel source) {
        return new TaskQuestion(source);
    }

    @Override
    public final TaskQuestion[] newArray(int size) {
        return new TaskQuestion[size];
    }
}
