/*
 * Holds the supported cards as a list that starts empty rather than null.
 */
package com.renvalor.module.pay.storage;

import com.renvalor.frame.core.NoProguard;

import java.util.ArrayList;
import java.util.List;

public class SupportBankModel implements NoProguard {
    public List<SupportCard> result = new ArrayList<>();
}
