/*
 * Shows one product's detail page and lets the user pick a SKU, set a quantity, add it to the
 * local cart or buy it, mark it as a favorite, share it and check delivery to a chosen address.
 * onCreate reads the product id from the intent, hides the content behind the progress bar and
 * sends the product, favor and comment requests through ProductService, each with a callback
 * object built with this activity. bindProductInfo fills the views from the product field. The SKU
 * choice lives in three parallel lists, which buildAttrKey matches against the product's SKUs to
 * set productAttrs for updateSkuPrice and addToCart. The cart is the CartManager singleton, where
 * an entry is identified by product id plus SKU key, and the address dialog drives three cascading
 * wheels loaded from AddressDbHelper.
 */
package com.ixdelin.mobile.module.product.activities;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.ixdelin.mobile.module.common.analytics.AnalyticsTracker;
import com.ixdelin.mobile.module.common.models.FavorPost;
import com.ixdelin.mobile.module.common.utils.AddressDbHelper;
import com.ixdelin.mobile.module.common.utils.ApiConfig;
import com.ixdelin.mobile.module.common.utils.DensityUtil;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.common.utils.Logger;
import com.ixdelin.mobile.module.common.utils.LoginSessionManager;
import com.ixdelin.mobile.module.common.widget.Tag;
import com.ixdelin.mobile.module.common.widget.TagView;
import com.ixdelin.mobile.module.common.widget.ToggleImageButton;
import com.ixdelin.mobile.module.common.widget.wheel.OnWheelChangedListener;
import com.ixdelin.mobile.module.common.widget.wheel.WheelView;
import com.ixdelin.mobile.module.common.widget.wheel.adapters.CityWheelAdapter;
import com.ixdelin.mobile.module.common.widget.wheel.adapters.DistrictWheelAdapter;
import com.ixdelin.mobile.module.common.widget.wheel.adapters.ProvinceWheelAdapter;
import com.ixdelin.mobile.module.common.widget.wheel.model.CityModel;
import com.ixdelin.mobile.module.common.widget.wheel.model.DistrictModel;
import com.ixdelin.mobile.module.common.widget.wheel.model.ProvinceModel;
import com.ixdelin.mobile.module.product.R;
import com.ixdelin.mobile.module.product.adapter.CommentListAdapter;
import com.ixdelin.mobile.module.product.adapter.ImagePagerAdapter;
import com.ixdelin.mobile.module.product.adapter.TermsAdapter;
import com.ixdelin.mobile.module.product.api.ProductService;
import com.ixdelin.mobile.module.product.utils.CartManager;
import com.ixdelin.mobile.module.product.models.Comment;
import com.ixdelin.mobile.module.product.models.CustomAttr;
import com.ixdelin.mobile.module.product.models.Product;
import com.ixdelin.mobile.module.product.models.ProductAttrValue;
import com.ixdelin.mobile.module.product.models.ProductAttrs;
import com.ixdelin.mobile.module.product.models.ProductData;
import com.ixdelin.mobile.module.product.models.TermsInfo;
import com.ixdelin.mobile.module.product.widget.FlowLayout;
import com.ixdelin.mobile.module.product.widget.NumberIndicator;
import com.ixdelin.mobile.module.product.widget.TermsItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Handles every view click in one onClick that switches on the view id, and serves as the change
 * listener for the three address wheels.
 */
public class ProductDetailActivity extends ProductBaseActivity implements View.OnClickListener,
        OnWheelChangedListener {
    NestedScrollView contentScroll;
    /**
     * The loaded product; most methods below dereference it, so they must run only after it is
     * set.
     */
    Product product;
    int zoneCode;
    LinearLayout bottomLayout;
    private ViewPager viewPager;
    private ImagePagerAdapter iconAdapter;
    NumberIndicator indicator;
    private TextView titleText;
    private TextView introText;
    private TextView priceText;
    private TextView originPriceText;
    private TextView sellCountText;
    private View cartLayout;
    private Button cartNumButton;
    private TextView detailLabel;
    private LinearLayout detailLayout;
    private TextView detailInfo;
    private LinearLayout bottomDetailLayout;
    private Toolbar toolbar;
    private TextView toolbarTitle;
    private ImageButton shareButton;
    private TextView serialNumText;
    private TextView stockText;
    private TextView addToCartText;
    private TextView subscriptLabel;
    RelativeLayout favorLayout;
    private ToggleImageButton favorIcon;
    private TextView favorText;
    private RecyclerView commentRecycler;
    CommentListAdapter commentAdapter;
    /**
     * Shared by reference with commentAdapter, so filling this list and notifying the adapter
     * updates the comment section.
     */
    List<Comment> comments = new ArrayList<>();
    private TagView tagView;
    ProgressBar progressBar;
    Context context;
    private String productId;
    /**
     * Index of the chosen option for each custom attribute, by attribute position; addAttrFlow
     * preselects that child when the dialog is built.
     */
    ArrayList<Integer> attrPositionList;
    /**
     * Chosen value text for each attribute, in attribute order; buildAttrKey compares this list
     * with each SKU's attrs.
     */
    ArrayList<String> attrTextList;
    /**
     * One "name:value" label per attribute, e.g. "Color:Red", joined into the summary line and the
     * cart entry's attrContent.
     */
    ArrayList<String> attrContentList;
    private TextView attrTitle;
    /**
     * These dialog fields point at the views of the most recently built SKU dialog; updateSkuPrice
     * writes to them only once they are non-null.
     */
    private TextView dialogPriceText;
    private TextView dialogStockText;
    TextView dialogCountText;
    /**
     * Units added by each addToCart call; starts at 1 in onCreate and appears in the dialog
     * counter and in the attribute summary.
     */
    int quantity;
    String favorId;
    /**
     * Label text of the product's subscript badge, copied into new cart entries; it is not
     * assigned when the subscript is outside 1 to 4.
     */
    private String subscriptName;
    private RelativeLayout termsLayout;
    private LinearLayout termsInfoList;
    private RelativeLayout customerServiceLayout;
    private List<TermsInfo> terms = new ArrayList<>();
    private RelativeLayout propertyChoseLayout;
    WheelView provinceWheel;
    private WheelView cityWheel;
    WheelView districtWheel;
    /**
     * Current contents of the province, city and district wheels; each list is replaced when its
     * parent wheel changes, so wheel index i maps to element i.
     */
    List<ProvinceModel> provinces = new ArrayList<>();
    private List<CityModel> cities = new ArrayList<>();
    List<DistrictModel> districts = new ArrayList<>();
    String provinceName;
    String cityName;
    String districtName;
    private ProvinceWheelAdapter provinceAdapter;
    private CityWheelAdapter cityAdapter;
    private DistrictWheelAdapter districtAdapter;
    private AddressDbHelper addressDbHelper;
    /**
     * Opened by showAddressDialog and kept for the wheel updates, which query it on every province
     * or city change.
     */
    private SQLiteDatabase database;
    TextView addressText;
    TextView deliverMoneyText;
    TextView addressLabel;
    TextView deliverHintText;
    /**
     * The SKU matched by the last successful buildAttrKey call; it stays null when the product has
     * no SKUs, which addToCart and the add-to-cart click check.
     */
    ProductAttrs productAttrs;
    /**
     * Text gravity applied to every wheel adapter.
     */
    private final int gravity = Gravity.CENTER;

    /**
     * Binds views and listeners, then sends the latest-comment request; productId must already be
     * read from the intent because both the comment adapter and the request use it.
     */
    private void initViews() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbarTitle = (TextView) toolbar.findViewById(R.id.toolbar_title);
        toolbarTitle.setText(R.string.activity_product_detail_title);
        // getSupportActionBar returns the toolbar only after it is set as the action bar here.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new ProductDetailBackListener(this));

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        indicator = (NumberIndicator) findViewById(R.id.indicator);
        titleText = (TextView) findViewById(R.id.title);
        introText = (TextView) findViewById(R.id.intro);
        priceText = (TextView) findViewById(R.id.price);
        originPriceText = (TextView) findViewById(R.id.originPrice);
        sellCountText = (TextView) findViewById(R.id.sell_count);
        cartLayout = findViewById(R.id.cart_layout);
        cartNumButton = (Button) findViewById(R.id.cart_num);
        detailLabel = (TextView) findViewById(R.id.detail_label);
        detailLayout = (LinearLayout) findViewById(R.id.product_detail_layout);
        detailInfo = (TextView) findViewById(R.id.detail_info);
        addToCartText = (TextView) findViewById(R.id.add_to_cart);
        bottomDetailLayout = (LinearLayout) findViewById(R.id.product_detail_bottom_layout);
        contentScroll = (NestedScrollView) findViewById(R.id.content);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom);
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
        serialNumText = (TextView) findViewById(R.id.serial_num);
        stockText = (TextView) findViewById(R.id.stock);
        subscriptLabel = (TextView) findViewById(R.id.product_label);
        // Strike through the original price
        originPriceText.setPaintFlags(originPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        detailLayout.setOnClickListener(this);
        cartLayout.setOnClickListener(this);
        addToCartText.setOnClickListener(this);
        setupPageListener();
        // The cart badge starts hidden; onResume and addToCart show it when the cart has items.
        cartNumButton.setVisibility(View.GONE);
        shareButton = (ImageButton) findViewById(R.id.toolbar_share);
        shareButton.setOnClickListener(this);
        favorLayout = (RelativeLayout) findViewById(R.id.add_favor);
        favorText = (TextView) findViewById(R.id.add_favor_tv);
        favorIcon = (ToggleImageButton) findViewById(R.id.add_favor_icon);
        customerServiceLayout = (RelativeLayout) findViewById(R.id.customer_service);
        favorLayout.setOnClickListener(this);
        customerServiceLayout.setOnClickListener(this);
        // The customer-service entry becomes visible only when the support resource integer is
        // below 1000; otherwise it keeps the visibility from the layout.
        if (getResources().getInteger(R.integer.support) < 1000) {
            customerServiceLayout.setVisibility(View.VISIBLE);
        }
        termsLayout = (RelativeLayout) findViewById(R.id.terms_layout);
        termsLayout.setOnClickListener(this);
        termsInfoList = (LinearLayout) findViewById(R.id.terms_info_list);
        propertyChoseLayout = (RelativeLayout) findViewById(R.id.propery_chose);
        propertyChoseLayout.setOnClickListener(this);
        attrTitle = (TextView) findViewById(R.id.attr_title);
        commentRecycler = (RecyclerView) findViewById(R.id.product_comment_recyclerview);
        // With nested scrolling off, the list scrolls with the outer NestedScrollView instead of
        // on its own.
        commentRecycler.setNestedScrollingEnabled(false);
        commentRecycler.setHasFixedSize(false);
        commentRecycler.setLayoutManager(new LinearLayoutManager(this));
        commentAdapter = new CommentListAdapter(comments, productId, 0, this);
        commentRecycler.setAdapter(commentAdapter);
        // The response goes to CommentLoadCallback, which is built with this activity.
        ProductService.getInstance().getLatestComment(productId, new CommentLoadCallback(this));
        tagView = (TagView) findViewById(R.id.tagview_layout);
        findViewById(R.id.address_chose).setOnClickListener(this);
        addressText = (TextView) findViewById(R.id.address);
        addressLabel = (TextView) findViewById(R.id.address_label);
        deliverMoneyText = (TextView) findViewById(R.id.deliver_money);
        deliverHintText = (TextView) findViewById(R.id.deliver_hint);
    }

    /**
     * Builds one row of the SKU dialog: the attribute name over a FlowLayout with one TextView per
     * option, each with an AttrOptionClickListener given the flow layout, the attribute position
     * and the attribute. The option at attrPositionList[index] starts selected, so a reopened
     * dialog shows the last choice; index must be within attrPositionList and that position within
     * the option count.
     */
    private void addAttrFlow(LinearLayout parent, final CustomAttr attr, final int index) {
        final LayoutInflater mInflater = LayoutInflater.from(context);
        LinearLayout component = (LinearLayout) mInflater.inflate(R.layout.mproduct_view_flow, null);
        TextView flowTitle = (TextView) component.findViewById(R.id.flow_title);
        flowTitle.setText(attr.getText());
        final FlowLayout flowLayout = (FlowLayout) component.findViewById(R.id.flow_layout);
        for (final ProductAttrValue valueObj : attr.getVal()) {
            TextView item = (TextView) mInflater.inflate(R.layout.mproduct_view_attr, flowLayout, false);
            item.setText(valueObj.getVal());
            item.setOnClickListener(new AttrOptionClickListener(this, flowLayout, index, attr));
            flowLayout.addView(item);
        }
        flowLayout.getChildAt(attrPositionList.get(index)).setSelected(true);
        parent.addView(component);
    }

    /**
     * Sends the product request; the response goes to ProductFetchCallback, which is built with
     * this activity.
     */
    private void loadProductDetail(String id) {
        ProductService.getInstance().getProduct(id, new ProductFetchCallback(this));
    }

    /**
     * Hides the intro when the description is empty, and swaps in a no-description label and hides
     * the bottom detail block when the detail is empty. The description comes from the argument
     * but the detail from the product field, so the field must already be set.
     */
    void hideEmptySections(Product product) {
        if (TextUtils.isEmpty(product.getDescription())) {
            introText.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(this.product.getDetail())) {
            detailLabel.setText(R.string.activity_detail_no_description);
            bottomDetailLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Wraps each tag string as a Tag in the primary color; TagView gets them with a single-space
     * separator.
     */
    private void showTags(List<String> tags) {
        List<Tag> tagList = new ArrayList<>();
        for (String tag : tags) {
            tagList.add(new Tag(tag, getResources().getColor(R.color.color_primary)));
        }
        tagView.setTags(tagList, " ");
    }

    /**
     * Keeps the favor icon's checked state and label in step; onClick reads the checked state to
     * choose between cancelFavor and toggleFavor.
     */
    void updateFavorState(boolean isFavored) {
        if (isFavored) {
            favorIcon.setChecked(true);
            favorText.setText(R.string.activity_detail_already_fav);
        } else {
            favorIcon.setChecked(false);
            favorText.setText(R.string.activity_detail_fav);
        }
    }

    private void setupPageListener() {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(final int position) {
                // Pages are zero-based but the indicator counts from one, so page 0 shows 1.
                indicator.setIndex(position + 1);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Feeds the product's icon URLs to the pager and sizes the indicator to the icon count,
     * starting at 1 to match page 0.
     */
    private void setupBanner(Product product) {
        List<String> iconUrlList = product.getIcons();
        iconAdapter = new ImagePagerAdapter(this, iconUrlList);
        viewPager.setAdapter(iconAdapter);
        indicator.setItemCount(iconUrlList.size());
        indicator.setIndex(1);
    }

    private void loadUserProduct(String productId) {
        // The favor lookup is keyed by the signed-in user's id together with the product id.
        String uid = LoginSessionManager.getInstance().getUserId(context);
        // FavorListCallback then keeps the id of the favor record found in favorId.
        // cancelFavor passes it to deleteFavor as the record to remove.
        ProductService.getInstance().getFavors(uid, productId, new FavorListCallback(this));
    }

    /**
     * Fills the page from the product field. Tags, original price, stock, subscript badge and
     * terms are hidden when empty, zero or not applicable. When the product has SKUs, the first
     * SKU's values become the initial choice, and buildAttrKey runs before updateSkuPrice because
     * it sets productAttrs, which updateSkuPrice reads.
     */
    final void bindProductInfo() {
        if (product.getTag() != null && product.getTag().size() != 0) {
            showTags(product.getTag());
        } else {
            tagView.setVisibility(View.GONE);
        }
        titleText.setText(product.getTitle());
        priceText.setText(String.format(getApplicationContext().getString(R.string.activity_product_detail_price), DensityUtil.formatPrice(product.getPrice())));
        DensityUtil.setPriceStyle(priceText);
        originPriceText.setText(String.format(getApplicationContext().getString(R.string.activity_product_detail_unit_origin), DensityUtil.formatPrice(product.getOriginalPrice())));
        DensityUtil.setPriceStyle(originPriceText);
        // An original price of 0 means there is none, so the struck-through text is hidden.
        if (product.getOriginalPrice() == 0) {
            originPriceText.setVisibility(View.GONE);
        }
        // The shown sales count adds the base sale count to the real one, e.g. base 100 plus 23
        // sold shows 123.
        sellCountText.setText(String.format(context.getString(R.string.product_sell_count), product.getBaseSaleCount() + product.getSaleCount()));
        serialNumText.setText(product.getSerialNumber());
        // Stock control 1 shows the stock count, or the no-stock text at 0; any other value hides
        // the stock line.
        if (product.getStockControl() == 1) {
            if (product.getStock() == 0) {
                stockText.setText(R.string.product_no_stock);
            } else {
                stockText.setText(String.format(getApplicationContext().getString(R.string.activity_product_detail_stock), product.getStock()));
            }
        } else {
            stockText.setVisibility(View.GONE);
        }
        introText.setText(product.getDescription());
        // Both the intro and the detail text show the description.
        detailInfo.setText(product.getDescription());
        subscriptLabel.setVisibility(View.VISIBLE);
        // Subscript 1 to 4 picks the badge text, color and subscriptName; any other value hides
        // the badge.
        switch (product.getSubscript()) {
            case 1:
                subscriptLabel.setText(R.string.product_subscript_hot);
                subscriptLabel.setBackgroundColor(context.getResources().getColor(R.color.hot_sale));
                subscriptName = getString(R.string.product_subscript_hot);
                break;
            case 2:
                subscriptLabel.setText(R.string.product_subscript_panic);
                subscriptLabel.setBackgroundColor(context.getResources().getColor(R.color.scare_buying));
                subscriptName = getString(R.string.product_subscript_panic);
                break;
            case 3:
                subscriptLabel.setText(R.string.product_subscript_recommend);
                subscriptLabel.setBackgroundColor(context.getResources().getColor(R.color.special_offer));
                subscriptName = getString(R.string.product_subscript_recommend);
                break;
            case 4:
                subscriptLabel.setText(R.string.product_subscript_special);
                subscriptLabel.setBackgroundColor(context.getResources().getColor(R.color.special_offer));
                subscriptName = getString(R.string.product_subscript_special);
                break;
            default:
                subscriptLabel.setVisibility(View.GONE);
                break;
        }
        setupBanner(product);
        if (product.getCustomService() != null && !TextUtils.isEmpty(product.getCustomService())) {
            String jsonStr = product.getCustomService();
            Gson localGson = new Gson();
            // The custom-service field is a JSON array parsed into TermsInfo objects; the whole
            // list is kept in terms for the bottom sheet.
            terms = localGson.fromJson(jsonStr, new TermsListType(this).getType());
            // An empty array hides the section just as a missing field does.
            if (terms.size() > 0) {
                // At most three terms are shown inline
                for (int i = 0; i < terms.size(); i++) {
                    if (i < 3) {
                        TermsItemView termsView = new TermsItemView(context);
                        termsView.setTitle(terms.get(i).getTitle());
                        termsInfoList.addView(termsView);
                    }
                }
            } else {
                termsLayout.setVisibility(View.GONE);
            }
        } else {
            termsLayout.setVisibility(View.GONE);
        }
        ArrayList<ProductAttrs> productAttrses = product.getCustomAttrs();
        if (productAttrses != null && !productAttrses.isEmpty()) {
            propertyChoseLayout.setVisibility(View.VISIBLE);

            attrPositionList = new ArrayList<>();
            attrTextList = new ArrayList<>();
            attrContentList = new ArrayList<>();
            // Each value of the first SKU becomes the initial choice for one attribute, with
            // position 0 for each.
            for (String valText : productAttrses.get(0).getAttrs()) {
                attrPositionList.add(0);
                attrTextList.add(valText);
                // attrContentList.size() before the add equals the current attribute position, so
                // value i is paired with attribute i's name: SKU values Red and L with attributes
                // Color and Size give "Color:Red" and "Size:L".
                attrContentList.add(product.getCustomAttr().get(attrContentList.size()).getText() + ":" + valText);
            }
            Logger.log("mAttrTextList : " + attrTextList);
            Logger.log("mAttrContentList : " + attrContentList);
            updateAttrText();
            buildAttrKey();
            updateSkuPrice();
        } else {
            propertyChoseLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Lists every term, not only the three shown inline, in a bottom sheet.
     */
    private void showTermsDialog() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View view = LayoutInflater.from(this).inflate(R.layout.mproduct_bottom_sheet_dialog_recycler_view, null);
        RecyclerView termsRecycler = (RecyclerView) view.findViewById(R.id.recyclerview);
        TermsAdapter termsAdapter = new TermsAdapter(context, terms);
        termsRecycler.setAdapter(termsAdapter);
        dialog.setContentView(view);
        dialog.show();
    }

    /**
     * Adds quantity units of the current SKU to the cart, merging into an entry with the same
     * product id and SKU key when one exists; does nothing while the product is not loaded.
     */
    final void addToCart() {
        if (product == null) return;
        // When both payment resource integers are 0, only products that permit integral exchange
        // at scale 100 can be added; others get a toast.
        if (this.context.getResources().getInteger(R.integer.pay_on_line) == 0 && this.context.getResources().getInteger(R.integer.pay_on_delivery) == 0) {
            if (!product.isIntegralExchangePermit() || product.getIntegralExchangeScale() != 100) {
                Logger.showToast(this.context, R.string.activity_cart_not_support_integral);
                return;
            }
        }
        CartManager cm = CartManager.getInstance(getApplicationContext());
        ProductData productData = findCartItem();
        // An existing entry grows by quantity, e.g. 2 in the cart plus 1 gives 3, and the new
        // count is written back through updateProduct.
        if (productData != null) {
            int count = productData.getCount();
            productData.setCount(count + quantity);
            cm.updateProduct(productData);
            cartNumButton.setVisibility(View.VISIBLE);
            refreshCartBadge();
        } else {
            int count = quantity;
            productData = new ProductData();
            // The matched SKU's price wins over the product price.
            if (productAttrs != null) {
                productData.setPrice(productAttrs.getPrice());
                Logger.log("mProductAttrs.getPrice() : " + productAttrs.getPrice());
            } else {
                productData.setPrice(product.getPrice());
            }
            productData.setId(product.getId());
            String attrContent = "";
            // attrContent joins the labels with a full-width comma and drops the last one:
            // "Color:Red" and "Size:L" give "Color:Red，Size:L"; with no labels only the title is
            // set.
            for (String temp : attrContentList) {
                attrContent += temp + "，";
            }
            if (attrContent.length() > 0) {
                attrContent = attrContent.substring(0, attrContent.length() - 1);
                productData.setTitle(product.getTitle());
                productData.setAttrContent(attrContent);
            } else {
                productData.setTitle(product.getTitle());
            }
            productData.setCount(count);
            // The first icon becomes the cart image, so getIcons must be non-empty.
            productData.setImageUrl(product.getIcons().get(0));
            productData.setOriginalPrice(product.getOriginalPrice());
            productData.setValid(product.isValid());
            productData.setStock(product.getStock());
            productData.setStockControl(product.getStockControl());
            // buildAttrKey also refreshes productAttrs from the current choice.
            productData.setCustomAttrKey(buildAttrKey());
            productData.setIntegralExchangePermit(product.isIntegralExchangePermit());
            productData.setIntegralExchangeScale(product.getIntegralExchangeScale());
            productData.setLabel(subscriptName);
            productData.setFreightId(product.getFreightId());
            // attrText joins the chosen values with plain commas, e.g. "Red,L", or is empty when
            // there are none.
            String attrText = "";
            for (String valueText : attrTextList) {
                attrText += valueText + ",";
            }
            if (attrText.length() < 1) {
                productData.setAttrText("");
            } else {
                productData.setAttrText(attrText.substring(0, attrText.length() - 1));
            }
            cm.addProduct(productData);
            cartNumButton.setVisibility(View.VISIBLE);
            refreshCartBadge();
        }
    }

    /**
     * Looks up a cart entry by product id and SKU key; returns null for a null or empty cart or
     * when nothing matches. The key is recomputed for each entry whose id matches.
     */
    final ProductData findCartItem() {
        CartManager cartManager = CartManager.getInstance(getApplicationContext());
        if (cartManager.getProducts() == null || cartManager.getProducts().isEmpty()) {
            return null;
        }
        List<ProductData> productDatas = cartManager.getProducts();
        for (ProductData productData : productDatas) {
            if (productData.getId().equals(product.getId())) {
                if (productData.getCustomAttrKey().equals(buildAttrKey())) {
                    return productData;
                }
            }
        }
        return null;
    }

    /**
     * Sums the counts of all entries, not the number of entries, and plays the bounce animation;
     * counts 3 and 8 give 11, shown as "9+".
     */
    private void refreshCartBadge() {
        List<ProductData> productDatas = CartManager.getInstance(getApplicationContext()).getProducts();
        int count = 0;
        for (ProductData productData : productDatas) {
            count += productData.getCount();
        }
        cartNumButton.startAnimation(AnimationUtils.loadAnimation(this, R.anim.scale_bounce));
        if (count > 9) {
            cartNumButton.setText("9+");
        } else {
            cartNumButton.setText(String.valueOf(count));
        }
    }

    /**
     * Asks a signed-out user to sign in through a dialog; otherwise sends an add-favor request for
     * this product. The product id must be a decimal integer string, since Integer.parseInt throws
     * NumberFormatException otherwise.
     */
    private void toggleFavor() {
        if (LoginSessionManager.getInstance().needsSignIn(getApplicationContext())) {
            new AlertDialog.Builder(this).setMessage(getString(R.string.activity_product_detail_need_sign_in)).setPositiveButton(getString(R.string.confirm), new ConfirmClickListener(this)).setNegativeButton(getString(R.string.cancel), null).create().show();
            return;
        }
        // The favor button is disabled so further taps send no request while this one is pending;
        // nothing in this method enables it again.
        favorLayout.setEnabled(false);
        final String uid = LoginSessionManager.getInstance().getUserId(context);
        FavorPost favorPost = new FavorPost(Integer.parseInt(product.getId()), 1, "");
        ProductService.getInstance().addFavor(uid, favorPost, new FavorAddCallback(this));

    }

    /**
     * Disables the favor button and sends the delete request, whose response goes to
     * FavorRemoveCallback.
     */
    private void cancelFavor() {
        favorLayout.setEnabled(false);
        final String uid = LoginSessionManager.getInstance().getUserId(context);
        // The first argument is the signed-in user's id. The second is the relation id stored in
        // favorId by loadUserProduct or toggleFavor.
        ProductService.getInstance().deleteFavor(uid, favorId, new FavorRemoveCallback(this));
    }

    /**
     * Spins the favor icon once in 300 ms, then scales it from 0.2 to full size on both axes
     * together in another 300 ms with an overshoot, about 600 ms in all.
     */
    final void playFavorAnimation() {
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator rotateAnimator = ObjectAnimator.ofFloat(favorIcon, "rotation",
                0.0f, 360.0f);
        rotateAnimator.setDuration(300);
        rotateAnimator.setInterpolator(new AccelerateInterpolator());

        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(favorIcon, "scaleX",
                0.2f, 1.0f);
        scaleXAnimator.setDuration(300);
        scaleXAnimator.setInterpolator(new OvershootInterpolator());

        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(favorIcon, "scaleY",
                0.2f, 1.0f);
        scaleYAnimator.setDuration(300);
        scaleYAnimator.setInterpolator(new OvershootInterpolator());

        scaleYAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Raises the icon above its sibling views once the scale finishes.
                favorIcon.bringToFront();
            }
        });
        // The icon shows the favored state as it grows back.
        scaleYAnimator.addListener(new ProductDetailAnimatorListener(this));

        animatorSet.play(rotateAnimator);
        // The scale pair starts only after the rotation ends.
        animatorSet.play(scaleXAnimator).with(scaleYAnimator).after(rotateAnimator);
        animatorSet.start();
    }

    /**
     * Builds a new SKU dialog each time: a row per custom attribute, then the quantity counter.
     * The dialog text fields are rebound to this dialog's views, so later updateSkuPrice calls
     * write to the latest dialog. updateSkuPrice runs before the rows are built and updateAttrText
     * after the dialog is shown.
     */
    private void showAttrDialog() {
        final Dialog dialog = new Dialog(this, R.style.CustomizeDialog);
        dialog.setContentView(R.layout.mproduct_layout_property_chose);
        View dialogLayout = dialog.findViewById(R.id.dialog_layout);
        dialogLayout.setOnTouchListener(new DialogDismissTouchListener(this, dialog));
        // The dialog opens only for products with SKUs, so productAttrs is resolved here.
        dialog.findViewById(R.id.dialog_add_btn).setOnClickListener(new ProductDetailCartListener(this));
        dialog.findViewById(R.id.dialog_buy_btn).setOnClickListener(new ProductDetailBuyListener(this));
        ImageView productImage = (ImageView) dialog.findViewById(R.id.dialog_product_image);
        dialogPriceText = (TextView) dialog.findViewById(R.id.dialog_product_price);
        dialogStockText = (TextView) dialog.findViewById(R.id.dialog_stock_control);
        // The cover icon path is turned into a full URL, with a placeholder shown until it loads.
        Picasso.with(context).load(ImageUrlUtil.getImageUrl(product.getCoverIcon())).placeholder(R.drawable.def_item).into(productImage);
        updateSkuPrice();

        LinearLayout flowViewLayout = (LinearLayout) dialog.findViewById(R.id.dialog_flow_container);
        int index = 0;
        // index matches the attribute's position in attrPositionList, attrTextList and
        // attrContentList.
        for (final CustomAttr attr : product.getCustomAttr()) {
            addAttrFlow(flowViewLayout, attr, index);
            index++;
        }
        RelativeLayout attrView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.mproduct_view_flow_count, null);
        ImageButton minus = (ImageButton) attrView.findViewById(R.id.minus_btn);
        ImageButton add = (ImageButton) attrView.findViewById(R.id.add_btn);
        dialogCountText = (TextView) attrView.findViewById(R.id.product_count);
        dialogCountText.setText(String.valueOf(quantity));
        // The quantity stays between 1 and the stock of the chosen SKU.
        minus.setOnClickListener(new QuantityDecreaseListener(this));
        add.setOnClickListener(new QuantityIncreaseListener(this));
        flowViewLayout.addView(attrView);
        dialog.show();
        updateAttrText();
    }

    /**
     * Adds the current choice to the cart and opens CartActivity. Under the same payment rule as
     * addToCart, a product not exchangeable at scale 100 only gets a toast and the cart is not
     * opened.
     */
    final void buyNow() {
        if (context.getResources().getInteger(R.integer.pay_on_line) == 0 && context.getResources().getInteger(R.integer.pay_on_delivery) == 0) {
            if (product.isIntegralExchangePermit() && product.getIntegralExchangeScale() == 100) {
                addToCart();
                Intent intent = new Intent(context, CartActivity.class);
                startActivity(intent);
            } else {
                Logger.showToast(context, R.string.activity_cart_not_support_integral);
            }
        } else {
            addToCart();
            Intent intent = new Intent(context, CartActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Builds the summary line from the labels and quantity: "Color:Red", "Size:L" and quantity 2
     * give "Color:Red，Size:L，2" followed by the unit text. attrContentList must hold at least one
     * entry, since the last separator is cut by length minus one.
     */
    final void updateAttrText() {
        String totalAttrContent = "";
        for (String temp : attrContentList) {
            totalAttrContent += temp + "，";
        }
        totalAttrContent = totalAttrContent.substring(0, totalAttrContent.length() - 1);
        totalAttrContent += "，" + quantity + getString(R.string.activity_product_detail_unit);
        attrTitle.setText(totalAttrContent);
    }

    // Returns the ids of the selected attribute combination joined by '.', or an empty string
    final String buildAttrKey() {
        String attrText = "";
        for (String temp : attrTextList) {
            attrText += temp + ",";
        }
        String attrKey = "";
        // With SKUs, a probe ProductAttrs holding the chosen values is searched for with indexOf,
        // so the match depends on ProductAttrs.equals; a miss leaves productAttrs as it was and
        // returns an empty key.
        if (product.getCustomAttrs() != null && product.getCustomAttrs().size() != 0) {
            // The comma-joined text is only logged.
            attrText = attrText.substring(0, attrText.length() - 1);
            ProductAttrs productAttrs = new ProductAttrs();
            productAttrs.setAttrs(attrTextList);
            Logger.log("text : " + attrText);
            int productIndex = product.getCustomAttrs().indexOf(productAttrs);
            if (productIndex >= 0 && productIndex < product.getCustomAttrs().size()) {
                this.productAttrs = product.getCustomAttrs().get(productIndex);
                Logger.log("mProductAttrs : " + this.productAttrs);
                // SKU ids "12" and "34" give the key "12.34".
                for (String temp : this.productAttrs.getIds()) {
                    attrKey += temp + ".";
                }
                attrKey = attrKey.substring(0, attrKey.length() - 1);
            }
        }
        return attrKey;
    }

    /**
     * Shows the matched SKU's price and stock on the page and, once the SKU dialog has been built,
     * in the dialog; productAttrs must be set.
     */
    final void updateSkuPrice() {
        if (dialogPriceText != null) {
            dialogPriceText.setText(String.format(getApplicationContext().getString(R.string.activity_product_detail_price), DensityUtil.formatPrice(productAttrs.getPrice())));
            DensityUtil.setPriceStyle(dialogPriceText);
            if (product.getStockControl() == 1) {
                if (productAttrs.getStock() == 0) {
                    dialogStockText.setText(R.string.product_no_stock);
                } else {
                    dialogStockText.setText(String.format(getApplicationContext().getString(R.string.activity_product_detail_stock), productAttrs.getStock()));
                }
            } else {
                dialogStockText.setVisibility(View.GONE);
            }
        }
        priceText.setText(String.format(getApplicationContext().getString(R.string.activity_product_detail_price), DensityUtil.formatPrice(productAttrs.getPrice())));
        DensityUtil.setPriceStyle(priceText);
        // The page stock line only gets new text here; a GONE visibility set by bindProductInfo
        // stays.
        if (productAttrs.getStock() == 0) {
            stockText.setText(R.string.product_no_stock);
        } else {
            stockText.setText(String.format(getApplicationContext().getString(R.string.activity_product_detail_stock), productAttrs.getStock()));
        }
    }

    /**
     * Builds the address dialog: opens the address database, loads provinces, then the first
     * province's cities and the first city's districts, and sets the three names from the wheels'
     * current items, so all three lists must be non-empty here. updateCityWheel then binds the
     * city wheel and resets it and the district wheel to their first items.
     */
    private void showAddressDialog() {
        final Dialog dialog = new Dialog(this, R.style.CustomizeDialog);

        dialog.setContentView(R.layout.mproduct_dialog_address);
        View dialogLayout = dialog.findViewById(R.id.dialog_layout);
        dialogLayout.setOnTouchListener(new PopupDismissTouchListener(this, dialog));
        // Shows the chosen address and asks for the freight fee to it.
        dialog.findViewById(R.id.done).setOnClickListener(new FreightAddressClickListener(this, dialog));

        provinceWheel = (WheelView) dialog.findViewById(R.id.provinceView);
        cityWheel = (WheelView) dialog.findViewById(R.id.cityView);
        districtWheel = (WheelView) dialog.findViewById(R.id.districtView);

        // Each wheel shows seven rows.
        provinceWheel.setVisibleItems(7);
        cityWheel.setVisibleItems(7);
        districtWheel.setVisibleItems(7);

        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        districtWheel.addChangingListener(this);

        addressDbHelper = AddressDbHelper.getInstance(this);
        database = addressDbHelper.openDatabase();
        provinces = addressDbHelper.getProvinces(database);

        if (provinces.size() > 0) {
            provinceName = provinces.get(0).name;
            cities = addressDbHelper.getCities(database, provinces.get(0).id);
        }
        if (cities.size() > 0) {
            districts = addressDbHelper.getDistricts(database, cities.get(0).id);
        }

        provinceAdapter = new ProvinceWheelAdapter(this, provinces);
        provinceAdapter.setTextGravity(gravity);
        provinceWheel.setViewAdapter(provinceAdapter);
        provinceName = provinces.get(provinceWheel.getCurrentItem()).name;
        cityName = cities.get(cityWheel.getCurrentItem()).name;
        districtName = districts.get(districtWheel.getCurrentItem()).name;
        updateCityWheel();
        updateDistrictWheel();

        dialog.show();
    }

    /**
     * Reloads districts for the selected city, rebinds the wheel and selects the first district;
     * with no cities the list is cleared and the name becomes empty.
     */
    private void updateDistrictWheel() {
        int cityIndex = cityWheel.getCurrentItem();
        if (cities.size() > 0) {
            districts = addressDbHelper.getDistricts(database, cities.get(cityIndex).id);
        } else {
            districts.clear();
        }
        districtAdapter = new DistrictWheelAdapter(this, districts);
        districtAdapter.setTextGravity(gravity);
        districtWheel.setViewAdapter(districtAdapter);
        if (districts.size() > 0) {
            districtName = districts.get(0).name;
            districtWheel.setCurrentItem(0);
        } else {
            districtName = "";
        }
    }

    /**
     * Reloads cities for the selected province, selects the first, and cascades to the district
     * wheel, so a province change resets both lower wheels.
     */
    private void updateCityWheel() {
        int provinceIndex = provinceWheel.getCurrentItem();
        if (provinces.size() > 0) {
            cities = addressDbHelper.getCities(database, provinces.get(provinceIndex).id);
        } else {
            cities.clear();
        }
        cityAdapter = new CityWheelAdapter(this, cities);
        cityAdapter.setTextGravity(gravity);
        cityWheel.setViewAdapter(cityAdapter);
        if (cities.size() > 0) {
            cityWheel.setCurrentItem(0);
            cityName = cities.get(0).name;
        } else {
            cityName = "";
        }
        updateDistrictWheel();
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        if (wheel == provinceWheel) {
            provinceName = provinces.get(newValue).name;
            updateCityWheel();
        }
        if (wheel == cityWheel) {
            cityName = cities.get(newValue).name;
            updateDistrictWheel();
        }
        if (wheel == districtWheel) {
            districtName = districts.get(newValue).name;
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.product_detail_layout) {
            Intent intent = new Intent(this, DetailWebviewActivity.class);
            // The detail web page receives the product's detail under the "content" key.
            intent.putExtra("content", product.getDetail());
            startActivity(intent);
        } else if (v.getId() == R.id.cart_layout) {
            Intent intent = new Intent(this, CartActivity.class);
            // CLEAR_TOP finishes activities above an existing CartActivity in the task instead of
            // stacking another one.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        } else if (v.getId() == R.id.add_to_cart) {
            // With stock control, an add is refused when the stock is 0 or the cart already holds
            // at least that many of this product and SKU; the SKU's stock is used when a SKU was
            // matched, else the product's. For example, stock 5 with 5 in the cart shows the
            // no-more toast.
            if (product.getStockControl() == 1) {
                if (productAttrs != null) {
                    if (productAttrs.getStock() == 0) {
                        Logger.showToast(this, R.string.product_no_stock);
                    } else {
                        if (findCartItem() == null) {
                            addToCart();
                        } else {
                            if (findCartItem().getCount() >= productAttrs.getStock()) {
                                Logger.showToast(this, R.string.activity_cart_no_more);
                            } else {
                                addToCart();
                            }
                        }
                    }
                } else {
                    if (product.getStock() == 0) {
                        Logger.showToast(this, R.string.product_no_stock);
                    } else {
                        if (findCartItem() == null) {
                            addToCart();
                        } else {
                            if (findCartItem().getCount() >= product.getStock()) {
                                Logger.showToast(this, R.string.activity_cart_no_more);
                            } else {
                                addToCart();
                            }
                        }
                    }
                }
            } else {
                // Without stock control every tap adds.
                addToCart();
            }
        } else if (v.getId() == R.id.add_favor) {
            // A checked icon means the product is a favorite, so the tap removes it; otherwise the
            // tap adds it.
            if (favorIcon.isChecked()) {
                cancelFavor();
            } else {
                toggleFavor();
            }
        } else if (v.getId() == R.id.customer_service) {
            try {
                Intent intent = new Intent();
                String appId = getString(R.string.app_id);
                // The URI scheme is the app_id string, sent with the custom goto action; a failed
                // launch, such as no matching activity, is caught and shown as a server-error
                // toast.
                intent.setData(Uri.parse(appId.concat("://module.support.main")));
                intent.setAction("ixdelin.action.goto");
                startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                Logger.showToast(context, R.string.server_error);
            }
        } else if (v.getId() == R.id.toolbar_share) {
            // The link is BASE_URL, app_id and "/product.html?productId=" plus the id; a signed-in
            // user's id is appended as "&uid=", so product 42 and user 7 end in
            // "productId=42&uid=7".
            String url = ApiConfig.BASE_URL + getString(R.string.app_id) + "/product.html?" + "productId=" + product.getId();
            final String uid = LoginSessionManager.getInstance().getUserId(context);
            if (!TextUtils.isEmpty(uid)) {
                url += "&uid=" + uid;
            }
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_TEXT, product.getTitle() + "\n" + url);
            shareIntent.setType("text/plain");
            startActivity(shareIntent);
        } else if (v.getId() == R.id.terms_layout) {
            showTermsDialog();
        } else if (v.getId() == R.id.propery_chose) {
            showAttrDialog();
        } else if (v.getId() == R.id.address_chose) {
            showAddressDialog();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mproduct_activity_product_detail);
        context = this;
        Intent intent = getIntent();
        productId = intent.getStringExtra("id");
        attrTextList = new ArrayList<>();
        attrContentList = new ArrayList<>();
        attrPositionList = new ArrayList<>();
        quantity = 1;
        initViews();
        progressBar.setVisibility(View.VISIBLE);
        contentScroll.setVisibility(View.GONE);
        bottomLayout.setVisibility(View.GONE);
        loadProductDetail(productId);
        loadUserProduct(productId);
        Map<String, Object> data = new HashMap<>();
        data.put("productId", productId);
        AnalyticsTracker.trackEvent(this, "ViewProduct", data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<ProductData> productDataList = CartManager.getInstance(getApplicationContext()).getProducts();
        if (cartNumButton != null) {
            if (productDataList == null || productDataList.size() == 0) {
                cartNumButton.setVisibility(View.GONE);
            } else {
                cartNumButton.setVisibility(View.VISIBLE);
                refreshCartBadge();
            }
        }
    }
}
