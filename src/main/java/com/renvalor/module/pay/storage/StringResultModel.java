/*
 * Holds a string result plus the next step, with step_next naming the follow-up operation.
 */
package com.renvalor.module.pay.storage;

import com.renvalor.frame.core.NoProguard;

public class StringResultModel implements NoProguard {

    public String result ;

    public String nextStage;
    public String step_next;//下一步操作：short 短鉴权。

}
