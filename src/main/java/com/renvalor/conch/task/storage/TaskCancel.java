/*
 * Plain holder for a money value and a trust_scores value, both kept as strings.
 */
package com.renvalor.conch.task.storage;

public class TaskCancel {
    public String money;
    public String trust_scores;
}
