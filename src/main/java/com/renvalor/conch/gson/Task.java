/*
 * A task list entry filled by Gson through SerializedName keys; for example, member_heading fills
 * avatar. Helpers turn the numeric codes into display values, and equality and hashing use only
 * id.
 */
package com.renvalor.conch.gson;

import com.google.gson.annotations.SerializedName;
import com.renvalor.conch.R;
import com.renvalor.frame.core.NoProguard;

/**
 * 客户端任务列表
 */

public class Task implements NoProguard {

    @SerializedName("id")
    public int id;

    @SerializedName("img")
    public String img;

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

    @SerializedName("grade")
    public int grade;

    @SerializedName("sex")
    public int sex;

    @SerializedName("award")
    public double award;

    @SerializedName("finished")
    public int finished;

    /**
     * Grades 1 to 4 map to the four year labels. Any other value, including 0 when the key is
     * absent, returns the fallback label.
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
     * Only sex == 2 picks the female icon; 0, 1 and any other value give the male icon.
     */
    public int getSexResource() {
        if (sex == 2) {
            return R.mipmap.ip_female;
        } else {
            return R.mipmap.ip_male;
        }
    }

    /**
     * Only exactly 1 counts as finished.
     */
    public boolean isFinished() {
        return finished == 1;
    }

    /**
     * Matches equals: two Tasks with the same id hash alike and count as one entry in a HashSet.
     */
    @Override
    public int hashCode() {
        return this.id;
    }

    /**
     * 根据id比较
     *
     * @param o Object
     * @return boolean
     */
    @Override
    public boolean equals(Object o) {
        return (o instanceof Task) && ((Task) o).id == this.id;
    }

}
