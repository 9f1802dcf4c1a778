/*
 * Keeps the DataSetObserver listeners of a wheel adapter and calls onChanged on each one when a
 * subclass calls notifyDataSetChanged. The registration methods are final, so subclasses only
 * choose when to notify.
 */
package com.renvalor.conch.loan.widget.WheelView.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

public abstract class ObservableWheelAdapter implements WheelAdapter {

    /** DataSetObservers observers */
    private List<DataSetObserver> observers = null;

    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public final void registerDataSetObserver(DataSetObserver observer) {
    	// The list is created on the first registration. Registering the same observer twice adds
    	// it twice, so it is then notified twice.
    	if (observers == null) {
    		observers = new LinkedList<>();
    	}

        observers.add(observer);
    }

    @Override
    public final void unregisterDataSetObserver(DataSetObserver observer) {
    	if (observers != null) {
    		observers.remove(observer);
    	}
    }

    protected final void notifyDataSetChanged() {
		if (observers != null) {
			for (DataSetObserver observer : observers) {
				observer.onChanged();
			}
		}
    }
}
