package com.renvalor.conch.loan.event;

/**
 * Posted on the EventBus when the credit flow is done: the verification screens close.
 */
public class CloseEvent {
}
