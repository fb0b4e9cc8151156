/*
 * Decides when the review list needs more data. Each scroll records how many rows are visible and
 * which is first. It ends a pending load once the row count has grown past previousTotal, and
 * starts a new load when the last row comes into view.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class  ReviewScrollListener extends RecyclerView.OnScrollListener{

	final ReviewAdapter adapter;
	final LinearLayoutManager layoutManager;
	
	ReviewScrollListener(ReviewAdapter adapter, LinearLayoutManager layoutManager){
		this.adapter = adapter;
		this.layoutManager = layoutManager;
	}
	
	@Override
	public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
		adapter.visibleItemCount = recyclerView.getChildCount();
		adapter.firstVisibleItem = layoutManager.findFirstVisibleItemPosition();
        // A load counts as finished only when the count exceeds the last recorded total. For
        // example, if previousTotal is 20 and the count is still 20, loading stays true and no
        // further request is made.
        if (adapter.loading){
            if (recyclerView.getAdapter().getItemCount() > adapter.previousTotal) {
            	adapter.loading = false;
            	// The new total becomes the baseline that the next load must exceed.
            	adapter.previousTotal = recyclerView.getAdapter().getItemCount();
            }
        }
        // With 5 rows visible starting at 15 and 20 in total, 5 + 15 >= 20, so more reviews are
        // requested, and loading and the current total block repeat calls until the count grows.
        if (!adapter.loading && (adapter.visibleItemCount + adapter.firstVisibleItem) >= recyclerView.getAdapter().getItemCount()) {
            adapter.loadMoreListener.onLoadMore();
            adapter.loading = true;
            adapter.previousTotal = recyclerView.getAdapter().getItemCount();
        }
	}

}
