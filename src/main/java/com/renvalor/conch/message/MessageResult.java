/*
 * Result of a message request: the inherited code plus the list of messages.
 */
package com.renvalor.conch.message;

import com.renvalor.frame.core.ApiResponse;

import java.util.List;

public final class MessageResult extends ApiResponse {
    public List<Message> messages;
}
