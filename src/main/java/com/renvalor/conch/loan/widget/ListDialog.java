/*
 * Shows a wheel picker anchored to the bottom of the screen over a list of WheelItemAdapter items
 * and reports the chosen index. setItems must be called before the view is created, because
 * onViewCreated builds the wheel's adapter from the list only once. The confirm button reads the
 * wheel's current position, passes it to the listener and closes the dialog; cancel only closes
 * it.
 */
package com.renvalor.conch.loan.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.loan.adapter.WheelItemAdapter;
import com.renvalor.conch.loan.widget.WheelView.OnWheelChangedListener;
import com.renvalor.conch.loan.widget.WheelView.WheelView;
import com.renvalor.module.loan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 文件描述：     从列表中选择
 */

public class ListDialog extends DialogFragment {

    private List<WheelItemAdapter.Item> items = new ArrayList<>();

    /**
     * Only ever assigned 0 in this class, so the wheel opens on the first entry.
     */
    private int selectedIndex = 0;

    private SelectListener listener;

    /**
     * A list set after onViewCreated does not reach the wheel already on screen.
     */
    public final void setItems(List<WheelItemAdapter.Item> items) {
        this.items = items;
        selectedIndex = 0;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A transparent window background leaves only the layout's own background visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        Window window = dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Pins the dialog to the bottom edge and asks for full width.
        params.gravity = Gravity.BOTTOM;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Runs once the dialog is starting and forces the window width to the full screen width in
        // pixels, keeping the height already in the window attributes.
        getDialog().getWindow().setLayout(dm.widthPixels, getDialog().getWindow().getAttributes().height);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme; only the title bar is dropped.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.wheel_selectschool_view, null);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final WheelView wheelView = (WheelView) view.findViewById(R.id.popwin_select_school_wv);

        Button cancel = (Button) view.findViewById(R.id.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                dismiss();
            }
        });

        final WheelItemAdapter adapter = new WheelItemAdapter(getActivity(), wheelView, items);

        wheelView.setVisibleItems(5);
        wheelView.setViewAdapter(adapter);
        wheelView.setCurrentItem(selectedIndex);
        wheelView.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int position) {
                wheelView.setViewAdapter(adapter);
            }
        });

        Button commit = (Button) view.findViewById(R.id.popwin_select_school_bt);
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                // Any exception from reading the position or from the listener is dropped, so the
                // dialog still closes.
                try {
                    int index = wheelView.getCurrentItem();
                    if (listener != null) {
                        // The value is an index into the list given to setItems.
                        listener.onSelect(index);
                    }
                } catch (Exception e) {
                }
                dismiss();
            }
        });

    }

    public final void setOnSelectListener(SelectListener listener) {
        this.listener = listener;
    }

    public interface SelectListener {
        void onSelect(int value);
    }
}
