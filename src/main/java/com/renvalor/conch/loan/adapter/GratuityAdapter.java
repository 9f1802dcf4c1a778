/*
 * Feeds a list of AwardsEntity rows to an AdapterView and tracks one selected row, which getView
 * draws with a red background and text while the other rows stay black. setAwards replaces the
 * list and selects its last row only if nothing is selected yet; setSelectedIndex and
 * selectByAward move the selection and redraw. getAward and getTaskAward read the selected row, so
 * they need a selection that lies inside the current list.
 */
package com.renvalor.conch.loan.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.renvalor.conch.loan.model.LoanConfirmModel.AwardsEntity;
import com.renvalor.frame.log.Logger;
import com.renvalor.module.loan.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 借钱赠送适配器
 */
public final class GratuityAdapter extends BaseAdapter {
	protected LayoutInflater inflater;
	private Context context;
	private List<AwardsEntity> awards;
	/**
	 * -1 means no selection; the value is kept across setAwards calls, and only -1 triggers the
	 * default choice there.
	 */
	private int selectedIndex;
	private ViewHolder holder;

	public GratuityAdapter(Context context) {
		awards = new CopyOnWriteArrayList<AwardsEntity>();
		selectedIndex = -1;
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	public final void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
		notifyDataSetChanged();
	}

	public final void setAwards(List<AwardsEntity> awards) {
		this.awards = awards;
		// With three awards the last one, index 2, becomes selected; an empty list gives -1 again.
		if (selectedIndex == -1) {
			selectedIndex = awards.size() - 1;
		}
		notifyDataSetChanged();
	}

	/**
	 * Throws if selectedIndex is -1 or not below the list size; getTaskAward has the same
	 * precondition.
	 */
	public final int getAward() {
		return awards.get(selectedIndex).award;
	}

	public final int getTaskAward() {
		return awards.get(selectedIndex).task_award;
	}

	@Override
	public final int getCount() {
		return awards.size();
	}

	@Override
	public final Object getItem(int position) {
		return awards.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		Logger.log((Object) (awards.get(position) + "| " + position));
		AwardsEntity award = awards.get(position);
		// A new row is inflated and its views looked up once, then cached in the tag so recycled
		// rows skip the lookups.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.item_gratuity, null);
			holder.monthTx = (TextView) convertView.findViewById(R.id.month_tx);
			holder.bottomTx = (TextView) convertView.findViewById(R.id.bottom_tx);
			holder.behindMonthTx = (TextView) convertView.findViewById(R.id.behind_month_tx);
			holder.container = (RelativeLayout) convertView.findViewById(R.id.container);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Both branches restyle every view, so a recycled row never keeps the look of the row it
		// showed before.
		if (position == selectedIndex) {

			holder.container.setBackgroundResource(R.drawable.bystages_choice_bg);
			holder.monthTx.setTextColor(context.getResources().getColor(R.color.loan_request_red));
			holder.bottomTx.setTextColor(context.getResources().getColor(R.color.loan_request_red));
			holder.behindMonthTx.setTextColor(context.getResources().getColor(R.color.loan_request_red));
		} else {

			holder.container.setBackgroundResource(R.drawable.bystages_no_choice_bg);
			holder.monthTx.setTextColor(context.getResources().getColor(R.color.main_font_black_color));
			holder.bottomTx.setTextColor(context.getResources().getColor(R.color.main_font_black_color));
			holder.behindMonthTx.setTextColor(context.getResources().getColor(R.color.main_font_black_color));
		}
		// Only monthTx and bottomTx get text here; behindMonthTx is only recoloured.
		holder.monthTx.setText(String.valueOf(award.award));
		holder.bottomTx.setText(award.text);
		return convertView;
	}

	/**
	 * Selects the first row whose award equals award2; if none matches, the selection and display
	 * stay unchanged.
	 */
	public final void selectByAward(int award2) {
		int index = 0;
		for (AwardsEntity award : awards) {
			if (award.award == award2) {
				setSelectedIndex(index);
				break;
			}
			index++;
		}
	}

	final class ViewHolder {
		public TextView monthTx;
		public TextView bottomTx;
		public TextView behindMonthTx;
		public RelativeLayout container;
	}
}
