package com.renvalor.lib.contacts;

/**
 * A phone contact picked in ContactsActivity (returned as JSON under "GET_CONTACT").
 */
public class Contact {

    private String userName;

    private String phoneNum;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
