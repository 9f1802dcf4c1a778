/*
 * Holds a mobile number and an auth code as public, mutable fields.
 */
package com.renvalor.conch.account.storage.bean;

public class SmsCode {
    public String mobile;
    public String authcode;

}
