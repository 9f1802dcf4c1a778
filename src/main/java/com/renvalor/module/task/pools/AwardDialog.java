/*
 * Shows a cancelable, untitled dialog for a task award whose body depends on the detail's award
 * type: a money amount, a voucher with its expiry date, or an image. create() fills the fields and
 * stores the TaskDetail in the arguments. When those fields are empty, onCreateView inflates its
 * own layout and takes the host activity. onViewCreated reads the detail back from the arguments
 * and inflates one of three ViewStubs. showSafely adds the dialog under the activity's simple
 * class name, and onClick sends the two links to the balance and voucher screens.
 */
package com.renvalor.module.task.pools;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.loan.coupon.mine.CouponListActivity;
import com.renvalor.frame.util.GlideUtils;
import com.renvalor.module.task.R;
import com.renvalor.module.task.storage.TaskDetail;

/**
 * Dialog showing the award from a TaskDetail. It must be built through create(), which sets the
 * activity, its tag name and the pre-inflated content view.
 */
public class AwardDialog extends DialogFragment implements View.OnClickListener {
    /**
     * Inflated in create() with no parent. It is null again if the framework re-creates the
     * fragment, since plain fields are not kept.
     */
    private View contentView;
    private TaskDetail detail;
    private FragmentActivity activity;
    private String activityName;

    /**
     * The activity must be non-null, because it is dereferenced for its class name and for
     * inflation. The detail goes into the arguments bundle rather than only a field, so it is
     * still available after re-creation.
     */
    public static AwardDialog create(FragmentActivity activity, TaskDetail detail) {
        AwardDialog dialog = new AwardDialog();
        dialog.activity = activity;
        dialog.activityName = activity.getClass().getSimpleName();
        Bundle bundle = new Bundle();
        bundle.putParcelable("extrataskdetail", detail);
        dialog.setArguments(bundle);
        dialog.setCancelable(true);
        dialog.setStyle(STYLE_NO_TITLE, 0);
        dialog.contentView = LayoutInflater.from(dialog.activity).inflate(R.layout.dialog_award, null);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A re-created instance loses contentView and activity, so the layout is inflated against
        // the container and the activity is taken from getActivity().
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.dialog_award, container, false);
        }
        if (activity == null) {
            activity = getActivity();
        }
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // The arguments are the only copy of the detail that survives re-creation, so it is read
        // from them on every view creation.
        Bundle args = getArguments();
        if (args != null) {
            detail = args.getParcelable("extrataskdetail");
        }
        view.findViewById(R.id.dialog_close_ll).setOnClickListener(this);
        // Only awardType 1, 2 and 3 inflate a stub; any other value leaves just the close area.
        // Each stub is inflated before its child views are looked up, because those views do not
        // exist until then.
        if (detail.awardType == 1) {
            ViewStub viewStub = (ViewStub) view.findViewById(R.id.task_award_mondy_vs);
            viewStub.inflate();
            TextView tv = (TextView) view.findViewById(R.id.task_award_mondy_tv);
            tv.setText(detail.awardMoney);
            TextView go_account = (TextView) view.findViewById(R.id.task_award_to_account_tv);
            // The text reads "deposited into account balance", with the last words colored so they
            // read as the link.
            go_account.setText(Html.fromHtml("已存入<font color=\"#3399FF\">账户余额</font>"));
            go_account.setOnClickListener(this);
        } else if (detail.awardType == 2) {
            ViewStub viewStub = (ViewStub) view.findViewById(R.id.task_award_ticket_vs);
            viewStub.inflate();

            TextView tvMoney = (TextView) view.findViewById(R.id.task_award_ticket_money_tv);
            TextView tvTicket = (TextView) view.findViewById(R.id.task_award_ticket_expired_tv);
            tvMoney.setText(detail.tickets.amount);
            // The expiry value is appended to a fixed expiry-date label.
            tvTicket.setText("失效日期：" + detail.tickets.expired);

            TextView go_ticket = (TextView) view.findViewById(R.id.task_award_to_ticket_tv);
            // Same pattern as the money branch, reading "deposited into my vouchers".
            go_ticket.setText(Html.fromHtml("已存入<font color=\"#3399FF\">我的抵用券</font>"));
            go_ticket.setOnClickListener(this);

        } else if (detail.awardType == 3) {
            ViewStub viewStub = (ViewStub) view.findViewById(R.id.task_award_bb_vs);
            viewStub.inflate();
            ImageView iv = (ImageView) view.findViewById(R.id.task_award_bb_iv);
            GlideUtils.loadImage(iv, detail.imageUrl, R.mipmap.pic_loading);
        }
    }

    /**
     * The close area dismisses the dialog. The account and voucher links open the balance and
     * voucher screens, then dismiss.
     */
    @Instrumented
    @Override
    public void onClick(View v) {
        // Reports the click to the GrowingIO agent before handling it.
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.dialog_close_ll) {
            dismiss();
        } else if (v.getId() == R.id.task_award_to_account_tv) {
            // "/user/balance" is the account balance screen, which the app opens as "/pay/myaccount".
            ARouter.getInstance().build("/pay/myaccount").navigation(activity);
            dismiss();
        } else if (v.getId() == R.id.task_award_to_ticket_tv) {
            // 我的抵用券
            CouponListActivity.start(activity, 0);
            dismiss();
        }
    }

    /**
     * Does nothing while the activity is finishing, so no fragment is added to a closing activity.
     * The tag is the activity's simple class name from create(). Because this is always a
     * DialogFragment, the VdsAgent branch runs, with the same manager and tag that show would
     * take. An exception while showing is caught and dropped, so the caller gets no signal.
     */
    public final void showSafely() {
        try {
            if (!activity.isFinishing()) {
                FragmentManager fm = activity.getSupportFragmentManager();
                String tag = this.activityName;
                if (!(this instanceof DialogFragment)) {
                    show(fm, tag);
                } else {
                    VdsAgent.showDialogFragment((DialogFragment) this, fm, tag);
                }
            }
        } catch (Exception e) {

        }
    }
}
