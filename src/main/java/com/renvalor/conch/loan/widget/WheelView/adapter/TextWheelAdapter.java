package com.renvalor.conch.loan.widget.WheelView.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Abstract wheel adapter provides common functionality for adapters.
 */
public abstract class TextWheelAdapter extends ObservableWheelAdapter {

    /** Resource ID of the text view inside the item layout. */
    protected int textViewResId;
    /** Wheel item resource. Used as a default view for adapter. */
    protected int itemResource;
    /** Resource used for the empty item view. */
    protected int defaultItemResource;
    protected Context context;

    /**
     * Both sizes are static, so every constructor call replaces them for all instances, not just
     * the new one.
     */
    private static int selectedTextSize = 16;
    private static int normalTextSize = 12;

    private int textColor = 0xff101010;
    private int textSize = 24;
    protected LayoutInflater inflater;
    private int currentIndex = 0;
    private ArrayList<View> itemViews = new ArrayList<View>();

    /**
     * Constructor
     * 
     * @param context
     *            the current context
     * @param itemResource
     *            the resource ID for a layout file containing a TextView to use
     *            when instantiating views
     * @param itemTextResource
     *            the resource ID for a text view in the item layout
     */
    protected TextWheelAdapter(Context context, int itemResource, int itemTextResource, int selectedTextSize, int normalTextSize) {
        this.context = context;
        this.itemResource = itemResource;
        this.textViewResId = itemTextResource;
        this.currentIndex = 0;
        this.selectedTextSize = selectedTextSize;
        this.normalTextSize = normalTextSize;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }
    
    /**
     * Sets which index getView renders at selectedTextSize, then notifies observers so the wheel
     * rebinds its items.
     */
    public final void setCurrentIndex(int currentIndex){
        this.currentIndex = currentIndex;
        notifyDataSetChanged();
    }
    /**
     * Sets wheel item text resource ID
     * 
     * @param textViewResId
     *            the item text resource ID
     */
    public final void setTextViewResId(int textViewResId){
    	this.textViewResId = textViewResId;
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        // An index outside 0 to getItemCount() - 1 yields null instead of a view.
        if (index >= 0 && index < getItemCount()) {
            if (convertView == null) {
                convertView = createItemView(itemResource, parent);
            }
            TextView textView = findTextView(convertView, textViewResId);
            if (!this.itemViews.contains(textView)) {
                this.itemViews.add(textView);
            }
            if (textView != null) {
                CharSequence text = getItemText(index);
                // A null item text is shown as an empty string.
                textView.setText(text == null ? "" : text);

                // Only the item at currentIndex gets the selected size. Every other item gets the
                // normal size.
                if(index == currentIndex){
                    textView.setTextSize(selectedTextSize);
                }else{
                    textView.setTextSize(normalTextSize);
                }

                // -1: the item is a plain TextView created in code
                if (itemResource == -1) {
                	// This runs after the size choice above and sets textSize, so code-created
                	// items all end up at that size.
                	configureTextView(textView);
                }
            }

            return convertView;
        }
        return null;
    }

    /**
     * Returns text for specified item
     * 
     * @param index
     *            the item index
     * @return the text of specified items
     */
    protected abstract CharSequence getItemText(int index);

    /**
     * Reuses convertView when given; otherwise builds one from defaultItemResource. With that left
     * at 0 and no convertView, this returns null.
     */
    @Override
    public final View getEmptyView(View convertView, ViewGroup parent) {
    	if(convertView == null) {
    		convertView = createItemView(defaultItemResource, parent);
    	}
    	
    	if (defaultItemResource == -1 && convertView instanceof TextView) {
    		configureTextView((TextView)convertView);
        }
    	return convertView;
    }

    /**
     * Styling for TextViews the adapter creates itself: centered, single line capped at four ems,
     * ellipsized at the end, bold sans-serif.
     */
    private void configureTextView(TextView textView) {
    	textView.setTextColor(textColor);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(textSize);
        textView.setSingleLine(true);
        textView.setMaxEms(4);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTypeface(Typeface.SANS_SERIF, Typeface.BOLD);
    }

    /**
     * Id 0 means the view itself must be the TextView; any other id is looked up inside the view.
     * Returns null for id 0 on a non-TextView. A non-TextView under the id becomes
     * IllegalStateException.
     */
    private static TextView findTextView(View view, int textViewResource) {
        try {
        	if (textViewResource == 0 && view instanceof TextView) {
        		return (TextView) view;
            } else if (textViewResource != 0) {
                return (TextView) view.findViewById(textViewResource);
            }
        } catch (ClassCastException e) {
            throw new IllegalStateException("AbstractWheelAdapter requires the resource ID to be a TextView", e);
        }

        return null;
    }

    /**
     * -1 builds a bare TextView, 0 gives no view, and any other id is inflated against parent
     * without attaching it.
     */
    private View createItemView(int itemResource, ViewGroup parent) {
        switch (itemResource) {
        case -1:
            return new TextView(context);

        case 0:
            return null;

        default:
            return inflater.inflate(itemResource, parent, false);
        }
    }

}
