/*
 * Gson data object for one notice item. The noticeId of the last item received is the cursor for
 * the next page.
 */
package com.renvalor.conch.message;

import com.google.gson.annotations.SerializedName;
import com.renvalor.frame.core.NoProguard;

public class Notices implements NoProguard {
    @SerializedName("notice_id")
    public int noticeId;

    @SerializedName("type")
    public String type;

    @SerializedName("title")
    public String title;

    @SerializedName("notice_time")
    public String noticeTime;
}
