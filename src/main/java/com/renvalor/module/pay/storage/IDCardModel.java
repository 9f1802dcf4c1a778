/*
 * Holds a user's identity-verification state and details on a data-binding BaseObservable; the
 * shown fields are plain public ones with no change notifications.
 */
package com.renvalor.module.pay.storage;

import android.databinding.BaseObservable;

import com.renvalor.frame.core.NoProguard;

public class IDCardModel extends BaseObservable implements NoProguard {
    public String statusLabel = "立即授权";
    public int status = 0;
    //{-1未认证, 0 自扫, 1已认证, 10 年利照他扫}
    public String realName;
    public String idcardNum;
    public String phone;
    public String zmopUrl;//认证提示的本地url
    public String msg;//是否过期

}
