package com.ixdelin.mobile.module.order.api;

import android.net.Uri;

import com.ixdelin.mobile.module.common.CommonApplication;
import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.order.models.ExpressInfo;
import com.ixdelin.mobile.module.product.api.ProductService;
import com.ixdelin.mobile.module.product.models.Comment;
import com.ixdelin.mobile.module.product.models.Order;

import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The order screens' requests. One order, its status and the comments on its products go through
 * ProductService, whose ProductApi has those paths; the member's order list and the express
 * lookup go through OrderApi. memId is the member's id.
 */
public class OrderApiClient {

    private static OrderApiClient instance;

    private OrderApi api;

    private OrderApiClient() {
        api = CommonApplication.getInstance().getService(OrderApi.class);
    }

    public static OrderApiClient getInstance() {
        if (instance == null) {
            instance = new OrderApiClient();
        }
        return instance;
    }

    public void getOrderDetail(String memId, String orderId, OrderCallback<Order> callback) {
        ProductService.getInstance().getOrder(memId, orderId, callback);
    }

    /**
     * status: 4 received, 5 commented, 6 cancelled, 10 deleted.
     */
    public void changeOrderStatus(String memId, String orderId, int status, OrderCallback<ResponseBody> callback) {
        ProductService.getInstance().updateOrderStatus(memId, orderId, status, callback);
    }

    public void submitComments(List<Comment> comments, OrderCallback<ResponseBody> callback) {
        ProductService.getInstance().postComment(comments, callback);
    }

    /**
     * One page of the member's orders whose status is one of states, newest first:
     * where = {"orderStatus":{"$in":[4,5]}}.
     */
    public void getOrderList(String memId, int[] states, int skip, int limit, OrderCallback<MaxResponse<Order>> callback) {
        JSONObject where = new JSONObject();
        try {
            JSONArray in = new JSONArray();
            for (int state : states) {
                in.put(state);
            }
            where.put("orderStatus", new JSONObject().put("$in", in));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        api.getOrderList(memId, Uri.encode(where.toString(), ":"), skip, limit, "-createdAt")
                .enqueue(new OrderResponseCallback<>(callback));
    }

    /**
     * The carrier's tracking records of one parcel: type is the express company code, postId the
     * tracking number.
     */
    public void getExpressInfo(String type, String postId, ExpressCallback<ExpressInfo> callback) {
        api.getExpressInfo(type, postId).enqueue(new OrderResponseCallback<>(callback));
    }
}
