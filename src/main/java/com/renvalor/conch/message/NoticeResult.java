/*
 * Result of a notice request: the inherited code plus the list of notices.
 */
package com.renvalor.conch.message;

import com.renvalor.frame.core.ApiResponse;

import java.util.List;

public final class NoticeResult extends ApiResponse {
    public List<Notices> notices;
}
