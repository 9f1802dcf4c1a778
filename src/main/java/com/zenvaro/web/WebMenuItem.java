/*
 * Describes one menu entry as public fields (title, icon, order, action, actionParams) and
 * flattens it to a Parcel in a fixed field order, so it can be rebuilt on the other side.
 */
package com.zenvaro.web;

import android.os.Parcel;
import android.os.Parcelable;

public class WebMenuItem implements Parcelable {

    public String title;
    public String icon;
    public int order;
    public String action;
    public String actionParams;

    /**
     * Leaves order at 0 and actionParams null.
     */
    public WebMenuItem(String title, String icon, String action) {
        this.title = title;
        this.icon = icon;
        this.action = action;
    }

    public WebMenuItem(String title, String icon, int order, String action) {
        this.title = title;
        this.icon = icon;
        this.order = order;
        this.action = action;
    }

    /**
     * Parcelable requires this static CREATOR to rebuild single items and arrays.
     */
    public static final Creator<WebMenuItem> CREATOR = new Creator<WebMenuItem>() {
        @Override
        public WebMenuItem createFromParcel(Parcel in) {
            return new WebMenuItem(in);
        }

        @Override
        public WebMenuItem[] newArray(int size) {
            return new WebMenuItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in WebMenuItem(Parcel): title, icon, order,
        // action, actionParams. A mismatch shifts every later field.
        dest.writeString(title);
        dest.writeString(icon);
        dest.writeInt(order);
        dest.writeString(action);
        dest.writeString(actionParams);
    }

    /**
     * String fields may come back null, since writeString accepts null.
     */
    protected WebMenuItem(Parcel in) {
        title = in.readString();
        icon = in.readString();
        order = in.readInt();
        action = in.readString();
        actionParams = in.readString();
    }


}
