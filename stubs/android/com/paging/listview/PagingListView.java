/*
 * Stand-in for the paging list view library's com.paging.listview.PagingListView (not served
 * here). Only the members FriendsSearchFrag calls: a ListView that asks its Pagingable for more
 * items when the end of the list shows and it has more items.
 */
package com.paging.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.ProgressBar;

import java.util.List;

public class PagingListView extends ListView {

    /**
     * Asked for the next page when the last row of the list shows.
     */
    public interface Pagingable {
        void onLoadMoreItems();
    }

    private Pagingable pagingableListener;
    private boolean hasMoreItems;
    private boolean isLoading;
    /**
     * Footer row shown while more items can be loaded.
     */
    private ProgressBar loadingView;
    private boolean footerAdded;

    public PagingListView(Context context) {
        super(context);
        init();
    }

    public PagingListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public PagingListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        loadingView = new ProgressBar(getContext());
        super.setOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The end of the list is on screen: ask for the next page once, until
                // onFinishLoading says the page has arrived.
                if (pagingableListener != null && hasMoreItems && !isLoading && totalItemCount > 0
                        && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    isLoading = true;
                    pagingableListener.onLoadMoreItems();
                }
            }
        });
    }

    public void setPagingableListener(Pagingable pagingableListener) {
        this.pagingableListener = pagingableListener;
    }

    /**
     * Paging goes on while true; the loading footer shows only then.
     */
    public void setHasMoreItems(boolean hasMoreItems) {
        this.hasMoreItems = hasMoreItems;
        if (hasMoreItems && !footerAdded) {
            addFooterView(loadingView, null, false);
            footerAdded = true;
        } else if (!hasMoreItems && footerAdded) {
            removeFooterView(loadingView);
            footerAdded = false;
        }
    }

    /**
     * Ends the current load. The callers add the new rows to their own adapter, so newItems is
     * not used here.
     */
    public void onFinishLoading(boolean hasMoreItems, List<? extends Object> newItems) {
        isLoading = false;
        setHasMoreItems(hasMoreItems);
    }
}
