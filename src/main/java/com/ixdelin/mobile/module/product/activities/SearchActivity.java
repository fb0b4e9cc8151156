/*
 * Searches products by keyword and selected tags, and keeps a history of recent keywords in
 * SharedPreferences. onCreate runs init, which sets the separator ";", the sort "-onlineTime" and
 * an empty keyword before building the toolbar and history list. A search resets paging, saves the
 * keyword and calls performSearch, whose SearchLoadCallback receives the results. showResults
 * swaps the history panel for the result list and builds its adapter on first use. Listener
 * classes reach the private search and sort code through searchFor and sortBy.
 */
package com.ixdelin.mobile.module.product.activities;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.utils.Logger;
import com.ixdelin.mobile.module.product.R;
import com.ixdelin.mobile.module.product.ViewIds;
import com.ixdelin.mobile.module.product.adapter.ProductListAdapter;
import com.ixdelin.mobile.module.product.adapter.SearchHistoryAdapter;
import com.ixdelin.mobile.module.product.api.ProductService;
import com.ixdelin.mobile.module.product.models.Product;
import com.ixdelin.mobile.module.product.models.ProductTag;
import com.ixdelin.mobile.module.product.StringResourceIds;
import com.ixdelin.mobile.module.product.widget.ProductFilterView;

import java.util.ArrayList;
import java.util.List;

/**
 *  商品搜索页
 */


public class SearchActivity extends ProductBaseActivity {

    /**
     * Result list given to the adapter built in showResults; setupHistory creates it empty.
     */
    ArrayList<Product> results;
    EditText searchInput;
    /**
     * Start position of the next request; search and applySort reset it to 0.
     */
    int offset;
    int totalCount;
    boolean loadingMore;
    int visibleCount;
    boolean noMoreShown;
    /**
     * Current query, sent by performSearch, so it stays set across paging and re-sorting.
     */
    String keyword;
    /**
     * Ends each history entry, and must be set before loadHistory or saveSearchHistory runs.
     */
    String separator;
    private String sortOrder;
    TextView sortView;
    ProgressBar progressBar;
    ProductFilterView filterView;
    /**
     * Tags offered as filters; performSearch sends only those whose isSelected is true.
     */
    ArrayList<ProductTag> tags;
    private LinearLayout historyLayout;
    private LinearLayout resultLayout;
    private ImageButton filterButton;
    private ProductListAdapter resultAdapter;
    int lastSortIndex = 0;

    private void init() {
        separator = ";";
        sortOrder = "-onlineTime";
        keyword = "";

        setupToolbar();
        setupHistory();
    }

    private void setupToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(ViewIds.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new SearchBackClickListener(this));

        searchInput = (EditText) findViewById(ViewIds.search);
        sortView = (TextView) findViewById(ViewIds.sort);
        filterButton = (ImageButton) findViewById(ViewIds.filter);

        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        sortView.setOnClickListener(new SearchSortClickListener(this));
        filterButton.setOnClickListener(new SearchFilterClickListener(this));
    }

    private void setupHistory() {
        historyLayout = (LinearLayout) findViewById(ViewIds.search_history_layout);
        resultLayout = (LinearLayout) findViewById(ViewIds.search_result_layout);
        progressBar = (ProgressBar) findViewById(ViewIds.search_progress);

        resultLayout.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        sortView.setVisibility(View.GONE);

        // results and tags are created here, so setupHistory must run before showResults or
        // performSearch.
        results = new ArrayList<>();
        tags = new ArrayList<>();

        ArrayList<String> history = loadHistory();
        ListView listView = (ListView) findViewById(ViewIds.search_history_list);
        SearchHistoryAdapter adapter = new SearchHistoryAdapter(this, history);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new SearchHistoryItemClickListener(this, history));

        // With no history, the title shows the no-data string and the clear link is hidden.
        if (history.isEmpty()) {
            TextView title = (TextView) findViewById(ViewIds.search_history_title);
            TextView clear = (TextView) findViewById(ViewIds.search_history_clear);
            title.setText(StringResourceIds.activity_search_history_no_data);
            clear.setVisibility(View.GONE);
        }
    }

    /**
     * The first call builds the adapter, empty view, item click handler, footer and scroll
     * listener. Later calls only notify the adapter, so results must not be replaced by another
     * list after that.
     */
    final void showResults() {
        progressBar.setVisibility(View.GONE);
        historyLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.VISIBLE);

        if (resultAdapter == null) {
            resultAdapter = new ProductListAdapter(this, results);
            ListView listView = (ListView) findViewById(ViewIds.search_result_list);
            listView.setAdapter(resultAdapter);
            listView.setEmptyView(findViewById(ViewIds.search_empty));

            listView.setOnItemClickListener(new SearchResultItemClickListener(this));

            View footerView = LayoutInflater.from(this).inflate(R.layout.mproduct_view_footer, null);
            listView.addFooterView(footerView, null, false);
            listView.setOnScrollListener(new SearchScrollListener(this, footerView));
        } else {
            resultAdapter.notifyDataSetChanged();
        }
    }

    private void search(String keyword) {
        noMoreShown = false;
        totalCount = 0;
        offset = 0;
        loadingMore = false;
        this.keyword = keyword;

        hideKeyboard(searchInput);

        progressBar.setVisibility(View.VISIBLE);
        historyLayout.setVisibility(View.GONE);

        // The keyword is saved before the request is sent, whether or not it returns anything.
        saveSearchHistory(keyword);
        performSearch();
    }

    // Lets the listener classes of this screen start a search.
    static void searchFor(SearchActivity activity, String keyword) {
        activity.search(keyword);
    }

    private void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * History is one string of keywords, each followed by the separator, oldest first. For
     * example, "a;b;" plus "a" becomes "b;a;"; "tea;" plus "a" becomes "tea;a;".
     */
    private void saveSearchHistory(String keyword) {
        SharedPreferences sp = getSharedPreferences("search_history", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        String old = sp.getString("search", "");
        // An empty keyword stores just the separator, and loadHistory skips such empty entries.
        if (old.isEmpty()) {
            editor.putString("search", keyword + separator);
        } else {
            // Adding a leading separator lets the first entry match too. For example, old "a;b;"
            // becomes ";a;b;", replacing ";a;" with ";" gives ";b;", and substring(1) drops the
            // added separator.
            if ((separator + old).contains(separator + keyword + separator)) {
                old = (separator + old).replace(separator + keyword + separator, separator).substring(1);
            }
            // No limit on the number of entries applies when saving; loadHistory shows at most 10.
            editor.putString("search", old + keyword + separator);
        }
        editor.apply();
    }

    private ArrayList<String> loadHistory() {
        ArrayList<String> history = new ArrayList<>();
        SharedPreferences sp = getSharedPreferences("search_history", Context.MODE_PRIVATE);
        String saved = sp.getString("search", "");
        if (!saved.isEmpty()) {
            // split takes a regex, and ";" has no special meaning in one; trailing empty strings
            // are dropped.
            String[] previous = saved.split(separator);
            // Walks from the end so the newest keyword comes first, skipping empty pieces and
            // keeping 10. For example, "a;b;c;" gives c, b, a.
            for (int i = previous.length - 1; i > -1; i--) {
                if (!previous[i].isEmpty() && history.size() < 10) {
                    history.add(previous[i]);
                }
            }
        }
        return history;
    }

    public void performSearch() {
        List<String> selectedTagNames = new ArrayList<>();
        for (ProductTag tag : tags) {
            if (tag.isSelected()) {
                selectedTagNames.add(tag.getName());
            }
        }
        // Requests 10 results from offset with the current keyword, selected tag names and
        // sortOrder; SearchLoadCallback handles the reply.
        ProductService.getInstance().getProductsByTag(keyword, selectedTagNames, offset, 10, sortOrder, new SearchLoadCallback(this));
    }

    /**
     * Matches the signature of an android:onClick handler. It clears every key in the
     * search_history preferences and hides both panels, but leaves the history adapter's list as
     * it is.
     */
    public void clearSearchHistory(View view) {
        Logger.log("clearSearchHistory ");
        SharedPreferences sp = getSharedPreferences("search_history", Context.MODE_PRIVATE);
        sp.edit().clear().apply();
        historyLayout.setVisibility(View.GONE);
        resultLayout.setVisibility(View.GONE);
    }

    /**
     * Uses the same index-to-sort mapping as ProductsActivity.changeSort. Values outside 0 to 5
     * keep the current sort but still reset paging and search again with the current keyword.
     */
    private void applySort(int which) {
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
        noMoreShown = false;
        totalCount = 0;
        offset = 0;
        loadingMore = false;
        performSearch();
    }

    // Lets the listener classes of this screen change the sort order.
    static void sortBy(SearchActivity activity, int which) {
        activity.applySort(which);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mproduct_activity_search);

        init();
    }
}
