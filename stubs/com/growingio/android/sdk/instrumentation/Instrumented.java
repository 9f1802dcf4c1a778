// Stand-in for the GrowingIO SDK's @Instrumented marker (vds-android-agent is not served).
package com.growingio.android.sdk.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.CLASS)
public @interface Instrumented {
}
