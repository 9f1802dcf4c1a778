/*
 * Shows the scenes from LoanModel as pages in a ClipViewPager inside a dialog with a transparent
 * background and no title. Each time a page is selected, its index is stored in selectedIndex and
 * its title is shown. Pressing the select button reports that index to the listener and dismisses
 * the dialog. The caller has to set the listener before showing the dialog, or the choice is lost.
 * onCreate reads the order id from the arguments.
 */
package com.renvalor.conch.loan.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.core.TitleActivity;
import com.renvalor.conch.loan.R;
import com.renvalor.conch.loan.storage.LoanInfo;
import com.renvalor.conch.loan.storage.LoanModel;
import com.renvalor.conch.loan.view.adapter.DepthPageTransformer;
import com.renvalor.conch.loan.view.adapter.SceneAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择场景列表对话框
 */
public class SceneListDialogFragment extends DialogFragment implements View.OnClickListener, AdapterView.OnItemSelectedListener {

    /**
     * May be null; onClick checks for that and still dismisses.
     */
    private OnSceneSelectedListener sceneSelectedListener;

    /**
     * Set to -1 when the arguments have no "order_id", and stays 0 when there are no arguments.
     */
    private long orderId;

    /**
     * Replaced in onViewCreated by the list from LoanModel, and all index lookups go against that
     * list.
     */
    List<LoanInfo.Scene> scenes = new ArrayList<LoanInfo.Scene>();

    ClipViewPager viewPager;
    private SceneAdapter sceneAdapter;

    protected TextView titleView;
    protected Button selectButton;

    /**
     * Starts at 0, matching the first page and the title set in onViewCreated, so pressing select
     * without swiping reports 0.
     */
    int selectedIndex;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A transparent window background leaves only the inflated layout visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run in onCreate, before onCreateDialog builds the dialog, for STYLE_NO_TITLE to
        // apply.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);

        Bundle argument = getArguments();
        if (argument != null) {
            orderId = argument.getLong("order_id", -1);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LayoutInflater inflater2 = LayoutInflater.from(getActivity());
        View view = inflater2.inflate(R.layout.fragment_scene_list, null);

        // 将整个视图上的触摸事件转交给 viewPager
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Sends touches anywhere on the root view to the pager, so swipes outside the
                // pager's bounds still turn pages; the field is read at touch time, after it has
                // been assigned.
                return viewPager.dispatchTouchEvent(event);
            }
        });
        viewPager = (ClipViewPager) view.findViewById(R.id.viewpager);

        titleView = (TextView) view.findViewById(R.id.title);
        selectButton = (Button) view.findViewById(R.id.select);

        selectButton.setOnClickListener(this);

        return view;
    }

    public final void setSceneSelectedListener(OnSceneSelectedListener listener) {
        this.sceneSelectedListener = listener;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        viewPager = (ClipViewPager) view.findViewById(R.id.viewpager);

        LoanModel mLoanModel = new LoanModel(
                getActivity());
        // The scene list comes from LoanModel for the host activity, not from orderId.
        scenes = mLoanModel.getScenes();

        viewPager.setSpeedScroller(300);
        viewPager.setPageTransformer(true, new DepthPageTransformer());
        // Keeps every scene page alive, so with 5 scenes all 5 pages stay attached while swiping.
        viewPager.setOffscreenPageLimit(scenes.size());

        sceneAdapter = new SceneAdapter((TitleActivity) getActivity(), scenes);
        viewPager.setAdapter(sceneAdapter);

        // Assumes at least one scene, because get(0) throws on an empty list.
        titleView.setText(scenes.get(0).title);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The only place selectedIndex changes, so the select button always reports the
                // page last selected.
                selectedIndex = position;
                LoanInfo.Scene scene = scenes.get(position);
                titleView.setText(scene.title);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    @Instrumented
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
        // Updates only the title, not selectedIndex, so a selection made here is not what the
        // select button reports.
        VdsAgent.onItemSelected(this, adapterView, view, position, l);
        LoanInfo.Scene scene = scenes.get(position);
        titleView.setText(scene.title);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);

        // The listener is called before dismiss, while the dialog is still attached.
        if (view.getId() == R.id.select) {
            if (sceneSelectedListener != null) {
                sceneSelectedListener.onSceneSelected(selectedIndex);
            }
            dismiss();
        }
    }
}
