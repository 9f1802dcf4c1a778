package com.renvalor.conch;

import com.renvalor.frame.core.NoProguard;

/**
 * 功能：用户头像
 * <p>
 * 用途：用于上传用户头像存储头像url
 */
public class HeadPortraitModel implements NoProguard {
    /**
     * Starts as an empty string, not null, until the upload response fills it.
     */
    public String result =""; // 新头像url

}
