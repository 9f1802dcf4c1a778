package com.renvalor.module.pay.storage;

import com.renvalor.frame.core.NoProguard;

/**
 * 获取是否短鉴权绑卡
 */

public class BindCardBeforeModel implements NoProguard{

    /**
     * 是否短鉴权成功
     */
    public boolean result;
}
