/*
 * Handles the first-page review request from ReviewFragment. On success it clears loading and
 * stores the server's total. If comments came back, it appends them, redraws the list, swaps the
 * empty view for the list and advances page. On failure it clears loading after showing a server
 * error toast, but only while the fragment still has a context.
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

class ReviewLoadCallback implements ApiCallback<MaxResponse<Comment>> {
    final ReviewFragment reviewFragment;

    ReviewLoadCallback(ReviewFragment reviewFragment) {
        this.reviewFragment = reviewFragment;
    }

    @Override
    public void onSuccess(MaxResponse<Comment> result) {
        reviewFragment.loading = false;
        reviewFragment.total = result.getCount();

        List<Comment> commentList = new ArrayList<>();
        for(Comment comment : result.getResults())
            commentList.add(comment);

        // An empty result leaves page at its value and the empty view showing, so the fragment
        // keeps displaying no reviews.
        if (commentList.size() > 0) {
            reviewFragment.comments.addAll(commentList);
            reviewFragment.adapter.notifyDataSetChanged();
            reviewFragment.emptyView.setVisibility(View.GONE);
            reviewFragment.recyclerView.setVisibility(View.VISIBLE);
            reviewFragment.page++;
        }
    }

    @Override
    public void onFailure(Throwable e) {
        // A fragment that has left the screen has no context and shows no toast.
        if (reviewFragment.getContext() != null)
            ToastUtil.showToast(reviewFragment.getContext(), reviewFragment.getContext().getString(StringResourceIds.server_error));
        reviewFragment.loading = false;
    }
}
