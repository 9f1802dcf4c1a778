/*
 * Wheel adapter that shows each Item's label in the textview of the adater_item layout. It styles
 * the row at the wheel's current item black at 16sp and every other row in unselect_tx_color at
 * 12sp. Item.value travels with the label for callers and is not read here.
 */
package com.renvalor.conch.loan.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renvalor.conch.loan.widget.WheelView.WheelView;
import com.renvalor.conch.loan.widget.WheelView.adapter.TextWheelAdapter;
import com.renvalor.module.loan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮适配器
 */
public final class WheelItemAdapter extends TextWheelAdapter {

	private List<Item> items = new ArrayList<Item>();

	Context context2;
	WheelView wheelView;
	public WheelItemAdapter(Context context, final WheelView wheelView, List<Item> items) {

		super(context, R.layout.adater_item, 0, 0, 0);
		this.context2 = context;
		this.items = items;
		this.wheelView = wheelView;
		setTextViewResId(R.id.textview);
	}

	@Override
	public View getView(int index, View cachedView, ViewGroup parent) {

		View view = super.getView(index, cachedView, parent);
		final TextView textView = (TextView) view.findViewById(R.id.textview);
		// The default style is set first on every call because cachedView may be a recycled row
		// that was highlighted before; setTextSize takes sp.
		textView.setTextColor(context2.getResources().getColor(R.color.unselect_tx_color));
		textView.setTextSize(12);
		if (wheelView.getCurrentItem() == index) {

			textView.setTextColor(context2.getResources().getColor(R.color.black));
			textView.setTextSize(16);
		}

		return view;
	}

	@Override
	public int getItemCount() {

		// A null list counts as empty.
		return items == null ? 0 : items.size();
	}

	@Override
	public CharSequence getItemText(int index) {

		return items.get(index).label;
	}

	public static final class Item {
		public int value;
		public String label = "";

		public Item(int value, String label) {
			this.value = value;
			this.label = label;
		}
	}
}
