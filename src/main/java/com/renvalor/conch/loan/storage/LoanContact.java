/*
 * Holds one row of the LOAN_CONTACT table as a plain object, with public fields and matching
 * getters and setters, which LoanContactDao reads and writes. Field initializers give every column
 * except id a non-null default. An entity built with the no-argument or id-only constructor is
 * therefore stored with empty strings and zeros rather than NULLs. The full constructor and the
 * setters replace those defaults with whatever they receive, including null.
 */
package com.renvalor.conch.loan.storage;

/**
 * Entity mapped to table "LOAN_CONTACT".
 */
public class LoanContact {

    /**
     * Null until the entity is inserted or given an id; LoanContactDao uses it as the row key.
     */
    public Long id;
    public Long loan_id = 0L;
    public String teacher_name = "";
    public String teacher_phone = "";
    public Integer teacher_id = 0;
    public String dormitory = "";
    public Integer dormitory_id = 0;
    public String friend_name = "";
    public String friend_phone = "";
    public Integer friend_id = 0;
    /**
     * Defaults to 1, the only numeric field whose default is not 0; init resets it to the same
     * value.
     */
    public Integer parent_type = 1;
    public String parent_name = "";
    public String parent_phone = "";
    public Integer parent_id = 0;
    public String home_city = "";
    public String home_location = "";
    public Integer address_id = 0;

    /**
     * Leaves every field default in place, with id null.
     */
    public LoanContact() {
    }

    /**
     * Sets only the key, so all other columns keep their empty-string and zero defaults.
     */
    public LoanContact(Long id) {
        this.id = id;
    }

    /**
     * Assigns every argument as given, so nulls passed here overwrite the defaults; the DAO passes
     * null for each NULL column. The argument order must match the column order the DAO reads in.
     */
    public LoanContact(Long id, Long loan_id, String teacher_name, String teacher_phone, Integer teacher_id,
            String dormitory, Integer dormitory_id, String friend_name, String friend_phone, Integer friend_id,
            Integer parent_type, String parent_name, String parent_phone, Integer parent_id, String home_city,
            String home_location, Integer address_id) {
        this.id = id;
        this.loan_id = loan_id;
        this.teacher_name = teacher_name;
        this.teacher_phone = teacher_phone;
        this.teacher_id = teacher_id;
        this.dormitory = dormitory;
        this.dormitory_id = dormitory_id;
        this.friend_name = friend_name;
        this.friend_phone = friend_phone;
        this.friend_id = friend_id;
        this.parent_type = parent_type;
        this.parent_name = parent_name;
        this.parent_phone = parent_phone;
        this.parent_id = parent_id;
        this.home_city = home_city;
        this.home_location = home_location;
        this.address_id = address_id;
    }

    public Long getId() {
        return id;
    }

    /**
     * Changing the id changes which row an update or delete addresses, because the DAO's getKey
     * returns this value.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Long getLoan_id() {
        return loan_id;
    }

    public void setLoan_id(Long loan_id) {
        this.loan_id = loan_id;
    }

    public String getTeacher_name() {
        return teacher_name;
    }

    public void setTeacher_name(String teacher_name) {
        this.teacher_name = teacher_name;
    }

    public String getTeacher_phone() {
        return teacher_phone;
    }

    public void setTeacher_phone(String teacher_phone) {
        this.teacher_phone = teacher_phone;
    }

    public Integer getTeacher_id() {
        return teacher_id;
    }

    public void setTeacher_id(Integer teacher_id) {
        this.teacher_id = teacher_id;
    }

    public String getDormitory() {
        return dormitory;
    }

    public void setDormitory(String dormitory) {
        this.dormitory = dormitory;
    }

    public Integer getDormitory_id() {
        return dormitory_id;
    }

    public void setDormitory_id(Integer dormitory_id) {
        this.dormitory_id = dormitory_id;
    }

    public String getFriend_name() {
        return friend_name;
    }

    public void setFriend_name(String friend_name) {
        this.friend_name = friend_name;
    }

    public String getFriend_phone() {
        return friend_phone;
    }

    public void setFriend_phone(String friend_phone) {
        this.friend_phone = friend_phone;
    }

    public Integer getFriend_id() {
        return friend_id;
    }

    public void setFriend_id(Integer friend_id) {
        this.friend_id = friend_id;
    }

    public Integer getParent_type() {
        return parent_type;
    }

    public void setParent_type(Integer parent_type) {
        this.parent_type = parent_type;
    }

    public String getParent_name() {
        return parent_name;
    }

    public void setParent_name(String parent_name) {
        this.parent_name = parent_name;
    }

    public String getParent_phone() {
        return parent_phone;
    }

    public void setParent_phone(String parent_phone) {
        this.parent_phone = parent_phone;
    }

    public Integer getParent_id() {
        return parent_id;
    }

    public void setParent_id(Integer parent_id) {
        this.parent_id = parent_id;
    }

    public String getHome_city() {
        return home_city;
    }

    public void setHome_city(String home_city) {
        this.home_city = home_city;
    }

    public String getHome_location() {
        return home_location;
    }

    public void setHome_location(String home_location) {
        this.home_location = home_location;
    }

    public Integer getAddress_id() {
        return address_id;
    }

    public void setAddress_id(Integer address_id) {
        this.address_id = address_id;
    }

    /**
     * Resets every field except id to the same defaults as the initializers, including parent_type
     * to 1; being private, it can be called only from inside this class.
     */
    private void init() {
        this.loan_id = 0L;
        this.teacher_name = "";
        this.teacher_phone = "";
        this.teacher_id = 0;
        this.dormitory = "";
        this.dormitory_id = 0;
        this.friend_name = "";
        this.friend_phone = "";
        this.friend_id = 0;
        this.parent_type = 1;
        this.parent_name = "";
        this.parent_phone = "";
        this.parent_id = 0;
        this.home_city = "";
        this.home_location = "";
        this.address_id = 0;
    }

}
