/*
 * Turns the TaskCancelHolder and TaskSubmitHolder results handed to its onEvent methods into calls
 * on a DetailView. Each handler first clears the loading state and acts further only when code is
 * 1000.
 */
package com.renvalor.module.task.detail;

import com.renvalor.frame.core.ViewStateBase;
import com.renvalor.module.task.TaskRepository;
import com.renvalor.module.task.holder.TaskCancelHolder;
import com.renvalor.module.task.holder.TaskSubmitHolder;
import com.renvalor.module.task.storage.TaskCancel;
import com.renvalor.module.task.storage.TaskSubmit;

public final class DetailPresenter extends ViewStateBase {

    private DetailView view;

    private TaskRepository taskController;

    public DetailPresenter(TaskRepository repository, DetailView view) {
        this.taskController = repository;
        this.view = view;

    }

    public void onEvent(TaskCancelHolder holder) {
        view.setLoading(false);
        // A failed request (its message is toasted) leaves the user on the task.
        if (holder.code == 1000) {
            // cancel may be null, in which case onTaskCancel finishes without a dialog.
            view.onTaskCancel(holder.cancel);
        }

    }

    public void onEvent(TaskSubmitHolder holder) {
        view.setLoading(false);
        if (holder.code == 1000) { // 请求成功
            // With no body there is no is_passed flag to check, so null is passed to onTaskSubmit
            // as is.
            if (holder.submit == null) {
                view.onTaskSubmit(null);
            } else {
                if (holder.submit.is_passed) {
                    view.onTaskSubmit(holder.submit);
                } else {
                    // A submission that did not pass reports its trust_scores as the failure
                    // score.
                    view.onTaskFail(holder.submit.trust_scores);
                }
            }

        }
    }

    public interface DetailView {

        /**
         * 任务完成
         */
        void onTaskSubmit(TaskSubmit submit);

        /**
         * 放弃任务
         */
        void onTaskCancel(TaskCancel cancel);

        void setLoading(boolean loading);


        void onTaskFail(String score);
    }
}
