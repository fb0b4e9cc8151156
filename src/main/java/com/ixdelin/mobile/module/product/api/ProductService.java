/*
 * Wraps the ProductApi endpoints as asynchronous calls. Each public method builds any JSON where
 * filter, percent-encodes it, creates the Retrofit call and enqueues it with a callback object
 * that holds this service and the caller's ApiCallback. Callbacks such as BannerCallback route
 * results back through handleResponse and handleFailure, which log and then call the caller's
 * onSuccess or onFailure. A single lazily created instance owns the ProductApi proxy obtained from
 * CommonApplication. Methods return at once, and results arrive only through the ApiCallback.
 */
package com.ixdelin.mobile.module.product.api;

import android.net.Uri;

import com.ixdelin.mobile.module.common.CommonApplication;
import com.ixdelin.mobile.module.common.utils.Logger;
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

import java.util.Arrays;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class ProductService {

    /**
     * Created on the first getInstance call and reused afterwards, so the ProductApi proxy is
     * built only once.
     */
    private static ProductService instance;

    private ProductApi api;

    private ProductService() {
        // Needs CommonApplication.getInstance() to be available when getInstance is first called,
        // since the proxy is fetched here and kept for every later request.
        api = CommonApplication.getInstance().getService(ProductApi.class);
    }

    public static ProductService getInstance() {
        if (instance == null) {
            instance = new ProductService();
        }
        return instance;
    }


    /**
     * Shared failure path for callbacks. It logs the throwable's message, which may be null, then
     * passes the same throwable unchanged to the caller.
     */
    public <T> void handleFailure(Throwable t, ApiCallback<T> callback) {
        Logger.log("response failure : " + t.getMessage());
        callback.onFailure(t);
    }

    /**
     * Shared response path. A 2xx status with a non-null body goes to onSuccess. Every other case
     * goes to onFailure with a descriptive message, including a 2xx reply with no body, such as a
     * 204.
     */
    public <T> void handleResponse(Response<T> response, ApiCallback<T> callback) {
        if (response.isSuccessful() && response.body() != null) {
            callback.onSuccess(response.body());
        } else {
            String message = null;
            try {
                // The message joins the status code, the error body text and the success body, for
                // example " error code : 404 error body : ... response body : null". Calling
                // string() reads and consumes the error body. If that read throws, message stays
                // null, so both the log line and the Throwable carry null.
                message = " error code : " + response.code()
                        + " error body : " + (response.errorBody() == null ? null : response.errorBody().string())
                        + " response body : " + response.body();
            } catch (Exception e) {
                e.printStackTrace();
            }
            Logger.log(message);
            callback.onFailure(new Throwable(message));
        }
    }

    /**
     * 获取商品的列表
     * <p>
     * where = {"obvious":true}
     * order = obviousSeq,-onlineTime
     *
     * @param skip
     * @param limit
     * @param callback
     */
    public void getProductList(int skip, int limit, ApiCallback<MaxResponse<Product>> callback) {
        Logger.log("getProductList skip/limit : " + skip + "/" + limit);

        JSONObject where = new JSONObject();
        // JSONObject.put throws only for a null key or a non-finite number, so this catch is not
        // expected to run. If it did, the request would still be sent with whatever filter had
        // been built.
        try {
            where.put("obvious", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Uri.encode leaves ':' unescaped, so {"obvious":true} becomes %7B%22obvious%22:true%7D.
        // Because the API marks where as encoded, Retrofit sends that text unchanged.
        Call<MaxResponse<Product>> call = api.getProductList(Uri.encode(where.toString(), ":"), skip, limit, "obviousSeq,-onlineTime");
        // The request runs asynchronously, and this method returns before any result reaches the
        // callback.
        call.enqueue(new ProductListCallback(this, callback));
    }

    public void calcFee(FreightPost freightPost, ApiCallback<ResponseBody> callback) {
        Logger.log("calcFee freightPost : " + freightPost);

        // The FreightPost is serialized as the request body, and the raw reply is left to the
        // caller to parse.
        Call<ResponseBody> call = api.calcFee(freightPost);
        call.enqueue(new CalcFeeCallback(this, callback));
    }

    /**
     * 获取商品的评论列表
     *
     * @param id
     * @param type
     * @param skip
     * @param limit
     * @param callback
     */
    public void getCommentList(String id, int type, int skip, int limit, ApiCallback<MaxResponse<Comment>> callback) {
        Logger.log("getCommentList productId : " + id);
        Logger.log("getCommentList type : " + type);
        Logger.log("getCommentList skip/limit : " + skip + "/" + limit);

        JSONObject where = new JSONObject();
        // The filter pairs the requested comment type with status 1; for example, type 2 gives
        // {"type":2,"status":1}. Results are ordered by -createdAt.
        try {
            where.put("type", type);
            where.put("status", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<MaxResponse<Comment>> call = api.getCommentList(id, Uri.encode(where.toString(), ":"), skip, limit, "-createdAt");
        call.enqueue(new CommentPageCallback(this, callback));
    }

    /**
     * 获取分类下的商品列表
     * <p>
     * where = {"banner":true}
     * order = priorityBanner
     *
     * @param categoryId
     * @param skip
     * @param limit
     * @param callback
     */
    public void getProductListByCategory(String categoryId, int skip, int limit, ApiCallback<MaxResponse<Product>> callback) {
        Logger.log("getProductListByCategory categoryId : " + categoryId);
        Logger.log("getProductListByCategory skip/limit : " + skip + "/" + limit);
        JSONObject where = new JSONObject();
        // The category id goes into the path, while the filter limits results to banner items
        // ordered by priorityBanner.
        try {
            where.put("banner", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<MaxResponse<Product>> call = api.getProductListByCategoryId(categoryId, Uri.encode(where.toString(), ":"), skip, limit, "priorityBanner");
        call.enqueue(new CategoryProductsCallback(this, callback));
    }

    /**
     * 获取按字段排序商品的列表
     * <p>
     * where = null
     *
     * @param categoryId
     * @param skip
     * @param limit
     * @param sort
     * @param callback
     */
    public void getSortedProductListByCategory(String categoryId, int skip, int limit, String sort, ApiCallback<MaxResponse<Product>> callback) {
        Logger.log("getProductListByCategory categoryId : " + categoryId);
        Logger.log("getProductListByCategory sort : " + sort);
        Logger.log("getProductListByCategory skip/limit : " + skip + "/" + limit);
        // Retrofit drops a null where from the query, so only the category path, the paging values
        // and the caller's sort field shape the result.
        Call<MaxResponse<Product>> call = api.getProductListByCategoryId(categoryId, null, skip, limit, sort);
        call.enqueue(new BannerCategoryProductsCallback(this, callback));
    }

    /**
     * 获取评论数目
     *
     * @param id       商品Id
     * @param type     评论类型
     * @param callback
     */
    public void getCommentNum(String id, int type, ApiCallback<ResponseBody> callback) {
        Logger.log("getCommentNum productId : " + id);
        Logger.log("getCommentNum type : " + type);
        // The type goes into the path rather than into a filter, and the count comes back as an
        // unparsed body.
        Call<ResponseBody> call = api.getCommentNum(id, type);
        call.enqueue(new CommentNumCallback(this, callback));
    }

    /**
     * 添加收藏
     *
     * @param memId
     * @param favorPost
     * @param callback
     */
    public void addFavor(String memId, FavorPost favorPost, ApiCallback<FavorAddResponse> callback) {
        // Nothing is logged here. FavorAddCallback reports a non-2xx or bodiless reply with a
        // fixed message.
        Call<FavorAddResponse> call = api.addFavor(favorPost, memId);
        call.enqueue(new FavorAddCallback(this, callback));
    }

    /**
     * 获取商品信息
     *
     * @param productId
     * @param callback
     */
    public void getProduct(String productId, ApiCallback<Product> callback) {
        Logger.log("getProduct productId : " + productId);
        // The product id becomes a path segment, and ProductCallback routes the result through
        // handleResponse.
        Call<Product> call = api.getProduct(productId);
        call.enqueue(new ProductCallback(this, callback));
    }

    /**
     * 提交订单
     *
     * @param memId    会员ID
     * @param postData 订单数据
     * @param callback
     */
    public void postOrder(String memId, Order postData, ApiCallback<Order> callback) {
        Logger.log("postOrder userId : " + memId);
        Logger.log("postOrder order : " + postData);
        // The Order is sent as the body, and the Order the server returns is what reaches
        // onSuccess.
        Call<Order> call = api.postOrder(memId, postData);
        call.enqueue(new PostOrderCallback(this, callback));

    }

    /**
     * 更新订单状态
     *
     * @param memId
     * @param orderId
     * @param status
     * @param callback
     */
    public void updateOrderStatus(String memId, String orderId, int status, ApiCallback<ResponseBody> callback) {
        Logger.log("updateOrderStatus userId : " + memId);
        Logger.log("updateOrderStatus orderId : " + orderId);
        Logger.log("updateOrderStatus status : " + status);
        // The status integer becomes the last path segment; for example, status 3 gives
        // mems/{memId}/orders/{orderId}/3.
        Call<ResponseBody> call = api.updateOrderStatus(memId, orderId, status);
        call.enqueue(new OrderStatusCallback(this, callback));

    }

    /**
     * 获取订单信息
     *
     * @param memId
     * @param orderId
     * @param callback
     */
    public void getOrder(String memId, String orderId, ApiCallback<Order> callback) {
        Logger.log("getOrder userId : " + memId);
        Logger.log("getOrder orderId : " + orderId);
        Call<Order> call = api.getOrder(memId, orderId);
        // Both ids are path segments, and the Order arrives through GetOrderCallback and
        // handleResponse.
        call.enqueue(new GetOrderCallback(this, callback));

    }

    /**
     * 根据标签获取商品列表，并按标题模糊匹配
     *
     * @param tagName
     * @param tags
     * @param skip
     * @param limit
     * @param order
     * @param callback
     */
    public void getProductsByTag(String tagName, List<String> tags, int skip, int limit, String order, ApiCallback<MaxResponse<Product>> callback) {
        JSONObject where = new JSONObject();
        JSONObject like = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        // tagName becomes a title pattern wrapped in %, so tagName shoe gives
        // {"title":{"$like":"%shoe%"}}. The tags become a JSON array string such as ["new","hot"],
        // which is sent as tagNames.
        try {
            for (String tag : tags) {
                jsonArray.put(tag);
            }
            like.put("$like", "%" + tagName + "%");
            where.put("title", like);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Only where is pre-encoded here. Retrofit percent-encodes tagNames, and order is passed
        // through exactly as the caller gave it.
        Call<MaxResponse<Product>> call = api.getProductsByTag(Uri.encode(where.toString(), ":"), skip, limit, jsonArray.toString(), order);
        call.enqueue(new TagProductsCallback(this, callback));
    }

    /**
     * 批量添加收藏
     *
     * @param memId
     * @param favorPostList
     * @param callback
     */
    public void addFavors(String memId, List<FavorPost> favorPostList, ApiCallback<FavorAddResponse> callback) {
        // Sends the whole list for the member in a single POST.
        Call<FavorAddResponse> call = api.addFavors(favorPostList, memId);
        call.enqueue(new FavorBatchAddCallback(this, callback));
    }

    /**
     * 发表评论
     *
     * @param commentList
     * @param callback
     */
    public void postComment(List<Comment> commentList, ApiCallback<ResponseBody> callback) {
        Logger.log("postComment comments : " + commentList);
        Call<ResponseBody> call = api.postComment(commentList);
        call.enqueue(new PostCommentCallback(this, callback));
    }

    /**
     * 根据商品id获取商品列表
     *
     * @param productIds
     * @param callback
     */
    public void getProductListByIds(int[] productIds, ApiCallback<MaxResponse<Product>> callback) {
        Logger.log("getProductList ids : " + Arrays.toString(productIds));
        JSONObject where = new JSONObject();
        JSONObject in = new JSONObject();
        JSONArray idArray = new JSONArray();
        // Builds an id membership filter; for example, ids {3, 7} give {"id":{"$in":[3,7]}}. An
        // empty array gives an empty $in list rather than leaving the filter out.
        try {
            for (int productId : productIds) {
                idArray.put(productId);
            }
            in.put("$in", idArray);
            where.put("id", in);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Uses the unpaged overload on the products path, so no skip, limit or order is sent.
        Call<MaxResponse<Product>> call = api.getProductList(Uri.encode(where.toString(), ":"));
        call.enqueue(new ProductIdsCallback(this, callback));
    }

    /**
     * 获取商品分类
     *
     * @param skip     跳过条数
     * @param limit    每页条数
     * @param callback
     */
    public void getCategoryList(int skip, int limit, ApiCallback<MaxResponse<ProductType>> callback) {
        Logger.log("getCategoryList skip/limit : " + skip + "/" + limit);
        JSONObject where = new JSONObject();
        try {
            where.put("valid", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Requests only categories marked valid. The API takes skip and limit before the filter.
        Call<MaxResponse<ProductType>> call = api.getCategoryList(skip, limit, Uri.encode(where.toString(), ":"));
        call.enqueue(new CategoryListCallback(this, callback));
    }

    /**
     * 获取商品分类信息  通过分类id
     *
     * @param id       分类id
     * @param callback
     */
    public void getCategoryById(String id, ApiCallback<MaxResponse<ProductType>> callback) {
        Logger.log("getCategoryById categoryId : " + id);
        JSONObject where = new JSONObject();
        // Matches the id as a string together with valid true. A null id is removed by put, which
        // leaves only the valid filter.
        try {
            where.put("id", id);
            where.put("valid", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Skip 0 and limit 1 ask for at most one record, which still arrives wrapped in a
        // MaxResponse page.
        Call<MaxResponse<ProductType>> call = api.getCategoryList(0, 1, Uri.encode(where.toString(), ":"));
        call.enqueue(new CategoryByIdCallback(this, callback));
    }

    /**
     * 获取收藏列表
     *
     * @param userId
     * @param favorId  收藏对象id
     * @param callback
     */

    public void getFavors(String userId, String favorId, ApiCallback<FavorList> callback) {
        JSONObject whereObject = new JSONObject();
        try {
            // favorType 1 together with the given favorId narrows the member's favorites to that
            // one object. A null favorId is removed by put, which leaves only the type filter.
            whereObject.put("favorType", 1);
            whereObject.put("favorId", favorId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<FavorList> call = api.getFavors(userId, Uri.encode(whereObject.toString(), ":"));
        call.enqueue(new FavorListCallback(this, callback));
    }

    /**
     * 分页获取推荐的分类
     *
     * @param skip
     * @param limit
     * @param callback
     */
    public void getRecommendCategoryList(int skip, int limit, ApiCallback<MaxResponse<ProductType>> callback) {
        Logger.log("getCategoryList skip/limit : " + skip + "/" + limit);
        JSONObject where = new JSONObject();
        // Same as getCategoryList, but also requires recommend true. The log line reuses the
        // getCategoryList label.
        try {
            where.put("valid", true);
            where.put("recommend", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Call<MaxResponse<ProductType>> call = api.getCategoryList(skip, limit, Uri.encode(where.toString(), ":"));
        call.enqueue(new RecommendCategoryCallback(this, callback));
    }

    /**
     * 获取最新的评论
     *
     * @param productId
     * @param callback
     */
    public void getLatestComment(String productId, ApiCallback<MaxResponse<Comment>> callback) {
        JSONObject where = new JSONObject();
        // Unlike getCommentList, there is no type filter here, only status 1.
        try {
            where.put("status", 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Skip 0, limit 1 and the -createdAt order request a single comment, the first one in that
        // ordering.
        Call<MaxResponse<Comment>> call = api.getCommentList(productId, Uri.encode(where.toString(), ":"), 0, 1, "-createdAt");
        call.enqueue(new LatestCommentCallback(this, callback));
    }

    /**
     * 删除收藏
     *
     * @param userId
     * @param productId
     * @param callback
     */
    public void deleteFavor(String userId, String productId, ApiCallback<ResponseBody> callback) {
        // Both ids are path segments. The raw reply goes to DeleteFavorCallback, and nothing is
        // logged here.
        Call<ResponseBody> call = api.deleteFavor(userId, productId);
        call.enqueue(new DeleteFavorCallback(this, callback));
    }

    /**
     * 获取商品轮播图
     *
     * @param skip
     * @param limit
     * @param callback
     */
    public void getBanner(int skip, int limit, ApiCallback<BannerResponse> callback) {
        Logger.log("getBanner banner : " + true);
        Logger.log("getBanner skip/limit : " + skip + "/" + limit);
        JSONObject where = new JSONObject();
        try {
            where.put("banner", true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Logs the encoded filter, for example %7B%22banner%22:true%7D, which is the exact text
        // sent as where.
        Logger.log("getBanner where : " + Uri.encode(where.toString(), ":"));
        // Orders by priorityBanner like the category banner query, but uses the
        // products/category/client path and parses the reply as BannerResponse.
        Call<BannerResponse> call = api.getBanner(Uri.encode(where.toString(), ":"), skip, limit, "priorityBanner");
        call.enqueue(new BannerCallback(this, callback));
    }

    /**
     * 获取运费模板详情
     *
     * @param templateId
     * @param callback
     */
    public void getFreightTemplate(String templateId, ApiCallback<ResponseBody> callback) {
        Logger.log("getFreightTemplate templateId : " + templateId);
        // The template id fills the path, and the template comes back unparsed.
        Call<ResponseBody> call = api.getFreightTemplate(templateId);
        call.enqueue(new FreightTemplateCallback(this, callback));
    }

    /**
     * 获取商品标签列表
     *
     * @param skip
     * @param limit
     * @param callback
     */
    public void getProductTag(int skip, int limit, ApiCallback<MaxResponse<ProductTag>> callback) {
        // Only paging is sent; no filter or order applies to tags.
        Call<MaxResponse<ProductTag>> call = api.getProductTag(skip, limit);
        call.enqueue(new ProductTagCallback(this, callback));
    }

}
