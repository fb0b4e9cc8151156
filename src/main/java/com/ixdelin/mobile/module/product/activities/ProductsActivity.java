/*
 * Lists a category's products in a ListView, ten per request, for the category id in the "id"
 * intent extra. onCreate sets the layout, and initState then sets the default sort "-onlineTime"
 * and builds the toolbar and list. The list issues the first load when products is empty, and
 * replies go to ProductsLoadCallback. changeSort resets the paging fields and loads again from
 * offset 0.
 */
package com.ixdelin.mobile.module.product.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixdelin.mobile.module.product.R;
import com.ixdelin.mobile.module.product.ViewIds;
import com.ixdelin.mobile.module.product.adapter.ProductListAdapter;
import com.ixdelin.mobile.module.product.api.ProductService;
import com.ixdelin.mobile.module.product.models.Product;

import java.util.ArrayList;

/**
 *  商品列表页
 */


public class ProductsActivity extends ProductBaseActivity {

    private String sortOrder;
    /**
     * Start position of the next request; initState and changeSort both set it to 0.
     */
    int offset;
    int totalCount;
    boolean loadingMore;
    int visibleCount;
    boolean noMoreShown;
    /**
     * Index of the last chosen sort option, starting at 0, which matches the "-onlineTime" entry
     * of changeSort.
     */
    int lastSortIndex = 0;
    ArrayList<Product> products;
    private ListView productList;
    TextView sortView;
    ProgressBar progressBar;
    ProductListAdapter productAdapter;

    private void initState() {
        offset = 0;
        totalCount = 0;
        sortOrder = "-onlineTime";

        setupToolbar();
        setupList();
    }

    /**
     * Maps which, from 0 to 5, to a sort string; for example, 2 gives "+price". Any other value
     * keeps the current sort but still resets paging and reloads.
     */
    final void changeSort(int which) {
        switch (which) {
            case 0:
                sortOrder = "-onlineTime";
                break;
            case 1:
                sortOrder = "+onlineTime";
                break;
            case 2:
                sortOrder = "+price";
                break;
            case 3:
                sortOrder = "-price";
                break;
            case 4:
                sortOrder = "-saleCount";
                break;
            case 5:
                sortOrder = "+saleCount";
                break;
        }
        // Resetting before loadProducts makes the request start again at offset 0, for example
        // after the user has paged to offset 30.
        noMoreShown = false;
        totalCount = 0;
        offset = 0;
        loadingMore = false;
        loadProducts();
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        TextView titleText = (TextView) toolbar.findViewById(ViewIds.title);
        String title = getIntent().getStringExtra("title");
        // Without a title extra, the title is fetched by category id and set by
        // ProductTypeTitleCallback.
        if (TextUtils.isEmpty(title)) {
            String categoryId = getIntent().getStringExtra("id");
            ProductService.getInstance().getCategoryById(categoryId, new ProductTypeTitleCallback(this, titleText));
        } else {
            titleText.setText(title);
        }
        sortView = (TextView) toolbar.findViewById(ViewIds.sort);
        sortView.setOnClickListener(new ProductSortClickListener(this));
        sortView.setVisibility(View.GONE);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new ProductsBackClickListener(this));
    }

    private void setupList() {
        progressBar = (ProgressBar) findViewById(ViewIds.progressBar);
        productList = (ListView) findViewById(ViewIds.products_list);

        if (products == null) {
            products = new ArrayList<>();
        }
        // products is empty on first creation, so this issues the first request at offset 0.
        if (products.isEmpty()) {
            progressBar.setVisibility(View.VISIBLE);
            loadProducts();
        }

        if (productAdapter == null) {
            productAdapter = new ProductListAdapter(this, products);
        }
        productList.setAdapter(productAdapter);
        productList.setOnItemClickListener(new ProductItemClickListener(this));

        View footerView = LayoutInflater.from(this).inflate(R.layout.mproduct_view_footer, null);
        // Added as a non-selectable footer with no data; ProductsScrollListener is given the same
        // view.
        productList.addFooterView(footerView, null, false);
        productList.setOnScrollListener(new ProductsScrollListener(this, footerView));
        productList.setEmptyView(findViewById(ViewIds.empty));
    }

    final void loadProducts() {
        String categoryId = getIntent().getStringExtra("id");
        // Requests 10 products from the current offset with the current sortOrder. The category id
        // is read again from the intent on every call.
        ProductService.getInstance().getSortedProductListByCategory(categoryId, offset, 10, sortOrder, new ProductsLoadCallback(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mproduct_activity_products);

        // initState must follow setContentView because the toolbar and list are found by id.
        initState();
    }

}
