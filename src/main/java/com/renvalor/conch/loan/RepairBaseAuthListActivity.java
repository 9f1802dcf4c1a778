/*
 * Base screen for lists of verification items. It builds a RecyclerView with an adapter and an
 * empty-state view, renders each item's status, and routes row taps and the next button.
 * Subclasses supply loadData, which fetches a result and assigns the shared data field, and
 * onNextClick, which runs only after every type-1 item has reached status 3. initData must run
 * before any load, since it injects routed fields and creates the adapter that the load callbacks
 * fill. The inner adapter takes the outer data.list at construction and later receives new lists
 * through setItems.
 */
package com.renvalor.conch.loan;

import com.alibaba.android.arouter.launcher.ARouter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.renvalor.conch.loan.model.TrustScoreOutput;
import com.renvalor.conch.loan.model.TrustScoreOutput.ListItem;
import com.renvalor.frame.utils.ImageUtils;
import com.renvalor.frame.widget.EmptyLayout;
import com.renvalor.lib.kit.AppKit;
import com.renvalor.module.loan.R;
import com.renvalor.router.RouteDispathActivity;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 认证项列表的基类
 */
public abstract class RepairBaseAuthListActivity extends LoanBaseActivity {

    protected ImproveScoresAdapter adapter;
    protected RecyclerView recyclerView;
    /**
     * Starts as an empty object rather than null so the adapter constructor can read data.list
     * before anything has loaded.
     */
    protected TrustScoreOutput data = new TrustScoreOutput();

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Fills the @Autowired fields from the route's extras.
        ARouter.getInstance().inject(this);

        // getLayoutId lets subclasses swap the layout; any replacement must still contain
        // content_layout, since the list is looked up there next.
        setContentView(getLayoutId());
        recyclerView = (RecyclerView) findView(R.id.content_layout);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        LinearLayoutManager linearlayoutmanager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearlayoutmanager);
        // The adapter's first items are data.list as it stands now; later results arrive through
        // setItems.
        adapter = new ImproveScoresAdapter(recyclerView);
        EmptyLayout emptyLayout = new EmptyLayout(this);
        emptyLayout.setGravity(Gravity.CENTER);
        emptyLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        emptyLayout.setErrorImag(R.mipmap.quota_none3x);
        emptyLayout.setErrorType(3);
        emptyLayout.setErrorMessage("看来你的信誉不错哦~~");
        // The empty view replaces the rows whenever the adapter's list has no items, such as a
        // response with nothing left to verify.
        adapter.setEmptyView(emptyLayout);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's own data, which is the list most recently passed to
                // setItems.
                ListItem item = (ListItem) adapter.getData().get(position);
                // Items not yet at status 3 open their url when they have one and otherwise show
                // their note; finished items only show their note.
                if (item.status != 3) {
                    //跳转
                    String mLinkUrl = item.url;
                    if (TextUtils.isEmpty(mLinkUrl)) {
                        showToast(item.note);
                    } else {
                        RouteDispathActivity.navigate(RepairBaseAuthListActivity.this, mLinkUrl);
                    }
                } else {
                    showToast(item.note);
                }
            }
        });
    }

    public int getLayoutId() {
        return R.layout.activity_trust_score;
    }

    public void onReload() {
        // Reload delegates to the subclass's loadData, so each screen decides which list to fetch.
        // (The first load runs through TitleActivity.startLoad, which calls loadData.)
        loadData();
    }

    @Override
    public void onViewClick(View v) {
        int id = v.getId();
        // Nothing happens for an empty list, so onNextClick is never reached without items.
        if (data == null || data.list.size() == 0) return;
        if (id == R.id.next) {
             //下一步
            for (ListItem item : data.list) {
                if(item.type == 1 && item.status != 3){//必要认证的没通过要提示
                    showToast("请先完成"+item.title);
                    return;
                }
            }
            onNextClick();
        }
    }

    /**
     * 点击了下一步
     */
    protected abstract void onNextClick();

    /**
     * 加载列表数据
     */
    protected abstract void loadData();

    /**
     * Non-static inner class, so it can read the outer data field and getResources.
     */
    public class ImproveScoresAdapter extends BaseQuickAdapter<ListItem, BaseViewHolder> {

        public ImproveScoresAdapter(RecyclerView recyclerView) {
            super(R.layout.item_trust_score, data.list);
        }

        @Override
        protected void convert(BaseViewHolder holder, ListItem item) {
            holder.setText(R.id.score_title, item.title);
            // The sub-title is shown again explicitly in the other branch because a recycled row
            // may still carry the previous item's GONE state.
            if (TextUtils.isEmpty(item.descStr)) {
                holder.getView(R.id.score_sub_title).setVisibility(View.GONE);
            } else {
                holder.getView(R.id.score_sub_title).setVisibility(View.VISIBLE);
                holder.setText(R.id.score_sub_title, item.descStr);
            }

            TextView tvFail = (TextView) holder.getView(R.id.score_status_fail);
            LinearLayout rlOption = (LinearLayout) holder.getView(R.id.rl_option);
            // rl_option is hidden for every row.
            rlOption.setVisibility(View.GONE);

            // Status mapping: 1 shows the in-progress view, 3 the success image, 0 and 4 the fail
            // text (blank or the re-verify label), any other value the fail text with statusLabel
            // in red.
            if (item.status == 1) {
                //正在处理中
                updateStatusView(holder, holder.getView(R.id.score_status_doing));
            } else if (item.status == 3) {
                //成功
                updateStatusView(holder, holder.getView(R.id.score_status_success));
                //更新状态
                ImageUtils.loadImage((ImageView) holder.getView(R.id.score_status_success), item.succedIcon);
            } else if (item.status == 0 || item.status == 4) {
                //失败
                if (item.status == 0) {
                    holder.setText(R.id.score_status_fail, "");
                } else {
                    holder.setText(R.id.score_status_fail, "重新认证");
                }
                updateStatusView(holder, tvFail);
            } else {
                tvFail.setTextColor(getResources().getColor(R.color.base_c1_f73e3e));
                tvFail.setText(item.statusLabel);
                updateStatusView(holder, tvFail);
            }
            ImageView logoIcon = (ImageView) holder.getView(R.id.score_icon_iv);
            if (!TextUtils.isEmpty(item.icon)) {
                // The icon is loaded only for a non-empty url; R.mipmap.ic_launcher is the image
                // shown if loading fails.
                loadIcon(logoIcon, item.icon, R.mipmap.ic_launcher);
            }
        }

        /**
         * Uses the view's current drawable as the placeholder so a recycled row keeps its old
         * image until the new one cross-fades in; placeDrawable is the error image. Loading goes
         * through the application context, so the request is not bound to this activity's
         * lifecycle.
         */
        public void loadIcon(ImageView imageView, String url, int placeDrawable) {
            if (imageView != null) {
                Drawable old = imageView.getDrawable();
                WeakReference<Drawable> drawableWeakReference = new WeakReference<>(old);

                RequestOptions mRequestOptions = new RequestOptions().centerCrop().placeholder(drawableWeakReference.get())
                        .error(placeDrawable);

                Glide.with(AppKit.context).load(url)
                        .apply(mRequestOptions)
                        .transition(DrawableTransitionOptions.withCrossFade())
                        .into(imageView);
            }
        }

        /**
         * 更新状态，只显示传入的状态控件
         */
        private void updateStatusView(BaseViewHolder itemHolder, View view) {
            // Hides all three status views first so a recycled row never shows two at once, then
            // shows the one whose id matches the passed view; a view with any other id leaves all
            // three hidden.
            itemHolder.getView(R.id.score_status_doing).setVisibility(View.GONE);
            itemHolder.getView(R.id.score_status_fail).setVisibility(View.GONE);
            itemHolder.getView(R.id.score_status_success).setVisibility(View.GONE);
            if (view.getId() == R.id.score_status_doing) {
                itemHolder.getView(R.id.score_status_doing).setVisibility(View.VISIBLE);
            } else if (view.getId() == R.id.score_status_fail) {
                itemHolder.getView(R.id.score_status_fail).setVisibility(View.VISIBLE);
            } else if (view.getId() == R.id.score_status_success) {
                itemHolder.getView(R.id.score_status_success).setVisibility(View.VISIBLE);
            }
        }

        public void setItems(List<ListItem> mItems) {
            // Replaces the whole list and refreshes the rows; the empty view takes over when the
            // new list is empty.
            setNewData(mItems);
        }
    }

}
