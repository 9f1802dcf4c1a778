/*
 * Holds one task-list entry filled from JSON keys through the annotations, plus helpers that turn
 * numeric codes into display values; equality and hashing use the id alone.
 */
package com.renvalor.module.task.storage;

import com.google.gson.annotations.SerializedName;
import com.renvalor.frame.core.NoProguard;
import com.renvalor.module.task.R;

public class Task implements NoProguard {
    @SerializedName("id")
    public int id;
    @SerializedName("title")
    public String title;
    @SerializedName("img")
    public String img;
    @SerializedName("award")
    public double award;
    @SerializedName("task_type")
    public int taskType;
    /**
     * The JSON key member_name fills username, so the annotation value, not the field name, must
     * match the payload.
     */
    @SerializedName("member_name")
    public String username;
    @SerializedName("member_heading")
    public String avatar;
    @SerializedName("member_school")
    public String school;
    @SerializedName("grade")
    public int grade;
    @SerializedName("sex")
    public int sex;
    @SerializedName("info")
    public String info;
    @SerializedName("finished")
    public int finished;


    /**
     * Only a finished value of exactly 1 counts; 0, 2 or any other code gives false.
     */
    public boolean isFinished() {
        return finished == 1;
    }

    /**
     * Grades 1 to 4 map to fixed labels; every other value, including 0 and negatives, gets one
     * fallback label.
     */
    public String getGradeText() {
        if (grade == 1) {
            return "大一";
        } else if (grade == 2) {
            return "大二";
        } else if (grade == 3) {
            return "大三";
        } else if (grade == 4) {
            return "大四";
        } else {
            return "保密";
        }
    }

    /**
     * Codes 1 and 2 pick distinct drawables; any other code falls back to the drawable used for 1.
     */
    public int getSexResource() {
        if (sex == 1) {
            return R.drawable.ip_male;
        } else if (sex == 2) {
            return R.drawable.ip_female;
        } else {
            return R.drawable.ip_male;
        }
    }

    /**
     * Matches equals: both use only id, so two tasks with equal ids but different titles count as
     * one entry in a HashSet.
     */
    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Task)) {
            return false;
        }
        Task task = (Task) obj;
        return task.id == this.id;
    }
}
