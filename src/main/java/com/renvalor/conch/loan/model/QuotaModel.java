/*
 * Observable credit-limit state: a status code defaulting to 3, a message, a limit stored as the
 * string "0", a next stage, a URL, and optional Tips.
 */
package com.renvalor.conch.loan.model;

import android.databinding.BaseObservable;

import com.renvalor.frame.core.NoProguard;

public class QuotaModel extends BaseObservable implements NoProguard {
    //状态
    /**
     *      * 1:'正在评估'
     *     * 2:'没有额度'
     *    * 3:'拥有额度'
     *   * 4:'之前拥有额度,现在没有'
     *  * -1:'未激活'
     *   */
    public int status=3;
    public String msg;
    public String loanLimit="0";
    public String nextStage;
    public String lvUrl;
    /**
     * Starts null, so callers must check it before reading title or banner.
     */
    public Tips tips;
}
