/*
 * Sends four task requests (load pools, accept, cancel, submit) through ApiClient.enqueueLogged,
 * and delivers each outcome as a holder object rather than returning it. Each method builds a new
 * holder and an ApiRequest with its parameters and path. The JsonCallback sets code 1000 and the
 * parsed payload on a response, or code 1 on an error, then passes the holder to the static
 * execute inherited from TaskRunner. A consumer must check the code before reading the payload
 * field, because errors leave it unset.
 */
package com.renvalor.module.task;

import com.renvalor.frame.core.TaskRunner;
import com.renvalor.frame.network.ApiClient;
import com.renvalor.frame.network.ApiException;
import com.renvalor.frame.network.ApiRequest;
import com.renvalor.frame.network.JsonCallback;
import com.renvalor.module.task.holder.TaskCancelHolder;
import com.renvalor.module.task.holder.TaskDetailHolder;
import com.renvalor.module.task.holder.TaskPoolsHolder;
import com.renvalor.module.task.holder.TaskSubmitHolder;
import com.renvalor.module.task.storage.TaskCancel;
import com.renvalor.module.task.storage.TaskDetail;
import com.renvalor.module.task.storage.TaskPools;
import com.renvalor.module.task.storage.TaskSubmit;

import java.util.List;

public final class TaskRepository extends TaskRunner {

  /**
   * 加载任务大厅列表
   */
  public final void loadPools(int curTaskId, int pageSize) {
    // The holder is final so the anonymous callback can fill it, and a new one per call keeps
    // requests that are in flight at the same time apart.
    final TaskPoolsHolder holder = new TaskPoolsHolder();

    ApiRequest request = new ApiRequest();
    request.addIntParam("cur_task_id", curTaskId);
    request.addIntParam("page_size", pageSize);
    request.setPath("/task/pools");
    ApiClient.getInstance().enqueueLogged(request, new JsonCallback<TaskPools>() {

      @Override
      public void onError(ApiException exception) {
        // The base error handling runs first, and then the holder is marked failed and still
        // delivered, so a consumer gets a result whether the request succeeds or fails.
        super.onError(exception);
        holder.code = 1;
        TaskRepository.execute(holder);
      }

      @Override
      public void onResponse(TaskPools pools) {
        // Code 1000 marks success here and in every other method of this class; only the error
        // path uses 1.
        holder.code = 1000;
        holder.pools = pools;
        TaskRepository.execute(holder);
      }
    });
  }

  /**
   * 接任务
   */
  public final void acceptTask(int taskId) {
    final TaskDetailHolder holder = new TaskDetailHolder();

    ApiRequest request = new ApiRequest();
    request.addIntParam("task_id", taskId);
    request.setPath("/task/accept");
    ApiClient.getInstance().enqueueLogged(request, new JsonCallback<TaskDetail>() {
      @Override
      public void onResponse(TaskDetail detail) {
        holder.code = 1000;
        holder.detail = detail;
        TaskRepository.execute(holder);
      }

      @Override
      public void onError(ApiException exception) {
        super.onError(exception);
        holder.code = 1;
        TaskRepository.execute(holder);
      }
    });
  }

  /**
   * 放弃
   */
  public final void cancelTask(int memberTaskId) {
    final TaskCancelHolder holder = new TaskCancelHolder();

    ApiRequest request = new ApiRequest();
    // Cancel and submit use member_task_id, while acceptTask sends task_id, so callers must pass
    // the right kind of id.
    request.addIntParam("member_task_id", memberTaskId);
    request.setPath("/task/cancel");
    ApiClient.getInstance().enqueueLogged(request, new JsonCallback<TaskCancel>() {
      @Override
      public void onResponse(TaskCancel cancel) {
        holder.code = 1000;
        holder.cancel = cancel;
        TaskRepository.execute(holder);
      }

      @Override
      public void onError(ApiException exception) {
        super.onError(exception);
        holder.code = 1;
        TaskRepository.execute(holder);
      }
    });
  }

  /**
   * 提交任务
   */
  public final void submitTask(int memberTaskId, List<String> allSelected, List<String> answers) {
    final TaskSubmitHolder holder = new TaskSubmitHolder();

    ApiRequest request = new ApiRequest();
    request.addIntParam("member_task_id", memberTaskId);
    // Both lists are passed to addParam as they are, and any encoding is left to ApiRequest.
    request.addParam("all_selected", allSelected);
    request.addParam("answers", answers);
    request.setPath("/task/submit");
    ApiClient.getInstance().enqueueLogged(request, new JsonCallback<TaskSubmit>() {
      @Override
      public void onResponse(TaskSubmit submit) {
        holder.code = 1000;
        holder.submit = submit;
        TaskRepository.execute(holder);
      }

      @Override
      public void onError(ApiException exception) {
        super.onError(exception);
        // Fails the same way as the other methods: code 1 with submit left unset.
        holder.code = 1;
        TaskRepository.execute(holder);
      }
    });
  }

}
