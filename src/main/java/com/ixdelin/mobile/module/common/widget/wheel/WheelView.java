/*
 * A custom view that draws a text adapter's rows around a current index and moves that index with
 * vertical drags. The measured height fits visibleItems rows plus padding. onDraw paints two lines
 * around the middle row, then up to visibleItems / 2 rows on each side. The index changes only
 * through setCurrentItem, both for callers and for touch, and each listener is told in the order
 * it was added. Without an adapter, setCurrentItem does nothing.
 */
package com.ixdelin.mobile.module.common.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;

import com.ixdelin.mobile.module.common.widget.wheel.adapters.AbstractWheelTextAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of text rows: the current row sits in the middle between two lines, its
 * neighbours above and below. Dragging by one row height moves the current item by one; every
 * change is told to the changing listeners.
 */
public class WheelView extends View {

    private AbstractWheelTextAdapter adapter;
    private int currentItem;
    private int visibleItems = 5;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    /**
     * Fixed at construction as 2.2 times a 16sp text size; for example, a scaled density of 2
     * gives 32px text and rows of 70px after truncation.
     */
    private final int itemHeight;
    /**
     * The last finger position and the distance dragged since the last step are carried between
     * events, so a slow drag adds up to a full row.
     */
    private float lastY;
    private float dragged;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 16, getResources().getDisplayMetrics()));
        linePaint.setColor(Color.LTGRAY);
        itemHeight = (int) (textPaint.getTextSize() * 2.2f);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        // The height depends on visibleItems, so this needs a new layout pass, not just a redraw.
        requestLayout();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    /**
     * The current item stays as it is; callers move it with setCurrentItem.
     */
    public void setViewAdapter(AbstractWheelTextAdapter viewAdapter) {
        adapter = viewAdapter;
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Ignores an index outside the adapter's rows.
     */
    public void setCurrentItem(int index) {
        // An unset adapter or the same index also returns early, so listeners hear only real
        // changes.
        if (adapter == null || index < 0 || index >= adapter.getItemsCount() || index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        invalidate();
        for (OnWheelChangedListener listener : changingListeners) {
            // Listeners run synchronously after the new index is stored, so getCurrentItem inside
            // onChanged already returns index.
            listener.onChanged(this, old, index);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width takes what the parent offers. The height asks for the rows, for example 5 rows
        // of 70px with no padding is 350px, which resolveSize may shrink to the parent's limit.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int middle = getHeight() / 2;
        // The two lines sit half a row above and below the centre, framing the current row.
        canvas.drawLine(0, middle - itemHeight / 2, getWidth(), middle - itemHeight / 2, linePaint);
        canvas.drawLine(0, middle + itemHeight / 2, getWidth(), middle + itemHeight / 2, linePaint);
        if (adapter == null) {
            return;
        }
        float x;
        // Only the horizontal bits of the adapter's gravity are used; values other than left or
        // right, such as center_horizontal, centre the text.
        int horizontal = adapter.getTextGravity() & Gravity.HORIZONTAL_GRAVITY_MASK;
        if (horizontal == Gravity.LEFT) {
            textPaint.setTextAlign(Paint.Align.LEFT);
            x = getPaddingLeft();
        } else if (horizontal == Gravity.RIGHT) {
            textPaint.setTextAlign(Paint.Align.RIGHT);
            x = getWidth() - getPaddingRight();
        } else {
            textPaint.setTextAlign(Paint.Align.CENTER);
            x = getWidth() / 2f;
        }
        // With 5 visible items, half is 2, so rows current-2 through current+2 are drawn; an even
        // count such as 4 also gives 2 per side, five rows in all.
        int half = visibleItems / 2;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            // Rows past either end are skipped, which leaves blank space above the first item or
            // below the last.
            if (index < 0 || index >= adapter.getItemsCount()) {
                continue;
            }
            textPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            // Subtracting the mean of ascent and descent centres the glyphs vertically on the
            // row's middle.
            float baseline = middle + i * itemHeight - (textPaint.descent() + textPaint.ascent()) / 2;
            canvas.drawText(adapter.getItemText(index).toString(), x, baseline, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Each new touch starts a fresh drag count.
                dragged = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                // Dragging down brings the rows above into the middle.
                dragged += event.getY() - lastY;
                lastY = event.getY();
                // A loop rather than an if, so a fast move across several rows steps once per row
                // and keeps only the remainder under one row. At either end setCurrentItem ignores
                // the step but dragged still shrinks, so no excess piles up.
                while (Math.abs(dragged) >= itemHeight) {
                    // A positive drag means the finger moved down, which steps back; for example,
                    // dragged 150 with 70px rows steps back twice and keeps 10.
                    int step = dragged > 0 ? -1 : 1;
                    dragged += step * itemHeight;
                    setCurrentItem(currentItem + step);
                }
                return true;
            default:
                // Up, cancel and other actions go to View's default handling; any leftover drag is
                // reset at the next down.
                return super.onTouchEvent(event);
        }
    }
}
