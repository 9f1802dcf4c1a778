/*
 * A Parcelable value for one push message, passed in a broadcast extra from the push service to
 * the receiver. writeToParcel and the Parcel constructor must keep the same field order (id,
 * msgId, title, ticker, text, action, tip, isHandler), or fields are read into the wrong slots.
 * Equality depends on id alone.
 */
package com.renvalor.lib.push;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationItem implements Parcelable {

    public int id; //push id
    public String msgId; //msgid
    public String title; //title
    public String ticker;
    public String text;
    public String action; //点击行为
    public int tip; //1:队列，立即显示；2：队列，不显示；3：不队列，立即显示；4：客户端命令
    public boolean isHandler;

    public NotificationItem(int id, String msgId, String title, String ticker, String text, String action, int tip, boolean isHandler) {
        this.id = id;
        this.msgId = msgId;
        this.title = title;
        this.ticker = ticker;
        this.text = text;
        this.action = action;

        this.tip = tip;

        this.isHandler = isHandler;
    }

    @Override
    public boolean equals(Object o) {
        // Two items with the same id are equal whatever their other fields hold.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        NotificationItem notificationItem = (NotificationItem) o;
        return id == notificationItem.id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.msgId);
        dest.writeString(this.title);
        dest.writeString(this.ticker);
        dest.writeString(this.text);
        dest.writeString(this.action);

        dest.writeInt(this.tip);

        // The boolean is stored as one byte, 1 for true; the reader treats any nonzero byte as
        // true.
        dest.writeByte(this.isHandler ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every field at its default: zero, null and false.
     */
    public NotificationItem() {
    }

    protected NotificationItem(Parcel in) {
        this.id = in.readInt();
        this.msgId = in.readString();
        this.title = in.readString();
        this.ticker = in.readString();
        this.text = in.readString();
        this.action = in.readString();

        this.tip = in.readInt();

        this.isHandler = in.readByte() != 0;
    }

    public static final Parcelable.Creator<NotificationItem> CREATOR = new Parcelable.Creator<NotificationItem>() {
        @Override
        public NotificationItem createFromParcel(Parcel source) {return new NotificationItem(source);}

        @Override
        public NotificationItem[] newArray(int size) {return new NotificationItem[size];}
    };
}
