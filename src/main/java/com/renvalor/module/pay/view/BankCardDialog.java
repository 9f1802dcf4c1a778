/*
 * Shows a cancelable, untitled dialog that lists supported banks by name and returns the tapped
 * SupportCard to a CardSelectListener. The caller supplies the list with setCards and the listener
 * with setListener before showing it. onViewCreated binds that list to an adapter and wires the
 * tap handler, which dismisses the dialog before reporting the choice.
 */
package com.renvalor.module.pay.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.renvalor.frame.adapter.AbsListAdapter;
import com.renvalor.frame.adapter.CommonViewHolder;
import com.renvalor.module.pay.R;
import com.renvalor.module.pay.storage.SupportCard;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持的银行卡列表
 */
public class BankCardDialog extends DialogFragment {

    @NonNull @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // A transparent window background lets the inflated layout define the dialog's visible
        // shape.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
        setCancelable(true);
    }

    @Nullable @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        LayoutInflater inflater1 = LayoutInflater.from(getActivity());
        // The view is inflated with no parent, so no container applies the root's layout params.
        View view = inflater1.inflate(R.layout.dialog_bankcard, null);
        return view;
    }

    @Override public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ListView listView = (ListView) view.findViewById(R.id.bank_cards_lv);
        // The adapter receives the list held at this moment, so setCards belongs before the dialog
        // is shown.
        listView.setAdapter(new AbsListAdapter(listView, cards, R.layout.item_bank_card_select) {
            @Override
            public final void convert(CommonViewHolder holder, Object item) {
                SupportCard card = (SupportCard) item;
                holder.setText3(R.id.item_card_tv, card.bankName);
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override @Instrumented
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // The same list backs the adapter, so the row position indexes it directly.
                SupportCard card = cards.get(position);
                dismiss();
                // The listener is called with no null check, so setListener must run before any
                // tap.
                listener.onCardSelected(card);
            }
        });
    }


    public final void setCards(List<SupportCard> cards) {
        this.cards = cards;
    }

    public void setListener(CardSelectListener listener) {
        this.listener = listener;
    }

    public interface CardSelectListener {
        void onCardSelected(SupportCard card);
    }

    private CardSelectListener listener;
    /**
     * The list starts empty, so a dialog shown without setCards lists no banks.
     */
    private List<SupportCard> cards = new ArrayList<>();
}
