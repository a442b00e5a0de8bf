/*
 * Lays out the rows of a RecyclerView from one scroll offset. onLayoutChildren measures the row
 * height, and scrollVerticallyBy clamps and stores the offset; both then rebuild the visible rows
 * through fill. fill scraps every attached view and re-adds rows from the top one down to the
 * bottom edge. It pins the top row at y 0, shrinking and fading it by the fraction scrolled, and
 * finally recycles whatever scrap is left unused.
 */
package com.ss.beautyparlour.vegalayoutmanager;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Vertical list of rows of one height, laid out top-down. The top row stays in place while it
 * scrolls away, shrinking and fading, and the next row slides over it.
 */
public class VegaLayoutManager extends RecyclerView.LayoutManager {
    /**
     * Pixels scrolled from the top of the list, kept between 0 and maxScroll.
     */
    private int scroll;
    /**
     * Stays 0 until the first layout, and fill draws nothing while it is 0.
     */
    private int rowHeight;

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (state.getItemCount() == 0) {
            removeAndRecycleAllViews(recycler);
            return;
        }
        // Every row takes the first row's height, margins included.
        detachAndScrapAttachedViews(recycler);
        // Row 0 is fetched only to measure it. Rows of any other height are still laid out in this
        // height.
        View first = recycler.getViewForPosition(0);
        measureChildWithMargins(first, 0, 0);
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) first.getLayoutParams();
        rowHeight = getDecoratedMeasuredHeight(first) + params.topMargin + params.bottomMargin;
        // Returned to the pool so that fill can get row 0 again when it is visible.
        recycler.recycleView(first);
        // Clamps after the item count or view height changes. For example, if the list shrinks,
        // the old offset may now lie past the end.
        scroll = Math.min(scroll, maxScroll(state));
        fill(recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Example: with rowHeight 100, 10 items and a height of 450, maxScroll is 550. From scroll
        // 500 with dy 80, the target is 550 and only 50 is consumed, which tells RecyclerView that
        // the rest hit the edge.
        int target = Math.max(0, Math.min(scroll + dy, maxScroll(state)));
        int consumed = target - scroll;
        scroll = target;
        fill(recycler, state);
        return consumed;
    }

    private int maxScroll(RecyclerView.State state) {
        return Math.max(0, state.getItemCount() * rowHeight - getHeight());
    }

    private void fill(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        if (rowHeight == 0) {
            return;
        }
        // Example: at scroll 250 with rowHeight 100, top is row 2 and gone is 0.5. Row 2 sits at y
        // 0 with scale 0.9 and alpha 0.5, and row 3 at y 50 covers its lower half.
        int top = scroll / rowHeight;
        // 0 while the top row is whole, near 1 when it has almost gone.
        float gone = (scroll % rowHeight) / (float) rowHeight;
        // Stops at the first row whose top is at or below the bottom edge.
        for (int i = top; i < state.getItemCount() && i * rowHeight - scroll < getHeight(); i++) {
            View view = recycler.getViewForPosition(i);
            addView(view);
            measureChildWithMargins(view, 0, 0);
            int y = i == top ? 0 : i * rowHeight - scroll;
            layoutDecoratedWithMargins(view, 0, y, getWidth(), y + rowHeight);
            // Other rows are reset to 1 because a recycled view keeps whatever scale and alpha it
            // last had as a top row.
            float scale = i == top ? 1 - 0.2f * gone : 1;
            view.setScaleX(scale);
            view.setScaleY(scale);
            view.setAlpha(i == top ? 1 - gone : 1);
        }
        // Rows that scrolled out of sight go back to the pool.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            // recycleView unscraps the holder, which removes it from the scrap list. That is why
            // the loop walks a copy of the list.
            recycler.recycleView(holder.itemView);
        }
    }
}
