/*
 * Result of the liveness check: the loan id plus next and previous step links.
 */
package com.renvalor.conch.loan.model;

import com.renvalor.frame.core.NoProguard;

/**
 * 活体验证输出对象
 */
public class LiveOutput implements NoProguard {
    public String id = "";
    /**
     * 下一步跳转
     */
    public String step_next;
    /**
     * 返回上一步
     */
    public String step_prev;

    @Override
    public String toString() {
        // Renders only the id, so id "42" gives "loan_id=42"; the step fields are left out.
        return "loan_id=" + id;
    }
}
