/*
 * Authorization list screen. initView binds the layout and attaches an empty adapter to the grid.
 * onLoadData fetches the authorization index as a cacheable request. bindOutput then puts the
 * response into the binding and swaps the adapter's items. Each grid cell gets an icon, a title
 * and a status badge. Tapping a cell either toasts its note or routes to its url. A CloseEvent
 * finishes the screen.
 */
package com.renvalor.conch.loan;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.renvalor.conch.loan.event.CloseEvent;
import com.renvalor.conch.loan.model.TrustScoreOutput;
import com.renvalor.frame.http.HttpClient;
import com.renvalor.frame.http.ResponseCallback;
import com.renvalor.frame.interceptor.AuthInterceptor;
import com.renvalor.frame.interceptor.Before;
import com.renvalor.frame.utils.ImageUtils;
import com.renvalor.lib.network.ApiException;
import com.renvalor.lib.network.ApiRequest;
import com.renvalor.module.loan.R;
import com.renvalor.module.loan.databinding.LoanMyauthenticationBinding;
import com.renvalor.router.RouteDispathActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 认证列表页面
 */
@Before(AuthInterceptor.class)
@Route(path="/loan/myAuthenList")
public class TrustScoreActivity extends LoanBaseActivity
{
    /**
     * 页面
     */
    private LoanMyauthenticationBinding binding;


    /**
     * 适配器
     */
    private ItemAdapter adapter;

    /**
     * 入口
     * @param savedInstanceState
     */
    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);

        View view = this.getLayoutInflater().inflate(R.layout.loan_myauthentication, null);

        this.binding = DataBindingUtil.bind(view);

        this.setContentView(view);

        // The adapter starts empty, so the grid can be attached before any data arrives.
        this.adapter = new ItemAdapter();

        this.binding.grid2.setAdapter(adapter);
    }

    /**
     * 加载数据
     */
    @Override
    public void onLoadData() {
        super.onLoadData();
        this.loadTrustScore();
    }

    /**
     * 加载数据
     */
    public void loadTrustScore()
    {
        // Both callbacks hide this loader.
        showLoading();

        ApiRequest req = new ApiRequest();
        // Cacheable: onSuccess ignores fromCache, so cached and fresh responses are bound the same
        // way.
        req.setCacheable(true);
        req.setPath("/coreapi/authorization/index.rwh");
        HttpClient.getInstance().request(req, new ResponseCallback<TrustScoreOutput>() {
            @Override
            public void onError(ApiException ex) {//异常
                super.onError(ex);
                hideLoading();
            }

            @Override
            public void onSuccess(TrustScoreOutput output, boolean fromCache) {//加载完成
                hideLoading();
                // A null body leaves the previous binding and list as they were.
                if (output == null) {
                    return;
                }
                bindOutput(output);
            }
        });
    }


    /**
     * 绑定输出
     * @param output
     */
    private void bindOutput(TrustScoreOutput output)
    {
        this.binding.setInfo(output);

        // A missing list becomes an empty one, so getCount never reads null and the grid is
        // cleared.
        this.adapter.setItems(output.list != null ? output.list : new ArrayList<TrustScoreOutput.ListItem>());

        // Needed because setItems only swaps the list reference and does not notify the grid.
        this.adapter.notifyDataSetChanged();
    }

    /**
     * 接受全局事件通知
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(CloseEvent event) {
        // Delivered on the main thread, so finish runs on the UI thread.
        this.finish();
    }

    /**
     * 列表绑定适配器
     */
    class ItemAdapter extends BaseAdapter
    {
        /**
         * Replaced by setItems, not copied; the list the caller passes is the one shown.
         */
        List<TrustScoreOutput.ListItem> items = new ArrayList<>();

        public ItemAdapter()
        {
            super();
        }

        @Override
        public int getCount() {
            return this.items.size();
        }

        @Override
        public Object getItem(int position) {
            return this.items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, matching hasStableIds returning false.
            return position;
        }

        @Override
        public boolean hasStableIds() {
            return false;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            final TrustScoreOutput.ListItem item = this.items.get(position);

            // convertView is not reused; a fresh row is inflated each time, so no badge or
            // listener from an earlier item carries over.
            View root = getLayoutInflater().inflate(R.layout.item_myauth, null);

            ImageView image = (ImageView) root.findViewById(R.id.image);
            TextView title = (TextView) root.findViewById(R.id.title);
            ImageView statusIcon = (ImageView) root.findViewById(R.id.statusIcon);

            ImageUtils.loadImage(image, item.icon);
            title.setText(item.title);

            root.findViewById(R.id.itemLayout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Status 1 or 3 only toasts the note. Any other status navigates when url is
                    // non-empty. For example, status 2 with a url opens it, and status 2 without
                    // one toasts the note.
                    if (item.status == 3||item.status==1) {
                        showToast(item.note);
                    } else {
                        if (!TextUtils.isEmpty(item.url)) {
                            RouteDispathActivity.navigate(TrustScoreActivity.this, item.url);
                        } else {
                            showToast(item.note);
                        }

                    }
                }
            });

            // status 0 和 4 不显示状态角标
             if (item.status == 0 || item.status == 4) {
                statusIcon.setVisibility(View.GONE);
            } else if (item.status == 1) {
                statusIcon.setVisibility(View.VISIBLE);
                //审核中
                statusIcon.setImageResource(R.mipmap.authwaiting);
            } else if (item.status == 2) {
                 statusIcon.setVisibility(View.VISIBLE);
                 // Status 2 shows the failed badge, status 3 the success badge.
                 statusIcon.setImageResource(R.mipmap.authfailed);
            }
            else if (item.status == 3) {
                 statusIcon.setVisibility(View.VISIBLE);
                 statusIcon.setImageResource(R.mipmap.authok);
            }

            // A status outside 0 to 4 matches no branch, so the badge keeps the visibility the row
            // layout gives it.
            return root;
        }

        public void setItems(List<TrustScoreOutput.ListItem> items) {
            // The caller must call notifyDataSetChanged afterwards, as bindOutput does.
            this.items = items;
        }
    }
}
