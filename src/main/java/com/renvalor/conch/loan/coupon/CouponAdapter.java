/*
 * Turns a list of CouponItem into voucher cards, coloured by voucher_type and given a highlighted
 * background when isSelect is set, and forwards each card tap to one listener. The constructor
 * stores the caller's list itself, so CouponActivity's flag changes appear after
 * notifyDataSetChanged. Each tap reports the row's bound position, read back from the view's tag.
 */
package com.renvalor.conch.loan.coupon;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvalor.lib.kit.MoneyUtil;
import com.renvalor.module.loan.R;

import java.util.List;

public class CouponAdapter extends RecyclerView.Adapter {

    private List<CouponItem> vouchers;

    private OnItemClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever builds a CouponViewHolder.
        bindItem((CouponViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createItemViewHolder(parent, viewType);
    }

    public CouponViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        // Inflated with no parent, so the layout root's layout_ parameters are not resolved
        // against the RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_mycoupon_list, null, false);
        CouponViewHolder holder = new CouponViewHolder(v);

        return holder;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int postion,boolean isCheck);
    }

    public CouponAdapter(List<CouponItem> data) {
        this.vouchers = data;
    }

    public void bindItem(CouponViewHolder holder, int position) {

        CouponItem item = vouchers.get(position);


        // 金额处理
        holder.titleText.setText(item.title);
        // Types 1 (orange #FF9626) and 2 (red #F73E3E) show the money suffix view and hide the
        // percent view, and type 3 (blue #3399FF) does the reverse. The amount is deduction turned
        // into a string by String.valueOf, passed through MoneyUtil.format, and wrapped in a font
        // tag of the same colour.
        if (item.voucher_type == 1){
            holder.moneyTxText.setVisibility(View.VISIBLE);
            holder.moneyTxText.setTextColor(Color.parseColor("#FF9626"));
            holder.percentText.setVisibility(View.GONE);
            holder.background.setBackgroundResource(R.mipmap.coupon_bg_yellow);
            holder.moneyText.setText(Html.fromHtml("<font color=\"#FF9626\">"+MoneyUtil.format(String.valueOf(item.deduction))+"</font>"));
            holder.titleText.setTextColor(Color.parseColor("#FF9626"));


        }else if (item.voucher_type == 2){

            holder.background.setBackgroundResource(R.mipmap.coupon_bg_red);
            holder.moneyTxText.setVisibility(View.VISIBLE);
            holder.moneyTxText.setTextColor(Color.parseColor("#F73E3E"));
            holder.percentText.setVisibility(View.GONE);
            holder.moneyText.setText(Html.fromHtml("<font color=\"#F73E3E\">"+MoneyUtil.format(String.valueOf(item.deduction))+"</font>"));
            holder.titleText.setTextColor(Color.parseColor("#F73E3E"));
        }else if (item.voucher_type == 3){

            holder.moneyTxText.setVisibility(View.GONE);
            holder.percentText.setVisibility(View.VISIBLE);
            holder.percentText.setTextColor(Color.parseColor("#3399FF"));
            holder.background.setBackgroundResource(R.mipmap.blue);
            holder.moneyText.setText(Html.fromHtml("<font color=\"#3399FF\">"+MoneyUtil.format(String.valueOf(item.deduction))+"</font>"));
            holder.titleText.setTextColor(Color.parseColor("#3399FF"));
        }

        // 是否选择
        if (item.isSelect) {
            // Replaces the background set above. Selected cards use the *_bg3x images and
            // unselected cards the plain ones, and any type other than 1 or 2 falls to the blue
            // pair.
            if (item.voucher_type==1){
                holder.background.setBackgroundResource(R.mipmap.yellow_bg3x);
            }else if (item.voucher_type==2){
                holder.background.setBackgroundResource(R.mipmap.red_bg3x);
            }else {
                holder.background.setBackgroundResource(R.mipmap.blue_bg3x);
            }

        } else {
            if (item.voucher_type==1){
                holder.background.setBackgroundResource(R.mipmap.coupon_bg_yellow);
            }else if (item.voucher_type==2){
                holder.background.setBackgroundResource(R.mipmap.coupon_bg_red);
            }else {
                holder.background.setBackgroundResource(R.mipmap.blue);
            }

        }
        holder.descText.setText(item.title_des);
        // Shows start_time and expire_time joined by "--".
        holder.timeText.setText(item.start_time + "--" + item.expire_time);

        // 监听点击事件
        holder.itemView.setTag(position);
        // The position is read from the tag at tap time, and isCheck is always passed as true.
        // Taps are dropped until setOnItemClickListener supplies a listener.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(v, (int) v.getTag(), true);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Reads the size directly, so the list given to the constructor must not be null.
        return vouchers.size();
    }

    /**
     * Holds the card's child views, looked up once per inflated row and reused on every rebind.
     * titleText comes from tv_voucher_title, where LoanConfirmCouponAdapter's holder uses
     * tv_coupon_title.
     */
    static class CouponViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        TextView moneyText, percentText,titleText, descText, timeText,moneyTxText;
        ImageView selectIcon;
        LinearLayout background;

        public CouponViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            moneyText = (TextView) itemView.findViewById(R.id.coupon_money);
            moneyTxText = (TextView) itemView.findViewById(R.id.coupon_money_tx);
            percentText = (TextView) itemView.findViewById(R.id.coupon_money_percent);
            titleText = (TextView) itemView.findViewById(R.id.tv_voucher_title);
            descText = (TextView) itemView.findViewById(R.id.tv_coupon_dec);
            timeText = (TextView) itemView.findViewById(R.id.item_coupon_time_tx);
            selectIcon = (ImageView) itemView.findViewById(R.id.iv_coupon_select);
            background = (LinearLayout) itemView.findViewById(R.id.ll_coupon_list);
        }
    }

}
