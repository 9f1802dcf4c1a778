/*
 * Renders LoanConfirmModel.VouchersBean entries as voucher cards with the same colour and
 * selection scheme as CouponAdapter, keyed on the bean's type field, and reports card taps by
 * position to one listener. The constructor stores the caller's list itself, so isSelect changes
 * made by the owner show after it notifies the adapter. Unlike CouponAdapter, the title colour
 * comes from an HTML font tag rather than setTextColor.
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

import com.renvalor.conch.loan.model.LoanConfirmModel;
import com.renvalor.lib.kit.MoneyUtil;
import com.renvalor.module.loan.R;

import java.util.List;

public class LoanConfirmCouponAdapter extends RecyclerView.Adapter {

    private List<LoanConfirmModel.VouchersBean> vouchers;

    private OnItemClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever builds a LoanConfirmViewHolder.
        bindItem((LoanConfirmViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createItemViewHolder(parent, viewType);
    }

    public LoanConfirmViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        // Inflates item_confirm_coupon with no parent, so the root's layout_ parameters are not
        // resolved against the RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_confirm_coupon, null, false);
        LoanConfirmViewHolder holder = new LoanConfirmViewHolder(v);

        return holder;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        public void onItemClick(View view, int postion,boolean isCheck);
    }

    public LoanConfirmCouponAdapter(List<LoanConfirmModel.VouchersBean> data) {
        this.vouchers = data;
    }

    public void bindItem(LoanConfirmViewHolder holder, int position) {

        LoanConfirmModel.VouchersBean item = vouchers.get(position);


        // 金额处理
        if (item.type == 1){
            holder.moneyTxText.setVisibility(View.VISIBLE);
            holder.moneyTxText.setTextColor(Color.parseColor("#FF9626"));
            holder.percentText.setVisibility(View.GONE);
            holder.background.setBackgroundResource(R.mipmap.coupon_bg_yellow);
            holder.moneyText.setText(Html.fromHtml("<font color=\"#FF9626\">"+MoneyUtil.format(item.deduction)+"</font>"));
            holder.titleText.setText(Html.fromHtml("<font color=\"#FF9626\">"+item.title+"</font>"));



        }else if (item.type == 2){

            holder.background.setBackgroundResource(R.mipmap.coupon_bg_red);
            holder.moneyTxText.setVisibility(View.VISIBLE);
            holder.moneyTxText.setTextColor(Color.parseColor("#F73E3E"));
            holder.percentText.setVisibility(View.GONE);
            holder.moneyText.setText(Html.fromHtml("<font color=\"#F73E3E\">"+MoneyUtil.format(item.deduction)+"</font>"));
            holder.titleText.setText(Html.fromHtml("<font color=\"#F73E3E\">"+item.title+"</font>"));
        }else if (item.type == 3){

            holder.moneyTxText.setVisibility(View.GONE);
            holder.percentText.setVisibility(View.VISIBLE);
            holder.percentText.setTextColor(Color.parseColor("#3399FF"));
            holder.background.setBackgroundResource(R.mipmap.blue);
            holder.moneyText.setText(Html.fromHtml("<font color=\"#3399FF\">"+MoneyUtil.format(item.deduction)+"</font>"));
            holder.titleText.setText(Html.fromHtml("<font color=\"#3399FF\">"+item.title+"</font>"));
        }

        // 是否选择
        if (item.isSelect) {
            // Replaces the background chosen above. Selected cards get the *_bg3x images and
            // unselected ones the plain images, and any type other than 1 or 2, including unknown
            // ones, gets the blue pair.
            if (item.type==1){
                holder.background.setBackgroundResource(R.mipmap.yellow_bg3x);
            }else if (item.type==2){
                holder.background.setBackgroundResource(R.mipmap.red_bg3x);
            }else {
                holder.background.setBackgroundResource(R.mipmap.blue_bg3x);
            }

        } else {
            if (item.type==1){
                holder.background.setBackgroundResource(R.mipmap.coupon_bg_yellow);
            }else if (item.type==2){
                holder.background.setBackgroundResource(R.mipmap.coupon_bg_red);
            }else {
                holder.background.setBackgroundResource(R.mipmap.blue);
            }

        }
        // The description comes from comment, and the date line joins startDate and expireDate
        // with "--".
        holder.descText.setText(item.comment);
        holder.timeText.setText(item.startDate + "--" + item.expireDate);

        // 监听点击事件
        holder.itemView.setTag(position);
        // The tag set just above supplies the position at tap time, and isCheck is always true.
        // Without a listener, taps do nothing.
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
        // Reads the size directly, so the list passed to the constructor must not be null.
        return vouchers.size();
    }

    /**
     * Caches the card's child views once per inflated row for reuse on rebinds. The title view id
     * is tv_coupon_title, unlike CouponAdapter's holder.
     */
    static class LoanConfirmViewHolder extends RecyclerView.ViewHolder {

        View itemView;
        TextView moneyText, percentText,titleText, descText, timeText,moneyTxText;
        ImageView selectIcon;
        LinearLayout background;

        public LoanConfirmViewHolder(View itemView) {
            super(itemView);

            this.itemView = itemView;
            moneyText = (TextView) itemView.findViewById(R.id.coupon_money);
            moneyTxText = (TextView) itemView.findViewById(R.id.coupon_money_tx);
            percentText = (TextView) itemView.findViewById(R.id.coupon_money_percent);
            titleText = (TextView) itemView.findViewById(R.id.tv_coupon_title);
            descText = (TextView) itemView.findViewById(R.id.tv_coupon_dec);
            timeText = (TextView) itemView.findViewById(R.id.item_coupon_time_tx);
            selectIcon = (ImageView) itemView.findViewById(R.id.iv_coupon_select);
            background = (LinearLayout) itemView.findViewById(R.id.ll_coupon_list);
        }
    }

}
