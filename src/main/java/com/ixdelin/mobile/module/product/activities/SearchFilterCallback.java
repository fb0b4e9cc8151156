/*
 * Restarts the search from the first page when the filters are confirmed.
 */
package com.ixdelin.mobile.module.product.activities;

import com.ixdelin.mobile.module.product.widget.FilterCallback;

class SearchFilterCallback implements FilterCallback {

    final SearchFilterClickListener parent;

    SearchFilterCallback(SearchFilterClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onFilterConfirmed() {
        // Resetting these fields makes SearchLoadCallback treat the reply as a fresh search. totalCount
        // 0 lets it store the new total, and loadingMore false makes it replace the results.
        parent.activity.noMoreShown = false;
        parent.activity.totalCount = 0;
        parent.activity.offset = 0;
        parent.activity.loadingMore = false;
        parent.activity.keyword = parent.activity.searchInput.getText().toString();
        parent.activity.performSearch();
    }

}
