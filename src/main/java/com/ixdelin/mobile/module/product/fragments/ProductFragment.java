/*
 * Builds the product home screen: a pull-to-refresh list of products whose header holds an
 * auto-scrolling banner pager and a paged grid of product types. Banners, types and products are
 * each requested from ProductService, and callback classes receive the fragment and fill the
 * shared lists. The product list pages by offset, and a scroll listener watches the footer view.
 * onRefresh resets the paging state and requests all three again. A Timer started with each header
 * advances the banner every five seconds and is cancelled with the view.
 */
package com.ixdelin.mobile.module.product.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.utils.DensityUtil;
import com.ixdelin.mobile.module.common.widget.Indicator;
import com.ixdelin.mobile.module.product.R;
import com.ixdelin.mobile.module.product.StringResourceIds;
import com.ixdelin.mobile.module.product.ViewIds;
import com.ixdelin.mobile.module.product.activities.ProductDetailActivity;
import com.ixdelin.mobile.module.product.adapter.BannerPagerAdapter;
import com.ixdelin.mobile.module.product.adapter.GridPagerAdapter;
import com.ixdelin.mobile.module.product.adapter.ProductListAdapter;
import com.ixdelin.mobile.module.product.adapter.ProductTypeGridAdapter;
import com.ixdelin.mobile.module.product.api.ProductService;
import com.ixdelin.mobile.module.product.models.Banner;
import com.ixdelin.mobile.module.product.models.Product;
import com.ixdelin.mobile.module.product.models.ProductType;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

public class ProductFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener,
    AdapterView.OnItemClickListener {

    RelativeLayout bannerLayout;
    ArrayList<Banner> banners;
    BannerPagerAdapter bannerAdapter;
    ViewPager headViewPager;
    int banner_position;
    boolean autoScrollEnabled;
    /**
     * Passed to the header indicator when the banner pager is built.
     */
    int currentBannerIndex;

    /**
     * One GridView per page of the type pager, rebuilt by refreshTypePages.
     */
    List<GridView> gridViews;
    ViewPager productTypeViewPager;
    private GridPagerAdapter productTypeAdapter;
    private RelativeLayout productTypeLayout;
    Indicator productTypeIndicator;
    ArrayList<ProductType> productTypes;

    Context context;
    SwipeRefreshLayout refreshLayout;
    Handler handler;

    ProductListAdapter productAdapter;
    ArrayList<Product> products;

    private Timer bannerTimer;
    /**
     * Posted on handler 100 ms after the first view creation.
     */
    Runnable delayedLoadTask = new DelayedLoadTask(this);
    /**
     * Paging state for the product list. offset is the next index to request and totalCount the
     * size the server reports; both are reset on refresh.
     */
    int offset;
    int totalCount;
    boolean loadingMore;

    /**
     * 根据布局文件mproduct_view_head_product.xml生成的HeadView
     *
     * @return HeadView
     */
    private View createHeaderView() {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        // Inflated with no parent because ListView takes ownership when it is added as a header.
        View headView = inflater.inflate(R.layout.mproduct_view_head_product, null);
        initBanner(headView);
        initTypePager(headView);

        return headView;
    }

    /**
     * 初始化Toolbar
     */
    private void initToolbar(View view) {
        Toolbar toolbar = (Toolbar) view.findViewById(ViewIds.toolbar);
        TextView title = (TextView) toolbar.findViewById(ViewIds.title);
        title.setText(StringResourceIds.activity_main_tab_product);

        toolbar.findViewById(ViewIds.cart).setOnClickListener(new CartClickListener(this));
        toolbar.findViewById(ViewIds.search).setOnClickListener(new SearchClickListener(this));
    }

    /**
     * Requests the next 10 products, from offset (the number loaded).
     */
    final void loadProducts() {
        ProductService api = ProductService.getInstance();
        api.getProductList(offset, 10, new ProductPageCallback(this));
    }

    private void initListView(View view) {
        refreshLayout = (SwipeRefreshLayout) view.findViewById(ViewIds.refresh_layout);
        refreshLayout.setColorSchemeResources(R.color.orange,
            R.color.green, R.color.blue);

        refreshLayout.setOnRefreshListener(this);

        ListView listView = (ListView) view.findViewById(ViewIds.frag_product_list_view);
        // The header and footer are added before setAdapter, which older ListView versions
        // require.
        listView.addHeaderView(createHeaderView()); //添加HeadView

        View footerView = LayoutInflater.from(getActivity())
            .inflate(R.layout.mproduct_view_footer, null);
        // The footer is not selectable and is handed to the scroll listener.
        listView.addFooterView(footerView, null, false);

        // Runs only on the first view creation, because the list field outlives the view.
        if (products == null) {
            products = new ArrayList<>();
            handler.postDelayed(delayedLoadTask, 100);
        }
        if (products.isEmpty()) {
            loadProducts();
        }
        // A new adapter is made for each new ListView, but it shares the kept products list.
        productAdapter = new ProductListAdapter(context, products);
        listView.setAdapter(productAdapter);
        listView.setOnItemClickListener(this);
        listView.setOnScrollListener(new ListScrollListener(this, footerView));
    }

    private void loadProductTypes() {
        ProductService api = ProductService.getInstance();
        // Requests up to 100 recommended categories starting at index 0.
        api.getRecommendCategoryList(0, 100, new CategoryListCallback(this));
    }

    private void initTypePager(View view) {
        productTypeIndicator = (Indicator) view.findViewById(ViewIds.product_type_indicator_layout);
        productTypeIndicator.setBackgroundResource(R.drawable.ic_indicator_primary_color);
        productTypeLayout = (RelativeLayout) view.findViewById(ViewIds.product_type_layout);
        productTypeViewPager = (ViewPager) view.findViewById(ViewIds.product_type_view_pager);
        gridViews = new ArrayList<>();
        productTypeAdapter =
            new GridPagerAdapter(gridViews);
        productTypeViewPager.setAdapter(productTypeAdapter);


        if (productTypes == null) {
            productTypes = new ArrayList<>();
        }
        if (productTypes.isEmpty()) {
            loadProductTypes();
        } else {
            // The pager gets 180dp for more than four types and 90dp for one to four, because four
            // is the column count each grid uses.
            if (productTypes.size() > 4) {
                ViewGroup.LayoutParams layoutParams = productTypeViewPager.getLayoutParams();
                layoutParams.height = DensityUtil.dpToPx(context, 180);
                productTypeViewPager.setLayoutParams(layoutParams);
            } else if (productTypes.size() > 0) {
                ViewGroup.LayoutParams layoutParams = productTypeViewPager.getLayoutParams();
                layoutParams.height = DensityUtil.dpToPx(context, 90);
                productTypeViewPager.setLayoutParams(layoutParams);
            }
            refreshTypePages();
        }
        // The page listener and the touch handling are attached whether the types were cached or
        // still loading.
        productTypeViewPager.addOnPageChangeListener(new ProductTypePageListener(this));

        GestureDetector gestureDetector = new GestureDetector(getActivity(),
                new ProductGestureListener(this));
        productTypeViewPager.setOnTouchListener(new ProductTypeTouchListener(this, gestureDetector));
    }

    final void refreshTypePages() {
        // Eight types fit on each page, so 10 types give ceil(1.25) = 2 pages and 8 give 1.
        int pageCount = (int) Math.ceil(productTypes.size() / 8f);
        if (pageCount > 1) {
            productTypeIndicator.setCount(pageCount);
            productTypeIndicator.setCurrentIndex(0);
        } else {
            // With one page, or none when the list is empty, the indicator is hidden rather than
            // updated.
            productTypeIndicator.setVisibility(View.GONE);
        }
        // The pages are built anew, so a refresh does not add a second set.
        gridViews.clear();
        for (int i = 0; i < pageCount; i++) {
            GridView gridView = new GridView(context);
            gridView.setAdapter(
                new ProductTypeGridAdapter(context, productTypes, i));
            gridView.setGravity(Gravity.CENTER);
            gridView.setClickable(true);
            gridView.setFocusable(true);
            gridView.setNumColumns(4);
            gridView.setBackgroundColor(context.getResources().getColor(R.color.white));
            gridView.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
            // The listener is told the page index so a tap can be mapped back to a type.
            gridView.setOnItemClickListener(new ProductTypeItemClickListener(this, i));
            gridViews.add(gridView);
        }
        productTypeAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化Banner
     */
    private void initBanner(View view) {
        bannerLayout = (RelativeLayout) view.findViewById(ViewIds.banner_layout);
        bannerLayout.getLayoutParams().height = DensityUtil.getScreenWidth(context) / 2; //长宽比例为2 : 1
        // Stays hidden until banners exist; a cached list shows it at once.
        bannerLayout.setVisibility(View.GONE);

        if (banners == null) {
            banners = new ArrayList<>();
        }
        if (banners.isEmpty()) {
            loadBanners();
        } else {
            bannerLayout.setVisibility(View.VISIBLE);
        }

        headViewPager = (ViewPager) view.findViewById(ViewIds.head_view_pager);
        // The adapter shares the banners list, so loaded banners appear in it.
        bannerAdapter = new BannerPagerAdapter(context, banners);
        headViewPager.setAdapter(bannerAdapter);

        Indicator headIndicator = (Indicator) view.findViewById(ViewIds.head_indicator_layout);
        headIndicator.setCount(banners.size()); //根据轮播图数量生成小圆点
        headIndicator.setCurrentIndex(currentBannerIndex);

        headViewPager.addOnPageChangeListener(new BannerPageListener(this, headIndicator));

        GestureDetector gestureDetector = new GestureDetector(getActivity(),
            new BannerTapListener(this));
        headViewPager.setOnTouchListener(new BannerTouchListener(this, gestureDetector));

        // Replaces any timer left from an earlier header so two never run together.
        if (bannerTimer != null) {
            bannerTimer.cancel(); //中止定时自动滚动
        }
        bannerTimer = new Timer();
        bannerTimer.schedule(new BannerAutoScrollTask(this), 5000, 5000); //定时自动滚动
    }

    private void loadBanners() {
        ProductService api = ProductService.getInstance();
        api.getBanner(0, 10, new BannerCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        // Created on the main thread during view creation, so posted tasks run on that thread.
        handler = new Handler();
        // Paging starts from the first page. loadingMore stays false until a page response arrives.
        totalCount = 0;
        loadingMore = false;
        View view = inflater.inflate(R.layout.mproduct_fragment_product, container, false);
        initToolbar(view);
        initListView(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The timer started with the view stops with it; a recreated view starts a new one.
        bannerTimer.cancel(); //中止定时自动滚动
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        // Position 0 is the header view, so the product index is one less.
        intent.putExtra("id", products.get(position - 1).getId());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        // The paging state is cleared before the three requests so the product request starts
        // again at offset 0.
        totalCount = 0;
        offset = 0;
        loadingMore = false;
        loadBanners();
        loadProductTypes();
        loadProducts();
    }
}
