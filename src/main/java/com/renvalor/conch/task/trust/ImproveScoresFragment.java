/*
 * Lists trust score tasks in a swipe-refresh view and starts the one the user picks. onViewCreated
 * builds the adapter, a TaskActionHandler and a TrustScoresPresenter, passes itself to the
 * presenter and starts it. The TaskListView methods here update the rows, the empty layout and the
 * loading state. A row click either asks the handler for the task's detail or shows a prompt about
 * the prerequisite certifications. onTaskDetail then picks the screen to open.
 */
package com.renvalor.conch.task.trust;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.listener.CardClickListener;
import com.renvalor.conch.account.AccountManager;
import com.renvalor.conch.account.view.LoginActivity;
import com.renvalor.conch.core.SwipeRefreshFragment;
import com.renvalor.conch.core.TitleActivity;
import com.renvalor.conch.util.ToastUtils;
import com.renvalor.conch.task.TaskListView;
import com.renvalor.conch.task.TaskActionHandler;
import com.renvalor.conch.task.crawler.CrawlerActivity;
import com.renvalor.conch.task.detail.RealNameActivity;
import com.renvalor.conch.task.storage.TaskDetail;
import com.renvalor.conch.task.storage.TrustScore;
import com.zenvaro.web.WebPageActivity;

import java.util.List;

public class ImproveScoresFragment extends SwipeRefreshFragment implements
        CardClickListener, TaskListView {

    /**
     * Assigned only in onViewCreated, so it stays null until the view exists.
     */
    TrustScoresPresenter presenter;
    private TrustScoresAdapter adapter;
    private TaskActionHandler taskHandler;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        adapter = new TrustScoresAdapter(this, recyclerView);
        recyclerView.setAdapter(adapter);

        emptyLayout.setOnLayoutClickListener(layoutClickListener);
        setRefreshListener(this);
        adapter.setOnCardClickListener(this);

        taskHandler = new TaskActionHandler();
        presenter = new TrustScoresPresenter(taskHandler, this);
        presenter.start();
    }

    View.OnClickListener layoutClickListener = new View.OnClickListener() {
        @Override
        @Instrumented
        public void onClick(View v) {
            VdsAgent.onClick(this, v);
            // The retry tap on the empty layout reloads the list and switches the layout to error
            // type 2 right away.
            presenter.loadData();
            emptyLayout.setErrorType(2);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // presenter is null if onViewCreated has not run. Otherwise every resume reloads the list.
        if (presenter != null) {
            presenter.loadData();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.destroy();
    }

    @Override
    public final void showEmpty() {
        adapter.setData(null);
        emptyLayout.setErrorType(3);
        emptyLayout.setErrorMessage("找了找,什么都没有");
    }

    @Override
    public final void showNetworkError() {
        emptyLayout.setErrorType(1);
    }

    @Override
    public final void setLoading(boolean loading) {
        if (loading) {
            showRefreshing();
        } else {
            hideRefreshing();
        }
    }

    @Override
    public final void showTasks(Object tasks) {
        emptyLayout.dismiss();

        // Only a List payload replaces the rows. Any other object just dismisses the empty layout.
        if (tasks instanceof List) {
            @SuppressWarnings("unchecked")
            List<TrustScore> scoreList = (List<TrustScore>) tasks;
            adapter.setData(scoreList);
        }
    }

    /**
     * 做任务发起
     */
    @Override
    public final void onItemClick(View view, Object item, int position) {
        TrustScore trustScore = (TrustScore) item;

        // A logged-out user is sent to login and the click does nothing more.
        if (!AccountManager.isLoggedIn()) {
            startActivity(LoginActivity.newIntent(getActivity()));
            return;
        }

        // Only rows whose status is not 2 and whose viewType is 1 start a task. The showLoading
        // here is undone by stopRefreshing, which hides the activity's loading indicator.
        if (trustScore.status != 2
                && trustScore.viewType == 1) {
            ((TitleActivity) getActivity()).showLoading();
            taskHandler.loadTaskDetail(trustScore.taskId);
        } else { // 未完成提示先完成学信网
            // These flags record whether any row of type 4 or type 5 has status 2.
            boolean existXueXin = false;
            boolean existPhoneNumber = false;
            for (TrustScore score : adapter.getData()) {
                if (score.taskType == 4 && score.status == 2) {
                    existXueXin = true;
                }

                if (score.taskType == 5 && score.status == 2) {
                    existPhoneNumber = true;
                }
            }

            // Example: clicking a type 5 row while no type 4 row has status 2 shows the 学信网
            // prompt. Clicking a type 4 row shows the operator prompt only if no type 5 row has
            // status 2, and nothing if one does.
            if (trustScore.taskType != 4 && !existXueXin) {
                ToastUtils.show("请先完成学信网认证");
            } else if (trustScore.taskType != 5 && !existPhoneNumber) {
                ToastUtils.show("请先完成手机运营商认证");
            }
        }
    }

    @Override
    public final void onNoMoreData() {
    }

    @Override
    public void onRefresh() {
        presenter.loadData();
    }

    @Override
    public final void stopRefreshing() {
        ((TitleActivity) getActivity()).hideLoading();
    }

    @Override
    public final void onTaskDetail(TaskDetail detail) {
        // Status 0 or 1 opens a screen, status 2 only shows a toast and any other status does
        // nothing. Every screen is started with request code 101.
        if (detail.status == 0 || detail.status == 1) {
            // Types 6, 7 and 14 go to the crawler with the URL. For other types a non-empty URL
            // takes priority over the type 3 real-name screen, so a type 3 detail with a URL opens
            // the web page.
            if ((detail.taskType == 6 || detail
                    .taskType == 7)
                    || (detail.taskType == 14)) {
                startActivityForResult(
                        CrawlerActivity.createIntent(getActivity(), detail.taskType, detail.url),
                        101);
            } else if (!TextUtils.isEmpty(detail.url)) {
                Intent webIntent = WebPageActivity.newIntentWithMenus(getActivity(), detail.url, "");
                if (!TextUtils.isEmpty(detail.url)) {
                    startActivityForResult(webIntent, 101);
                }
            } else if (detail.taskType == 3) {
                startActivityForResult(RealNameActivity.createIntent(getActivity(), detail), 101);
            }
        } else if (detail.status == 2) {
            ToastUtils.show("已经认证成功");
        }
    }
}
