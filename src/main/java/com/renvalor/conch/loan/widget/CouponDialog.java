/*
 * Shows a bottom sheet listing coupon tickets and reports the one the user taps. The nested
 * Builder creates the dialog and then hands it the selection listener and the ticket list.
 * onCreate later wraps that same list in a CouponAdapter, so the dialog and the adapter share one
 * list object. A tap marks that ticket selected, clears the flag on every other ticket, redraws
 * the rows and passes the ticket to the listener.
 */
package com.renvalor.conch.loan.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.loan.model.Ticket;
import com.renvalor.frame.widget.BottomDialog;
import com.renvalor.module.loan.R;

import java.util.List;

/**
 * 文件描述：     优惠券选择框
 */
public final class CouponDialog extends BottomDialog implements View.OnClickListener {

    /**
     * 优惠券选择回调
     */
    private CouponSelectListener selectListener;

    /**
     * Set only by Builder.create; onCreate builds the adapter from it, so it must be assigned
     * before onCreate runs.
     */
    private List<Ticket> tickets;

    protected CouponDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        View view = LayoutInflater.from(getContext()).inflate(R.layout.coupons_list_view, null);

        // The content spans the dialog's width and is only as tall as the inflated list layout.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        ListView listView = (ListView) view.findViewById(R.id.coupons_list);
        // The adapter holds the same list object as this dialog, so the selected flags set in the
        // click handler show up once it is notified.
        final CouponAdapter adapter = new CouponAdapter(getContext(), tickets);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);

                Ticket selectedTicket = null;
                // A position past the end leaves every flag unchanged and selectedTicket stays
                // null, so the listener is not called.
                if (tickets.size() > position) {
                    // Only one ticket ends up selected: with three tickets and position 1, tickets
                    // 0 and 2 are cleared and ticket 1 is set.
                    for (int i = 0; i < tickets.size(); i++) {
                        Ticket ticket = tickets.get(i);
                        if (i == position) {
                            ticket.setSelected(true);
                            selectedTicket = ticket;
                        } else {
                            ticket.setSelected(false);
                        }
                    }
                }

                // Redraws the rows so only the tapped ticket shows its check icon.
                adapter.notifyDataSetChanged();
                if (selectListener != null) {
                    if (selectedTicket != null) {
                        // The dialog is not dismissed here; the listener receives it as its first
                        // argument.
                        selectListener.onCouponSelected(CouponDialog.this, selectedTicket);
                    }
                }
            }
        });

        addContent(view, params);
    }

    /**
     * 点选之后才会回调
     */
    public final void setOnSelectClicListener(CouponSelectListener selectListener) {
        // Replaces any earlier listener; with null, taps still change the selection but report
        // nothing.
        this.selectListener = selectListener;
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
    }

    final class CouponAdapter extends BaseAdapter {
        private Context context;
        private List<Ticket> tickets;
        protected LayoutInflater inflater;
        protected LayoutInflater secondaryInflater;

        /**
         * Scratch slot that each getView call overwrites; the holder belonging to a row is the one
         * stored in that row's tag.
         */
        private CouponViewHolder holder;

        public CouponAdapter(Context context, List<Ticket> tickets) {
            this.context = context;
            this.tickets = tickets;
            this.inflater = LayoutInflater.from(context);
            this.secondaryInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return tickets.size();
        }

        @Override
        public Object getItem(int position) {
            return tickets.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A recycled row already carries its holder in its tag, so the three child views are
            // looked up only when a row is first inflated.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_couponlist, null);
                holder = new CouponViewHolder();
                holder.amountText = (TextView) convertView.findViewById(R.id.coupon_money);
                holder.timeText = (TextView) convertView.findViewById(R.id.item_coupon_time_tx);
                holder.selectedIcon = (ImageView) convertView.findViewById(R.id.item_coupon_select_im);
                convertView.setTag(holder);
            } else {
                holder = (CouponViewHolder) convertView.getTag();
            }

            Ticket ticket = tickets.get(position);

            holder.amountText.setText(ticket.amount + "");
            holder.timeText.setText(ticket.created + "--" + ticket.expired);

            if (ticket.getSelected()) {
                holder.selectedIcon.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the icon's space, so rows keep their layout
                // when the selection moves.
                holder.selectedIcon.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }

        final class CouponViewHolder {
            TextView amountText;
            TextView timeText;
            ImageView selectedIcon;
        }
    }

    /**
     * Collects the listener and tickets, then applies them in create after BottomDialog.Builder
     * has built the dialog through createDialog.
     */
    public static final class Builder extends BottomDialog.Builder {

        private Activity activity;

        private CouponSelectListener selectListener;

        private List<Ticket> tickets;

        public Builder(Activity context) {
            super(context);
            this.activity = context;
        }

        /**
         * Returns void, so unlike setTickets it cannot be chained.
         */
        public final void setOnSelectClicListener(CouponSelectListener selectListener) {
            this.selectListener = selectListener;
        }

        public final Builder setTickets(List<Ticket> tickets) {
            this.tickets = tickets;
            return this;
        }

        @Override
        protected final BottomDialog createDialog() {
            return new CouponDialog(activity);
        }

        @Override
        public final BottomDialog create() {
            // The cast holds because createDialog is overridden to return a CouponDialog.
            CouponDialog dialog = (CouponDialog) super.create();
            dialog.setOnSelectClicListener(this.selectListener);
            // This is the only place tickets reach the dialog; onCreate needs them when it builds
            // the adapter.
            dialog.tickets = this.tickets;
            return dialog;
        }

        public final CouponDialog build() {
            BottomDialog dialog = super.createAndShow();
            return (CouponDialog) dialog;
        }

    }

    /**
     * Called only for a tap inside the list's range, with this dialog and the newly selected
     * ticket.
     */
    public interface CouponSelectListener {
        void onCouponSelected(Dialog dialog, Ticket ticket);
    }
}
