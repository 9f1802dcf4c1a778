/*
 * Keeps views that left a pager in a SparseArray pile keyed by their old position and hands them
 * back on request. initialize must run before any other call, since it creates the single pile
 * that getScrapView and addScrapView use. trimScrap moves any active views into scrap, then prunes
 * each pile down to the number of active view slots.
 */
package com.renvalor.conch.loan.adapter;

import android.util.SparseArray;
import android.view.View;

public final class ViewRecycler {

	private SparseArray<View>[] scrapViews;

	/** Number of valid types */
	private int viewTypeCount;

	// SparseArray to use when viewTypeCount == 1
	private SparseArray<View> currentScrapViews;

	/**
	 * Both arrays start empty and no method here grows them, so trimScrap moves nothing and
	 * pruning keeps zero views per pile.
	 */
	private View[] activeViews = new View[0];
	private int[] positions = new int[0];

	public void initialize() {

		SparseArray<View>[] scrapViewsSparse = new SparseArray[1];
		// With suppliedTypeCount fixed at 0 the loop runs once, filling the only slot.
		for (int i = 0, suppliedTypeCount = 0; i <= suppliedTypeCount; i++) {
			scrapViewsSparse[i] = new SparseArray<View>();
		}
		viewTypeCount = 1;
		currentScrapViews = scrapViewsSparse[0];
		scrapViews = scrapViewsSparse;
	}

	final View getScrapView(int position) {

		if (viewTypeCount == 1) {

			return retrieveFromScrap(currentScrapViews, position);
		} else if (scrapViews.length > 0) {

			return retrieveFromScrap(scrapViews[0], position);
		} else {

			return null;
		}
	}

	final void addScrapView(View scrap, int position) {

		if (viewTypeCount == 1) {

			currentScrapViews.put(position, scrap);
		} else {

			scrapViews[0].put(position, scrap);
		}

		// setAccessibilityDelegate exists from API 14, hence the version check; passing null drops
		// any delegate the view carried.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
			scrap.setAccessibilityDelegate(null);
		}
	}

	final void trimScrap() {

		final View[] activeViews = this.activeViews;
		final int[] positions = this.positions;

		final boolean multipleScrapViewsPerType = viewTypeCount > 1;
		SparseArray<View> scrapViews = currentScrapViews;
		for (int i = activeViews.length - 1; i >= 0; i--) {
			final View victim = activeViews[i];

			if (victim != null) {

				final int whichScrap = positions[i];

				activeViews[i] = null;
				positions[i] = -1;

				if (whichScrap < 0) {
					continue;
				}

				if (multipleScrapViewsPerType) {
					scrapViews = this.scrapViews[whichScrap];
				}

				scrapViews.put(i, victim);

				if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.ICE_CREAM_SANDWICH) {

					victim.setAccessibilityDelegate(null);
				}
			}
		}
		pruneScrapViews();
	}

	private void pruneScrapViews() {

		final int maxViews = activeViews.length;
		final int viewTypeCount = this.viewTypeCount;
		final SparseArray<View>[] scrapViews = this.scrapViews;
		for (int i = 0; i < viewTypeCount; ++i) {
			final SparseArray<View> scrapPile = scrapViews[i];
			int size = scrapPile.size();
			// Removal runs from the highest keys down: a pile of 3 with maxViews 0 gives extras 3
			// and removes the entries at indexes 2, 1 and 0.
			final int extras = size - maxViews;
			size--;
			for (int j = 0; j < extras; j++) {

				scrapPile.remove(scrapPile.keyAt(size--));
			}
		}
	}

	private static View retrieveFromScrap(SparseArray<View> scrapViews, int position) {

		int size = scrapViews.size();
		// An exact position match wins; otherwise the entry with the largest key is taken, since
		// SparseArray keeps keys sorted. For keys 1 and 4, asking for 2 returns the view stored at
		// 4.
		if (size > 0) {
			for (int i = 0; i < size; ++i) {
				int fromPosition = scrapViews.keyAt(i);
				View view = scrapViews.get(fromPosition);
				if (fromPosition == position) {
					scrapViews.remove(fromPosition);
					return view;
				}
			}
			int index = size - 1;
			View r = scrapViews.valueAt(index);
			scrapViews.remove(scrapViews.keyAt(index));
			return r;
		} else {
			return null;
		}
	}
}
