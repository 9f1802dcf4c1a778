/*
 * Declares no fields, so parsing JSON into it keeps none of the values.
 */
package com.renvalor.module.pay.storage;

import com.renvalor.frame.core.NoProguard;

public class EmptyData implements NoProguard {
}
