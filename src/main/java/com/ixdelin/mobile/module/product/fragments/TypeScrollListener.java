package com.ixdelin.mobile.module.product.fragments;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixdelin.mobile.module.common.util.ToastUtil;
import com.ixdelin.mobile.module.product.StringResourceIds;

/**
 * On a downward scroll that reaches the end, loads more products for the selected type.
 */
class TypeScrollListener extends RecyclerView.OnScrollListener {
    final TypeModuleFragment fragment;
    final LinearLayoutManager layoutManager;

    TypeScrollListener(TypeModuleFragment moduleFragment, LinearLayoutManager linearLayoutManager) {
        fragment = moduleFragment;
        layoutManager = linearLayoutManager;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Only downward scrolls with the first page loaded and no next-page load in progress count.
        if (dy > 0 && !fragment.loadingMore && fragment.newProducts != null) {
            int visibleItemCount = layoutManager.getChildCount();
            int totalItemCount = layoutManager.getItemCount();
            int pastVisibleItems = layoutManager.findFirstVisibleItemPosition();
            // For example, 5 visible children starting at position 15 with 20 items gives 20 >=
            // 20, so the end is reached.
            if (visibleItemCount + pastVisibleItems >= totalItemCount) {
                // totalCount comes from the server count. When newProducts has reached it, nothing
                // is left to load.
                if (fragment.totalCount > fragment.newProducts.size()) {
                    fragment.loadingMore = true;
                    fragment.progressBar.setVisibility(View.VISIBLE);
                    fragment.loadNewProducts(fragment.selectedTypeId);
                } else {
                    // noMoreShown is set here and never cleared in this listener, so further
                    // scrolls do not repeat the toast.
                    if (!fragment.noMoreShown) {
                        fragment.noMoreShown = true;
                        ToastUtil.showToast(fragment.context, StringResourceIds.toast_no_more);
                    }
                }
            }
        }
    }
}
