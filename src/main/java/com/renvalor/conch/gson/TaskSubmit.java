package com.renvalor.conch.gson;

import com.renvalor.frame.core.NoProguard;

public class TaskSubmit implements NoProguard {

    /**
     * Amounts are doubles while trust_scores stays a string as received.
     */
    public double money; // 本次获得的奖金
    public double already_get_money; // 已获得的奖金
    public String trust_scores; // 信用分
    public boolean is_passed; // 问卷题是否成功

}
