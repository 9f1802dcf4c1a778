/*
 * Shows the user's profile: avatar, name, a vertical list of credit items and a grid of further
 * credit items. onInit binds the views and attaches both adapters with empty data. loadData
 * requests /app/newMyInfo and, on success, fills the views and hands each list to its adapter.
 * setState moves from 0 at init to 1 on success or 3 on error. In both lists, an item with
 * is_click 1 routes to its url and one with is_click 0 toasts its message. Leaving the screen by
 * finish or back plays the same slide animation pair.
 */
package com.renvalor.conch.person;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvalor.conch.R;
import com.renvalor.conch.person.model.UserInfo;
import com.renvalor.frame.adapter.BaseRecyclerAdapter;
import com.renvalor.frame.adapter.RecyclerHolder;
import com.renvalor.frame.core.TitleActivity;
import com.renvalor.frame.http.HttpClient;
import com.renvalor.frame.http.ResponseCallback;
import com.renvalor.frame.route.RouteNavigator;
import com.renvalor.frame.utils.ImageUtils;
import com.renvalor.lib.kit.StringUtils;
import com.renvalor.lib.kit.ToastUtil;
import com.renvalor.lib.network.ApiException;
import com.renvalor.lib.network.ApiRequest;

import java.util.ArrayList;
import java.util.List;

public class UserInfoActivity extends TitleActivity {

  private TextView verifyMoreTitle;
  private TextView verifyMoreDesc;
  private MoreVerifyAdapter verifyMoreAdapter;

  private ImageView avatarView;
  private TextView usernameView;


  private RecyclerView verifyInfoList;
  private VerifyInfoAdapter verifyInfoAdapter;
  private GridView verifyMoreGrid;

  @Override
  public void onInit(Bundle savedInstanceState) {
    super.onInit(savedInstanceState);
    setContentView(R.layout.activity_userinfo);
    // Stays at this state until loadData's callback switches it to 1 on success or 3 on error.
    setState(0);
    setBackEnabled(true);
    avatarView = (ImageView) findView(R.id.avatar_iv);
    usernameView = (TextView) findView(R.id.username_tv);
    verifyInfoList = (RecyclerView) findView(R.id.verify_info_rv);
    verifyMoreGrid = (GridView) findView(R.id.verify_more_gv);
    verifyMoreTitle = (TextView) findView(R.id.verify_more_title);
    verifyMoreDesc = (TextView) findView(R.id.verify_more_desc);
    verifyInfoList.setLayoutManager(new LinearLayoutManager(this));
    verifyInfoAdapter = new VerifyInfoAdapter(verifyInfoList);
    // Only is_click values 1 and 0 do anything; any other value makes the tap a no-op.
    verifyInfoAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(View view, Object item, int position) {
        UserInfo.CreditItem data = (UserInfo.CreditItem) item;
        if (data.is_click == 1) {
          RouteNavigator.navigate(getHostActivity(), data.url);
        }else if(data.is_click == 0){
          ToastUtil.show(data.message);
        }
      }
    });
    verifyInfoList.setAdapter(verifyInfoAdapter);
    verifyMoreAdapter = new MoreVerifyAdapter(this);
    verifyMoreGrid.setAdapter(verifyMoreAdapter);
  }

  /**
   * Plain explicit intent with no extras, because everything shown is fetched in loadData.
   */
  public static Intent buildIntent(Context context) {
    return new Intent(context, UserInfoActivity.class);
  }

  @Override
  public void loadData() {
    ApiRequest request = new ApiRequest();
    request.setUrl("/app/newMyInfo");
    // The success body reads more_credit_info's fields directly, so the response is expected to
    // carry that object; the isCache flag is not used.
    HttpClient.getInstance().execute(request, new ResponseCallback<UserInfo>() {
      @Override
      public void onSuccess(UserInfo data, boolean isCache) {
        setState(1);
        ImageUtils.loadWithPlaceholder(UserInfoActivity.this.avatarView, data.img_url, R.mipmap.ic_user);
        // An empty name leaves whatever text username_tv already shows instead of blanking it.
        if(!StringUtils.isEmpty((CharSequence) data.name))
          UserInfoActivity.this.usernameView.setText(data.name);
        UserInfoActivity.this.verifyInfoAdapter.setData(data.credit_info);
        UserInfoActivity.this.verifyMoreTitle.setText(data.more_credit_info.title);
        UserInfoActivity.this.verifyMoreDesc.setText(data.more_credit_info.des);
        UserInfoActivity.this.verifyMoreAdapter.setItems(data.more_credit_info.credit_info);
      }

      @Override
      public void onError(ApiException e) {
        // Lets the base callback handle the error first, then switches the screen to state 3.
        super.onError(e);
        setState(3);
      }
    });
  }

  /**
   * Starts with null data and renders each credit item with item_userinfo; setData from loadData
   * supplies the rows.
   */
  private class VerifyInfoAdapter extends BaseRecyclerAdapter<UserInfo.CreditItem> {

    public VerifyInfoAdapter(RecyclerView recyclerView) {
      super(recyclerView, null, R.layout.item_userinfo);
    }

    @Override
    public void convert(RecyclerHolder holder, UserInfo.CreditItem item, int position) {
      holder.setText(R.id.item_verify_name_tv, item.title);
      TextView itemTextView = (TextView) holder.getView(R.id.item_verify_status_tv);
      itemTextView.setText(item.status_label);

      // Only status 2 gets the primary color; every other status, including unknown ones, uses the
      // subtext color.
      if(item.status == 2){
        itemTextView.setTextColor(mActivity.getResources().getColor(R.color.primary_color));
      }else{
        itemTextView.setTextColor(mActivity.getResources().getColor(R.color.subtext_color));
      }


    }
  }

  @Override
  public void finish() {
    // Applies the slide pair after finishing so the exit animation replaces the default
    // transition.
    super.finish();
    overridePendingTransition(R.anim.translate_down_in, R.anim.translate_up_out);
  }

  @Override
  public void onBackPressed() {
    // Applies the same slide pair after a back press so both exit paths look alike.
    super.onBackPressed();
    overridePendingTransition(R.anim.translate_down_in, R.anim.translate_up_out);
  }

  /**
   * Backs the more-credit grid with its own list, which setItems replaces wholesale before
   * notifying the grid.
   */
  class MoreVerifyAdapter extends BaseAdapter{

    Context context;
    List<UserInfo.CreditItem> items = new ArrayList<UserInfo.CreditItem>();

    public MoreVerifyAdapter(Context context){
      this.context = context;
    }

    @Override
    public int getCount() {
      return items.size();
    }

    @Override
    public Object getItem(int position) {
      return items.get(position);
    }

    @Override
    public long getItemId(int position) {
      return position;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup group) {
      // A fresh view is inflated on every call and contentView is ignored, so no badge visibility
      // or click listener carries over from a recycled item.
      View itemView = LayoutInflater.from(context).inflate(R.layout.item_userinfo_more,null);
      final UserInfo.CreditItem item = items.get(position);
      ImageView icon = (ImageView) itemView.findViewById(R.id.item_verify_iv);
      ImageUtils.load(icon,item.icon_origin);
      ImageView item_status_iv = (ImageView) itemView.findViewById(R.id.item_status_iv);
      // Status 0 or 3 hides the badge, while 1, 2 and 4 pick their own icons; any other status
      // keeps the layout's default badge.
      if(item.status == 0 || item.status == 3){
        item_status_iv.setVisibility(View.GONE);
      }else if(item.status == 1){
        item_status_iv.setImageResource(R.mipmap.verify_handler);
      }else if(item.status == 2){
        item_status_iv.setImageResource(R.mipmap.verify_fail);
      }else if(item.status == 4){
        item_status_iv.setImageResource(R.mipmap.verify_retry);
      }
      TextView textView = (TextView)itemView.findViewById(R.id.item_name_tv);
      textView.setText(item.title);
      itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          if (item.is_click == 1) {
            RouteNavigator.navigate(getHostActivity(), item.url);
          }else if(item.is_click == 0){
            ToastUtil.show(item.message);
          }
        }
      });
      return itemView;
    }


    /**
     * 设置数据
     */
    public void setItems(List<UserInfo.CreditItem> mData) {
      // items is created with the field, so it is never null here; the list is cleared before
      // mData is added, so repeated loads replace rows instead of appending them. mData must be
      // non-null because addAll dereferences it.
      if (items != null) {
        if (items.size() > 0) {
          items.clear();
        }
      }
      items.addAll(mData);
      notifyDataSetChanged();
    }

    /**
     * Returns the live backing list, so a caller that changes it must call notifyDataSetChanged
     * itself.
     */
    public List<UserInfo.CreditItem> getItems(){
      return items;
    }
  }
}
