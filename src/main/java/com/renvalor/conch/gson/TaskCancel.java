/*
 * Cancellation result: the returned money and credit score, both kept as Strings.
 */
package com.renvalor.conch.gson;

import com.renvalor.frame.core.NoProguard;

public class TaskCancel implements NoProguard {

    public String money; // 退回金额
    public String trust_scores; // 退回信用分
}
