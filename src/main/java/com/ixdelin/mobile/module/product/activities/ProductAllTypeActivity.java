/*
 * Shows product categories in a vertical RecyclerView, with the toolbar titled by the "title"
 * intent extra. onCreate sets the layout, then the toolbar, then the list. The list starts from an
 * empty types list, which TypeLoadCallback fills before notifying typeAdapter and hiding the
 * progress bar. Tapping a category goes through ProductTypeClickListener, which opens
 * ProductsActivity.
 */
package com.ixdelin.mobile.module.product.activities;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import com.ixdelin.mobile.module.product.R;
import com.ixdelin.mobile.module.product.ViewIds;
import com.ixdelin.mobile.module.product.adapter.ProductTypeAdapter;
import com.ixdelin.mobile.module.product.api.ProductService;
import com.ixdelin.mobile.module.product.models.ProductType;

import java.util.ArrayList;
import java.util.List;

/**
 *  全部分类页面
 */

public class ProductAllTypeActivity extends ProductBaseActivity {

    private RecyclerView recyclerView;
    ProgressBar progressBar;
    ProductTypeAdapter typeAdapter;
    /**
     * Filled by TypeLoadCallback, which appends to this field directly.
     */
    List<ProductType> types;

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        String title = getIntent().getStringExtra("title");
        toolbar.setTitle(title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new ProductAllTypeCloseListener(this));
    }

    private void initViews() {
        progressBar = (ProgressBar) findViewById(ViewIds.progress_bar);
        recyclerView = (RecyclerView) findViewById(ViewIds.types_recyclerview);

        // Loads only when there are no categories yet, and shows the progress bar until
        // TypeLoadCallback hides it.
        if (types == null) {
            types = new ArrayList<>();
        }
        if (types.isEmpty()) {
            progressBar.setVisibility(View.VISIBLE);
            loadTypes();
        }

        typeAdapter = new ProductTypeAdapter(types, new ProductTypeClickListener(this), this);
        recyclerView.setAdapter(typeAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
    }

    private void loadTypes() {
        // The reply goes to TypeLoadCallback, which drops any entry flagged as the all-category
        // one.
        ProductService.getInstance().getCategoryList(0, 100, new TypeLoadCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.mproduct_activity_product_all_type);

        setupToolbar();

        // initViews must follow setContentView because it looks up its views by id.
        initViews();
    }
}
