package net.valvoza.enterprise.listHeader;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * ListView for a SectionListAdapter that keeps the header of the section at the top pinned while
 * the list scrolls. The pinned header is the adapter's transparent section view, laid over the
 * top of the list: this works when the list's parent is a FrameLayout; with any other parent the
 * list scrolls with its headers only.
 */
public class SectionListView extends ListView implements AbsListView.OnScrollListener {

    private View transparentView;

    public SectionListView(Context context) {
        super(context);
        init();
    }

    public SectionListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SectionListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOnScrollListener(this);
        setVerticalFadingEdgeEnabled(false);
        setFadingEdgeLength(0);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);

        ViewParent parent = getParent();
        // The previous adapter's header goes away with it.
        if (transparentView != null && transparentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) transparentView.getParent()).removeView(transparentView);
        }
        transparentView = null;

        if (!(adapter instanceof SectionListAdapter) || !(parent instanceof FrameLayout))
            return;

        SectionListAdapter sectionAdapter = (SectionListAdapter) adapter;
        transparentView = sectionAdapter.getTransparentSectionView();
        if (transparentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) transparentView.getParent()).removeView(transparentView);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        ((FrameLayout) parent).addView(transparentView, lp);
        // Before the first scroll event the pinned header shows the first section.
        sectionAdapter.makeSectionInvisibleIfFirstInList(0);
        transparentView.setVisibility(adapter.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        ListAdapter adapter = getAdapter();
        if (adapter instanceof SectionListAdapter && transparentView != null) {
            ((SectionListAdapter) adapter).makeSectionInvisibleIfFirstInList(firstVisibleItem);
            transparentView.setVisibility(adapter.isEmpty() ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }
}
