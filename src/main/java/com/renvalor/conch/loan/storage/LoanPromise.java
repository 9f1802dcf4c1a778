/*
 * Holds one loan's promise-letter data: the local and online locations of a sample image, the
 * letter text, the recorded video's local path, key and online URL, and a video length limit. The
 * record has an id and is tied to a loan by loan_id. LoanPromiseDao stores it in the LOAN_PROMISE
 * table and rebuilds it through the full constructor or the setters, with the private fields
 * reached only through the accessors.
 */
package com.renvalor.conch.loan.storage;

class LoanPromise {

    /**
     * Null on a new object until an insert assigns the row id through setId.
     */
    private Long id;

    /**
     * Unlike the other fields, this has no initializer, so a new object inserted before setLoan_id
     * stores NULL in LOAN_ID.
     */
    private Long loan_id;

    private String promise_demopath = "";     //承诺书范本图片本地地址
    private String promise_demopic = "";     //承诺书范本图片下载线上地址
    private String promise_text = "";     //承诺书文字
    private String promise_path = "";      //承诺书视频本地路径
    private String promise_key = "";      //承诺书视频key
    private String promise_url = "";      //承诺书视频线上地址
    private Integer promise_video_time = 20;  //承诺书视频秒数限制


    /**
     * Keeps the field defaults: empty strings and a video limit of 20.
     */
    public LoanPromise() {
    }

    public LoanPromise(Long id) {
        this.id = id;
    }

    /**
     * Arguments follow the table's column order; NULL columns arrive as null and replace the
     * defaults.
     */
    public LoanPromise(Long id, Long loan_id, String promise_demopath, String promise_demopic, String promise_text, String promise_path, String promise_key, String promise_url, Integer promise_video_time) {
        this.id = id;
        this.loan_id = loan_id;
        this.promise_demopath = promise_demopath;
        this.promise_demopic = promise_demopic;
        this.promise_text = promise_text;
        this.promise_path = promise_path;
        this.promise_key = promise_key;
        this.promise_url = promise_url;
        this.promise_video_time = promise_video_time;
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

    public String getPromise_demopath() {
        return promise_demopath;
    }

    public void setPromise_demopath(String promise_demopath) {
        this.promise_demopath = promise_demopath;
    }

    public String getPromise_demopic() {
        return promise_demopic;
    }

    public void setPromise_demopic(String promise_demopic) {
        this.promise_demopic = promise_demopic;
    }

    public String getPromise_text() {
        return promise_text;
    }

    public void setPromise_text(String promise_text) {
        this.promise_text = promise_text;
    }

    public String getPromise_path() {
        return promise_path;
    }

    public void setPromise_path(String promise_path) {
        this.promise_path = promise_path;
    }

    public String getPromise_key() {
        return promise_key;
    }

    public void setPromise_key(String promise_key) {
        this.promise_key = promise_key;
    }

     public String getPromise_url() {
        return promise_url;
    }

    public void setPromise_url(String promise_url) {
        this.promise_url = promise_url;
    }

    public Integer getPromise_video_time() {
        return promise_video_time;
    }

    public void setPromise_video_time(Integer promise_video_time) {
        this.promise_video_time = promise_video_time;
    }

}
