/*
 * Holds a result string and a nextStage string that starts empty rather than null.
 */
package com.renvalor.module.member.model;

import com.renvalor.frame.core.NoProguard;

public class StringResultModel implements NoProguard {
    public String result;

    public String nextStage = "";
}
