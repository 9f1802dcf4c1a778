package com.renvalor.frame.module;

/**
 * Implement this interface to do module specific initialization work.
 *
 */
public interface Initializer {
    /**
     * Reports whether the module's initialization work succeeded.
     */
    boolean init();
}
