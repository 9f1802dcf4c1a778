/*
 * Base presenter for task screens, holding the TaskView callback, a TaskRepository and a loading
 * flag. showLoading sets the flag and tells the view; hideLoading only clears the flag and does
 * not call onLoadingChanged(false).
 */
package com.renvalor.module.task;

import com.renvalor.frame.core.ViewStateBase;
import com.renvalor.module.task.storage.TaskDetail;

public class TaskPresenter extends ViewStateBase {

  public interface TaskView {

    void onDataLoaded(Object pools);

    void onDetailLoaded(TaskDetail detail);

    void onComplete();

    void onFailed();

    void onEmpty();

    void onLoadingChanged(boolean isLoading);
  }

  protected TaskView view;

  protected TaskRepository repository;

  protected boolean loading;

  public TaskPresenter(TaskRepository repository, TaskView view) {
    this.repository = repository;
    this.view = view;
  }

  public void hideLoading() {
    this.loading = false;
  }

  public void showLoading() {
    this.loading = true;
    this.view.onLoadingChanged(true);
  }

  public final boolean isLoading() {
    return loading;
  }

}
