/*
 * Shows the supported bank cards in a dialog and hands the tapped card to a CardSelectListener.
 * The caller sets the list with setCards and the listener with setListener before showing it.
 * onViewCreated binds the list held at that moment to a SimpleListAdapter that shows each bank
 * name. A tap dismisses the dialog and reports the card at that position.
 */
package com.renvalor.conch.pay.view;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.conch.adapter.SimpleListAdapter;
import com.renvalor.conch.adapter.ViewHolder;
import com.renvalor.conch.pay.storage.SupportCard;

import java.util.ArrayList;
import java.util.List;

public class BankCardDialog extends DialogFragment {

    /**
     * Starts empty, so a dialog shown without setCards lists nothing.
     */
    List<SupportCard> cards = new ArrayList<>();
    CardSelectListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The transparent window background leaves only the inflated layout's own drawing visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE,0);
        setCancelable(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Because the layout is inflated with a null parent, its root's layout parameters are not
        // applied.
        return (LayoutInflater.from(getActivity())).inflate(R.layout.dialog_list_bank_cards, null);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ListView list = (ListView) view.findViewById(R.id.listView);
        list.setAdapter(new SimpleListAdapter(list,cards, R.layout.item_bank_card) {
            @Override
            public final void bindView(ViewHolder holder, Object obj, boolean itemChecked) {
                SupportCard card = (SupportCard) obj;
                holder.setText(R.id.bank_tip, card.bankName);
            }
        });
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public final void onItemClick(AdapterView<?> adapterView, View itemView, int position, long id) {
                VdsAgent.onItemClick(this, adapterView, itemView, position, id);
                // Reads the current cards field, so positions match the rows only while this is
                // the same list the adapter was built with.
                SupportCard card = cards.get(position);
                dismiss();
                // The listener must be set before any tap, and it is called after the dismiss
                // request.
                listener.onCardSelected(card);
            }
        });
    }

    public final void setCards(List<SupportCard> list) {
        // Keeps the reference without copying it, and the adapter sees this list only if it is set
        // before the view is created.
        cards = list;
    }

    public final void setListener(CardSelectListener cardSelectListener) {
        listener = cardSelectListener;
    }
}
