/*
 * Two public string fields, money and trust_scores, with no serialization annotations.
 */
package com.renvalor.module.task.storage;

import com.renvalor.frame.core.NoProguard;

public class TaskCancel implements NoProguard {
    public String money;
    public String trust_scores;
}
