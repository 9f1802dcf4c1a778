/*
 * Holds a member id, uuid and token as public, mutable fields.
 */
package com.renvalor.conch.account.storage.bean;

public class Login {
    public int member_id;
    public String uuid;
    public String token;

}
