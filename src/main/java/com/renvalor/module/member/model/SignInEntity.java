/*
 * Single-field holder carrying a result string; implements the NoProguard marker.
 */
package com.renvalor.module.member.model;

import com.renvalor.frame.core.NoProguard;

/**
 * Desc ${检查购买签到状态}
 */
public class SignInEntity implements NoProguard {
    public String result;
}
