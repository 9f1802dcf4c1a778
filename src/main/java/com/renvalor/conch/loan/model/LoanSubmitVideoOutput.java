/*
 * Carries the next and previous step links returned after a recorded video is submitted.
 */
package com.renvalor.conch.loan.model;

import com.renvalor.frame.core.NoProguard;

public class LoanSubmitVideoOutput implements NoProguard {
    // 视频录制反馈  提交下一步跳转
    public String step_next;
    // 视频录制反馈   跳转上一步
    public String step_prev;
}
