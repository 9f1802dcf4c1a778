/*
 * Result of a submission, with message, result, next stage, and a status that is -1 until set.
 */
package com.renvalor.conch.loan.model;

public class EducationModel {
    public String msg;
    public String result = "";
    public String nextStage = "";
    public int status = -1;
}
