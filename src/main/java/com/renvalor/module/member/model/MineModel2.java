/*
 * Plain field holder for a member summary: integer id and counts plus three repayment amounts kept
 * as text; it implements the NoProguard marker.
 */
package com.renvalor.module.member.model;

import com.renvalor.frame.core.NoProguard;

public class MineModel2 implements NoProguard {

    public int memberId;
    public int vouchers;
    public int notAuthenticate;
    public String allRepayment;
    public String monthRepayment;
    public String dayRepayment;
}
