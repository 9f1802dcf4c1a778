/*
 * Holds the loan module's numeric identifier, assigned once in a static initializer.
 */
package com.renvalor.module.loan;

public final class LoanModuleConstants {

    public static final int MODULE_ID;

    static {
        MODULE_ID = 0x01;
    }


}
