/*
 * Shows a full-screen, non-cancelable image popup whose picture, tap target and tracking tag come
 * from the argument bundle keys picUrl, clickUrl and target. Callers create it with build, which
 * stores the host activity, sets arguments, disables cancel and applies the popup theme, and then
 * call show(), which attaches it through that activity's support fragment manager. Tapping the
 * image routes to clickUrl when one is given and records an enter event; the close button only
 * dismisses and records a close event. In both cases tracking happens only for the targets
 * xc_wallet and credit_cards.
 */
package com.renvalor.conch.loan.widget;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.renvalor.frame.utils.ImageUtils;
import com.renvalor.frame.utils.TrackUtils;
import com.renvalor.module.loan.R;
import com.renvalor.router.RouteDispathActivity;

import java.util.HashMap;

public class TipsDialog extends DialogFragment{

    /**
     * Host activity used only by show(); it is set only through build, so an instance made any
     * other way has none to show on.
     */
    private FragmentActivity mActivity;

    /**
     * Because cancel is disabled here, back presses and outside touches do not close the popup;
     * only the image tap and the close button call dismiss().
     */
    public static TipsDialog build(AppCompatActivity activity,Bundle arguments){
        TipsDialog tipDialog = new TipsDialog();
        tipDialog.setActivity(activity);
        tipDialog.setArguments(arguments);
        tipDialog.setCancelable(false);
        tipDialog.setTheme(R.style.CouponPop_Dialog);
        return tipDialog;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A transparent window background lets only the inflated layout's own image show, with no
        // default dialog frame.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        //设置全屏
        getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Inflated with a null parent, so layout params on the root of dialog_tips are not applied
        // by the inflater.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_tips, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView iv_img = (ImageView) view.findViewById(R.id.banner);
        ImageView iv_close=(ImageView) view.findViewById(R.id.close);
        final String picUrl = getArguments().getString("picUrl");
        final String clickUrl = getArguments().getString("clickUrl");
        // Defaults to an empty string, so a missing target matches neither branch below and no
        // event is tracked.
        final String target = getArguments().getString("target","");
        ImageUtils.load(iv_img,picUrl);
        iv_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With a null or empty clickUrl the tap only dismisses: no navigation and no
                // tracking.
                if (!TextUtils.isEmpty(clickUrl)) {

                    RouteDispathActivity.navigate(getActivity(), clickUrl);
                    HashMap<String,String> map = new HashMap<>();
                    // Enter events are reported under audit_progress_result_page, while close
                    // events below use audit_progress_page.
                    if ("xc_wallet".equals(target)){
                        map.put("audit_progress_result_failure_xcqb_popview","进入");
                        TrackUtils.track(getContext(),"audit_progress_result_page",map);
                    }else if ("credit_cards".equals(target)) {
                        map.put("audit_progress_result_failure_creditcard_popview", "进入");
                        TrackUtils.track(getContext(),"audit_progress_result_page",map);
                    }

                }
                // Runs whether or not clickUrl was set, so any image tap closes the popup.
                dismiss();
            }
        });
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                HashMap<String,String> map = new HashMap<>();
                if ("xc_wallet".equals(target)){
                    map.put("audit_progress_result_failure_xcqb_popview","关闭");
                    TrackUtils.track(getContext(),"audit_progress_page",map);
                }else if ("credit_cards".equals(target)) {
                    map.put("audit_progress_result_failure_creditcard_popview", "关闭");
                    TrackUtils.track(getContext(),"audit_progress_page",map);
                }
            }
        });
    }

    private void setActivity(FragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * Always forces STYLE_NO_TITLE. Returns this so calls can be chained, and it must run before
     * the dialog is created for the theme to take effect.
     */
    public TipsDialog setTheme(int theme) {
        setStyle(DialogFragment.STYLE_NO_TITLE, theme);
        return this;
    }

    /**
     * Does nothing while the host is finishing. Any exception thrown while showing, for example
     * after the host has saved its state, is caught and ignored.
     */
    public void show() {
        try {
            if (!mActivity.isFinishing()) {
                show(mActivity.getSupportFragmentManager(), "tipDialog");
            }
        } catch (Exception e) {
        }

    }
}
