/*
 * Holds one push notification's data and lets it travel inside an Intent as a Parcelable.
 * writeToParcel and the Parcel constructor write and read the fields in the same order, with
 * isHandler packed into one byte. equals compares only the int id, the same id
 * AbstractPushReceiver uses to cancel the system notification.
 */
package com.renvalor.conch.ui.push;

import android.os.Parcel;
import android.os.Parcelable;

public class NotificationItem implements Parcelable {
    public int id;
    public String msgId;

    public String title;
    public String ticker;
    public String text;
    public String action;


    /**
     * Read by AbstractPushReceiver: values 1 to 4 pick storage and display behaviour, and any
     * other value falls to its default branch.
     */
    public int tip;
    public boolean isHandler;

    public NotificationItem(int id,String msgId,String title,String ticker,String text,String action,int tip, boolean isHandler) {
        this.id = id;
        this.msgId = msgId;

        this.title = title;
        this.ticker = ticker;
        this.text = text;
        this.action = action;

        this.tip = tip;
        this.isHandler = isHandler;
    }

    /**
     * Only id counts: two items with the same id are equal even when msgId or text differ.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        return (id == ((NotificationItem) o).id);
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
        // Written as 1 for true and 0 for false; the reading constructor treats any nonzero byte
        // as true.
        dest.writeByte(this.isHandler ? (byte) 1 : (byte) 0);
    }

    /**
     * Leaves every field at its default: 0, null or false.
     */
    public NotificationItem() {
    }

    /**
     * Must read in exactly the order writeToParcel writes, or fields shift into the wrong members.
     */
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
        public NotificationItem createFromParcel(Parcel source) {
            return new NotificationItem(source);
        }

        @Override
        public NotificationItem[] newArray(int size) {
            return new NotificationItem[size];
        }
    };
}
