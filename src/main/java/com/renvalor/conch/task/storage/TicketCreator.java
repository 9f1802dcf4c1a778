/*
 * Parcelable.Creator behind Ticket.CREATOR. It builds each Ticket from its Parcel constructor and
 * allocates Ticket arrays.
 */
package com.renvalor.conch.task.storage;

import android.os.Parcel;
import android.os.Parcelable;

final class TicketCreator implements Parcelable.Creator<Ticket> {
    @Override
    public final Ticket createFromParcel(Parcel source) {
        return new Ticket(source);
    }

    @Override
    public final Ticket[] newArray(int size) {
        return new Ticket[size];
    }
}
