/*
 * Shows a dialog fragment that lists cancel-loading tips and reports the tapped tip back to the
 * caller. The caller sets the tips and the click listener before showing it, because onViewCreated
 * binds the list to the tips field and the click handler reads both fields. Tapping a row first
 * dismisses the dialog, then passes the item and its position to the listener. The show override
 * goes ahead only while the fragment is not added, visible or being removed.
 */
package com.renvalor.conch.loan.widget;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.renvalor.conch.loan.model.CancelLoadingModel;
import com.renvalor.frame.adapter.a;
import com.renvalor.frame.adapter.c;
import com.renvalor.module.loan.R;

import java.util.List;

/** 取消放款提示对话框 */
public class CancelLoadingDialog extends DialogFragment {

    private List<CancelLoadingModel> tips;
    private OnItemClickListener onItemClickListener;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Dialog dialog = getDialog();
        // A transparent window background means only the inflated layout's own drawing appears
        // around the content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Inflated with a null parent, so the root's XML layout params are not resolved against
        // the container.
        View inflate = inflater.inflate(R.layout.dialog_cancel_loading, null);
        return inflate;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ListView listView = (ListView) view.findViewById(R.id.loan_cannel_tip_lv);
        listView.setAdapter(new c<CancelLoadingModel>(listView, tips, R.layout.item_cancel_loading) {
            @Override
            public void convert(a viewHolder, CancelLoadingModel item, boolean isScrolling, int position) {
                // Each row is reset to the subtext color before the last-row check, so a reused
                // row view does not keep black from an earlier binding.
                TextView tipTV = (TextView) viewHolder.a(R.id.item_tv);
                tipTV.setTextColor(getResources().getColor(R.color.subtext_color));
                tipTV.setText(item.val);

                // Only the final row turns black: with three tips, position 2 matches because size
                // 3 equals 2 + 1.
                if (tips.size() == position + 1) {//the latest
                    tipTV.setTextColor(getResources().getColor(R.color.black));
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CancelLoadingModel item = tips.get(position);
                // The dialog is dismissed before the listener runs, so the listener acts after the
                // dialog has started closing.
                CancelLoadingDialog.this.dismiss();
                CancelLoadingDialog.this.onItemClickListener.onClick(item, position);
            }
        });
    }

    public void setTips(List<CancelLoadingModel> tips) {
        this.tips = tips;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Skipping the call while added, visible or removing keeps this one instance from being
        // added to the manager a second time.
        if (!isAdded() && !isVisible() && !isRemoving()) {
            super.show(manager, tag);
        }
    }

    public interface OnItemClickListener {
        void onClick(CancelLoadingModel item, int position);
    }
}
