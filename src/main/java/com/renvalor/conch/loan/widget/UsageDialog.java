/*
 * Shows a bottom-anchored, full-width wheel picker over a list of strings and reports the chosen
 * position to an IndexSelectListener. setItems supplies the list and the starting index and must
 * run before the view is created, because onViewCreated builds the wheel adapter from them once.
 * onCreateDialog anchors the window to the bottom and onStart stretches it to the display width.
 * The OK button reads the wheel's current position, passes it to the listener if one is set and
 * dismisses; the cancel button only dismisses.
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

import com.renvalor.conch.loan.R;
import com.renvalor.conch.loan.view.adapter.ArrayWheelAdapter;
import com.renvalor.conch.widget.WheelView.OnWheelChangedListener;
import com.renvalor.conch.widget.WheelView.WheelView;

import java.util.ArrayList;
import java.util.List;

public class UsageDialog extends DialogFragment {

    /**
     * Starts as an empty list so the wheel can still be built if setItems was never called.
     */
    private List<String> items = new ArrayList<>();
    IndexSelectListener listener;
    /**
     * Position shown when the wheel first appears; 0 selects the first item.
     */
    private int selectedIndex = 0;

    /**
     * Keeps the caller's list itself rather than a copy, so edits to it before the view is created
     * appear in the wheel; calls made after onViewCreated do not rebuild the adapter.
     */
    public final void setItems(List<String> items, int selectedIndex) {
        this.items = items;
        this.selectedIndex = selectedIndex;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        //   设置背景为透明
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        Window window = dialog.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Bottom gravity together with MATCH_PARENT width pins the window to the lower edge of the
        // screen like a sheet.
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Runs after super.onStart(), once the dialog window exists, and forces its width to the
        // display width in pixels while keeping whatever height the window already has.
        getDialog().getWindow().setLayout(metrics.widthPixels, getDialog().getWindow().getAttributes().height);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.wheel_selectschool_view, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final WheelView wheel_wv = (WheelView) view.findViewById(R.id.popwin_select_school_wv);
        Button cancelButton = (Button) view.findViewById(R.id.cancel);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        final ArrayWheelAdapter adapter = new ArrayWheelAdapter(getActivity(), wheel_wv, items, 0, 0, 0);
        // Five rows of the wheel are visible at once.
        wheel_wv.setVisibleItems(5);
        wheel_wv.setViewAdapter(adapter);
        wheel_wv.setCurrentItem(selectedIndex);
        wheel_wv.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue) {
                wheel_wv.setViewAdapter(adapter);
            }
        });
        Button okButton = (Button) view.findViewById(R.id.popwin_select_school_bt);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The wheel position is used directly as the list index, so stopping on the third
                // item sends onSelected(2).
                int index = wheel_wv.getCurrentItem();
                if (listener != null) {
                    listener.onSelected(index);
                }
                dismiss();
            }
        });
    }

    /**
     * The listener is read when OK is tapped; if none is set the dialog still dismisses.
     */
    public final void setListener(IndexSelectListener listener) {
        this.listener = listener;
    }
}
