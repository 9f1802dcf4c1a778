/*
 * Holds one expire value as text; implements the NoProguard marker.
 */
package com.renvalor.module.member.model;

import com.renvalor.frame.core.NoProguard;

/**
 * Desc ${验证码验证}
 */
public class Verification implements NoProguard {

    public String expire;
}
