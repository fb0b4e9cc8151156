/*
 * Shows a category screen: a list of product types on one side and, for the selected type, a
 * RecyclerView with a fixed list of that type's products and a paged list sorted for newest
 * entries. Results are cached per type id in two maps, and updateModuleData serves the cached
 * lists or requests only the missing ones. Callback and listener classes receive the fragment and
 * update the shared fields and caches. The types are loaded first, and bindTypeList selects the
 * first one when none is selected.
 */
package com.ixdelin.mobile.module.product.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.ixdelin.mobile.module.product.R;
import com.ixdelin.mobile.module.product.StringResourceIds;
import com.ixdelin.mobile.module.product.ViewIds;
import com.ixdelin.mobile.module.product.adapter.ModuleAdapter;
import com.ixdelin.mobile.module.product.adapter.TypeListAdapter;
import com.ixdelin.mobile.module.product.api.ProductService;
import com.ixdelin.mobile.module.product.models.Product;
import com.ixdelin.mobile.module.product.models.ProductType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TypeModuleFragment extends Fragment {

    private ListView typeListView;
    TypeListAdapter typeListAdapter;
    private RecyclerView moduleRecyclerView;
    private ModuleAdapter moduleAdapter;

    boolean loadingMore;
    boolean noMoreShown;

    List<ProductType> productTypes;
    /**
     * Both caches map a type id to its product list. A type counts as fully loaded only when both
     * maps hold it.
     */
    HashMap<String, List<Product>> typeProductsCache;
    HashMap<String, List<Product>> newProductsCache;
    List<Product> typeProducts;
    List<Product> newProducts;
    String selectedTypeId;

    /**
     * Paging state for the newest-products list of the selected type, reset when that list has to
     * be fetched fresh.
     */
    int offset;
    int totalCount;
    ProgressBar progressBar;
    private View emptyView;

    Context context;

    private Toolbar toolbar;

    private void loadProductTypes() {
        ProductService api = ProductService.getInstance();
        api.getCategoryList(0, 100, new ProductTypeCallback(this));
    }

    private void initViews(View view) {
        toolbar= (Toolbar) view.findViewById(ViewIds.toolbar);
        toolbar.setTitle(context.getString(StringResourceIds.activity_main_tab_pcategory));
        progressBar = (ProgressBar) view.findViewById(ViewIds.progress_bar);
        moduleRecyclerView = (RecyclerView) view.findViewById(ViewIds.type_module_types_recyclerview);
        typeListView = (ListView) view.findViewById(ViewIds.type_module_types_listview);
        emptyView = view.findViewById(ViewIds.empty);
        emptyView.setVisibility(View.GONE);

        // The collections live on the fragment, so cached data survives view recreation.
        if (productTypes == null) {
            productTypes = new ArrayList<>();
        }
        if (typeProductsCache == null) {
            typeProductsCache = new HashMap<>();
        }
        if (newProductsCache == null) {
            newProductsCache = new HashMap<>();
        }

        // The progress bar shows only while the type list is being fetched.
        if (productTypes.isEmpty()) {
            progressBar.setVisibility(View.VISIBLE);
            loadProductTypes();
        } else {
            bindTypeList();
        }

        if (moduleAdapter == null) {
            // At first creation both lists may still be null.
            moduleAdapter = new ModuleAdapter(context, typeProducts, newProducts);
        }
        moduleRecyclerView.setAdapter(moduleAdapter);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        moduleRecyclerView.setLayoutManager(layoutManager);
        // A decoration and a scroll listener are added to each newly inflated RecyclerView.
        moduleRecyclerView.addItemDecoration(new TypeItemDecoration(this));

        moduleRecyclerView.addOnScrollListener(new TypeScrollListener(this, layoutManager));
    }

    final void loadNewProducts(String categoryId) {
        ProductService api = ProductService.getInstance();
        // Requests the next 10 products from offset. updateModuleData resets offset to 0
        // when this list is fetched fresh.
        api.getSortedProductListByCategory(categoryId, offset, 10,
            "-onlineTime", new ProductListCallback(this));
    }

    final void bindTypeList() {
        // With no type selected yet, the first type is selected.
        if (TextUtils.isEmpty(selectedTypeId) && productTypes != null && productTypes.size() > 0) {
            selectedTypeId = productTypes.get(0).getId();
        }
        // The adapter is created once, with the selection of that moment.
        if (typeListAdapter == null) {
            typeListAdapter = new TypeListAdapter(context, productTypes, selectedTypeId);
        }
        typeListView.setAdapter(typeListAdapter);
        typeListView.setOnItemClickListener(new ProductTypeClickListener(this));
        updateModuleData();
    }

    private void loadTypeProducts(String categoryId) {
        ProductService api = ProductService.getInstance();
        // This list is always the first 10 products of the category and is never paged.
        api.getProductListByCategory(categoryId, 0,
            10, new TopProductsCallback(this));
    }

    final void updateModuleData() {
        emptyView.setVisibility(View.GONE);
        // Nothing is requested until a type is selected.
        if (TextUtils.isEmpty(selectedTypeId)) {
            return;
        }
        // Both lists are cached, so no request is made and the empty view may show.
        if (typeProductsCache.containsKey(selectedTypeId)
            && newProductsCache.containsKey(selectedTypeId)) {
            typeProducts = typeProductsCache.get(selectedTypeId);
            newProducts = newProductsCache.get(selectedTypeId);
            refreshModuleAdapter();
        } else {
            // A missing list is set to null before its request, so the adapter does not keep
            // showing the previous type's products.
            if (!typeProductsCache.containsKey(selectedTypeId)) {
                typeProducts = null;
                progressBar.setVisibility(View.VISIBLE);
                loadTypeProducts(selectedTypeId);
            } else {
                typeProducts = typeProductsCache.get(selectedTypeId);
            }
            if (!newProductsCache.containsKey(selectedTypeId)) {
                newProducts = null;
                // Paging starts over at offset 0 for a type with no cached newest-products list.
                offset = 0;
                totalCount = 0;
                noMoreShown = false;
                progressBar.setVisibility(View.VISIBLE);
                loadNewProducts(selectedTypeId);
            } else {
                newProducts = newProductsCache.get(selectedTypeId);
            }
            // The adapter gets whatever is available now, including nulls, until the requests
            // return.
            moduleAdapter.setData(typeProducts, newProducts);
        }
    }

    final void refreshModuleAdapter() {
        moduleAdapter.setData(typeProducts, newProducts);
        // The empty view shows only when both lists are null or empty.
        if ((typeProducts == null || typeProducts.isEmpty())
            && (newProducts == null || newProducts.isEmpty())) {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.mproduct_fragment_type_module, container, false);
        initViews(view);
        return view;
    }
}
