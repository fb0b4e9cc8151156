/*
 * Shows a paged list of reviews for one product and review type, both taken from the fragment
 * arguments. Creating the view requests the first page when no comments are held yet. After that,
 * the adapter's load-more signal posts a delayed task that calls loadMore. Both paths share the
 * loading flag, page and total, which their callbacks update. Each request asks for 10 comments
 * starting at page * 10, and requests stop once that offset passes total.
 */
package com.ixdelin.mobile.module.product.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixdelin.mobile.module.product.ViewIds;
import com.ixdelin.mobile.module.product.adapter.ReviewAdapter;
import com.ixdelin.mobile.module.product.api.ProductService;
import com.ixdelin.mobile.module.product.R;
import com.ixdelin.mobile.module.product.models.Comment;

import java.util.ArrayList;
import java.util.List;

public class ReviewFragment extends Fragment {

    private String productId;
    private int type;

    RecyclerView recyclerView;
    TextView emptyView;
    ProgressBar progressBar;
    List<Comment> comments;
    ReviewAdapter adapter;

    /**
     * Created in onCreate and cleared in onDestroy after the pending load-more task is removed.
     */
    Handler handler;
    Runnable loadMoreTask = new ReviewLoadRunnable(this);
    /**
     * Set before each request and cleared by its callback. While it is true, both load paths send
     * nothing, so at most one request is in flight.
     */
    boolean loading = false;
    /**
     * The server's comment count. It starts at 10 so the first page passes the check before any
     * count is known.
     */
    int total = 10;
    /**
     * Number of non-empty pages appended so far; the next request starts at page * 10.
     */
    int page = 0;

    public static ReviewFragment newInstance(String productId, int type) {
        ReviewFragment fragment = new ReviewFragment();
        Bundle args = new Bundle();
        args.putString("productId", productId);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    private void loadComments() {
        // For example, with total 25, pages 0, 1 and 2 pass (0, 10, 20 <= 25) and page 3 stops (30
        // > 25). With total 20, page 2 still passes and asks from offset 20.
        if (!loading && page * 10 <= total) {
            loading = true;
            ProductService.getInstance().getCommentList(productId, type, page * 10, 10, new ReviewLoadCallback(this));
        }
    }

    private void initViews(View rootView) {
        recyclerView = (RecyclerView) rootView.findViewById(ViewIds.review_recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);

        emptyView = (TextView) rootView.findViewById(ViewIds.empty);
        emptyView.setVisibility(View.GONE);
        progressBar = (ProgressBar) rootView.findViewById(ViewIds.progress_bar);

        // Both are created only once per fragment instance, so a later onCreateView reuses the
        // comments already loaded.
        if (comments == null)
            comments = new ArrayList<>();

        if (adapter == null)
            adapter = new ReviewAdapter(comments, recyclerView);

        // The empty view stays visible until the first-load callback receives comments and swaps
        // it for the list.
        if (comments.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
            loadComments();
        }

        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreListener(new ReviewScrollCallback(this));
    }

    /**
     * Uses the same guard as loadComments, but also shows the progress bar, which
     * ReviewLoadMoreCallback hides on either outcome.
     */
    final void loadMore() {
        if (!loading && page * 10 <= total) {
            loading = true;
            progressBar.setVisibility(View.VISIBLE);
            ProductService.getInstance().getCommentList(productId, type, page * 10, 10, new ReviewLoadMoreCallback(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            productId = getArguments().getString("productId");
            type = getArguments().getInt("type");
        }
        handler = new Handler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.mproduct_frag_review, container, false);
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing the pending task keeps a delayed loadMore from running after the fragment is
        // destroyed.
        handler.removeCallbacks(loadMoreTask);
        handler = null;
    }
}
