/*
 * Extends the base recycler adapter with one extra footer slot after the data items, backed by a
 * single FooterView whose look follows loadState. getItemViewType tags the last position 0 and the
 * rest 1, onCreateHolder builds footer or item holders by that tag, and bindHolder forwards only
 * item positions to the base binding. A scroll listener added in the constructor records the last
 * visible position while the list scrolls. Once scrolling goes idle with that position at the
 * footer, it passes the current loadState to the pull-up listener, and showNoMore switches the
 * footer to its no-more look.
 */
package com.renvalor.frame.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.renvalor.frame.widget.FooterView;

/**
 * 可上拉 Recycle 滑动列表 父类
 *
 * @param <T> 泛型 T,可接收任意类型
 */
public abstract class BasePullUpRecyclerAdapter<T> extends BaseRecyclerAdapter {
    /**
     * 上拉刷新回调接口对象
     */
    private OnPullUpListener pullUpListener;

    /**
     * 脚布局
     */
    protected FooterView footerView;

    /**
     * 当前加载状态：0 隐藏，1 加载中，2 无更多数据，3 无数据
     */
    protected int loadState = 1;

    /**
     * Same cast-and-forward as the base class; every holder this adapter creates is a
     * RecyclerHolder, the footer's included, so the cast holds.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((RecyclerHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return onCreateHolder(parent, viewType);
    }

    /**
     * 上拉刷新 RecycleView 适配器构造函数
     *
     * @param view         上拉刷新的 RecycleView
     * @param layoutItemId 列表项的布局ID
     */
    public BasePullUpRecyclerAdapter(RecyclerView view, int layoutItemId) {
        // The base constructor sets context, which the FooterView built below needs.
        super(view, layoutItemId);
        //RecyclerView 滚动监听
        view.addOnScrollListener(new BasePullUpScrollListener());
        //脚布局
        footerView = new FooterView(context);
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 data items the count is 4, so position 3 gets type 0 (footer) and
        // positions 0 to 2 get type 1.
        return position == getItemCount() - 1 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        //FooterView + super.getItemCount()
        return super.getItemCount() + 1;
    }

    /**
     * Final so subclasses cannot break the footer mapping; view types other than 0 and 1 return
     * null.
     */
    @Override
    public final RecyclerHolder onCreateHolder(ViewGroup parent, int viewType) {
        RecyclerHolder holder = null;
        if (viewType == 1) {
            holder = super.onCreateHolder(parent, viewType);
        } else if (viewType == 0) {
            // Applies the current loadState to the footer, covering values a subclass wrote to the
            // field directly without calling updateFooter.
            updateFooter();
            holder = new RecyclerHolder(footerView);
        }
        return holder;
    }

    @Override
    public final void bindHolder(RecyclerHolder holder, final int position) {
        // The footer slot; with an empty list it is position 0, and the footer is hidden rather
        // than showing a load state.
        if (position == getItemCount() - 1) {
            if (position == 0) {
                footerView.setVisibility(View.GONE);
            }
        } else {
            // Data positions map one-to-one onto the data list because the footer comes after all
            // of them.
            super.bindHolder(holder, position);
        }
    }

    /**
     * 显示无更多数据底部View
     */
    public final void showNoMore() {
        this.loadState = 2;
        updateFooter();
    }

    /**
     * 设置上拉加载监听
     */
    public void setPullUpListener(OnPullUpListener pullUpListener) {
        this.pullUpListener = pullUpListener;
    }

    /**
     * 更新底部View状态
     */
    private void updateFooter() {
        // Values outside 0 to 3 leave the footer as it is.
        switch (loadState) {
            case 0:
                footerView.setInVisibleState();
                break;
            case 1:
                footerView.setLoadingState();
                break;
            case 2:
                footerView.setNoMoreState();
                break;
            case 3:
                footerView.setNoDataState();
                break;
        }
    }

    /**
     * Receives loadState as it stands when the footer is reached, so the listener can skip loading
     * when it is 2 or 3.
     */
    public interface OnPullUpListener {
        /**
         * 当加载更多时回调
         *
         * @param loadState 当前的加载状态
         */
        void onLoadMore(int loadState);
    }

    /**
     * 上拉加载 滚动监听
     */
    public class BasePullUpScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Last visible adapter position from the most recent onScrolled; it stays 0 until the
         * first scroll event.
         */
        protected int lastVisiblePosition;
        protected int layoutType;
        /**
         * Per-span buffer for the staggered case, reallocated on each scroll event.
         */
        protected int[] lastPositions;

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Checked only when scrolling stops, so one fling leads to one load request rather
            // than one per scroll frame.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                //当最后可见 + 1达到总列表数时
                if (lastVisiblePosition + 1 >= getItemCount()) {
                    //通知加载更多
                    if (pullUpListener != null) {
                        // Example: 10 items plus the footer give a count of 11; the footer is
                        // position 10, so a last visible position of 10 satisfies 10 + 1 >= 11 and
                        // the listener fires.
                        pullUpListener.onLoadMore(loadState);
                    }
                }
            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            //判断布局类型
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

            //当前仅支持 3 种情况
            if (layoutManager instanceof LinearLayoutManager) {
                layoutType = 0;
            } else if (layoutManager instanceof GridLayoutManager) {
                layoutType = 1;
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                layoutType = 2;
            } else {
                // Thrown from inside the scroll callback, so an unsupported manager fails on the
                // first scroll rather than at setup.
                throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
            }

            //获取最后一个可见项的位置
            switch (layoutType) {
                case 0:
                    LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
                    lastVisiblePosition = linearManager.findLastVisibleItemPosition();
                    break;
                case 1:
                    GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;
                    lastVisiblePosition = gridLayoutManager.findLastVisibleItemPosition();
                    break;
                case 2:
                    StaggeredGridLayoutManager straggeredLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                    // A staggered grid reports one last visible position per span, so the largest
                    // across spans stands for the end of the list.
                    lastPositions = new int[straggeredLayoutManager.getSpanCount()];
                    straggeredLayoutManager.findLastVisibleItemPositions(lastPositions);
                    // Example: spans ending at positions 7 and 9 give 9.
                    lastVisiblePosition = findMax(lastPositions);
                    break;
            }
        }

        /**
         * 查找数字中最大的一个
         *
         * @param lastPositions 需要查找的数组
         * @return 最大值
         */
        private int findMax(int[] lastPositions) {
            // Assumes a non-empty array, which holds here because a staggered grid has a span
            // count of at least 1.
            int max = lastPositions[0];
            for (int value : lastPositions) {
                if (value > max) {
                    max = value;
                }
            }
            return max;
        }
    }
}
