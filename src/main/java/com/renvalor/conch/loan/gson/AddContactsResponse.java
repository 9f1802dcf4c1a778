/*
 * Plain holder for five integer ids, each 0 until assigned.
 */
package com.renvalor.conch.loan.gson;

public class AddContactsResponse {
    public int friend_id;
    public int teacher_id;
    public int address_id;
    public int parent_id;
    public int dormitory_id;
}
