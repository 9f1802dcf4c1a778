/*
 * Holds a single public signature string and has no behavior.
 */
package com.renvalor.conch.task.storage;

public class FileSignature {
    public String signature;
}
