package com.ixdelin.mobile.module.account.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.IdResources;
import com.ixdelin.mobile.module.account.StringResourceIds;
import com.ixdelin.mobile.module.account.adapters.DistributorAdapter;
import com.ixdelin.mobile.module.account.api.AccountManager;
import com.ixdelin.mobile.module.account.models.Distributor;

import java.util.List;

/**
 * Lists distributors and shows their summed income.
 */
public class DistributionActivity extends BaseAccountActivity {
    private TextView totalIncomeView;

    private ListView distributorList;

    ProgressBar progressBar;

    List<Distributor> distributors;

    private DistributorAdapter adapter;

    private void initUi() {
        initToolbar();
        totalIncomeView = findViewById(IdResources.distribution_all);
        distributorList = findViewById(IdResources.distribution_list);
        progressBar = findViewById(IdResources.distribution_progress_bar);
        loadDistributors();
    }

    private void initToolbar() {
        Toolbar toolbar = findViewById(IdResources.toolbar);
        toolbar.setTitle(StringResourceIds.activity_distribution);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new DistributionBackListener(this));
    }

    /**
     * distributors must be non-null here. The first call builds the adapter over that list. Later
     * calls only notify the existing adapter.
     */
    final void refreshList() {
        if (adapter == null) {
            adapter = new DistributorAdapter(this, distributors);
            distributorList.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }

        // Incomes are summed into an int and shown with a leading "+". For example, 120 and 30
        // show "+150". An empty list shows "+0".
        int total = 0;
        for (int i = 0; i < distributors.size(); i++) {
            total += distributors.get(i).getIncome();
        }

        totalIncomeView.setText("+" + total);
    }

    private void loadDistributors() {

        // The progress bar is shown before the request starts.
        progressBar.setVisibility(View.VISIBLE);
        AccountManager.getInstance().getDistributors(new DistributorsResultCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_distribution);
        initUi();
    }
}
