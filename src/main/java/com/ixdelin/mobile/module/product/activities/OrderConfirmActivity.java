/*
 * Confirms an order built from the cart items that are both checked and valid, then submits it.
 * initProductList filters and sorts those items and hands them to OrderItemAdapter, which groups
 * them and exposes per-group maps for freight, points and products. It then wires the header rows
 * and runs initIntegral, calculatePrice, initPayType and initDefaultAddress in that order.
 * calculatePrice combines the maps, the session discount and the points rate into the payable
 * amount. Callback objects built with this activity handle the address, points rule, pay type,
 * remarks and receipt replies. submit validates the displayed state, then posts one Order for each
 * freight group through ProductService.
 */
package com.ixdelin.mobile.module.product.activities;

import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.activities.AddressActivity;
import com.ixdelin.mobile.module.common.api.CommonApiManager;
import com.ixdelin.mobile.module.common.utils.DatabaseHelper;
import com.ixdelin.mobile.module.common.utils.DensityUtil;
import com.ixdelin.mobile.module.common.utils.DialogUtil;
import com.ixdelin.mobile.module.common.utils.LoginSessionManager;
import com.ixdelin.mobile.module.common.utils.Logger;
import com.ixdelin.mobile.module.common.models.Address;
import com.ixdelin.mobile.module.product.IntegerResources;
import com.ixdelin.mobile.module.product.R;
import com.ixdelin.mobile.module.product.StringResourceIds;
import com.ixdelin.mobile.module.product.ViewIds;
import com.ixdelin.mobile.module.product.adapter.ExpressInfo;
import com.ixdelin.mobile.module.product.adapter.OrderItemAdapter;
import com.ixdelin.mobile.module.product.api.ProductService;
import com.ixdelin.mobile.module.product.utils.CartManager;
import com.ixdelin.mobile.module.product.utils.PreferencesUtil;
import com.ixdelin.mobile.module.product.models.Item;
import com.ixdelin.mobile.module.product.models.Order;
import com.ixdelin.mobile.module.product.models.ProductData;
import com.ixdelin.mobile.module.product.widget.ReceiptDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class OrderConfirmActivity extends ProductBaseActivity implements View.OnClickListener {

    private ListView productList;
    /**
     * Stays null until a default address is loaded or the user picks one in AddressActivity.
     * submit refuses to continue while it is null.
     */
    Address address;
    private RelativeLayout payTypeArea;
    private TextView totalPriceText;
    private TextView realPriceText;
    ArrayList<ProductData> products;
    private ReceiptDialog receiptDialog;
    OrderItemAdapter adapter;
    TextView remarksText;
    String receiptType;
    String receiptContent;
    String receiptHeading;
    /**
     * Amount to pay after discount, freight and points, clamped so it is never below zero. submit
     * uses it to choose the order status.
     */
    private long payAmount;
    SQLiteDatabase database;
    HashMap<String, ExpressInfo> expressMap;
    HashMap<String, ArrayList<ProductData>> productGroups;
    TextView addressText;
    DatabaseHelper dbHelper;
    TextView payTypeText;
    TextView receiptText;
    /**
     * Sum of price times count before the discount. initPayType reads it to detect a free order,
     * so calculatePrice must run first.
     */
    private long productTotal;
    Button submitButton;
    ArrayList<Order> orders;
    Context context;
    /**
     * submit looks up every expressMap key in this map and in productGroups, so all three maps are
     * expected to share the same group keys.
     */
    HashMap<String, Integer> integralMap;
    /**
     * The user's points balance from the session. It is 0 when the session has no value.
     */
    int integral;
    /**
     * Divides the used points to get the amount they deduct. Its default is 0f until something
     * assigns it.
     */
    float integralRate;
    int usedIntegral;
    private boolean payTypeSelectable;
    TextView integralRuleText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mproduct_activity_order_confirm);
        initViews();
    }

    private void initViews() {
        context = this;
        dbHelper = DatabaseHelper.getInstance(this);
        database = dbHelper.getDatabase();
        orders = new ArrayList<>();
        initToolbar();
        initProductList();
    }

    private void submitOrder(Order order) {
        final String userId = LoginSessionManager.getInstance().getUserId(this);
        ProductService.getInstance().postOrder(userId, order, new OrderSubmitCallback(this));
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        toolbar.setTitle(StringResourceIds.activity_order_confirm_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new OrderConfirmCloseListener(this));
    }

    private void initProductList() {
        products = (ArrayList<ProductData>) CartManager.getInstance(this).getProducts();
        // When the cart list is null or empty, nothing below runs: no adapter, listeners or prices
        // are set. A non-empty cart whose items are all unchecked or invalid still continues, with
        // an empty list.
        if (products != null && !products.isEmpty()) {
            ArrayList<ProductData> temp = new ArrayList<>();
            for (ProductData productData : products) {
                if (productData.isChecked() && productData.isValid()) {
                    // A null freight id is replaced by an empty one, so every product has a
                    // non-null freight key before sorting and grouping.
                    if (productData.getFreightId() == null) {
                        productData.setFreightId("");
                    }
                    temp.add(productData);
                }
            }
            products = temp;
            Collections.sort(products, new FreightComparator(this));

            productList = (ListView) findViewById(ViewIds.order_confirm_product);
            final View headView = LayoutInflater.from(this).inflate(R.layout.mproduct_item_order_confirm_head, null, false);
            productList.addHeaderView(headView);
            adapter = new OrderItemAdapter(this, products);
            // These maps are obtained once from the adapter. calculatePrice and submit read them
            // afterwards and do not ask the adapter again.
            integralMap = adapter.getIntegralMap();
            expressMap = adapter.getExpressMap();
            productGroups = adapter.getProductGroups();
            adapter.setListener(new ConfirmDataCallback(this));
            productList.setAdapter(adapter);

            addressText = (TextView) headView.findViewById(ViewIds.order_confirm_input_address);
            addressText.setOnClickListener(this);

            payTypeArea = (RelativeLayout) headView.findViewById(ViewIds.order_confirm_pay_type_area);
            // The pay-type row is hidden only when both payment options are configured off. In
            // that case the order must be fully covered by points, and submit checks for that.
            if (context.getResources().getInteger(IntegerResources.pay_on_delivery) == 0 && context.getResources().getInteger(IntegerResources.pay_on_line) == 0) {
                payTypeArea.setVisibility(View.GONE);
            } else {
                payTypeArea.setOnClickListener(this);
            }
            payTypeText = (TextView) headView.findViewById(ViewIds.order_confirm_pay_type);

            remarksText = (TextView) headView.findViewById(ViewIds.order_confirm_remarks);
            View remarkRl = headView.findViewById(ViewIds.order_confirm_remarks_rl);
            remarkRl.setOnClickListener(this);

            View receiptRl = headView.findViewById(ViewIds.order_confirm_receipt_rl);
            if (getResources().getInteger(IntegerResources.receipt_available) == 0) {
                receiptRl.setVisibility(View.GONE);
            } else {
                receiptRl.setOnClickListener(this);
            }

            receiptText = (TextView) headView.findViewById(ViewIds.order_confirm_receipt);

            integralRuleText = (TextView) headView.findViewById(ViewIds.integral_rule);

            totalPriceText = (TextView) findViewById(ViewIds.order_confirm_price_total);
            realPriceText = (TextView) findViewById(ViewIds.order_confirm_price_real);
            submitButton = (Button) findViewById(ViewIds.order_confirm_btn);
            submitButton.setOnClickListener(this);

            // Order matters here. calculatePrice sets productTotal before initPayType reads it,
            // and the address request goes out last.
            initIntegral();
            calculatePrice();
            initPayType();
            initDefaultAddress();
        }
    }

    private void initIntegral() {
        integral = 0;
        Object storedIntegral = LoginSessionManager.getInstance().getUserValue(this, "integral");
        if (storedIntegral != null) {
            // Direct cast, so the stored session value is expected to be an Integer.
            integral = (int) storedIntegral;
        }

        CommonApiManager.getInstance().getIntegralRule(new IntegralCallback(this));
    }

    private void initDefaultAddress() {
        final String userId = LoginSessionManager.getInstance().getUserId(this);
        final String addrId = LoginSessionManager.getInstance().getDefaultAddressId(this);
        Logger.log("initDefaultAddress userId / addrId : " + userId + " / " + addrId);
        // Without a user id or a default address id no request is made, and address stays null
        // until the user picks one.
        if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(addrId)) {
            return;
        }

        CommonApiManager.getInstance().getAddress(userId, addrId, new AddressCallback(this));
    }

    private void initPayType() {
        // Reset first, so the dialog in onClick opens only when both payment methods are enabled
        // and the order is not free.
        payTypeSelectable = false;
        if (productTotal == 0) {
            payTypeText.setText(StringResourceIds.activity_order_confirm_pay_no_pay);
        } else {
            if (getResources().getInteger(IntegerResources.pay_on_line) == 1
                    && getResources().getInteger(IntegerResources.pay_on_delivery) == 1) {
                payTypeSelectable = true;
                // The stored codes 4 and 1 are the same values submit later sends as the pay
                // method for online and on-delivery payment. Any other stored value, including the
                // default -1, leaves the "choose" prompt showing.
                if (PreferencesUtil.getInt(context, "product_pay_file", "pay_type", -1) == 4) {
                    payTypeText.setText(StringResourceIds.activity_order_confirm_pay_online);
                } else if (PreferencesUtil.getInt(context, "product_pay_file", "pay_type", -1) == 1) {
                    payTypeText.setText(StringResourceIds.activity_order_confirm_pay_reach);
                } else {
                    payTypeText.setText(StringResourceIds.activity_order_confirm_pay_choose);
                }
            }
            else {
                if (getResources().getInteger(IntegerResources.pay_on_line) == 1) {
                    payTypeText.setText(StringResourceIds.activity_order_confirm_pay_online);
                } else if (getResources().getInteger(IntegerResources.pay_on_delivery) == 1) {
                    payTypeText.setText(StringResourceIds.activity_order_confirm_pay_reach);
                }
            }
        }
    }

    final void calculatePrice() {
        productTotal = 0;
        for (int i = 0; i < products.size(); i++) {
            productTotal += products.get(i).getPrice() * products.get(i).getCount();
        }
        // The discount is a percentage applied to the product sum only, not to freight.
        int discount = LoginSessionManager.getInstance().getDiscount(this);
        Logger.log("discount " + discount);
        // Example: productTotal 1999 and discount 85 give 169915; 169915 / 100 is 1699, and the
        // remainder 15 raises it to 1700.
        long cent = productTotal * discount / 100;
        // 有余数时向上取整到分
        if (productTotal * discount % 100 > 0) {
            cent += 1;
        }
        Logger.log("cent " + cent);
        int totalExpress = 0;
        if (expressMap != null) {
            for (String groupKey : expressMap.keySet()) {
                totalExpress += expressMap.get(groupKey).fee;
            }
        }

        usedIntegral = 0;
        if (integralMap != null) {
            for (String groupKey : integralMap.keySet()) {
                usedIntegral += integralMap.get(groupKey);
            }
        }

        // Points are converted with integer truncation; for example, 250 points at a rate of 100
        // give 2.5, which deducts 2. While integralRate is still 0f and no points are used, 0 / 0f
        // is NaN and (int) NaN is 0, so nothing is deducted. Any negative result is clamped to
        // zero below.
        payAmount = cent + totalExpress - (int) (usedIntegral / integralRate);
        if (payAmount < 0) {
            payAmount = 0;
        }
        String realPriceStr = String.format(getString(StringResourceIds.activity_order_confirm_real_price), DensityUtil.formatPrice(payAmount));
        String spaceString = DensityUtil.formatPriceText(context, realPriceStr);
        int color = getResources().getColor(R.color.text_color_high_light);
        SpannableString spannable = new SpannableString(spaceString);
        // The highlight starts at index 3, so the first three characters of the formatted text
        // keep their normal color.
        spannable.setSpan(new ForegroundColorSpan(color), 3, spaceString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        realPriceText.setText(spannable);

        // The struck-through total shows the full product sum plus freight, without the discount
        // or points, as the reference price next to the real price.
        String totalPriceStr = String.format(getString(StringResourceIds.activity_order_confirm_total_price),
                DensityUtil.formatPrice(productTotal + totalExpress));
        totalPriceText.setText(totalPriceStr);
        DensityUtil.applyPriceStyle(totalPriceText);
        totalPriceText.setPaintFlags(totalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * onClick has already disabled the button, so each failing check re-enables it before showing
     * its toast. The checks run in order: address, pay-type choice, payment with no payment method
     * available, then points exceeding the balance.
     */
    private void submit() {
        if (null == address) {
            Logger.showToast(this, StringResourceIds.activity_order_confirm_no_address);
            submitButton.setEnabled(true);
        } else if (payTypeText.getText().toString().equals(getString(StringResourceIds.activity_order_confirm_pay_choose))) {
            Logger.showToast(this, StringResourceIds.activity_order_confirm_no_pay_chose);
            submitButton.setEnabled(true);
        } else if (context.getResources().getInteger(IntegerResources.pay_on_delivery) == 0
                && context.getResources().getInteger(IntegerResources.pay_on_line) == 0 && payAmount > 0) {
            Logger.showToast(this, StringResourceIds.activity_order_confirm_toast_integral);
            submitButton.setEnabled(true);
        } else if (usedIntegral > integral) {
            Logger.showToast(this, StringResourceIds.activity_order_confirm_toast_integral_not_enough);
            submitButton.setEnabled(true);
        } else {
            orders.clear();
            if (integralMap != null && expressMap != null) {
                // One Order is posted for each freight group. Each order carries that group's
                // points, express id and items, while the pay method, remarks, receipt and address
                // are the same for every group.
                for (String groupKey : expressMap.keySet()) {
                    Order order = new Order();
                    order.setIntegral(integralMap.get(groupKey));  // 所花积分
                    order.setExpress(expressMap.get(groupKey).express);
                    // An express value of -1 is sent as 0.
                    if (order.getExpress() == -1) {
                        order.setExpress(0);
                    }
                    // This per-group total is the undiscounted product sum; the discount and
                    // points are not applied to it here.
                    int total = 0;
                    for (ProductData product : productGroups.get(groupKey)) {
                        total += product.getPrice() * product.getCount();
                    }
                    order.setTotal(total);  // 设置价格
                    ArrayList<Item> items = new ArrayList<>();
                    for (int i = 0; i < productGroups.get(groupKey).size(); i++) {
                        ProductData productData = productGroups.get(groupKey).get(i);
                        Item item = new Item();
                        item.setTitle(productData.getTitle());
                        // Product ids must be numeric strings, because Integer.parseInt throws on
                        // anything else.
                        item.setProductId(Integer.parseInt(productData.getId()));
                        item.setCount(productData.getCount());
                        item.setPrice(productData.getPrice());
                        item.setCustomAttrKey(productData.getCustomAttrKey());
                        item.setCustomAttrInfo(productData.getAttrContent());
                        if (productData.isValid()) {
                            items.add(item);
                        }
                    }
                    order.setItems(items);
                    // 获取备注
                    String remarks = remarksText.getText().toString()
                            .equals(getString(StringResourceIds.activity_order_confirm_remarks_hint))
                            ? "" : remarksText.getText().toString();
                    order.setRemarks(remarks);
                    // 获取发票信息
                    if (!TextUtils.isEmpty(receiptHeading)) {
                        order.setReceiptType(receiptType);
                        order.setReceiptContent(receiptContent);
                        order.setReceiptHeading(receiptHeading);
                        PreferencesUtil.putString(this, "", "receipt_heading", receiptHeading);
                    } else {
                        order.setReceiptType("");
                        order.setReceiptContent("");
                        order.setReceiptHeading("");
                    }
                    // 获取付款方式
                    if (payTypeText.getText().toString().equals(getString(StringResourceIds.activity_order_confirm_pay_online))) {
                        order.setPayMethod(4);
                    } else if (payTypeText.getText().toString().equals(getString(StringResourceIds.activity_order_confirm_pay_reach))) {
                        order.setPayMethod(1);
                    } else {
                        order.setPayMethod(0);
                    }
                    // 设置订单状态
                    if (order.getPayMethod() == 1 || payAmount == 0) {
                        order.setOrderStatus(2);
                    } else {
                        order.setOrderStatus(1);
                    }
                    // 设置收货地址
                    order.setReceiverAddressId(Integer.parseInt(address.getId()));
                    order.setZoneCode(address.getZoneCode());
                    submitOrder(order);
                }
            }
            // After posting, the button stays disabled and shows the committing text.
            submitButton.setEnabled(false);
            submitButton.setText(StringResourceIds.activity_order_confirm_committing);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 10 is the address picker started from onClick. A result with extras is
        // expected to carry the chosen Address.
        if (requestCode == 10 && resultCode == RESULT_OK && data.getExtras() != null) {
            address = (Address) data.getExtras().getSerializable("intent_address_key");
            // The adapter also receives the chosen address, in addition to the header text.
            adapter.setAddress(address);
            String zoneCodeStr = String.valueOf(address.getZoneCode());
            // These locals shadow the fields of the same names and refer to the same singleton
            // helper.
            DatabaseHelper dbHelper = DatabaseHelper.getInstance(this);
            SQLiteDatabase database = dbHelper.getDatabase();

            // Only a six-character zone code is looked up for an area name to prefix the street;
            // any other length shows the street alone.
            if (zoneCodeStr.length() == 6) {
                String areaName = dbHelper.getAreaName(database, zoneCodeStr);
                addressText.setText(areaName + "-" + address.getStreet());
            } else {
                addressText.setText(address.getStreet());
            }
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == ViewIds.order_confirm_input_address) {
            Intent addressIntent = new Intent(this, AddressActivity.class);
            addressIntent.putExtra("intent_choose_key", true);
            startActivityForResult(addressIntent, 10);
        } else if (view.getId() == ViewIds.order_confirm_pay_type_area) {
            if (payTypeSelectable) {
                // Item 0 is on delivery and item 1 is online. The current choice is preselected,
                // and the "choose" prompt preselects on delivery.
                int which = payTypeText.getText().toString().equals(getString(StringResourceIds.activity_order_confirm_pay_online)) ? 1 : 0;
                final CharSequence[] items = new CharSequence[]{getString(StringResourceIds.activity_order_confirm_pay_reach),
                        getString(StringResourceIds.activity_order_confirm_pay_online)};
                new AlertDialog.Builder(this, R.style.AppCompatAlertDialogStyle)
                        .setTitle(StringResourceIds.activity_order_confirm_pay_choose)
                        .setSingleChoiceItems(items, which, new PayTypeDialogListener(this)).create()
                        .show();
            }
        } else if (view.getId() == ViewIds.order_confirm_remarks_rl) {
            // The current remarks pre-fill the input, with the hint text treated as empty.
            String remarks = remarksText.getText().toString().equals(getString(StringResourceIds.activity_order_confirm_remarks_hint)) ? "" : remarksText.getText().toString();
            DialogUtil.showInputDialog(this, getString(StringResourceIds.remarks_dialog_title),
                    getString(StringResourceIds.remarks_dialog_hint), remarks, new RemarksInputCallback(this));
        } else if (view.getId() == ViewIds.order_confirm_receipt_rl) {
            // Created once and reused, so the same dialog instance is shown on every tap.
            if (receiptDialog == null) {
                receiptDialog = new ReceiptDialog(this, new SelectedItemCallback(this));
            }
            receiptDialog.show();
        } else if (view.getId() == ViewIds.order_confirm_btn) {
            // Disabled before submit to block repeated taps; submit re-enables it on each
            // validation failure.
            view.setEnabled(false);
            submit();
        }
    }
}
