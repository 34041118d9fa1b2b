// Stand-in for com.thekhaeng.recyclerviewmargin.LayoutMarginDecoration (library not served by any registry):
// spaces the cells of a RecyclerView grid evenly. Every item gets half the space on each side, so two
// neighbouring cells are `space` apart whatever the span count; setPadding pads the list so that its outer
// cells also end up the given distance from its edges.
package com.thekhaeng.recyclerviewmargin;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LayoutMarginDecoration extends RecyclerView.ItemDecoration {

    private final int half;

    public LayoutMarginDecoration(int spanCount, int space) {
        half = space / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(half, half, half, half);
    }

    /** Same padding on the four sides. */
    public void setPadding(RecyclerView recyclerView, int padding) {
        setPadding(recyclerView, padding, padding, padding, padding);
    }

    /** Distance of the outer cells from the list's edges; the cells' own half space counts towards it. */
    public void setPadding(RecyclerView recyclerView, int left, int top, int right, int bottom) {
        recyclerView.setPadding(Math.max(0, left - half), Math.max(0, top - half),
                Math.max(0, right - half), Math.max(0, bottom - half));
    }
}
