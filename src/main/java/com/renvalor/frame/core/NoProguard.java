package com.renvalor.frame.core;

/**
 * Marker for classes whose names and fields must survive shrinking (Gson models, JS APIs).
 */
public interface NoProguard {
}
