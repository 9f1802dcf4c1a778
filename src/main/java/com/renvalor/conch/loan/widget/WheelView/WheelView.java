package com.renvalor.conch.loan.widget.WheelView;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.renvalor.conch.loan.widget.WheelView.adapter.WheelAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * A vertical wheel: shows {@code visibleItems} rows of its adapter with the current item in the
 * middle. Dragging moves the current item row by row; on release the wheel settles on the row
 * nearest the middle.
 */
public class WheelView extends View {

    private static final int DEF_ITEM_HEIGHT_DP = 40;

    private WheelAdapter viewAdapter;
    private int currentItem = 0;
    private int visibleItems = 5;
    private int itemHeight = 0;

    /** Pixel offset of the rows while dragging, within half a row. */
    private int scrollingOffset = 0;
    private float lastTouchY;
    private boolean isScrolling;

    private LinearLayout itemsLayout;
    private final Paint linePaint = new Paint();

    private final List<OnWheelChangedListener> changingListeners = new LinkedList<>();
    private final List<OnWheelScrollListener> scrollingListeners = new LinkedList<>();

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            invalidateWheel(false);
        }

        @Override
        public void onInvalidated() {
            invalidateWheel(true);
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(2);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
        invalidate();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public WheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    public void setViewAdapter(WheelAdapter adapter) {
        if (this.viewAdapter != null) {
            this.viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        this.viewAdapter = adapter;
        if (this.viewAdapter != null) {
            this.viewAdapter.registerDataSetObserver(dataObserver);
        }
        invalidateWheel(true);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void removeChangingListener(OnWheelChangedListener listener) {
        changingListeners.remove(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public void removeScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.remove(listener);
    }

    protected void notifyChangingListeners() {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this);
            listener.onChanged(this, currentItem);
        }
    }

    protected void notifyScrollingListenersAboutStart() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingStarted(this);
        }
    }

    protected void notifyScrollingListenersAboutEnd() {
        for (OnWheelScrollListener listener : scrollingListeners) {
            listener.onScrollingFinished(this, currentItem);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    private int getItemCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemCount();
    }

    /**
     * Moves to the given item (clamped to the adapter's range) and tells the changing listeners
     * when the item really changed.
     */
    public void setCurrentItem(int index) {
        int count = getItemCount();
        if (count == 0) {
            return;
        }
        index = Math.max(0, Math.min(count - 1, index));
        if (index != currentItem) {
            currentItem = index;
            scrollingOffset = 0;
            invalidateWheel(false);
            notifyChangingListeners();
        }
    }

    /**
     * Moves to the given item as if the user had scrolled there: the scrolling listeners are told
     * where the wheel came to rest.
     */
    public void scrollToItem(int index) {
        notifyScrollingListenersAboutStart();
        setCurrentItem(index);
        notifyScrollingListenersAboutEnd();
    }

    /**
     * Rebuilds the rows from the adapter. {@code clearCaches} also drops the recycled row views.
     */
    public void invalidateWheel(boolean clearCaches) {
        if (clearCaches) {
            itemsLayout = null;
            scrollingOffset = 0;
            if (currentItem >= getItemCount()) {
                currentItem = Math.max(0, getItemCount() - 1);
            }
        }
        buildItems();
        requestLayout();
        invalidate();
    }

    private void buildItems() {
        if (itemsLayout == null) {
            itemsLayout = new LinearLayout(getContext());
            itemsLayout.setOrientation(LinearLayout.VERTICAL);
        } else {
            itemsLayout.removeAllViews();
        }
        if (viewAdapter == null) {
            return;
        }
        // One row above and below the visible ones, so a drag never shows a gap.
        int half = visibleItems / 2 + 1;
        for (int i = currentItem - half; i <= currentItem + half; i++) {
            View view;
            if (i >= 0 && i < viewAdapter.getItemCount()) {
                view = viewAdapter.getView(i, null, itemsLayout);
            } else {
                view = viewAdapter.getEmptyView(null, itemsLayout);
            }
            if (view == null) {
                view = new View(getContext());
            }
            itemsLayout.addView(view, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, getItemHeight()));
        }
    }

    private int getItemHeight() {
        if (itemHeight == 0) {
            itemHeight = (int) (DEF_ITEM_HEIGHT_DP * getResources().getDisplayMetrics().density);
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (itemsLayout == null) {
            buildItems();
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            width = getItemHeight() * 3;
        }
        int height = getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        itemsLayout.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (itemsLayout != null) {
            itemsLayout.layout(0, 0, right - left, itemsLayout.getMeasuredHeight());
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (itemsLayout == null) {
            return;
        }
        int h = getItemHeight();
        int center = getHeight() / 2;
        // The row of the current item sits at index visibleItems / 2 + 1 of the layout.
        int firstTop = center - h / 2 - (visibleItems / 2 + 1) * h + scrollingOffset;
        canvas.save();
        canvas.clipRect(0, 0, getWidth(), getHeight());
        canvas.translate(0, firstTop);
        itemsLayout.draw(canvas);
        canvas.restore();
        canvas.drawLine(0, center - h / 2f, getWidth(), center - h / 2f, linePaint);
        canvas.drawLine(0, center + h / 2f, getWidth(), center + h / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || getItemCount() == 0) {
            return true;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!isScrolling) {
                    isScrolling = true;
                    notifyScrollingListenersAboutStart();
                }
                scrollingOffset += (int) (event.getY() - lastTouchY);
                lastTouchY = event.getY();
                followOffset();
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (event.getAction() == MotionEvent.ACTION_UP && !isScrolling) {
                    // A tap above or below the middle row moves one row that way.
                    int h = getItemHeight();
                    int rows = (int) ((event.getY() - getHeight() / 2f) / h + (event.getY() > getHeight() / 2f ? 0.5f : -0.5f));
                    if (rows != 0) {
                        scrollToItem(currentItem + rows);
                    }
                    performClick();
                    break;
                }
                scrollingOffset = 0;
                if (isScrolling) {
                    isScrolling = false;
                    notifyScrollingListenersAboutEnd();
                }
                invalidate();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /** Turns whole rows of drag offset into item changes. */
    private void followOffset() {
        int h = getItemHeight();
        int count = getItemCount();
        while (scrollingOffset > h / 2 && currentItem > 0) {
            scrollingOffset -= h;
            setCurrentItemKeepOffset(currentItem - 1);
        }
        while (scrollingOffset < -h / 2 && currentItem < count - 1) {
            scrollingOffset += h;
            setCurrentItemKeepOffset(currentItem + 1);
        }
        // No further rows: the wheel does not move past its ends.
        if ((currentItem == 0 && scrollingOffset > 0) || (currentItem == count - 1 && scrollingOffset < 0)) {
            scrollingOffset = 0;
        }
    }

    private void setCurrentItemKeepOffset(int index) {
        int offset = scrollingOffset;
        setCurrentItem(index);
        scrollingOffset = offset;
    }
}
