/*
 * Shows a dialog fragment that lists the user's coupons over a red arched backdrop, with a close
 * button and a link to the full coupon list. Callers build it through create or createDefault,
 * fill it with the chained setters, then call showSafely. The setters must run before the view is
 * created, because onViewCreated reads coupons and couponCount to set up the header and the list.
 * onViewCreated also waits for the first layout of the tip block and sizes the CouponPopView
 * backdrop from its measured size. Rows are drawn by the inner adapter, which styles each coupon
 * by its voucher type.
 */
package com.renvalor.conch.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.renvalor.conch.R;
import com.renvalor.conch.loan.coupon.CouponItem;
import com.renvalor.conch.loan.coupon.mine.CouponListActivity;
import com.renvalor.lib.kit.DimenUtil;
import com.renvalor.lib.kit.MoneyUtil;

import java.util.ArrayList;
import java.util.List;

public class CouponNoticeDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Host activity, used to inflate the content in create and to reach its fragment manager in
     * showSafely; it is set only through create.
     */
    private FragmentActivity activity;
    private String fragmentTag;
    private View contentView;
    private ImageView closeButton;
    TextView moreCouponText;

    TextView accountText;

    private CouponPopView tipBackground;
    private LinearLayout tipLayout;

    /**
     * The coupon list and the count shown in the header are set independently. The count, not the
     * list size, decides whether the "more" link appears.
     */
    private List<CouponItem> coupons;
    private String noticeText;
    private int couponCount;

    /**
     * Builds the dialog in a fixed order. The activity must be set before inflateContent, which
     * inflates through it, and the theme must be set while the fragment's dialog does not yet
     * exist. With cancelable false, back presses and outside taps leave it open, so only the two
     * click targets in onClick close it.
     */
    public static CouponNoticeDialog create(FragmentActivity activity, String fragmentTag, Bundle args) {
        CouponNoticeDialog couponNoticeDialog = new CouponNoticeDialog();
        couponNoticeDialog.setActivity(activity);
        couponNoticeDialog.setFragmentTag(fragmentTag);
        couponNoticeDialog.setArguments(args);
        couponNoticeDialog.setCancelable(false);
        couponNoticeDialog.setThemeRes(R.style.CouponPop_Dialog);
        couponNoticeDialog.inflateContent(R.layout.coupon_notice_dialog);
        return couponNoticeDialog;
    }

    /**
     * Uses the class's simple name as the fragment tag, so default dialogs on the same activity
     * share one tag.
     */
    public static CouponNoticeDialog createDefault(FragmentActivity activity) {
        return create(activity, CouponNoticeDialog.class.getSimpleName(), null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent window background lets the layout's own shapes and the drawn backdrop show
        // without the default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        // This sets the flag on the dialog's window, so the host activity's window is left as it was.
        getDialog().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Returns the view inflated once in create(); after a restore it is inflated here instead.
        if (contentView == null)
            contentView = inflater.inflate(R.layout.coupon_notice_dialog, container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        moreCouponText = (TextView) view.findViewById(R.id.tv_more_coupon);
        closeButton = (ImageView) view.findViewById(R.id.iv_dialog_close);
        accountText = (TextView) view.findViewById(R.id.tv_coupon_account);
        closeButton.setOnClickListener(this);
        moreCouponText.setOnClickListener(this);

        // Header setup runs only when a coupon list was given. With couponCount below 4, for
        // example 3, the link is made INVISIBLE rather than GONE, so it still holds its space. A
        // count of 0 leaves the layout's default account text.
        if (coupons != null) {
            if (couponCount < 4) {
                moreCouponText.setVisibility(View.INVISIBLE);
            } else {
                moreCouponText.setVisibility(View.VISIBLE);
            }
            if (couponCount != 0)
                accountText.setText(couponCount + "张优惠券");
        }

        tipBackground = (CouponPopView) view.findViewById(R.id.coupon_tip_bg);
        tipLayout = (LinearLayout) view.findViewById(R.id.coupon_tip);
        //当布局的状态或者控件的可见性发生改变时回调的接口
        tipLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("NewApi")
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on its first callback, so the radius is computed
                // once. Below API 16 only the older removal method exists.
                if (Build.VERSION.SDK_INT < 16) {
                    tipLayout.getViewTreeObserver()
                            .removeGlobalOnLayoutListener(this);
                } else {
                    tipLayout.getViewTreeObserver().removeOnGlobalLayoutListener(
                            this);
                }
                //获取布局宽或者高赋给半径
                int outRadius = Math.max(tipLayout.getMeasuredHeight(), tipLayout.getMeasuredWidth());
                // The radius is 5/16 of the smaller of two values: the screen width minus 40dp on
                // each side, and twice the larger side of the tip block. E.g. screen 1080px, 40dp
                // = 120px, tip block 300x200: contentWidth 840, min(840, 600) = 600, and 600*5/16
                // = 187 after integer division.
                int contentWidth = DimenUtil.getScreenWidth() - DimenUtil.dp2px(40.0F) * 2;
                int radius = Math.min(contentWidth, outRadius * 2) * 5 / 16;
                tipBackground.setViewRadius(radius);
            }
        });

        ListView lv= (ListView) view.findViewById(R.id.lv_coupon_list);
        // A null coupon list gives an empty list view, since the adapter then reports a count of
        // 0.
        CouponListAdapter adapter=new CouponListAdapter(getContext(),coupons);
        lv.setAdapter(adapter);
    }

    private void setActivity(FragmentActivity activity) {
        this.activity = activity;
    }

    private void setFragmentTag(String fragmentTag) {
        this.fragmentTag = fragmentTag;
    }


    //设置主题
    public CouponNoticeDialog setThemeRes(int themeRes) {
        // STYLE_NO_TITLE removes the title bar; the theme supplies the rest of the dialog styling.
        setStyle(STYLE_NO_TITLE, themeRes);
        return this;
    }

    //填充视图
    public CouponNoticeDialog inflateContent(int layoutId) {
        // Inflated with no parent, so the root's XML layout params are not applied. onCreateView
        // returns this view instead of inflating again.
        contentView = LayoutInflater.from(activity).inflate(layoutId, null);
        return this;
    }

    /**
     * Returns this so calls can chain after create. Values take effect only if set before the view
     * is created.
     */
    public CouponNoticeDialog setCoupons(List<CouponItem> coupons) {
        this.coupons = coupons;
        return this;
    }

    public CouponNoticeDialog setNoticeText(String noticeText) {
        this.noticeText = noticeText;
        return this;
    }

    public CouponNoticeDialog setCouponCount(int couponCount) {
        this.couponCount = couponCount;
        return this;
    }

    //展示弹窗
    public void showSafely() {
        try {
            // Adds the fragment under fragmentTag through the host's support fragment manager, but
            // only while the host activity is not finishing.
            if (!activity.isFinishing()) {
                this.show(activity.getSupportFragmentManager(), fragmentTag);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_dialog_close:
                dismiss();
                break;

            case R.id.tv_more_coupon:
                // Opens the full coupon list, passing 0 as its argument, then closes this dialog.
                CouponListActivity.start(getActivity(), 0);
                dismiss();
                break;

            default:
                break;
        }
    }

    //优惠券
    class CouponListAdapter extends BaseAdapter {
        private List<CouponItem> coupons = new ArrayList<CouponItem>();
        private Context context;
        protected LayoutInflater inflater;
        protected LayoutInflater backupInflater;

        public CouponListAdapter(Context context, List<CouponItem> coupons) {
            this.context = context;
            this.coupons = coupons;
            inflater = LayoutInflater.from(context);
            backupInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return coupons == null ? 0 : coupons.size();
        }

        @Override
        public Object getItem(int position) {
            return coupons.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // View-holder pattern: a row is inflated, and its child views are cached in its tag,
            // only when no recycled view is offered.
            CouponViewHolder holder;
            if (convertView == null) {
                // Inflated without a parent, so the row root's XML layout params are ignored and
                // the ListView supplies its own.
                convertView = inflater.inflate(R.layout.item_couponnotice_list, null);
                holder = new CouponViewHolder();
                holder.background = (LinearLayout) convertView.findViewById(R.id.ll_coupon_bg);
                holder.moneyText = (TextView) convertView.findViewById(R.id.coupon_money);
                holder.timeText = (TextView) convertView.findViewById(R.id.item_coupon_time_tx);
                holder.percentText = (TextView) convertView.findViewById(R.id.coupon_money_percent);
                holder.titleText = (TextView) convertView.findViewById(R.id.tv_coupon_title);
                holder.descText = (TextView) convertView.findViewById(R.id.tv_coupon_dec);
                holder.unitText = (TextView) convertView.findViewById(R.id.coupon_money_tx);
                convertView.setTag(holder);
            } else {
                holder = (CouponViewHolder) convertView.getTag();
            }

            CouponItem couponItem = new CouponItem();
            if (coupons != null) {
                couponItem = coupons.get(position);
            }
            // Every branch sets the background, the title color and the visibility of both
            // unitText and percentText, because recycled rows keep whatever the previous coupon
            // set. Type 1 is yellow and type 2 is red, and both show the money unit. Any other
            // type is blue and shows a percent sign instead.
            if (couponItem.getVoucher_type() == 1) {
                holder.background.setBackgroundResource(R.mipmap.pop_yellow);
                holder.unitText.setVisibility(View.VISIBLE);
                holder.unitText.setTextColor(Color.parseColor("#FF9626"));
                holder.percentText.setVisibility(View.GONE);
                // The deduction is formatted by MoneyUtil and colored with an inline font tag
                // rather than with setTextColor.
                holder.moneyText.setText(Html.fromHtml("<font color=\"#FF9626\">" + MoneyUtil.formatMoney(String.valueOf(couponItem.deduction)) + "</font>"));
                holder.titleText.setTextColor(Color.parseColor("#FF9626"));

            } else if (couponItem.getVoucher_type() == 2) {
                holder.titleText.setTextColor(Color.parseColor("#F73E3E"));
                holder.background.setBackgroundResource(R.mipmap.pop_red);
                holder.percentText.setVisibility(View.GONE);
                holder.unitText.setVisibility(View.VISIBLE);
                holder.unitText.setTextColor(Color.parseColor("#F73E3E"));
                holder.moneyText.setText(Html.fromHtml("<font color=\"#F73E3E\">" + MoneyUtil.formatMoney(String.valueOf(couponItem.deduction)) + "</font>"));
            } else {
                holder.titleText.setTextColor(Color.parseColor("#3399FF"));
                holder.background.setBackgroundResource(R.mipmap.pop_blue);
                holder.unitText.setVisibility(View.GONE);
                holder.percentText.setVisibility(View.VISIBLE);
                holder.percentText.setText(Html.fromHtml("<font color=\"#3399FF\">%</font>"));
                holder.moneyText.setText(Html.fromHtml("<font color=\"#3399FF\">" + MoneyUtil.formatMoney(String.valueOf(couponItem.deduction)) + "</font>"));
            }

            // Shows only the first four characters of the title. A shorter or missing title is
            // shown as it is.
            holder.titleText.setText(couponItem.title == null || couponItem.title.length() <= 4 ? couponItem.title : couponItem.title.substring(0, 4));
            holder.descText.setText(couponItem.title_des);
            // The validity period is shown as the two time strings joined by two dashes.
            holder.timeText.setText(couponItem.start_time + "--" + couponItem.expire_time);

            return convertView;
        }

        /**
         * Holds a row's child views so getView looks them up once per inflated row.
         */
        class CouponViewHolder {
            LinearLayout background;
            TextView moneyText;
            TextView unitText;
            TextView percentText;
            TextView timeText;
            TextView titleText;
            TextView descText;
        }

    }

}
