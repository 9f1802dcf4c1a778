package com.renvalor.lib.log;

/**
 * 同 frame.log.Logger
 */
public class Logger extends com.renvalor.frame.log.Logger {
    private Logger() {
    }
}
