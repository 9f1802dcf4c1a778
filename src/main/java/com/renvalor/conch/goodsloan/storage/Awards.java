/*
 * Plain data holder for one row of the AWARDS table, one field per column; AwardsDao reads and
 * writes it through the getters, setters and the five-argument constructor.
 */
package com.renvalor.conch.goodsloan.storage;

/**
 * 奖励库
 */
public class Awards {

    /**
     * 奖金ID
     */
    private Long award_id;

    /**
     * 奖金
     */
    private int award;

    private int task_award;

    /**
     * 奖励文案
     */
    private String text;

    private Long left_val;

    public Awards() {
    }

    public Awards(Long award_id) {
        this.award_id = award_id;
    }

    /**
     * Argument order matches the column order, which AwardsDao.readEntity relies on.
     */
    public Awards(Long award_id, int award, int task_award, String text, Long left_val) {
        this.award_id = award_id;
        this.award = award;
        this.task_award = task_award;
        this.text = text;
        this.left_val = left_val;
    }

    /**
     * Returns null while the id is unset, so the database can assign one.
     */
    public Long getAward_id() {
        return award_id;
    }

    public void setAward_id(Long award_id) {
        this.award_id = award_id;
    }

    public int getAward() {
        return award;
    }

    public void setAward(int award) {
        this.award = award;
    }

    public int getTask_award() {
        return task_award;
    }

    public void setTask_award(int task_award) {
        this.task_award = task_award;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public Long getLeft_val() {
        // A null left_val is reported as 0, so this getter never returns null even though the
        // field itself can hold null.
        return left_val == null ? 0 : left_val;
    }

    public void setLeft_val(Long left_val) {
        this.left_val = left_val;
    }
}
