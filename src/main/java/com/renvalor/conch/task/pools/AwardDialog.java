/*
 * Shows a dialog announcing a task award, created with newInstance and displayed with showSafely.
 * newInstance keeps the host activity and a pre-inflated content view in fields, and stores the
 * TaskDetail in the arguments. onViewCreated reads the detail back and fills one of three award
 * layouts chosen by awardType. Taps on the close control or on the highlighted link texts go
 * through onClick, which opens the balance or coupon pages, and each handled tap dismisses the
 * dialog.
 */
package com.renvalor.conch.task.pools;

import android.content.Intent;
import android.net.Uri;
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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.network.api.ApiConfig;
import com.renvalor.conch.util.AppUtil;
import com.renvalor.conch.util.ImageLoader;
import com.renvalor.conch.task.R;
import com.renvalor.conch.task.storage.TaskDetail;
import com.zenvaro.web.WebMenuItem;
import com.zenvaro.web.WebPageActivity;

public class AwardDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Host used to inflate the layout, start the balance link and reach the fragment manager in
     * showSafely; only newInstance sets it.
     */
    private FragmentActivity activity;
    /**
     * Simple class name of the host, used as the fragment tag when the dialog is shown.
     */
    private String activityName;
    private View contentView;
    private TaskDetail detail;


    public static AwardDialog newInstance(FragmentActivity activity, TaskDetail detail) {
        AwardDialog dialog = new AwardDialog();
        dialog.activity = activity;
        dialog.activityName = activity.getClass().getSimpleName();
        Bundle bundle = new Bundle();
        bundle.putParcelable("extrataskdetail", detail);
        dialog.setArguments(bundle);
        dialog.setCancelable(true);
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        // Inflated up front so that onCreateView can hand back this view instead of using its own
        // inflater.
        dialog.contentView = LayoutInflater.from(dialog.activity).inflate(R.layout.dialog_award, null);
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return contentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // detail is only ever set from the arguments, which newInstance always fills under
            // this key.
            detail = bundle.getParcelable("extrataskdetail");
        }
        view.findViewById(R.id.dialog_close_ll).setOnClickListener(this);
        // Each award type inflates its own ViewStub, so only one award section appears; for any
        // other awardType only the close control is wired.
        if (detail.awardType == 1) {//现金
            final ViewStub stub = (ViewStub) view.findViewById(R.id.task_award_mondy_vs);
            // The views inside the stub can only be found after inflate, which is why each lookup
            // follows it.
            stub.inflate();
            TextView mondyText = (TextView) view.findViewById(R.id.task_award_mondy_tv);
            mondyText.setText(detail.awardMoney);
            TextView toAccountText = (TextView) view.findViewById(R.id.task_award_to_account_tv);
            toAccountText.setText(Html.fromHtml("已存入<font color=\"#3399FF\">账户余额</font>"));
            // The highlighted text acts as a link that onClick turns into the balance deep link.
            toAccountText.setOnClickListener(this);
        } else if (detail.awardType == 2) {//抵用券
            final ViewStub stub = (ViewStub) view.findViewById(R.id.task_award_ticket_vs);
            stub.inflate();
            TextView moneyText = (TextView) view.findViewById(R.id.task_award_ticket_money_tv);
            TextView expText = (TextView) view.findViewById(R.id.task_award_ticket_expired_tv);
            moneyText.setText(detail.tickets.amount);
            expText.setText("失效日期：" + detail.tickets.expired);
            TextView toAccountText = (TextView) view.findViewById(R.id.task_award_to_ticket_tv);
            toAccountText.setText(Html.fromHtml("已存入<font color=\"#3399FF\">我的抵用券</font>"));
            toAccountText.setOnClickListener(this);
        } else if (detail.awardType == 3) {//实物
            final ViewStub stub = (ViewStub) view.findViewById(R.id.task_award_bb_vs);
            stub.inflate();
            ImageView image = (ImageView) view.findViewById(R.id.task_award_bb_iv);
            ImageLoader.load(image, detail.imageUrl, R.drawable.pic_loading_fail);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        if (v.getId() == R.id.dialog_close_ll) {
            dismiss();
        } else if (v.getId() == R.id.task_award_to_account_tv) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            Uri data = Uri.parse("conchapp://conch.example/user/balance");
            intent.setData(data);
            // The deep link is started only when AppUtil.isIntentAvailable accepts it, and the
            // dialog is dismissed either way.
            if (AppUtil.isIntentAvailable(intent)) {
                activity.startActivity(intent);
            }
            dismiss();
        } else if (v.getId() == R.id.task_award_to_ticket_tv) {
            // The coupon list page opens with one extra menu entry that leads to the coupon rules
            // page.
            WebMenuItem ruleItem = new WebMenuItem("使用规则", "", ApiConfig.baseUrl + "/ticket/rulesHelp");
            startActivity(WebPageActivity.newIntentWithMenus(getActivity(), ApiConfig.baseUrl + "/ticket/couponList", "", ruleItem));
            dismiss();
        }
    }

    /**
     * Shows the dialog, tagged with activityName through the VdsAgent hook, unless the host is
     * finishing. Any exception from showing, such as the one FragmentManager throws after the host
     * state is saved, is caught and dropped, so the call may show nothing.
     */
    public final void showSafely() {
        try {
            if (!activity.isFinishing()) {
                FragmentManager fragmentManager = activity.getSupportFragmentManager();
                if (!(this instanceof DialogFragment)) {
                    show(fragmentManager, activityName);
                } else {
                    VdsAgent.showDialogFragment((DialogFragment) this, fragmentManager, activityName);
                }
            }
        } catch (Exception e) {
            // ignore
        }
    }
}
