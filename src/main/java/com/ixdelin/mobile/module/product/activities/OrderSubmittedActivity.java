/*
 * Shows the orders just submitted, received as a serialized list in the order_list extra, and
 * offers one button that either pays for all of them or puts all their items back in the cart.
 * loadOrders keeps the list and its ids, and builds the toolbar and views only when the list is
 * non-empty. Each onResume fetches every order again through ProductService, one
 * SubmittedOrderCallback per id. payOrders and addOrdersToCart act on the whole list at once.
 */
package com.ixdelin.mobile.module.product.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ixdelin.mobile.module.common.activities.PayActivity;
import com.ixdelin.mobile.module.common.utils.LoginSessionManager;
import com.ixdelin.mobile.module.product.R;
import com.ixdelin.mobile.module.product.adapter.OrderListAdapter;
import com.ixdelin.mobile.module.product.api.ProductService;
import com.ixdelin.mobile.module.product.models.Item;
import com.ixdelin.mobile.module.product.models.Order;
import com.ixdelin.mobile.module.product.models.ProductData;
import com.ixdelin.mobile.module.product.utils.CartManager;

import java.util.ArrayList;

public class OrderSubmittedActivity extends ProductBaseActivity {
    ArrayList<Order> orders;
    /**
     * Ids of the orders in list order, filled in loadOrders; onResume fetches again from these.
     */
    ArrayList<String> orderIds;
    /**
     * Cleared to 0 at each onResume before the new round of fetches starts.
     */
    int referenceStatus;

    private ListView orderList;
    OrderListAdapter orderAdapter;
    Button submitButton;
    LinearLayout confirmArea;
    /**
     * Set in loadOrders and used by onResume to read the user id.
     */
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mproduct_activity_order_submitted);
        loadOrders();
    }

    private void loadOrders() {
        context = this;
        // The extra must hold an ArrayList of Order, or the cast throws.
        orders = (ArrayList<Order>) getIntent().getSerializableExtra("order_list");
        if (orders != null && !orders.isEmpty()) {
            orderIds = new ArrayList<>();
            for (Order order : orders) {
                orderIds.add(order.getId());
            }
            initToolbar();
            initViews();
        }
    }

    private void initViews() {
        orderList = (ListView) findViewById(R.id.my_order_list);
        confirmArea = (LinearLayout) findViewById(R.id.order_confirm_area);

        orderAdapter = new OrderListAdapter(this, orders);
        orderList.setAdapter(orderAdapter);
        orderList.setEmptyView(findViewById(R.id.my_order_empty_view));

        submitButton = (Button) findViewById(R.id.order_btn);
        // The first order's status alone decides whether the button pays or buys again for every
        // order, as SubmittedOrderCallback decides it again after each refresh.
        if (orders.get(0).getOrderStatus() == 1) {
            submitButton.setText(R.string.pay_button_title);
            submitButton.setOnClickListener(new PayButtonListener(this));
        } else {
            submitButton.setText(R.string.morder_buy_again);
            submitButton.setOnClickListener(new BuyAgainListener(this));
        }
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_main_tab_order);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new OrderSubmittedCloseListener(this));
    }

    /**
     * Sums the real prices, joins bill numbers with commas and per-order subjects with semicolons,
     * then cuts the trailing separator, so bills A1 and B2 become A1,B2. It needs at least one
     * order, since substring(0, -1) throws on an empty string.
     */
    final void payOrders() {
        long price = 0;
        String ids = "";
        String subjects = "";
        for (Order order : orders) {
            price = price + order.getRealPrice();
            ids = ids + order.getBillNum() + ",";
            subjects = subjects + buildOrderSubject(order) + ";";
        }

        String orderIds = ids.substring(0, ids.length() - 1);
        String orderSubject = subjects.substring(0, subjects.length() - 1);

        Intent intent = new Intent(this, PayActivity.class);
        intent.putExtra("order_id", orderIds);
        intent.putExtra("order_price", price);
        intent.putExtra("order_subject", orderSubject);
        intent.putExtra("payType", 0);
        // Started without a request code, so no result comes back here; when this screen returns,
        // onResume fetches the orders again.
        startActivity(intent);
    }

    /**
     * Uses the same item-to-cart-entry conversion as the order detail screen, over the items of
     * every order, then makes one jump to the cart.
     */
    final void addOrdersToCart() {
        for (Order order : orders) {
            CartManager cartManager = CartManager.getInstance(this);
            for (Item item : order.getItems()) {
                ProductData productData = new ProductData();
                productData.setPrice(item.getPrice());
                productData.setTitle(item.getTitle());
                productData.setId(String.valueOf(item.getProductId()));
                if (item.getCustomAttrInfo() != null && item.getCustomAttrInfo().length() > 0) {
                    productData.setAttrContent(item.getCustomAttrInfo());
                }
                if (item.getCustomAttrKey() != null && item.getCustomAttrKey().length() > 0) {
                    productData.setCustomAttrKey(item.getCustomAttrKey());
                    productData.setStockControl(1);
                }
                productData.setCount(item.getCount());
                productData.setImageUrl(item.getCoverIcon());
                productData.setValid(true);
                cartManager.addProduct(productData);
            }
        }
        Intent intent = new Intent();
        intent.setData(Uri.parse(getString(R.string.app_id).concat("://module.product.cart")));
        intent.setAction("ixdelin.action.goto");
        startActivity(intent);
    }

    /**
     * Item titles and counts of one order, comma-joined with the trailing comma removed; empty
     * when the order has no items.
     */
    private String buildOrderSubject(Order order) {
        String subject = "";
        for (Item item : order.getItems()) {
            subject = subject + item.getTitle() + " " + String.format(getString(R.string.activity_my_order_product_pay), item.getCount()) + ",";
        }
        return subject.length() == 0 ? "" : subject.substring(0, subject.length() - 1);
    }

    @Override
    protected void onResume() {
        super.onResume();
        String userId = LoginSessionManager.getInstance().getUserId(context);
        // Load orders.
        ArrayList<String> cloneIds = new ArrayList<>(orderIds);
        referenceStatus = 0;
        for (String id : cloneIds) {
            ProductService.getInstance().getOrder(userId, id, new SubmittedOrderCallback(this, id));
        }
    }
}
