package com.renvalor.conch.loan.event;

/**
 * Posted on the EventBus when the credit flow is done: the open authorization screens close.
 */
public class AuthFinishEvent {
}
