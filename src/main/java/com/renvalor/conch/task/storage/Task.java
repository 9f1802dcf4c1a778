/*
 * Gson model of one listed task, filled from the JSON keys named in its SerializedName
 * annotations. Its getters turn the numeric grade, sex and finished codes into a label, a drawable
 * and a flag.
 */
package com.renvalor.conch.task.storage;

import com.google.gson.annotations.SerializedName;
import com.renvalor.conch.task.R$drawable;

public class Task {
    @SerializedName("id")
    public int id;
    @SerializedName("task_type")
    public int taskType;
    @SerializedName("title")
    public String title;
    @SerializedName("info")
    public String info;
    @SerializedName("member_heading")
    public String avatar;
    @SerializedName("member_name")
    public String username;
    @SerializedName("member_school")
    public String school;
    @SerializedName("award")
    public double award;// 金钱
    @SerializedName("grade")
    public int grade;
    @SerializedName("sex")
    public int sex;
    @SerializedName("finished")
    public int finished;
    @SerializedName("img")
    public String img;

    /**
     * Grades 1 to 4 map to the four year labels. Any other value, such as 0 or 5, keeps the
     * default 保密 label.
     */
    public String getGradeText() {
        String grade = "保密";
        if (this.grade == 1) {
            grade = "大一";
        } else if (this.grade == 2) {
            grade = "大二";
        } else if (this.grade == 3) {
            grade = "大三";
        } else if (this.grade == 4) {
            grade = "大四";
        }
        return grade;
    }

    /**
     * Starts from the male icon, so sex 1 and any unknown value such as 0 both give ip_male. Only
     * 2 gives ip_female.
     */
    public int getSexResource() {
        int resource = R$drawable.ip_male;

        if (sex == 1) {
            resource = R$drawable.ip_male;
        } else if (sex == 2) {
            resource = R$drawable.ip_female;
        }
        return resource;
    }

    public boolean isFinished() {
        return finished == 1;
    }

    /**
     * Equality and hashing use only id, so two Task objects with different titles but the same id
     * count as one in sets and maps.
     */
    @Override
    public int hashCode() {
        return id;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof Task && ((Task) obj).id == id;
    }
}
