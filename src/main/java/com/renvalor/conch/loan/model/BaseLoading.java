package com.renvalor.conch.loan.model;

import android.databinding.BaseObservable;

import com.renvalor.frame.core.NoProguard;

/**
 * 多个页面使用后，BaseLoading作为基础类出现
 */
public class BaseLoading extends BaseObservable implements NoProguard {

    /**
     * 进入下一步
     */
    public String step_next = "";
    /**
     * 返回上一步
     */
    public String step_prev = "";
}
