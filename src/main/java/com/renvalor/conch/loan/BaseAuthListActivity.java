package com.renvalor.conch.loan;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvalor.conch.loan.model.TrustScoreOutput;
import com.renvalor.conch.loan.model.TrustScoreOutput.ListItem;
import com.renvalor.frame.adapter.BaseRecyclerAdapter;
import com.renvalor.frame.adapter.RecyclerHolder;
import com.renvalor.frame.route.Router;
import com.renvalor.frame.util.GlideUtils;
import com.renvalor.module.loan.R;

import org.greenrobot.eventbus.EventBus;

/**
 * 认证项列表的基类: a list of verification items (title, description, status, icon); an item not
 * yet passed opens its url. "下一步" is allowed once every required item (type 1) has passed
 * (status 3), and then hands over to {@link #onScoresComplete()}.
 */
public abstract class BaseAuthListActivity extends LoanBaseActivity {

    protected TrustScoreOutput trustScoreOutput;
    protected ScoresAdapter scoresAdapter;
    protected RecyclerView recyclerView;

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setContentView(getLayoutId());
        recyclerView = (RecyclerView) findViewById(R.id.content_layout);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        scoresAdapter = new ScoresAdapter(recyclerView);
        recyclerView.setAdapter(scoresAdapter);
        scoresAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, Object data, int position) {
                ListItem item = (ListItem) data;
                // Items not yet passed open their url, or show their note when there is none.
                if (item.status != 3 && !TextUtils.isEmpty(item.url)) {
                    Router.openUrl(BaseAuthListActivity.this, item.url);
                } else {
                    showToast(item.note);
                }
            }
        });
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onViewClick(View v) {
        if (v.getId() == R.id.next) {
            if (trustScoreOutput != null && trustScoreOutput.list != null) {
                for (ListItem item : trustScoreOutput.list) {
                    if (item.type == 1 && item.status != 3) { //必要认证的没通过要提示
                        showToast("请先完成" + item.title);
                        return;
                    }
                }
            }
            onScoresComplete();
        }
    }

    public abstract int getLayoutId();

    /**
     * 加载列表数据 (TitleActivity.startLoad calls it on the first refresh)
     */
    @Override
    protected abstract void loadData();

    /**
     * 必要认证都已完成，点击了下一步
     */
    protected abstract void onScoresComplete();

    protected final class ScoresAdapter extends BaseRecyclerAdapter<ListItem> {

        ScoresAdapter(RecyclerView view) {
            super(view, R.layout.item_trust_score);
        }

        @Override
        public void convert(RecyclerHolder holder, ListItem item) {
            holder.setText2(R.id.score_title, item.title);
            TextView subTitle = holder.findView(R.id.score_sub_title);
            subTitle.setVisibility(TextUtils.isEmpty(item.descStr) ? View.GONE : View.VISIBLE);
            subTitle.setText(item.descStr);

            View doing = holder.findView(R.id.score_status_doing);
            TextView fail = holder.findView(R.id.score_status_fail);
            ImageView success = holder.findView(R.id.score_status_success);
            doing.setVisibility(item.status == 1 ? View.VISIBLE : View.GONE);
            success.setVisibility(item.status == 3 ? View.VISIBLE : View.GONE);
            fail.setVisibility(item.status != 1 && item.status != 3 ? View.VISIBLE : View.GONE);
            // 1 处理中, 3 成功, 0 未认证, 4 重新认证; other values show their label.
            if (item.status == 3) {
                GlideUtils.loadImage(success, item.succedIcon, R.mipmap.pic_loading);
            } else if (item.status == 0) {
                fail.setText("");
            } else if (item.status == 4) {
                fail.setText("重新认证");
            } else if (item.status != 1) {
                fail.setText(item.statusLabel);
            }
            ImageView icon = holder.findView(R.id.score_icon_iv);
            if (!TextUtils.isEmpty(item.icon)) {
                GlideUtils.loadImage(icon, item.icon, R.mipmap.pic_loading);
            } else {
                icon.setImageDrawable(null);
            }
        }
    }
}
