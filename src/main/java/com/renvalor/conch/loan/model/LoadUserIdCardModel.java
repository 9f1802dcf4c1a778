package com.renvalor.conch.loan.model;

import android.databinding.BaseObservable;

import com.renvalor.frame.core.NoProguard;

/**
 *初次加载个人认证model
 */
public class LoadUserIdCardModel extends BaseObservable implements NoProguard{
    /**
     * 0 立即授权
     * 1  授权成功
     * 2  待授权
     * 3  授权失败(服务器原因)
     * 4  授权失败(积分低)
     * 5  授权失败(资质欠缺)
     * 6  授权失败(白名单声明)
     */
    public int status;

    /**
     * status starts at 0, matching the default statusLabel text, which is the label for code 0.
     */
    public String realName;

    public String idcardNum;

    /**
     *status 状态  1  正常认证，未授权
     *status 状态  2  正常认证，已授权
     *status 状态  3  低级认证，未授权
     *status 状态  4  低级认证，未授权
     *status 状态  5  低级认证，已授权
     *status 状态  6  低级认证，已授权
     *status 状态  7  低级认证，已授权
     *status 状态  8  拒绝认证
     */
    public String statusLabel="立即授权";
    public String zmopUrl;
    /**
     * 本地提供，服务器与客户端同步状态。
     */
    public String nextStage="";

    public String msg;

}
