/*
 * Lists the checkout's products and sorts them, in first-seen order, into groups keyed by freight
 * id. It keeps one points total and one freight entry per group. The constructor builds the
 * groups, and setIntegralBalance recounts points. setAddress asks the service for each group's
 * freight asynchronously. After a change, notifyDataChanged redraws the list and passes the
 * adapter's own maps to the listener. getView reads the same maps to fill a group's freight and
 * points lines under its last row.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.models.Address;
import com.ixdelin.mobile.module.common.utils.DensityUtil;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.common.utils.Logger;
import com.ixdelin.mobile.module.product.R;
import com.ixdelin.mobile.module.product.StringResourceIds;
import com.ixdelin.mobile.module.product.ViewIds;
import com.ixdelin.mobile.module.product.api.ApiCallback;
import com.ixdelin.mobile.module.product.api.ProductService;
import com.ixdelin.mobile.module.product.models.FreightPost;
import com.ixdelin.mobile.module.product.models.ProductData;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * The products of the checkout, one row each, grouped by freight template: each group becomes one
 * order. The last row of a group also shows the group's freight and the points it uses. Points:
 * a product that permits exchange may have integralExchangeScale percent of its price paid with
 * points, at integralBalance points per cent.
 */
public class OrderItemAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<ProductData> products;
    /**
     * The LinkedHashMap keeps groups in the order their freight ids first appear in products. The
     * three maps always hold the same keys.
     */
    private LinkedHashMap<String, ArrayList<ProductData>> productGroups = new LinkedHashMap<>();
    private LinkedHashMap<String, Integer> integralMap = new LinkedHashMap<>();
    private LinkedHashMap<String, ExpressInfo> expressMap = new LinkedHashMap<>();
    private OrderDataListener listener;
    /**
     * The balance is 0 until setIntegralBalance is called, so every group's points count as 0
     * until then.
     */
    private float integralBalance;

    public OrderItemAdapter(Context context, ArrayList<ProductData> products) {
        this.context = context;
        this.products = products;
        for (ProductData productData : products) {
            if (!productGroups.containsKey(productData.getFreightId())) {
                productGroups.put(productData.getFreightId(), new ArrayList<ProductData>());
                // An express of -1 marks a group whose freight has not been priced yet; getView
                // shows the delivery-way prompt for it.
                expressMap.put(productData.getFreightId(), new ExpressInfo(0, -1));
            }
            productGroups.get(productData.getFreightId()).add(productData);
        }
        // The constructor does not notify the listener; only the setters do.
        countIntegral();
    }

    public HashMap<String, Integer> getIntegralMap() {
        return integralMap;
    }

    public HashMap<String, ExpressInfo> getExpressMap() {
        return expressMap;
    }

    public HashMap<String, ArrayList<ProductData>> getProductGroups() {
        return productGroups;
    }

    public void setListener(OrderDataListener listener) {
        this.listener = listener;
    }

    /**
     * Points per cent; the points of every group are counted again.
     */
    public void setIntegralBalance(float integralBalance) {
        this.integralBalance = integralBalance;
        countIntegral();
        notifyDataChanged();
    }

    /**
     * Prices the freight of every group for the address's zone.
     */
    public void setAddress(Address address) {
        // Each group sends its own calcFee request. Replies may arrive in any order, and each one
        // writes only the entry of the key it captured.
        for (final String key : productGroups.keySet()) {
            List<FreightPost.Item> items = new ArrayList<>();
            for (ProductData productData : productGroups.get(key)) {
                FreightPost.Item item = new FreightPost.Item();
                item.setCount(productData.getCount());
                item.setProductId(productData.getId());
                items.add(item);
            }
            FreightPost freightPost = new FreightPost();
            // The request always asks with express 0, and a successful reply is stored with
            // express 0 as well.
            freightPost.setExpress(0);
            freightPost.setZoneCode(address.getZoneCode());
            freightPost.setItems(items);
            ProductService.getInstance().calcFee(freightPost, new ApiCallback<ResponseBody>() {
                @Override
                public void onSuccess(ResponseBody result) {
                    try {
                        // Reading the reply body or parsing the JSON can throw. In that case the
                        // group's entry stays as it was, and the error is only logged. A reply
                        // without a fee field gives a fee of 0, which shows as free delivery.
                        expressMap.put(key, new ExpressInfo(new JSONObject(result.string()).optInt("fee"), 0));
                        notifyDataChanged();
                    } catch (Exception e) {
                        Logger.log("calcFee : " + e.getMessage());
                    }
                }

                @Override
                public void onFailure(Throwable e) {
                }
            });
        }
    }

    /**
     * For each group this sums the cents payable with points, then converts them to points.
     * Example: price 1999, count 2, scale 50 gives 1999 × 2 × 50 / 100 = 1999 cents. With a
     * balance of 0.5 that is 999.5, which the int cast truncates to 999 points.
     */
    private void countIntegral() {
        for (String key : productGroups.keySet()) {
            long cents = 0;
            for (ProductData productData : productGroups.get(key)) {
                if (productData.isIntegralExchangePermit()) {
                    cents += productData.getPrice() * productData.getCount() * productData.getIntegralExchangeScale() / 100;
                }
            }
            integralMap.put(key, (int) (cents * integralBalance));
        }
    }

    private void notifyDataChanged() {
        notifyDataSetChanged();
        if (listener != null) {
            // The listener gets the same map objects the adapter keeps updating, not snapshots of
            // them.
            listener.onDataLoaded(integralMap, expressMap, productGroups);
        }
    }

    @Override
    public int getCount() {
        return products.size();
    }

    @Override
    public Object getItem(int position) {
        return products.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mproduct_item_order_confirm, parent, false);
        }
        ProductData product = products.get(position);
        com.squareup.picasso.Picasso.with(context).load(ImageUrlUtil.buildUrl(product.getImageUrl()))
                .placeholder(R.drawable.def_item).into((ImageView) convertView.findViewById(ViewIds.product_image));
        ((TextView) convertView.findViewById(ViewIds.product_title)).setText(product.getTitle());
        ((TextView) convertView.findViewById(ViewIds.product_attr)).setText(product.getAttrContent());
        ((TextView) convertView.findViewById(ViewIds.product_price)).setText(String.format(
                context.getString(StringResourceIds.product_price), DensityUtil.formatPrice(product.getPrice())));
        ((TextView) convertView.findViewById(ViewIds.product_count)).setText(String.format(
                context.getString(StringResourceIds.activity_my_order_product_pay), product.getCount()));

        // The group's own lines show under its last product.
        String key = product.getFreightId();
        // A row is the last of its group when the list ends or the next row has another freight
        // id. This matches the group's real end only when a group's products lie next to each
        // other in products.
        boolean last = position == products.size() - 1 || !key.equals(products.get(position + 1).getFreightId());
        convertView.findViewById(ViewIds.freight_layout).setVisibility(last ? View.VISIBLE : View.GONE);
        ExpressInfo expressInfo = expressMap.get(key);
        TextView expressText = (TextView) convertView.findViewById(ViewIds.express_type);
        // The three cases are: -1 means not priced yet, a fee of 0 means free delivery, and
        // anything else shows the fee in cents as a price.
        if (expressInfo.express == -1) {
            expressText.setText(StringResourceIds.activity_order_confirm_deliver_way);
        } else if (expressInfo.fee == 0) {
            expressText.setText(StringResourceIds.activity_order_confirm_free);
        } else {
            expressText.setText(String.format(context.getString(StringResourceIds.activity_order_confirm_express),
                    DensityUtil.formatPrice(expressInfo.fee)));
        }
        // The points line is shown only under a group's last row and only when the group earns
        // points.
        int points = integralMap.get(key);
        convertView.findViewById(ViewIds.integral_layout).setVisibility(last && points > 0 ? View.VISIBLE : View.GONE);
        ((TextView) convertView.findViewById(ViewIds.integral_label)).setText(String.format(
                context.getString(StringResourceIds.activity_order_confirm_integral_label), points,
                DensityUtil.formatPrice(points > 0 ? (long) (points / integralBalance) : 0)));
        return convertView;
    }
}
