/*
 * Parcelable.Creator that rebuilds a TaskDetail through its protected Parcel constructor and
 * allocates typed TaskDetail arrays.
 */
package com.renvalor.conch.task.storage;

import android.os.Parcel;
import android.os.Parcelable;

final class TaskDetailCreator implements Parcelable.Creator<TaskDetail> {
    @Override
    public final TaskDetail createFromParcel(Parcel source) {
        return new TaskDetail(source);
    }

    @Override
    public final TaskDetail[] newArray(int size) {
        return new TaskDetail[size];
    }
}
