/*
 * Four public fields: a pass flag, two double money amounts and a trust score kept as a string.
 */
package com.renvalor.module.task.storage;

import com.renvalor.frame.core.NoProguard;

public class TaskSubmit implements NoProguard {
    public boolean is_passed;
    public double money;
    public String trust_scores;
    public double already_get_money;
}
