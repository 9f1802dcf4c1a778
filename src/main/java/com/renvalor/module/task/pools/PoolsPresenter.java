/*
 * Loads task pools page by page through the repository and turns the results into TaskView calls.
 * showLoading requests the first page from id 0, and hideLoading requests the page after the last
 * task id recorded from the previous result, 20 at a time. The two onEvent handlers receive list
 * and detail results, stop the view's spinner and pick a view callback from the result code.
 */
package com.renvalor.module.task.pools;

import com.renvalor.module.task.TaskPresenter;
import com.renvalor.module.task.TaskRepository;
import com.renvalor.module.task.holder.TaskDetailHolder;
import com.renvalor.module.task.holder.TaskPoolsHolder;

public final class PoolsPresenter extends TaskPresenter {
    /**
     * Page size for every load.
     */
    private int pageSize = 20;
    /**
     * Id of the last task on the latest non-empty page; an empty or failed page leaves it
     * unchanged.
     */
    private int lastTaskId;

    public PoolsPresenter(TaskRepository repository, TaskPresenter.TaskView view) {
        super(repository, view);
    }

    @Override
    public final void hideLoading() {
        super.hideLoading();
        this.repository.loadPools(this.lastTaskId, this.pageSize);
    }

    @Override
    public final void showLoading() {
        super.showLoading();
        this.repository.loadPools(0, this.pageSize);
    }

    public final void onEvent(TaskPoolsHolder holder) {
        this.view.onLoadingChanged(false);
        // Code 1000 with at least one task counts as data, and 1000 with null or empty tasks as
        // empty; any other code is a failure.
        if (holder.code == 1000) {
            if (holder.pools.tasks != null && holder.pools.tasks.size() != 0) {
                this.lastTaskId = holder.pools.tasks.get(holder.pools.tasks.size() - 1).id;
                this.view.onDataLoaded(holder.pools);
            } else {
                this.view.onEmpty();
            }
        } else {
            this.view.onFailed();
        }

    }

    /**
     * Always returns true. Code 1000 passes the detail to the view, and any other code calls
     * onComplete.
     */
    public final boolean onEvent(TaskDetailHolder holder) {
        this.view.onLoadingChanged(false);
        if (holder.code == 1000) {
            this.view.onDetailLoaded(holder.detail);
        } else {
            this.view.onComplete();
        }

        return true;
    }
}
