/*
 * Handles a next-page review request sent by ReviewFragment.loadMore. Both outcomes hide the
 * progress bar loadMore showed and clear loading. Success also stores the server's total, so later
 * page checks use the current count. Failure shows a server error toast while the fragment has a
 * context.
 */
package com.ixdelin.mobile.module.product.fragments;

import android.view.View;

import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.common.util.ToastUtil;
import com.ixdelin.mobile.module.product.StringResourceIds;
import com.ixdelin.mobile.module.product.api.ApiCallback;
import com.ixdelin.mobile.module.product.models.Comment;

import java.util.ArrayList;
import java.util.List;

class ReviewLoadMoreCallback implements ApiCallback<MaxResponse<Comment>> {
    final ReviewFragment reviewFragment;

    ReviewLoadMoreCallback(ReviewFragment reviewFragment) {
        this.reviewFragment = reviewFragment;
    }

    @Override
    public void onSuccess(MaxResponse<Comment> result) {
        reviewFragment.progressBar.setVisibility(View.GONE);
        reviewFragment.loading = false;
        // For example, if the count drops from 30 to 15 while page is 2, the next check (20 <= 15)
        // fails and no further pages are requested.
        reviewFragment.total = result.getCount();

        List<Comment> commentList = new ArrayList<>();
        for(Comment comment : result.getResults())
            commentList.add(comment);

        // A non-empty page is appended and advances page. An empty page leaves page unchanged and
        // shows the no-more-data toast while the fragment is on screen.
        if (commentList.size() > 0) {
            reviewFragment.comments.addAll(commentList);
            reviewFragment.adapter.notifyDataSetChanged();
            reviewFragment.page++;
        } else if (reviewFragment.getContext() != null)
            ToastUtil.showToast(reviewFragment.getContext(), reviewFragment.getContext().getString(StringResourceIds.fragment_review_no_more_data));
    }

    @Override
    public void onFailure(Throwable e) {
        if (reviewFragment.getContext() != null)
            ToastUtil.showToast(reviewFragment.getContext(), reviewFragment.getContext().getString(StringResourceIds.server_error));
        reviewFragment.progressBar.setVisibility(View.GONE);
        // Clearing loading lets the next load request retry the same page.
        reviewFragment.loading = false;
    }
}
