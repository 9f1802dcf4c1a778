/*
 * Shows a pull-to-refresh, pull-up-paged list of tasks with the user's total earnings. Accepting a
 * task leads to its web page, detail screen, route or award dialog. A PoolsPresenter is created
 * when the fragment becomes visible or resumes and is dropped in onStop. While it exists, it loads
 * the first page on refresh, on return from a started screen and on a tap on the empty view, and
 * the next page on pull-up. The presenter reports back through the TaskView callbacks, which fill
 * or clear the adapter, update the empty view and stop the spinner.
 */
package com.renvalor.module.task.pools;

import android.app.Activity;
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.frame.adapter.BasePullUpRecyclerAdapter;
import com.renvalor.frame.adapter.BaseRecyclerAdapter;
import com.renvalor.frame.adapter.RecyclerHolder;
import com.renvalor.frame.core.BaseFragment;
import com.renvalor.frame.core.BrowserActivity;
import com.renvalor.frame.core2.AppConfig;
import com.renvalor.frame.ext.view.glide.transformations.GlideTransformation;
import com.renvalor.frame.member.MemberSession;
import com.renvalor.frame.route.Router;
import com.renvalor.frame.util.GlideUtils;
import com.renvalor.frame.util.ScreenUtils;
import com.renvalor.frame.util.ToastUtils;
import com.renvalor.frame.widget.EmptyLayout;
import com.renvalor.module.task.R;
import com.renvalor.module.task.TaskPresenter;
import com.renvalor.module.task.TaskRepository;
import com.renvalor.module.task.detail.DetailActivity;
import com.renvalor.module.task.storage.Task;
import com.renvalor.module.task.storage.TaskDetail;
import com.renvalor.module.task.storage.TaskPools;

import java.util.ArrayList;

public class PoolsFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        BaseRecyclerAdapter.OnItemClickListener, TaskPresenter.TaskView {
    /**
     * These are static, so the 2000 ms throttle windows are shared by every instance of this
     * fragment, not kept per screen.
     */
    private static long lastItemClickTime = 0;
    private static long lastRefreshTime = 0;

    protected SwipeRefreshLayout swipeRefresh;
    protected RecyclerView recyclerView;
    protected EmptyLayout emptyLayout;
    protected PoolsAdapter adapter;
    protected FrameLayout emptyContainer;
    private TextView integralScoreView;
    private RelativeLayout titleLayout;
    private View backView;
    private TaskRepository loader;
    private Task selectedTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_task_pools, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefresh = (SwipeRefreshLayout) view.findViewById(R.id.swiperefreshlayout);
        swipeRefresh.setColorSchemeResources(R.color.base_swiperefresh_color1, R.color.base_swiperefresh_color2, R.color.base_swiperefresh_color3, R.color.base_swiperefresh_color4);
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        emptyContainer = (FrameLayout) view.findViewById(R.id.emptyLayoutParent);
        integralScoreView = (TextView) view.findViewById(R.id.integral_score_tv);
        view.findViewById(R.id.task_pools_right_iv).setOnClickListener(this);
        view.findViewById(R.id.integral_role_tv).setOnClickListener(this);
        titleLayout = (RelativeLayout) view.findViewById(R.id.rl_title);
        backView = view.findViewById(R.id.task_pools_back_ll);
        backView.setOnClickListener(this);

        // The empty view is built in code and added to its container here.
        emptyLayout = new EmptyLayout(getActivity());
        emptyLayout.setNoDataContent("没有数据");
        emptyContainer.addView(emptyLayout);
        Bundle extras = getArguments();
        if (extras != null) {
            // The back view is shown only when the arguments set the back flag.
            if (extras.getBoolean("is_back", false)) {
                backView.setVisibility(View.VISIBLE);
            }
        }


        adapter = new PoolsAdapter(recyclerView);
        // A tap on the empty view reloads the first page when a presenter exists, and sets error
        // type 2 on the empty view.
        emptyLayout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public final void onClick(View v) {
                VdsAgent.onClick(this, v);
                if (presenter != null) {
                    presenter.showLoading();
                }
                emptyLayout.setErrorType(2);
            }
        });
        adapter.setPullUpListener(new BasePullUpRecyclerAdapter.OnPullUpListener() {
            @Override
            public final void onLoadMore(int reqCount) {
                // Only a request count of 1 asks for the next page; PoolsPresenter.hideLoading
                // loads the tasks after the last id it recorded.
                if (1 == reqCount) {
                    if (presenter != null) {
                        presenter.hideLoading();
                    }
                }
            }
        });

        recyclerView.setAdapter(adapter);
        // Routes the swipe gesture to onRefresh below.
        setOnRefreshListener(this);
        adapter.setOnItemClickListener(this);
        // ensurePresenter hands this repository to the presenter, so a presenter made before this
        // line would receive a null repository.
        this.loader = new TaskRepository();

    }

    public void setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener listener) {
        swipeRefresh.setOnRefreshListener(listener);
    }

    /**
     * Null from onStop until the next visible resume, so the click and result handlers check it
     * before use.
     */
    PoolsPresenter presenter = null;

    /**
     * Only a newly made presenter is registered, so repeated calls from setUserVisibleHint and
     * onResume do not register twice.
     */
    private void ensurePresenter() {
        if (presenter == null) {
            presenter = new PoolsPresenter(loader, this);
            presenter.register();
        }
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible always reloads the first page, creating the presenter if needed.
        if (isVisibleToUser) {
            ensurePresenter();
            presenter.showLoading();
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // getUserVisibleHint defaults to true, so outside a pager every resume reloads the first
        // page.
        if (getUserVisibleHint()) {
            ensurePresenter();
            presenter.showLoading();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            // Unregistering ends the presenter's event handling while the fragment is stopped.
            // Setting it to null forces a fresh presenter on the next resume.
            presenter.unregister();
            presenter = null;
        }
    }

    private void showTotalEarned(double totalEarned) {
        integralScoreView.setText(Html.fromHtml("<font color=\"#383840\">我已赚:</font> <font color=\"#f73e3e\">" + totalEarned + "元</font>"));
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        if (view.getId() == R.id.task_pools_right_iv) {
            // A logged-out user is sent to login instead of the earnings page.
            if (!MemberSession.isLoggedIn()) {
                MemberSession.openLogin(getActivity());
            } else {
                startActivity(BrowserActivity.newIntent(getActivity(), AppConfig.getInstance().getWebHost() + "/task/earning/1"));
            }
        } else if (view.getId() == R.id.integral_role_tv) {
            // Opens the rules page on the configured web host; unlike the earnings page, no login
            // is checked.
            startActivity(BrowserActivity.newIntent(getActivity(), AppConfig.getInstance().getWebHost() + "/h5/task_rule"));
        } else if (view.getId() == R.id.task_pools_back_ll) {
            Activity activity = getActivity();
            if (activity != null) {
                activity.finish();
            }
        }
    }

    @Override
    public void onRefresh() {
        long currentTime = System.currentTimeMillis();
        // A refresh within 2000 ms of the last accepted one is dropped and the spinner stopped.
        // Example: a refresh at 10,000 ms and another at 11,500 ms give 1,500 ≤ 2,000, so there is
        // no reload and lastRefreshTime stays 10,000. A pull at 12,100 ms gives 2,100 and reloads.
        boolean isFastDoubleClick = currentTime - lastRefreshTime <= 2000;
        if (!isFastDoubleClick) {
            lastRefreshTime = currentTime;
        }
        if (isFastDoubleClick) {
            onLoadingChanged(false);
        } else {
            if (presenter != null) {
                presenter.showLoading();
            }
        }
    }

    @Override
    public final void onItemClick(View view, Object item, int position) {
        long currentTime = System.currentTimeMillis();
        // Uses the same 2000 ms throttle as onRefresh, measured from the last accepted click; an
        // ignored click leaves the timestamp unchanged.
        boolean isFastDoubleClick = currentTime - lastItemClickTime <= 2000;
        if (!isFastDoubleClick) {
            lastItemClickTime = currentTime;
        }
        if (isFastDoubleClick) {
            return;
        }
        if (!MemberSession.isLoggedIn()) {
            MemberSession.openLogin(getActivity());
        } else {
            Task clickTask = (Task) item;
            // convert sets the row's tag to the task the row currently shows. When its id differs
            // from the clicked item's id, the tag's task is used.
            View itemView = view.findViewById(R.id.pools_item_fl);
            Task task = (Task) itemView.getTag();
            if (task.id == clickTask.id) {
                selectedTask = clickTask;
            } else {
                selectedTask = task;
            }
            // A finished task does nothing. Only an unfinished one is accepted, by id, through the
            // repository.
            if (!selectedTask.isFinished()) {
                refreshTitle();
                this.loader.acceptTask(selectedTask.id);
            }
        }
    }

    @Override
    public final void onFailed() {
        // A failed load shows zero earnings and error type 1 on the empty view; rows already in
        // the adapter are left in place.
        hideTitle();
        showTotalEarned(0.0D);
        emptyLayout.setErrorType(1);
    }

    @Override
    public final void onEmpty() {
        hideTitle();
        // During a first-page load the list is cleared before the empty message is shown.
        // Otherwise, an item count of 5 gives 4 > 0, so the rows stay and the empty view is
        // skipped; a count of 1 gives 0 and falls through. The message reads "looked around, found
        // nothing".
        if (presenter.isLoading()) {
            adapter.setData(new ArrayList<Task>());
        } else if (adapter.getItemCount() - 1 > 0) {
            return;
        }
        showTotalEarned(0.0D);
        emptyLayout.setErrorType(3);
        emptyLayout.setErrorMessage("找了找,什么都没有");
    }

    @Override
    public final void onDataLoaded(Object data) {
        emptyLayout.hide();
        hideTitle();
        // Data that is not a TaskPools only hides the empty view. During a first-page load the
        // tasks replace the list; otherwise they are appended after the rows already shown.
        if (data instanceof TaskPools) {
            TaskPools pools = (TaskPools) data;
            showTotalEarned(pools.totalEarned);
            if (presenter.isLoading()) {
                adapter.setData(pools.tasks);
            } else {
                adapter.addData(pools.tasks);
            }
        }
    }

    @Override
    public final void onLoadingChanged(boolean refreshing) {
        // Swipe is disabled while refreshing, so a second pull cannot start during a load, and
        // enabled again when the load ends.
        if (refreshing) {
            swipeRefresh.setRefreshing(true);
            swipeRefresh.setEnabled(false);
        } else {
            swipeRefresh.setRefreshing(false);
            swipeRefresh.setEnabled(true);
        }
    }

    @Override
    public final void onDetailLoaded(TaskDetail detail) {
        hideTitle();
        // Status 0 or 1 opens the detail's url in the browser when it has one, otherwise the
        // native detail screen, both with request code 101. Status 2 only shows an "already
        // certified" toast. Status 5 shows the award dialog and reloads the first page. Status 99
        // routes to step_next.
        if (detail.status == 0 || detail.status == 1) {
            if (!TextUtils.isEmpty(detail.url)) {
                startActivityForResult(BrowserActivity.newIntent(getActivity(), detail.url), 101);
            } else {
                startActivityForResult(DetailActivity.newIntent(getActivity(), detail), 101);
            }
        } else if (detail.status == 2) {
            ToastUtils.show("已经认证成功");
        } else if (detail.status == 5) {
            AwardDialog.create(getActivity(), detail).showSafely();
            presenter.showLoading();
        } else if (detail.status == 99) {
            Router.openUrl(getActivity(), detail.step_next);
        }
    }

    /**
     * A failed accept (the server's message is toasted) keeps the row; the list is redrawn.
     */
    @Override
    public final void onComplete() {
        hideTitle();
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any request code and result reload the first page, so changes made on the opened screen
        // appear on return.
        super.onActivityResult(requestCode, resultCode, data);
        if (presenter != null) {
            presenter.showLoading();
        }

    }

    /**
     * Binds each task row. Rows are recycled, so every branch sets the visibility of each view it
     * toggles.
     */
    private final class PoolsAdapter extends BasePullUpRecyclerAdapter {
        private FrameLayout.LayoutParams sysBgParams;
        private FrameLayout.LayoutParams taskBgParams;

        @Override
        public final void convert(RecyclerHolder holder, Object item) {
            Task task = (Task)item;
            FrameLayout fl=((FrameLayout)holder.findView(R.id.pools_item_fl));
            fl.setTag(task);
            ImageView bgView = (ImageView)holder.findView(R.id.pools_bg_iv);
            ImageView sysbgView = (ImageView)holder.findView(R.id.pools_sys_bg_iv);
            // A type other than 1 shows only the image at the shorter height. Type 1 shows the
            // card with user, school, grade, award and avatar at the taller height.
            if (task.taskType != 1) {
                sysbgView.setLayoutParams(sysBgParams);
                sysbgView.setVisibility(View.VISIBLE);
                bgView.setVisibility(View.GONE);
                holder.findView(R.id.pools_item_rl).setVisibility(View.GONE);
                holder.findView(R.id.mask).setVisibility(View.GONE);
                GlideUtils.loadImage(sysbgView, task.img, R.mipmap.pic_loading);
            } else {
                bgView.setLayoutParams(taskBgParams);
                sysbgView.setVisibility(View.GONE);
                bgView.setVisibility(View.VISIBLE);
                holder.findView(R.id.mask).setVisibility(View.VISIBLE);
                holder.findView(R.id.pools_item_rl).setVisibility(View.VISIBLE);
                TextView useInfoView = (TextView)holder.findView(R.id.useinfo_tv);
                TextView feeView = (TextView)holder.findView(R.id.fee_tv);
                TextView gradeView = (TextView)holder.findView(R.id.grade);
                useInfoView.setText(task.username);
                String school = task.school;
                // A school name longer than 10 characters is cut to its first 10 plus "...", so a
                // 12-character name shows 10 characters and an ellipsis.
                if (school.length() > 10) {
                    school = task.school.substring(0, 10) + "...";
                }
                holder.setText2(R.id.school_tv, school);
                gradeView.setText(task.getGradeText());
                feeView.setText(String.valueOf(task.award));
                ImageView avatarImageView = (ImageView)holder.findView(R.id.pools_avatar_civ);
                ImageView sexImageView = (ImageView)holder.findView(R.id.pools_sex_iv);
                // With no avatar URL, the default head drawable itself is loaded through Glide
                // with a GlideTransformation.
                if (!TextUtils.isEmpty(task.avatar)) {
                    GlideUtils.loadTransformedImage(avatarImageView, task.avatar, R.drawable.head_default);
                } else {
                    int placeholder = R.drawable.head_default;
                    int errorPlaceholder = R.drawable.head_default;
                    Glide.with(avatarImageView.getContext()).load(Integer.valueOf(placeholder)).placeholder(errorPlaceholder).dontAnimate()
                            .transform(new Transformation[]{new GlideTransformation(avatarImageView.getContext())})
                            .into(avatarImageView);
                }
                sexImageView.setImageResource(task.getSexResource());
                GlideUtils.loadImage(bgView, task.img, R.mipmap.pic_loading);
            }
            // A finished task shows the seal and hides the accept button; any other task does the
            // reverse.
            if (task.isFinished()) {
                holder.findView(R.id.pools_seal_task_iv);
                holder.findView(R.id.pools_seal_task_iv).setVisibility(View.VISIBLE);
                holder.findView(R.id.acceptButton).setVisibility(View.GONE);
            } else {
                holder.findView(R.id.pools_seal_task_iv).setVisibility(View.GONE);
                holder.findView(R.id.acceptButton).setVisibility(View.VISIBLE);
            }
        }

        public PoolsAdapter(RecyclerView recyclerView) {
            super(recyclerView, R.layout.item_task_pools_task);
            // Heights come from the screen width. At 1080 px, image-only rows are 410 px (1080 ×
            // 0.38 = 410.4, truncated) and card rows are 594 px (1080 × 0.55).
            int w = ScreenUtils.getScreenWidth();
            int h = (int)((double)w * 0.38D);
            this.sysBgParams = new FrameLayout.LayoutParams(w, h);
            this.taskBgParams = new FrameLayout.LayoutParams(w, (int)((double)w * 0.55D));
        }
    }
}
