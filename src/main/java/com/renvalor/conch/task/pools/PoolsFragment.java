/*
 * Lists pooled tasks in a swipe-refresh RecyclerView, paging through a TaskPoolsLoader that calls
 * back into the TaskListView methods here with data, empty or error results. The loader is created
 * on view creation or resume and released in onStop. Pulls, retries and returns from launched
 * screens ask it to refresh. Tapping a task asks TaskActionHandler for its detail, and onTaskClick
 * routes a detail by status and type to a crawler, web page, detail screen, toast or award dialog.
 * Two static timestamps throttle pulls and item taps.
 */
package com.renvalor.conch.task.pools;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.adapter.CardClickListener;
import com.renvalor.conch.adapter.LoadStateListener;
import com.renvalor.conch.account.AccountManager;
import com.renvalor.conch.account.view.LoginActivity;
import com.renvalor.conch.core.BaseFragment;
import com.renvalor.conch.network.api.ApiConfig;
import com.renvalor.conch.util.ToastUtils;
import com.renvalor.conch.task.R;
import com.renvalor.conch.task.TaskActionHandler;
import com.renvalor.conch.task.TaskListView;
import com.renvalor.conch.task.crawler.CrawlerActivity;
import com.renvalor.conch.task.detail.DetailActivity;
import com.renvalor.conch.task.storage.Task;
import com.renvalor.conch.task.storage.TaskDetail;
import com.renvalor.conch.task.storage.TaskPools;
import com.renvalor.conch.widget.EmptyLayout;
import com.zenvaro.web.WebPageActivity;

import java.util.List;

public class PoolsFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, CardClickListener, TaskListView {

    /**
     * Static, so the throttle window is shared by every instance and outlives a recreated
     * fragment.
     */
    private static long lastRefreshTime = 0;
    private static long lastClickTime = 0;
    protected RecyclerView recyclerView;
    protected TaskPoolsAdapter adapter;
    protected SwipeRefreshLayout swipeRefreshLayout;
    protected EmptyLayout emptyLayout;
    protected FrameLayout emptyLayoutContainer;
    /**
     * Null between onStop and the next startLoader, so most callers check it before use.
     */
    TaskPoolsLoader taskLoader = null;
    private TextView integralScoreText;
    private RelativeLayout titleLayout;
    private View backLayout;
    private TaskActionHandler presenter;
    // 点击的条目
    private Task selectedTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_task_pools, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
        swipeRefreshLayout.setColorSchemeResources(R.color.base_swiperefresh_color1,
                R.color.base_swiperefresh_color2, R.color.base_swiperefresh_color3,
                R.color.base_swiperefresh_color4);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        emptyLayoutContainer = (FrameLayout) view.findViewById(R.id.emptyLayoutParent);
        integralScoreText = (TextView) view.findViewById(R.id.integral_score_tv);
        View rightIv = view.findViewById(R.id.task_pools_right_iv);
        rightIv.setOnClickListener(this);
        View integralRuleText = view.findViewById(R.id.integral_role_tv);
        integralRuleText.setOnClickListener(this);
        titleLayout = (RelativeLayout) view.findViewById(R.id.rl_title);
        backLayout = view.findViewById(R.id.task_pools_back_ll);
        backLayout.setOnClickListener(this);

        emptyLayout = new EmptyLayout(getActivity());
        emptyLayout.setNoDataContent("没有数据");
        emptyLayoutContainer.addView(this.emptyLayout);

        Bundle bundle = getArguments();
        // The back control is shown whenever arguments are present, which PoolsActivity always
        // provides.
        if (bundle != null) {
            bundle.getBoolean("is_back", false);
            backLayout.setVisibility(View.VISIBLE);
        }
        adapter = new TaskPoolsAdapter(this, recyclerView);
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {

            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Tapping the empty layout retries by refreshing the loader, if one exists, and
                // switches the layout to error type 2.
                if (taskLoader != null) {
                    taskLoader.refresh();
                }
                emptyLayout.setErrorType(2);
            }
        });
        adapter.setLoadStateListener(new LoadStateListener() {
            @Override
            public void onLoadMore(int state) {
                // Only state 1 from the adapter fetches the next page; other states are ignored.
                if (1 == state) {
                    if (taskLoader != null) {
                        taskLoader.loadMore();
                    }
                }
            }
        });
        recyclerView.setAdapter(adapter);
        swipeRefreshLayout.setOnRefreshListener(this);
        adapter.setCardClickListener(this);
        presenter = new TaskActionHandler();
        // Runs last so that the presenter handed to the loader and the views its callbacks touch
        // already exist.
        startLoader();
    }

    /**
     * Creates and starts a loader only when none exists, so the calls from both onViewCreated and
     * onResume yield one loader.
     */
    private void startLoader() {
        if (taskLoader == null) {
            taskLoader = new TaskPoolsLoader(presenter, this);
            taskLoader.start();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // After onStop the loader is gone and this builds a new one; on the first resume it reuses
        // the one from onViewCreated and just refreshes it.
        startLoader();
        taskLoader.refresh();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (taskLoader != null) {
            // The loader is stopped and released, so a later onResume builds a new one from
            // scratch.
            taskLoader.stop();
            taskLoader = null;
        }
    }


    /**
     * Renders the total as two coloured spans; the double is concatenated as Java prints it, so
     * 12.5 shows as 12.5元 and 0. as 0.0元.
     */
    private void showTotalEarned(double totalEarned) {
        integralScoreText
                .setText(Html
                        .fromHtml("<font color=\"#383840\">我已赚:</font>" + " <font color=\"#f73e3e\">" + totalEarned + "元</font>"));
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.task_pools_right_iv) {

            if (!AccountManager.isLoggedIn()) {
                startActivity(LoginActivity.newIntent(getActivity()));
            } else {
                // The earnings page needs a logged-in user, so anonymous taps go to login instead;
                // the path ends in the fixed value 1.
                startActivity(WebPageActivity.newIntentWithMenus(getActivity(),
                        ApiConfig.baseUrl + "/task/earning/" + 1, ""));
            }
        } else if (v.getId() == R.id.integral_role_tv) {
            startActivity(WebPageActivity.newIntentWithMenus(getActivity(),
                    ApiConfig.baseUrl + "/h5/task_rule", ""));
        } else if (v.getId() == R.id.task_pools_back_ll) {
            closeActivity();
        }
    }

    @Override
    public void onRefresh() {

        // a refresh within 2 seconds of the last accepted one only stops the spinner
        long pressTime = System.currentTimeMillis();
        // Example: with the last accepted refresh at 10000 ms, a pull at 11500 ms gives 1500,
        // which is inside the window, so lastRefreshTime stays 10000; a pull at 12100 ms gives
        // 2100 and is accepted.
        boolean isFastDoubleClick = pressTime - lastRefreshTime <= 2000;
        if (!isFastDoubleClick) {
            lastRefreshTime = pressTime;
        }
        if (isFastDoubleClick) {
            // A rejected pull still has to clear the spinner that SwipeRefreshLayout started by
            // itself.
            setLoading(false);
        } else {
            if (taskLoader != null) {
                taskLoader.refresh();
            }
        }
    }

    @Override
    public void onItemClick(View view, Object o, int position) {

        // clicks within 2 seconds of the last accepted one are ignored
        long pressTime = System.currentTimeMillis();
        boolean isFastDoubleClick = (pressTime - lastClickTime <= 2000);
        // Only accepted clicks move the timestamp, so repeated taps cannot keep extending the
        // window.
        if (!isFastDoubleClick) {
            lastClickTime = pressTime;
        }
        if (!isFastDoubleClick) {
            if (!AccountManager.isLoggedIn()) {
                startActivity(LoginActivity.newIntent(getActivity()));
            } else {
                Task task = (Task) o;
                View nestView = view.findViewById(R.id.pools_item_fl);
                // When the ids differ, the task tagged on the row's pools_item_fl view wins over
                // the adapter's object, so the selection follows what the row shows.
                Task tagTask = (Task) nestView.getTag();
                if (tagTask.id == task.id) {
                    selectedTask = task;
                } else {
                    selectedTask = tagTask;
                }
                // Finished tasks are not opened; for others the loading indicator is shown and
                // only the id is passed to the presenter.
                if (!selectedTask.isFinished()) {
                    showLoading();
                    presenter.loadTaskDetail(selectedTask.id);
                }
            }
        }
    }

    @Override
    public void onError() {
        showTotalEarned(0.);
        emptyLayout.setErrorType(1);

    }

    @Override
    public void onEmpty() {
        // On the first page an empty result clears the list and shows the empty state. On later
        // pages, the adapter count minus one is taken as the number of task rows. With 5 items
        // that gives 4 rows and the list is kept; with 1 item it gives none and the empty state is
        // shown.
        if (taskLoader.isFirstPage()) {
            adapter.setData(null);
        } else {
            int totalCount = adapter.getItemCount();
            int dataCount = totalCount - 1;
            if (dataCount > 0) {
                return;
            }
        }
        showTotalEarned(0.);
        emptyLayout.setErrorType(3);
        emptyLayout.setErrorMessage("找了找,什么都没有");
    }

    @Override
    public void onDataLoaded(Object o) {
        // Any delivered result hides the empty layout, even one that is not a TaskPools.
        emptyLayout.dismiss();
        if (o instanceof TaskPools) {
            TaskPools taskPools = (TaskPools) o;
            showTotalEarned(taskPools.totalEarned);
            // The first page replaces the list, and later pages are appended to it.
            if (taskLoader.isFirstPage()) {
                adapter.setData(taskPools.tasks);
            } else {
                adapter.addData(taskPools.tasks);
            }
        }
    }

    @Override
    public void setLoading(boolean loading) {
        // While loading, the swipe gesture is disabled so a second pull cannot start until loading
        // ends.
        if (loading) {
            swipeRefreshLayout.setRefreshing(true);
            swipeRefreshLayout.setEnabled(false);
        } else {
            swipeRefreshLayout.setRefreshing(false);
            swipeRefreshLayout.setEnabled(true);
        }
    }

    @Override
    public void onTaskClick(TaskDetail taskDetail) {
        // Statuses 0 and 1 open the task, 2 shows a toast and 5 shows the award dialog; any other
        // status does nothing.
        if (taskDetail.status == 0 || taskDetail.status == 1) {

            // These four task types go to CrawlerActivity with their type and URL. Others open the
            // URL in a web page, or DetailActivity when the URL is empty. Every launch uses
            // request code 101, and onActivityResult refreshes on any result.
            if (taskDetail.taskType == 4
                    || taskDetail.taskType == 6
                    || taskDetail.taskType == 7
                    || taskDetail.taskType == 14) {
                startActivityForResult(
                        CrawlerActivity.createIntent(getActivity(), taskDetail.taskType, taskDetail.url),
                        101);
            } else {
                if (!TextUtils.isEmpty(taskDetail.url)) {
                    Intent intent = WebPageActivity.newIntentWithMenus(getActivity(),
                            taskDetail.url, "");
                    if (!TextUtils.isEmpty(taskDetail.url)) {
                        startActivityForResult(intent, 101);
                    }
                } else {
                    startActivityForResult(DetailActivity.createIntent(getActivity(), taskDetail),
                            101);
                }
            }
        } else if (taskDetail.status == 2) {
            ToastUtils.show("已经认证成功");
        } else if (taskDetail.status == 5) {
            AwardDialog dialog = AwardDialog.newInstance(getActivity(), taskDetail);
            dialog.showSafely();
            // The refresh is requested right after the dialog is shown and does not wait for the
            // dialog to close.
            taskLoader.refresh();
        }
    }

    @Override
    public void removeSelectedTask() {
        // Removal from the list returned by adapter.getData uses List.remove(Object), so it
        // depends on Task equality and removes nothing when selectedTask is absent; the adapter
        // redraws in every case.
        List<Task> data = adapter.getData();
        if (data != null) {
            data.remove(selectedTask);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRetry() {
        // A retry only hides the loading indicator and starts no reload here.
        hideLoading();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from any launched screen, whatever its request or result code, triggers a
        // refresh when a loader exists.
        if (taskLoader != null) {
            taskLoader.refresh();
        }
    }
}
