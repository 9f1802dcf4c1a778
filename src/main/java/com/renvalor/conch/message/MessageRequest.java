/*
 * Sends the paged list requests for messages and notices through ApiClient and turns each reply
 * into a result object. On success the result gets code 1000 and the parsed list; on failure it
 * gets code 1 and the error text. In both cases the result is passed to MessageRequest.execute.
 * The fragments' onEvent handlers take these result types and check for code 1000.
 */
package com.renvalor.conch.message;

import com.renvalor.frame.core.TaskRunner;
import com.renvalor.frame.network.ApiClient;
import com.renvalor.frame.network.ApiException;
import com.renvalor.frame.network.ApiRequest;
import com.renvalor.frame.network.JsonCallback;

import java.util.List;

public final class MessageRequest extends TaskRunner {
    final MessageResult result = new MessageResult();
    /**
     * lastId and pageSize are sent as message_id and page_size. The fragments pass 0 for a refresh
     * and the last item's id when loading more.
     */
    public final void loadMessages(int lastId, int pageSize) {
        ApiRequest request = new ApiRequest();
        request.setPath("/app/messages");
        request.addIntParam("message_id", lastId);
        request.addIntParam("page_size", pageSize);
        ApiClient.getInstance().enqueueLogged(request, new JsonCallback<List<Message>>() {
            @Override
            public final void onResponse(List<Message> data) {
                List<Message> response = data;
                result.code = 1000;
                result.messages = response;
                MessageRequest.execute(result);
            }
            @Override
            public final void onError(ApiException error) {
                result.code = 1;
                result.message = error.getMessage();
                MessageRequest.execute(result);
            }
        });

    }
    public final void loadNotices(int lastId, int pageSize) {
        // Unlike loadMessages, each call builds its own NoticeResult.
        final NoticeResult noticeResult = new NoticeResult();
        ApiRequest request = new ApiRequest();
        request.setPath("/app/notices");
        request.addIntParam("notice_id", lastId);
        request.addIntParam("page_size", pageSize);
        ApiClient.getInstance().enqueueLogged(request, new JsonCallback<List<Notices>>() {
            @Override
            public final void onResponse(List<Notices> data) {
                List<Notices> response = data;
                noticeResult.code = 1000;
                noticeResult.notices = response;
                MessageRequest.execute(noticeResult);
            }
            @Override
            public final void onError(ApiException error) {
                noticeResult.code = 1;
                noticeResult.message = error.getMessage();
                MessageRequest.execute(noticeResult);
            }
        });
    }
}
