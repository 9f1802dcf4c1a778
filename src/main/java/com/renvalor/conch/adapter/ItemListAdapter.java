/*
 * A marker interface that adds no members to ListAdapter. GoodsAdapter implements it, so it can be
 * handled as an ItemListAdapter.
 */
package com.renvalor.conch.adapter;

import android.widget.ListAdapter;

public interface ItemListAdapter extends ListAdapter {

}
