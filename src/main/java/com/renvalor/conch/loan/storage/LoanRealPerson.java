/*
 * Holds one loan's live-person video record: its local path, key and online URL. The record has a
 * local id, is tied to a loan by loan_id, and exposes public fields with matching accessors.
 */
package com.renvalor.conch.loan.storage;

class LoanRealPerson {

    /**
     * Null until a key is assigned through a constructor or setId.
     */
    public Long id;

    public Long loan_id = 0L;
    public String realperson_path = "";     //活体视频本地路径
    public String realperson_key = "";      //活体视频key
    public String realperson_url = "";      //活体视频线上地址

    public LoanRealPerson() {
    }

    public LoanRealPerson(Long id) {
        this.id = id;
    }

    /**
     * Takes values in field order; null arguments replace the "" and 0 defaults.
     */
    public LoanRealPerson(Long id, Long loan_id, String realperson_path, String realperson_key, String realperson_url) {
        this.id = id;
        this.loan_id = loan_id;
        this.realperson_path = realperson_path;
        this.realperson_key = realperson_key;
        this.realperson_url = realperson_url;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLoan_id() {
        return loan_id;
    }

    public void setLoan_id(Long loan_id) {
        this.loan_id = loan_id;
    }

    public String getRealperson_path() {
        return realperson_path;
    }

    public void setRealperson_path(String realperson_path) {
        this.realperson_path = realperson_path;
    }

    public String getRealperson_key() {
        return realperson_key;
    }

    public void setRealperson_key(String realperson_key) {
        this.realperson_key = realperson_key;
    }

    public String getRealperson_url() {
        return realperson_url;
    }

    public void setRealperson_url(String realperson_url) {
        this.realperson_url = realperson_url;
    }

}
