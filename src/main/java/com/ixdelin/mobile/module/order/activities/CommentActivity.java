package com.ixdelin.mobile.module.order.activities;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.ixdelin.mobile.module.order.R;
import com.ixdelin.mobile.module.order.adapters.CommentAdapter;
import com.ixdelin.mobile.module.product.models.ProductData;

import java.util.ArrayList;

/**
 * Reviews the products of one order: a score and a text each. The order id comes in the
 * "intent_order_id_key" extra, the products in "intent_product_data_key". Submitting posts the
 * comments, then marks the order commented and returns RESULT_OK.
 */
public class CommentActivity extends BaseOrderActivity {
    public CommentAdapter commentAdapter;
    public Button submitButton;
    public ProgressBar loadingView;
    public String orderId;
    boolean commentsSaved;
    ArrayList<ProductData> productList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.morder_activity_comment);
        orderId = getIntent().getStringExtra("intent_order_id_key");
        productList = (ArrayList<ProductData>) getIntent().getSerializableExtra("intent_product_data_key");
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.activity_comment_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new CommentBackListener(this));
        commentAdapter = new CommentAdapter(this, productList);
        ((ListView) findViewById(R.id.comment_list)).setAdapter(commentAdapter);
        loadingView = (ProgressBar) findViewById(R.id.comment_progress_bar);
        submitButton = (Button) findViewById(R.id.comment_confirm);
        submitButton.setOnClickListener(new CommentSubmitListener(this));
    }
}
