/*
 * Retrofit declaration of the product, comment, category, favorite, order and freight endpoints
 * that ProductService calls. Each method returns an unexecuted Call whose relative path is
 * resolved against the Retrofit base URL. Parameters named where are declared with encoded = true,
 * so Retrofit inserts them exactly as given and callers must percent-encode the JSON themselves,
 * as ProductService does with Uri.encode. Replies that are not mapped to a model come back as a
 * raw ResponseBody.
 */
package com.ixdelin.mobile.module.product.api;

import com.ixdelin.mobile.module.common.models.FavorAddResponse;
import com.ixdelin.mobile.module.common.models.FavorList;
import com.ixdelin.mobile.module.common.models.FavorPost;
import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.product.models.BannerResponse;
import com.ixdelin.mobile.module.product.models.Comment;
import com.ixdelin.mobile.module.product.models.FreightPost;
import com.ixdelin.mobile.module.product.models.Order;
import com.ixdelin.mobile.module.product.models.Product;
import com.ixdelin.mobile.module.product.models.ProductTag;
import com.ixdelin.mobile.module.product.models.ProductType;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ProductApi {

    /**
     * Paged client product list. Skip and limit page through the results, and order is sent
     * verbatim, for example obviousSeq,-onlineTime.
     */
    @GET("products/client")
    Call<MaxResponse<Product>> getProductList(@Query(value = "where", encoded = true) String where,
                                              @Query("skip") int skip,
                                              @Query("limit") int limit,
                                              @Query("order") String order);

    /**
     * Unpaged overload on a different path, products, that takes only the filter.
     */
    @GET("products")
    Call<MaxResponse<Product>> getProductList(@Query(value = "where", encoded = true) String where);

    @POST("freight/template/calc_fee")
    Call<ResponseBody> calcFee(@Body FreightPost freightPost);

    /**
     * Paged comments of one product. The id fills the path segment, and Retrofit URL-encodes it.
     */
    @GET("products/{id}/comment")
    Call<MaxResponse<Comment>> getCommentList(@Path("id") String id,
                                              @Query(value = "where", encoded = true) String where,
                                              @Query("skip") int skip,
                                              @Query("limit") int limit,
                                              @Query("order") String order);


    /**
     * Same paging shape as getProductList, but scoped by the category id in the path. A null where
     * is left out of the query string entirely.
     */
    @GET("category/{categoryId}/products/client")
    Call<MaxResponse<Product>> getProductListByCategoryId(@Path("categoryId") String categoryId,
                                                          @Query(value = "where", encoded = true) String where,
                                                          @Query("skip") int skip,
                                                          @Query("limit") int limit,
                                                          @Query("order") String order);

    /**
     * Sends exactly the same request as the paged getProductList; only the method name differs.
     */
    @GET("products/client")
    Call<MaxResponse<Product>> searchProductList(@Query(value = "where", encoded = true) String where,
                                                 @Query("skip") int skip,
                                                 @Query("limit") int limit,
                                                 @Query("order") String order);

    /**
     * Count of comments for a product and comment type, for example products/abc/comment/2,
     * returned unparsed.
     */
    @GET("products/{id}/comment/{type}")
    Call<ResponseBody> getCommentNum(@Path("id") String id, @Path("type") int type);


    /**
     * The body parameter comes first here, even though the member id is what fills the path.
     */
    @POST("mems/{memid}/favor")
    Call<FavorAddResponse> addFavor(@Body FavorPost favorPost, @Path("memid") String userId);

    @DELETE("mems/{memid}/favor/{productid}")
    Call<ResponseBody> deleteFavor(@Path("memid") String userId, @Path("productid") String productId);

    @GET("products/{productId}")
    Call<Product> getProduct(@Path("productId") String productId);

    @POST("mems/{memid}/orders")
    Call<Order> postOrder(@Path("memid") String memid, @Body Order order);

    /**
     * The new status is an int path segment, so status 2 for order o9 of member m1 requests
     * mems/m1/orders/o9/2.
     */
    @PUT("mems/{memid}/orders/{orderId}/{status}")
    Call<ResponseBody> updateOrderStatus(@Path("memid") String memid, @Path("orderId") String orderId,
                                         @Path("status") int status);

    @GET("mems/{memid}/orders/{orderId}")
    Call<Order> getOrder(@Path("memid") String memid, @Path("orderId") String orderId);

    /**
     * tagNames is not marked encoded, so Retrofit percent-encodes the JSON array text itself,
     * unlike where.
     */
    @GET("products/client/get/tag/multi")
    Call<MaxResponse<Product>> getProductsByTag(@Query(value = "where", encoded = true) String where,
                                                @Query("skip") int skip,
                                                @Query("limit") int limit,
                                                @Query("tagNames") String tags,
                                                @Query("order") String order);

    @GET("mems/{memid}/favor")
    Call<FavorList> getFavors(@Path("memid") String userId, @Query(value = "where", encoded = true) String where);

    @POST("products/comment")
    Call<ResponseBody> postComment(@Body List<Comment> commentList);

    /**
     * Batch form of addFavor that sends a list of FavorPost bodies in a single request.
     */
    @POST("mems/{memid}/favor/batch")
    Call<FavorAddResponse> addFavors(@Body List<FavorPost> favorPostList, @Path("memid") String userId);

    /**
     * The parameter order here is skip, limit, where, unlike the product queries, which put where
     * first.
     */
    @GET("category")
    Call<MaxResponse<ProductType>> getCategoryList(@Query("skip") int skip,
                                                   @Query("limit") int limit,
                                                   @Query(value = "where", encoded = true) String where);

    @GET("freight/template/{objectId}")
    Call<ResponseBody> getFreightTemplate(@Path("objectId") String objectId);

    /**
     * Banner products come from the category client path and parse into BannerResponse rather than
     * MaxResponse.
     */
    @GET("products/category/client")
    Call<BannerResponse> getBanner(@Query(value = "where", encoded = true) String where,
                                                @Query("skip") int skip,
                                                @Query("limit") int limit,
                                                @Query("order") String order);

    /**
     * The tag list takes only paging, with no filter or order.
     */
    @GET("products/tags")
    Call<MaxResponse<ProductTag>> getProductTag(@Query("skip") int skip,
                                           @Query("limit") int limit);

}
