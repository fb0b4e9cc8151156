/*
 * Shows one order, fetched by the id in the intent extra, and lets the user act on it. onCreate
 * reads the user id and opens the area database, builds the toolbar and the list with its header
 * and footer, then loadOrder asks ProductService for the order through OrderDetailCallback.
 * bindOrderData fills every view from the order field and sets the two button labels by status,
 * and onClick picks its action by comparing those labels with string resources. Reviews and
 * payments come back through onActivityResult, which edits order and binds it again, while status
 * changes go to ProductService with OrderStatusCallback.
 */
package com.ixdelin.mobile.module.product.activities;

import android.app.Dialog;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.activities.PayActivity;
import com.ixdelin.mobile.module.common.analytics.AnalyticsTracker;
import com.ixdelin.mobile.module.common.utils.DatabaseHelper;
import com.ixdelin.mobile.module.common.utils.DensityUtil;
import com.ixdelin.mobile.module.common.utils.DialogHelper;
import com.ixdelin.mobile.module.common.utils.LoginSessionManager;
import com.ixdelin.mobile.module.order.activities.CommentActivity;
import com.ixdelin.mobile.module.order.adapters.ProductListAdapter;
import com.ixdelin.mobile.module.product.R;
import com.ixdelin.mobile.module.product.api.ProductService;
import com.ixdelin.mobile.module.product.models.Item;
import com.ixdelin.mobile.module.product.models.Order;
import com.ixdelin.mobile.module.product.models.ProductData;
import com.ixdelin.mobile.module.product.utils.CartManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OrderDetailActivity extends ProductBaseActivity implements View.OnClickListener {
    private TextView orderNoView;
    private TextView orderStateView;
    private TextView totalPriceView;
    private TextView totalPriceLabelView;
    private TextView transferPriceLabelView;
    private TextView transferPriceView;
    private TextView offPriceView;
    private TextView offIntegralView;
    private View integralLayout;
    private TextView receiveUserView;
    private TextView receiveAddressView;
    private TextView detailTimeView;
    private TextView deliverTypeView;
    private TextView remarksView;

    private TextView payMoneyView;

    /**
     * Created in initViews and shown by updateOrderStatus while a status request is in flight.
     */
    Dialog loadingDialog;

    private TextView receiptHeadingView;
    private TextView receiptTypeView;
    private TextView receiptContentView;
    private Button primaryButton;
    private Button secondaryButton;

    ProgressBar progressBar;
    ListView productList;
    /**
     * Never assigned in this class; it is package-visible, and bindOrderData and every click
     * branch read it, so it must be set before either runs.
     */
    Order order;
    private String userId;
    /**
     * Opened once in initData and used only for the area-name lookup in bindOrderData.
     */
    private SQLiteDatabase database;
    private DatabaseHelper dbHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mproduct_activity_order_detail);
        initData();
    }

    /**
     * The user id and database must be set before initViews. initViews ends by calling loadOrder,
     * which sends the user id, and bindOrderData later reads area names through database.
     */
    private void initData() {
        userId = LoginSessionManager.getInstance().getUserId(this);
        dbHelper = DatabaseHelper.getInstance(this);
        database = dbHelper.openDatabase();
        initToolbar();
        initViews();

    }

    /**
     * Changes the status locally before the request is sent, and hands both the new and the
     * previous status to OrderStatusCallback so the callback has the value to go back to. onClick
     * sends 10 for delete, 6 for cancel and 4 for confirming receipt.
     */
    private void updateOrderStatus(final int status) {
        final int originalStatus = order.getOrderStatus();
        order.setOrderStatus(status);
        loadingDialog.show();
        ProductService.getInstance().updateOrderStatus(userId, String.valueOf(order.getId()), status, new OrderStatusCallback(this, status, originalStatus));
    }

    /**
     * Copies each item of the order into a new cart entry, then opens the cart screen through an
     * implicit intent whose URI is the app_id string followed by ://module.product.cart.
     */
    private void addItemsToCart(Order order) {
        CartManager cartManager = CartManager.getInstance(getApplicationContext());
        for (Item item : order.getItems()) {
            ProductData productData = new ProductData();
            productData.setPrice(item.getPrice());
            productData.setTitle(item.getTitle());
            productData.setId(String.valueOf(item.getProductId()));
            // Attribute text is copied only when non-empty, so items without attributes keep the
            // ProductData default.
            if (item.getCustomAttrInfo() != null && item.getCustomAttrInfo().length() > 0) {
                productData.setAttrContent(item.getCustomAttrInfo());
            }
            // A non-empty attribute key also sets stock control to 1 for that entry.
            if (item.getCustomAttrKey() != null && item.getCustomAttrKey().length() > 0) {
                productData.setCustomAttrKey(item.getCustomAttrKey());
                productData.setStockControl(1);
            }
            productData.setCount(item.getCount());
            productData.setImageUrl(item.getCoverIcon());
            productData.setValid(true);
            cartManager.addProduct(productData);
        }
        Intent intent = new Intent();
        intent.setData(Uri.parse(getString(R.string.app_id).concat("://module.product.cart")));
        intent.setAction("ixdelin.action.goto");
        startActivity(intent);
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_order_detail_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new ToolbarBackListener(this));
    }

    /**
     * Most text views sit in the header and footer layouts inflated here and attached to
     * productList; loadOrder runs last, so every view field is assigned before a response can be
     * bound.
     */
    private void initViews() {
        loadingDialog = DialogHelper.createLoadingDialog(this);
        progressBar = (ProgressBar) findViewById(R.id.order_detail_progress);
        primaryButton = (Button) findViewById(R.id.order_detail_btn1);
        secondaryButton = (Button) findViewById(R.id.order_detail_btn2);
        primaryButton.setOnClickListener(this);
        secondaryButton.setOnClickListener(this);
        productList = (ListView) findViewById(R.id.order_detail_products);

        // Inflated with a null parent and not attached, because ListView adds header and footer
        // views itself.
        View header = LayoutInflater.from(this).inflate(R.layout.mproduct_order_detail_head, null, false);
        orderNoView = (TextView) header.findViewById(R.id.order_detail_no);
        orderStateView = (TextView) header.findViewById(R.id.order_detail_state);
        orderStateView.setOnClickListener(this);
        productList.addHeaderView(header);

        View footer = LayoutInflater.from(this).inflate(R.layout.mproduct_order_detail_foot, null, false);
        totalPriceLabelView = (TextView) footer.findViewById(R.id.order_total_price_label);
        totalPriceView = (TextView) footer.findViewById(R.id.order_total_price_data);
        transferPriceLabelView = (TextView) footer.findViewById(R.id.order_transfer_price_label);
        transferPriceView = (TextView) footer.findViewById(R.id.order_transfer_price_data);
        offPriceView = (TextView) footer.findViewById(R.id.order_off_price_data);
        offIntegralView = (TextView) footer.findViewById(R.id.order_off_integral_data);
        integralLayout = footer.findViewById(R.id.integral_layout);

        payMoneyView = (TextView) footer.findViewById(R.id.order_pay_money);

        receiveUserView = (TextView) footer.findViewById(R.id.order_receive_user);
        receiveAddressView = (TextView) footer.findViewById(R.id.order_receive_address);
        detailTimeView = (TextView) footer.findViewById(R.id.order_detail_time);
        deliverTypeView = (TextView) footer.findViewById(R.id.order_detail_deliver_type);
        remarksView = (TextView) footer.findViewById(R.id.order_detail_remarks);

        // An integer resource of 0 hides the whole receipt block; the receipt views below are
        // still looked up and still filled by bindOrderData.
        int  receipt_available = getResources().getInteger(R.integer.receipt_available);
        if (receipt_available == 0) {
            footer.findViewById(R.id.receipt_layout).setVisibility(View.GONE);
        }

        receiptHeadingView = (TextView) footer.findViewById(R.id.order_detail_receipt_heading);
        receiptTypeView = (TextView) footer.findViewById(R.id.order_detail_receipt_type);
        receiptContentView = (TextView) footer.findViewById(R.id.order_detail_receipt_content);
        productList.addFooterView(footer);
        loadOrder();
    }

    /**
     * Fills every view from order, so order must already be set. It runs again after a successful
     * review, with the status forced to 5, and after a successful payment, with status 2.
     */
    final void bindOrderData() {
        orderNoView.setText(String.format(getString(R.string.activity_my_order_no), order.getBillNum()));

        // 1（未支付）2（已支付等待发货）3（已发货待收货）4（已收货待评价）5（已评价完成）6（用户取消）7（已取消）
        switch (order.getOrderStatus()) {
            case 1:
                orderStateView.setText(R.string.activity_my_order_state_need_pay);
                primaryButton.setText(R.string.morder_cancel_order);
                secondaryButton.setText(R.string.pay_button_title);
                // Only the unpaid state restyles the second button with the primary background and
                // white text.
                secondaryButton.setBackgroundResource(R.drawable.btn_primary_bg);
                secondaryButton.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                orderStateView.setText(R.string.activity_my_order_state_deliver);
                primaryButton.setText(R.string.morder_cancel_order);
                secondaryButton.setText(R.string.morder_buy_again);
                break;
            case 3:
                orderStateView.setText(R.string.activity_my_order_state_delivered);
                primaryButton.setText(R.string.morder_delete_order);
                secondaryButton.setText(R.string.morder_received_confirm);
                break;
            case 4:
                orderStateView.setText(R.string.activity_my_order_state_done);

                // Status 4 offers a review only when the order_is_comment_available resource is 1;
                // otherwise the first button deletes.
                int order_is_comment_available = getResources().getInteger(R.integer.order_is_comment_available);
                if (order_is_comment_available == 1) {
                    primaryButton.setText(R.string.morder_review_order);
                } else {
                    primaryButton.setText(R.string.morder_delete_order);
                }
                secondaryButton.setText(R.string.morder_buy_again);
                break;
            case 5:
                orderStateView.setText(R.string.activity_my_order_state_done);
                primaryButton.setText(R.string.morder_delete_order);
                secondaryButton.setText(R.string.morder_buy_again);
                break;
            case 6:
            case 7:
                orderStateView.setText(R.string.activity_my_order_state_canceled);
                primaryButton.setText(R.string.morder_delete_order);
                secondaryButton.setText(R.string.morder_buy_again);
                break;
            default:
                break;
        }

        totalPriceLabelView.setText(String.format(getString(R.string.activity_my_order_total_label), order.getItems().size()));
        totalPriceView.setText(String.format(getString(R.string.activity_my_order_total), DensityUtil.formatPrice(order.getTotal())));
        DensityUtil.stylePriceText(totalPriceView);
        transferPriceLabelView.setText(R.string.activity_my_order_freight_label);
        // The freight fee is divided by 100 before formatting, so a fee of 1250 reaches the format
        // string as 12.5.
        transferPriceView.setText(String.format(getString(R.string.activity_my_order_freight), order.getFreightFee() / 100f));
        DensityUtil.stylePriceText(transferPriceView);
        payMoneyView.setText(String.format(getString(R.string.activity_my_order_total), DensityUtil.formatPrice(order.getRealPrice())));
        DensityUtil.stylePriceText(payMoneyView);

        // The discount is what remains of goods plus freight after the paid amount and the points
        // deduction: total 10000, freight 500, real price 8000 and points 1000 give 1500.
        offPriceView.setText(String.format(getString(R.string.activity_my_order_vip), DensityUtil.formatPrice(order.getTotal() + order.getFreightFee() - order.getRealPrice() - (long) order.getIntegralActualFee())));
        DensityUtil.stylePriceText(offPriceView);

        offIntegralView.setText(String.format(getString(R.string.activity_my_order_vip), DensityUtil.formatPrice((long) order.getIntegralActualFee())));
        DensityUtil.stylePriceText(offIntegralView);

        // The points row is hidden when no points were applied to the order.
        if (order.getIntegralActualFee() == 0) {
            integralLayout.setVisibility(View.GONE);
        }

        receiveUserView.setText(String.format(getString(R.string.activity_order_detail_receive_user), order.getName() + " " + order.getTel()));
        String zoneCode = String.valueOf(order.getZoneCode());
        // Only a zone code of six characters is looked up in the area table, giving the area name,
        // a dash, then the street; a code of any other length shows the street alone.
        String fullAddress = (zoneCode.length() == 6) ? dbHelper.getAreaByZoneCode(database, zoneCode) + "-" + order.getStreet() : order.getStreet();
        receiveAddressView.setText(String.format(getString(R.string.activity_order_detail_receive_address), getString(R.string.product_address_title), fullAddress));
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        detailTimeView.setText(String.format(getString(R.string.activity_order_detail_order_time), dateFormat.format(order.getCreatedAt())));

        // Pay methods 0 to 4 each map to their own label; any other value leaves the label empty.
        String tempPayMethod = "";
        if (order.getPayMethod() == 1) {
            tempPayMethod = getString(R.string.activity_order_detail_pay_type_0);
        } else if (order.getPayMethod() == 2) {
            tempPayMethod = getString(R.string.activity_order_detail_pay_type_1);
        } else if (order.getPayMethod() == 3) {
            tempPayMethod = getString(R.string.activity_order_detail_pay_type_2);
        } else if (order.getPayMethod() == 4) {
            tempPayMethod = getString(R.string.activity_order_detail_pay_online);
        }
        else if (order.getPayMethod() == 0) {
            tempPayMethod = getString(R.string.activity_order_confirm_pay_no_pay);
        }
        deliverTypeView.setText(String.format(getString(R.string.activity_order_detail_deliver_type), tempPayMethod));

        // Each free-text field falls back to the shared no-value string when it is null or empty,
        // through TextUtils.isEmpty.
        remarksView.setText(String.format(getString(R.string.activity_order_detail_remarks), TextUtils.isEmpty(order.getRemarks()) ? getString(R.string.activity_order_detail_no_string) : order.getRemarks()));
        receiptHeadingView.setText(String.format(getString(R.string.activity_order_detail_receipt_heading), TextUtils.isEmpty(order.getReceiptHeading()) ? getString(R.string.activity_order_detail_no_string) : order.getReceiptHeading()));
        receiptTypeView.setText(String.format(getString(R.string.activity_order_detail_receipt_type), TextUtils.isEmpty(order.getReceiptType()) ? getString(R.string.activity_order_detail_no_string) : order.getReceiptType()));
        receiptContentView.setText(String.format(getString(R.string.activity_order_detail_receipt_content), TextUtils.isEmpty(order.getReceiptContent()) ? getString(R.string.activity_order_detail_no_string) : order.getReceiptContent()));

        // The cast needs getItems to return an ArrayList, or it throws ClassCastException. A new
        // adapter is made on each bind, so a rebind shows the current items.
        ProductListAdapter itemAdapter = new ProductListAdapter(this, (ArrayList<Item>) order.getItems());
        productList.setAdapter(itemAdapter);
    }

    /**
     * Hides the list and shows the progress bar while the order is fetched; the id comes from the
     * intent_order_id_key extra and is sent with userId.
     */
    private void loadOrder() {
        progressBar.setVisibility(View.VISIBLE);
        productList.setVisibility(View.GONE);
        String id = getIntent().getStringExtra("intent_order_id_key");
        ProductService.getInstance().getOrder(userId, id, new OrderDetailCallback(this));
    }

    /**
     * Joins each item as its title, a space and its formatted count, separated by commas, then
     * cuts the trailing comma: items A with 2 and B with 1 give A, its count-2 text, a comma, B
     * and its count-1 text. An order with no items gives an empty string.
     */
    private String buildOrderSubject() {
        String subject = "";
        for (Item item : order.getItems()) {
            subject = subject + item.getTitle() + " " + String.format(getString(R.string.activity_my_order_product_pay), item.getCount()) + ",";
        }
        return subject.length() == 0 ? "" : subject.substring(0, subject.length() - 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK leave the order and the views untouched.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Request code 10 is the review screen; success marks the order as reviewed (5)
                // and rebinds, which turns the first button into delete.
                case 10:
                    order.setOrderStatus(5);
                    bindOrderData();
                    break;
                // Request code 20 is the pay screen. On success the order is shown as status 2
                // and fully rebound, so the buttons no longer offer payment.
                case 20:
                    order.setOrderStatus(2);
                    bindOrderData();
                    orderStateView.setTextColor(getResources().getColor(R.color.text_color_black));
                    // Tracker
                    Map<String, Object> map = new HashMap<>();
                    // One PayOrder event for the order, then one PayOrderDetail event per item
                    // carrying its product id.
                    map.put("orderId", order.getId());
                    AnalyticsTracker.trackEvent(this, "PayOrder", map);
                    for (int i = 0; i < order.getItems().size(); i++) {
                        Map<String, Object> orderMap = new HashMap<>();
                        orderMap.put("orderId", order.getId());
                        orderMap.put("productId", order.getItems().get(i).getProductId());
                        AnalyticsTracker.trackEvent(this, "PayOrderDetail", orderMap);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both buttons dispatch on their current label text, not on the status, so any label
        // change in bindOrderData changes what a click does.
        if (v.getId() == R.id.order_detail_btn1) {
            String button1Title = primaryButton.getText().toString();

            if (button1Title.equals(getString(R.string.morder_delete_order))) {
                updateOrderStatus(10);

            } else if (button1Title.equals(getString(R.string.morder_review_order))) {
                // The review screen gets one ProductData per item, built like a cart entry but
                // with the attribute text passed on whatever its value, and without the attribute
                // key or stock control.
                ArrayList<ProductData> productDatas = new ArrayList<>();
                for (Item item : order.getItems()) {
                    ProductData productData = new ProductData();
                    productData.setId("" + item.getProductId());
                    productData.setPrice(item.getPrice());
                    productData.setCount(item.getCount());
                    productData.setTitle(item.getTitle());
                    productData.setImageUrl(item.getCoverIcon());
                    productData.setAttrContent(item.getCustomAttrInfo());
                    productDatas.add(productData);
                }
                Intent intent = new Intent(this, CommentActivity.class);
                intent.putExtra("intent_order_id_key", order.getId());
                intent.putExtra("intent_product_data_key", productDatas);
                // Request code 10 routes the review result back to onActivityResult.
                startActivityForResult(intent, 10);

            } else if (button1Title.equals(getString(R.string.morder_cancel_order))) {
                updateOrderStatus(6);
            }

        } else if (v.getId() == R.id.order_detail_btn2) {
            String button2Title = secondaryButton.getText().toString();

            if (button2Title.equals(getString(R.string.pay_button_title))) {
                // Pays by bill number rather than order id, with the real price and the subject
                // from buildOrderSubject; request code 20 routes the result to onActivityResult.
                Intent intent = new Intent(this, PayActivity.class);
                intent.putExtra("order_id", order.getBillNum());
                intent.putExtra("order_price", order.getRealPrice());
                intent.putExtra("order_subject", buildOrderSubject());
                intent.putExtra("payType", 0);
                startActivityForResult(intent, 20);

            } else if (button2Title.equals(getString(R.string.morder_buy_again))) {
                addItemsToCart(order);

            } else if (button2Title.equals(getString(R.string.morder_received_confirm))) {
                updateOrderStatus(4);
            }
        }
    }
}
