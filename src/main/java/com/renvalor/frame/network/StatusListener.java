package com.renvalor.frame.network;

/**
 * Receives every envelope code that JsonCallback parses, successes included.
 */
public interface StatusListener {

    void onStatusCode(int code);

}
