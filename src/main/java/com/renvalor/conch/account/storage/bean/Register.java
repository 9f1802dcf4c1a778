/*
 * Gson fills memberId from the member_id key; an absent key leaves 0.
 */
package com.renvalor.conch.account.storage.bean;

import com.google.gson.annotations.SerializedName;

public class Register {
    @SerializedName("member_id")
    public int memberId;
}
