/*
 * Receives a page of comments from the comment-list request and hands it to ProductService, which
 * logs failures and calls onSuccess only for a 2xx response with a non-null body. It keeps no
 * state beyond the service and the caller's callback.
 */
package com.ixdelin.mobile.module.product.api;

import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.product.models.Comment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

class CommentPageCallback implements Callback<MaxResponse<Comment>> {

    final ProductService service;
    final ApiCallback callback;

    CommentPageCallback(ProductService service, ApiCallback callback) {
        this.service = service;
        this.callback = callback;
    }

    @Override
    public void onFailure(Call<MaxResponse<Comment>> call, Throwable t) {
        service.handleFailure(t, callback);
    }

    @Override
    public void onResponse(Call<MaxResponse<Comment>> call, Response<MaxResponse<Comment>> response) {
        service.handleResponse(response, callback);
    }
}
