package com.renvalor.conch.setting;

import com.google.gson.annotations.SerializedName;

/**
 * A shipping address of the member, as listed by /member/addressList; the keys are the ones
 * /member/addAddress takes.
 */
public class Address {

    @SerializedName("address_id")
    private long addressId;

    @SerializedName("receiver_realname")
    private String receiver;

    @SerializedName("receiver_mobile")
    private String mobile;

    @SerializedName("receiver_address")
    private String address;

    public long getAddressId() {
        return addressId;
    }

    public String getReceiver() {
        return receiver;
    }

    public String getMobile() {
        return mobile;
    }

    public String getAddress() {
        return address;
    }
}
