/*
 * Plain holder for a submit outcome: a pass flag, two money amounts and a trust_scores string.
 */
package com.renvalor.conch.task.storage;

public class TaskSubmit {

    public double already_get_money;

    public boolean is_passed;

    public double money;

    public String trust_scores;

}
