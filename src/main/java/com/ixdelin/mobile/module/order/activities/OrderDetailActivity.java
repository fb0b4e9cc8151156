/*
 * Shows one order fetched from the server and lets the user act on it according to its status.
 * onCreate calls initData, which reads the user id and opens the database, then builds the toolbar
 * and the list with its header and footer, and finally starts the detail request, handing this
 * activity to OrderLoadCallback. bindOrder fills the views from order. The two action buttons
 * carry their meaning only in their text, which onClick compares against string resources to pick
 * an action. Results from the comment and payment screens change the status locally and rebind,
 * and finish passes the final status back to the caller.
 */
package com.ixdelin.mobile.module.order.activities;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.activities.PayActivity;
import com.ixdelin.mobile.module.common.analytics.AnalyticsTracker;
import com.ixdelin.mobile.module.common.utils.DatabaseHelper;
import com.ixdelin.mobile.module.common.utils.DensityUtil;
import com.ixdelin.mobile.module.common.utils.DialogHelper;
import com.ixdelin.mobile.module.common.utils.LoginSessionManager;
import com.ixdelin.mobile.module.order.R;
import com.ixdelin.mobile.module.order.adapters.ProductListAdapter;
import com.ixdelin.mobile.module.order.api.OrderApiClient;
import com.ixdelin.mobile.module.product.utils.CartManager;
import com.ixdelin.mobile.module.product.models.Item;
import com.ixdelin.mobile.module.product.models.Order;
import com.ixdelin.mobile.module.product.models.ProductData;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OrderDetailActivity extends BaseOrderActivity implements View.OnClickListener {
    /**
     * The order on screen. Nothing in this class assigns it; bindOrder and every button action
     * read it, while finish allows it to be null.
     */
    Order order;
    private DatabaseHelper databaseHelper;
    private SQLiteDatabase database;
    /**
     * Shown by updateOrderStatus when a status request starts; this class itself never dismisses
     * it.
     */
    Dialog loadingDialog;
    ListView productList;
    ProgressBar progressBar;
    private RelativeLayout expressLayout;
    private TextView orderNoText;
    private TextView stateText;
    private Button firstButton;
    private Button secondButton;
    private TextView totalPriceText;
    private TextView totalPriceLabel;
    private TextView freightText;
    private TextView freightLabelText;
    private TextView receiveUserText;
    private TextView orderTimeText;
    private TextView addressText;
    private TextView discountText;
    private TextView integralDiscountText;
    private TextView payMoneyText;
    private View integralLayout;
    private TextView remarksText;
    private TextView deliverTypeText;
    private TextView receiptHeadingText;
    private TextView receiptTypeText;
    private TextView receiptContentText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.morder_activity_order_detail);
        // initData must run before anything that reads userId or the database, because
        // initViews ends by calling loadOrder.
        initData();
    }

    /**
     * Read once in initData and sent with both the detail request and every status request.
     */
    private String userId;

    /**
     * The database is opened writable once here and kept for the zone-name lookups in bindOrder.
     */
    private void initData() {
        userId = LoginSessionManager.getInstance().getUserId(this);
        databaseHelper = DatabaseHelper.getInstance(this);
        database = databaseHelper.getWritableDatabase();
        initToolbar();
        initViews();
    }

    /**
     * The new status is written to the local order before the request goes out, so only
     * StatusUpdateCallback still holds the previous value. Codes sent from this screen are 4 for
     * confirming receipt, 6 for cancelling and 10 for deleting.
     */
    private void updateOrderStatus(int status) {
        int oldStatus = order.getOrderStatus();
        order.setOrderStatus(status);
        loadingDialog.show();
        OrderApiClient.getInstance().changeOrderStatus(userId, String.valueOf(order.getId()), status, new StatusUpdateCallback(this, status, oldStatus));
    }

    /**
     * Copies every order item into a ProductData with price, title, id, count and image, marks it
     * valid and adds it to the cart. It then opens the cart through an implicit intent whose URI
     * scheme is the app_id string and whose host names the cart module.
     */
    private void addToCart(Order order) {
        CartManager manager = CartManager.getInstance(getApplicationContext());
        for (Item item : order.getItems()) {
            ProductData productData = new ProductData();
            productData.setPrice(item.getPrice());
            productData.setTitle(item.getTitle());
            productData.setId(String.valueOf(item.getProductId()));
            // Attribute text is only copied when non-empty, so items without it keep the
            // ProductData default.
            if (item.getCustomAttrInfo() != null && item.getCustomAttrInfo().length() > 0) {
                productData.setAttrContent(item.getCustomAttrInfo());
            }
            if (item.getCustomAttrKey() != null && item.getCustomAttrKey().length() > 0) {
                productData.setCustomAttrKey(item.getCustomAttrKey());
                // An item with a custom attribute key is added with stock control set to 1; items
                // without a key keep the default.
                productData.setStockControl(1);
            }
            productData.setCount(item.getCount());
            productData.setImageUrl(item.getCoverIcon());
            productData.setValid(true);
            manager.addProduct(productData);
        }

        Intent i = new Intent();
        Uri uri = Uri.parse(getString(R.string.app_id) + "://module.product.cart");
        i.setData(uri);
        i.setAction("ixdelin.action.goto");
        startActivity(i);
    }

    /**
     * setSupportActionBar runs first because the up arrow is enabled on the action bar it
     * installs; the navigation click closes the screen through ToolbarBackListener.
     */
    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_order_detail_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new ToolbarBackListener(this));
    }

    /**
     * Builds the list as a header with order number and status, the product rows, and a footer
     * holding prices, address, payment, remarks, receipt and the express entry. Header and footer
     * are added before any adapter is set, which ListView requires on older platform versions;
     * bindOrder sets the adapter later.
     */
    private void initViews() {
        loadingDialog = DialogHelper.createLoadingDialog(this);
        progressBar = (ProgressBar) findViewById(R.id.order_detail_progress);
        firstButton = (Button) findViewById(R.id.order_detail_btn1);
        secondButton = (Button) findViewById(R.id.order_detail_btn2);
        firstButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        productList = (ListView) findViewById(R.id.order_detail_products);
        View headerView = LayoutInflater.from(this).inflate(R.layout.morder_order_detail_head, null, false);
        orderNoText = (TextView) headerView.findViewById(R.id.order_detail_no);
        stateText = (TextView) headerView.findViewById(R.id.order_detail_state);
        stateText.setOnClickListener(this);
        productList.addHeaderView(headerView);

        View footerView = LayoutInflater.from(this).inflate(R.layout.morder_order_detail_foot, null, false);
        totalPriceText = (TextView) footerView.findViewById(R.id.order_total_price_data);
        totalPriceLabel = (TextView) footerView.findViewById(R.id.order_total_price_label);
        freightText = (TextView) footerView.findViewById(R.id.order_transfer_price_data);
        freightLabelText = (TextView) footerView.findViewById(R.id.order_transfer_price_label);
        receiveUserText = (TextView) footerView.findViewById(R.id.order_receive_user);
        discountText = (TextView) footerView.findViewById(R.id.order_off_price_data);
        integralDiscountText = (TextView) footerView.findViewById(R.id.order_off_integral_data);
        integralLayout = footerView.findViewById(R.id.integral_layout);
        payMoneyText = (TextView) footerView.findViewById(R.id.order_pay_money);
        addressText = (TextView) footerView.findViewById(R.id.order_receive_address);
        orderTimeText = (TextView) footerView.findViewById(R.id.order_detail_time);
        deliverTypeText = (TextView) footerView.findViewById(R.id.order_detail_deliver_type);
        remarksText = (TextView) footerView.findViewById(R.id.order_detail_remarks);
        // When the receipt_available resource is 0 the receipt block is hidden, but its text
        // fields are still looked up and filled by bindOrder.
        if (getResources().getInteger(R.integer.receipt_available) == 0) {
            View receiptLayout = footerView.findViewById(R.id.receipt_layout);
            receiptLayout.setVisibility(View.GONE);
        }
        receiptHeadingText = (TextView) footerView.findViewById(R.id.order_detail_receipt_heading);
        receiptTypeText = (TextView) footerView.findViewById(R.id.order_detail_receipt_type);
        receiptContentText = (TextView) footerView.findViewById(R.id.order_detail_receipt_content);
        expressLayout = (RelativeLayout) footerView.findViewById(R.id.order_express_layout);
        expressLayout.setOnClickListener(this);
        productList.addFooterView(footerView);
        // Must stay last, since it uses progressBar and productList found above and reads userId
        // set in initData.
        loadOrder();
    }

    /**
     * Fills every view from order and replaces the product adapter. It runs again after the
     * comment or payment screen returns, so each call overwrites the texts of the previous one.
     */
    final void bindOrder() {
        // The express entry is shown only when both the company code and the tracking number are
        // non-empty; nothing here hides it again.
        if (!TextUtils.isEmpty(order.getExpressCompanyCode()) && !TextUtils.isEmpty(order.getExpressNum())) {
            expressLayout.setVisibility(View.VISIBLE);
        }

        orderNoText.setText(String.format(getString(R.string.morder_activity_my_order_no), order.getBillNum()));
        // The status picks the state label and the texts of both buttons, and onClick matches
        // exactly those texts, so changing a text here changes what the button does. Status 3, for
        // example, gives delete and confirm receipt, which onClick turns into requests for status
        // 10 and 4. An unknown status leaves the label and buttons as they were.
        switch (order.getOrderStatus()) {
            case 1:
                stateText.setText(R.string.morder_activity_my_order_state_need_pay);
                firstButton.setText(R.string.morder_cancel_order);
                secondButton.setText(R.string.pay_button_title);
                // Only the pay state gives the second button the primary background and white
                // text; the other states do not reset them.
                secondButton.setBackgroundResource(R.drawable.btn_primary_bg);
                secondButton.setTextColor(getResources().getColor(R.color.white));
                break;
            case 2:
                stateText.setText(R.string.morder_activity_my_order_state_deliver);
                firstButton.setText(R.string.morder_cancel_order);
                secondButton.setText(R.string.morder_buy_again);
                break;
            case 3:
                stateText.setText(R.string.morder_activity_my_order_state_delivered);
                firstButton.setText(R.string.morder_delete_order);
                secondButton.setText(R.string.morder_received_confirm);
                break;
            case 4:
                stateText.setText(R.string.morder_activity_my_order_state_commented);
                // With commenting enabled a received order offers review, which opens
                // CommentActivity; otherwise the first button offers delete.
                if (getResources().getInteger(R.integer.order_is_comment_available) == 1) {
                    firstButton.setText(R.string.morder_review_order);
                } else {
                    firstButton.setText(R.string.morder_delete_order);
                }
                secondButton.setText(R.string.morder_buy_again);
                break;
            case 5:
                stateText.setText(R.string.morder_activity_my_order_state_commented);
                firstButton.setText(R.string.morder_delete_order);
                secondButton.setText(R.string.morder_buy_again);
                break;
            case 6:
            case 7:
                stateText.setText(R.string.morder_activity_my_order_state_canceled);
                firstButton.setText(R.string.morder_delete_order);
                secondButton.setText(R.string.morder_buy_again);
                break;
            default:
                break;
        }
        totalPriceText.setText(String.format(getString(R.string.activity_my_order_total), DensityUtil.formatPrice(order.getTotal())));
        DensityUtil.applyPriceStyle(totalPriceText);
        // The count is the number of item lines, not units: two items with a count of 3 each give
        // 2.
        totalPriceLabel.setText(String.format(getString(R.string.activity_my_order_total_label), order.getItems().size()));

        freightLabelText.setText(getString(R.string.activity_my_order_freight_label));
        // Freight is divided by 100f before formatting, so a stored fee of 850 is passed to the
        // format string as 8.5.
        freightText.setText(
                String.format(getString(R.string.activity_my_order_freight), order.getFreightFee() / 100f));
        DensityUtil.applyPriceStyle(freightText);
        payMoneyText.setText(String.format(getString(R.string.activity_my_order_total), DensityUtil.formatPrice(order.getRealPrice())));
        DensityUtil.applyPriceStyle(payMoneyText);
        // The discount is total plus freight minus the paid price and the points deduction, with
        // the points fee truncated to long. Total 10000, freight 500, real price 9000 and points
        // 1000 give 500.
        discountText.setText(String.format(getString(R.string.activity_my_order_vip), DensityUtil.formatPrice(order.getTotal() + order.getFreightFee() - order.getRealPrice() - ((long) order.getIntegralActualFee()))));
        DensityUtil.applyPriceStyle(discountText);
        integralDiscountText.setText(String.format(getString(R.string.activity_my_order_vip), DensityUtil.formatPrice((long) order.getIntegralActualFee())));
        DensityUtil.applyPriceStyle(integralDiscountText);
        // The points row is hidden only when the deduction is exactly zero, and a later rebind
        // does not show it again.
        if (order.getIntegralActualFee() == 0) {
            integralLayout.setVisibility(View.GONE);
        }
        receiveUserText.setText(String.format(getString(R.string.activity_order_detail_receive_user), order.getName() + " " + order.getTel()));
        // The zone code becomes text by concatenation. Only a six-character code is looked up,
        // giving the zone name, a dash and the street; any other length shows the street alone.
        String zoneCode = "" + order.getZoneCode();
        String realAddress = order.getStreet();
        if (zoneCode.length() == 6) {
            realAddress = databaseHelper.getZoneName(database, zoneCode) + "-" + order.getStreet();
        }
        addressText.setText(String.format(getString(R.string.activity_order_detail_receive_address), getString(R.string.product_address_title), realAddress));
        // A new formatter on each bind, using the device's default locale and time zone.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        orderTimeText.setText(String.format(getString(R.string.activity_order_detail_order_time), simpleDateFormat.format(order.getCreatedAt())));
        // Payment methods 0 to 4 each map to a string; any other value leaves the label text
        // empty.
        String payTypeName = "";
        if (order.getPayMethod() == 1) {
            payTypeName = getString(R.string.activity_order_detail_pay_type_0);
        } else if (order.getPayMethod() == 2) {
            payTypeName = getString(R.string.activity_order_detail_pay_type_1);
        } else if (order.getPayMethod() == 3) {
            payTypeName = getString(R.string.activity_order_detail_pay_type_2);
        } else if (order.getPayMethod() == 4) {
            payTypeName = getString(R.string.activity_order_detail_pay_online);
        } else if (order.getPayMethod() == 0) {
            payTypeName = getString(R.string.activity_order_confirm_pay_no_pay);
        }
        deliverTypeText.setText(String.format(getString(R.string.activity_order_detail_deliver_type), payTypeName));
        // Remarks and the three receipt fields fall back to the shared no-value string when they
        // are null or empty.
        remarksText.setText(String.format(getString(R.string.activity_order_detail_remarks), TextUtils.isEmpty(order.getRemarks()) ? getString(R.string.activity_order_detail_no_string) : order.getRemarks()));
        receiptHeadingText.setText(String.format(getString(R.string.activity_order_detail_receipt_heading), TextUtils.isEmpty(order.getReceiptHeading()) ? getString(R.string.activity_order_detail_no_string) : order.getReceiptHeading()));
        receiptTypeText.setText(String.format(getString(R.string.activity_order_detail_receipt_type), TextUtils.isEmpty(order.getReceiptType()) ? getString(R.string.activity_order_detail_no_string) : order.getReceiptType()));
        receiptContentText.setText(String.format(getString(R.string.activity_order_detail_receipt_content), TextUtils.isEmpty(order.getReceiptContent()) ? getString(R.string.activity_order_detail_no_string) : order.getReceiptContent()));
        // The cast requires getItems to return an ArrayList at runtime.
        ProductListAdapter adapter = new ProductListAdapter(this, (ArrayList<Item>) order.getItems());
        productList.setAdapter(adapter);
    }

    /**
     * Hides the list and shows the progress bar, then asks the server for the order whose id came
     * in the intent extra intent_order_id_key.
     */
    private void loadOrder() {
        progressBar.setVisibility(View.VISIBLE);
        productList.setVisibility(View.GONE);
        String orderId = getIntent().getStringExtra("intent_order_id_key");
        OrderApiClient.getInstance().getOrderDetail(userId, orderId, new OrderLoadCallback(this));
    }

    /**
     * Joins each item as its title, a space and the formatted count, each followed by a comma,
     * then cuts the last comma. An order without items gives an empty string.
     */
    private String buildOrderSubject() {
        String subject = "";
        for (Item item : order.getItems()) {
            subject += item.getTitle() + " " + String.format(getString(R.string.activity_my_order_product_pay), item.getCount()) + ",";
        }
        return subject.length() == 0 ? "" : subject.substring(0, subject.length() - 1);
    }

    /**
     * Sends the current status back under intent_order_state_key to the opening screen; while
     * order is still null no result is set.
     */
    @Override
    public void finish() {
        if (order != null) {
            Intent intent = new Intent().putExtra("intent_order_state_key", order.getOrderStatus());
            setResult(RESULT_OK, intent);
        }
        super.finish();
    }

    /**
     * Only RESULT_OK replies change anything; a cancelled comment or payment screen leaves the
     * order untouched.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // 10: returned from the comment screen, 20: returned from the payment screen
            if (requestCode == 10) {
                // Status 5 makes the rebind offer delete and buy again.
                order.setOrderStatus(5);
                bindOrder();
            } else if (requestCode == 20) {
                // A rebind with status 2 switches the state label and the buttons to cancel and
                // buy again.
                order.setOrderStatus(2);
                bindOrder();
                // The state label turns black after paying; bindOrder itself never sets this
                // colour.
                stateText.setTextColor(getResources().getColor(R.color.text_color_black));
                // One PayOrder event for the order, then one PayOrderDetail event for each item
                // with its product id.
                Map<String, Object> paramsOrder = new HashMap<>();
                paramsOrder.put("orderId", order.getId());
                AnalyticsTracker.trackEvent(this, "PayOrder", paramsOrder);
                for (int i = 0; i < order.getItems().size(); i++) {
                    paramsOrder = new HashMap<>();
                    paramsOrder.put("orderId", order.getId());
                    paramsOrder.put("productId", order.getItems().get(i).getProductId());
                    AnalyticsTracker.trackEvent(this, "PayOrderDetail", paramsOrder);
                }
            }
        }
    }

    /**
     * Dispatches on the view id, and for the two action buttons on their current text as set by
     * bindOrder. A text that matches none of the checked strings does nothing.
     */
    @Override
    public void onClick(View view) {

        if (view.getId() == R.id.order_detail_btn1) {
            String firstBtnText = firstButton.getText().toString();
            if (firstBtnText.equals(getString(R.string.morder_delete_order))) {
                // Deleting is sent as a status change to 10, through the same path as cancelling
                // and confirming.
                updateOrderStatus(10);
            } else if (firstBtnText.equals(getString(R.string.morder_review_order))) {
                // Builds one ProductData per item for the comment screen. The order id and the
                // list travel as extras, and the reply returns with request code 10.
                ArrayList<ProductData> products = new ArrayList<>();
                for (Item item : order.getItems()) {
                    ProductData product = new ProductData();
                    product.setId(item.getProductId() + "");
                    product.setPrice(item.getPrice());
                    product.setCount(item.getCount());
                    product.setTitle(item.getTitle());
                    product.setImageUrl(item.getCoverIcon());
                    product.setAttrContent(item.getCustomAttrInfo());
                    products.add(product);
                }
                Intent intent = new Intent(this, CommentActivity.class);
                intent.putExtra("intent_order_id_key", order.getId());
                intent.putExtra("intent_product_data_key", products);
                startActivityForResult(intent, 10);
            } else if (firstBtnText.equals(getString(R.string.morder_cancel_order))) {
                updateOrderStatus(6);
            }
        } else if (view.getId() == R.id.order_detail_btn2) {
            String secondBtnText = secondButton.getText().toString();
            if (secondBtnText.equals(getString(R.string.pay_button_title))) {
                // Payment gets the bill number rather than the internal id, plus the real price
                // and the joined subject; request code 20 brings the reply back to
                // onActivityResult.
                Intent intent = new Intent(OrderDetailActivity.this, PayActivity.class);
                intent.putExtra("order_id", order.getBillNum());
                intent.putExtra("order_price", order.getRealPrice());
                intent.putExtra("order_subject", buildOrderSubject());
                intent.putExtra("payType", 0);
                startActivityForResult(intent, 20);
            } else if (secondBtnText.equals(getString(R.string.morder_buy_again))) {
                addToCart(order);
            } else if (secondBtnText.equals(getString(R.string.morder_received_confirm))) {
                updateOrderStatus(4);
            }
        } else if (view.getId() == R.id.order_express_layout) {
            // The tracking screen receives the tracking number as id and the company code as type.
            Intent intent = new Intent(this, ExpressWebActivity.class);
            intent.putExtra("id", order.getExpressNum());
            intent.putExtra("type", order.getExpressCompanyCode());
            startActivity(intent);
        }
    }
}
