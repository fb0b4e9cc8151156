/*
 * Support screen that lists customer services and opens a help-center conversation. Creating the
 * view sets up the consult button and the toolbar title, then starts two separate background
 * loads. The service list reaches initList through ServiceResultCallback, and the message count
 * fills the consultResult badge. Both the button and any list row lead to openConsult. That method
 * first checks that storage read permission is held; if not, it asks for it and continues from
 * onRequestPermissionsResult.
 */
package com.ixdelin.mobile.module.support.fragments;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalvomex.MLHelpCenter;
import com.ixdelin.mobile.module.support.R;
import com.ixdelin.mobile.module.support.SupportDrawableIds;
import com.ixdelin.mobile.module.support.SupportViewIds;
import com.ixdelin.mobile.module.support.adapter.CustomerServiceAdapter;
import com.ixdelin.mobile.module.support.api.SupportApiManager;
import com.ixdelin.mobile.module.support.models.CustomerService;

import java.util.ArrayList;

public class SupportFragment extends Fragment {

    private ListView serviceList;
    ProgressBar progressBar;
    private ImageView consultButton;
    private TextView emptyView;
    /**
     * Set from the host activity in onCreateView; the callbacks and openConsult read it after
     * their requests return.
     */
    Context context;
    /**
     * ServiceResultCallback replaces this before calling initList, which passes it to the adapter.
     */
    ArrayList<CustomerService> customerServices;
    private CustomerServiceAdapter adapter;
    TextView consultResult;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before initViews starts the loads whose callbacks read it.
        context = getActivity();
        View view = inflater.inflate(R.layout.msupport_fragment_support, container, false);

        initViews(view);

        return view;
    }

    private void initViews(View view) {

        emptyView = (TextView) view.findViewById(SupportViewIds.support_empty_view);
        progressBar = (ProgressBar) view.findViewById(SupportViewIds.support_progress_bar);
        serviceList = (ListView) view.findViewById(SupportViewIds.support_service_list);
        consultButton = (ImageView) view.findViewById(SupportViewIds.support_btn_consult);
        Drawable drawable = getResources().getDrawable(SupportDrawableIds.btn_consult);
        // SRC_ATOP paints the primary color only where the drawable is not transparent, so the
        // icon keeps its shape.
        drawable.setColorFilter(getResources().getColor(R.color.color_primary), PorterDuff.Mode.SRC_ATOP);
        consultButton.setImageDrawable(drawable);
        consultResult = (TextView) view.findViewById(SupportViewIds.support_consult_result);

        consultButton.setOnClickListener(new ConsultClickListener(this));
        setupToolbar(view);
        // Both loads start without waiting, and their callbacks may arrive in either order; each
        // one updates different views.
        loadServices();
        loadMessageCount();
    }

    final void openConsult() {
        // The help-center conversation needs storage read access on API 16+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (ActivityCompat.checkSelfPermission(context, READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 100 ties this request to the matching case in
                // onRequestPermissionsResult. Returning here puts off opening the conversation
                // until the user answers.
                requestPermissions(new String[]{READ_EXTERNAL_STORAGE}, 100);
                return;
            }
        }
        MLHelpCenter.openConversation(context);
        consultResult.setVisibility(View.GONE);
    }

    private void setupToolbar(View view) {
        Toolbar toolbar = (Toolbar) view.findViewById(SupportViewIds.toolbar);
        toolbar.setTitle(R.string.activity_main_tab_support);
    }

    private void loadServices() {
        // Asks once with skip 0 and limit 1000; no later page is requested.
        SupportApiManager.getInstance().fetchServiceList(0, 1000, new ServiceResultCallback(this));
    }

    final void initList() {
        progressBar.setVisibility(View.GONE);
        adapter = new CustomerServiceAdapter(context, customerServices);
        // The empty view takes the list's place whenever the adapter has no rows, for example when
        // the server returns zero services.
        serviceList.setEmptyView(emptyView);
        serviceList.setAdapter(adapter);
        serviceList.setOnItemClickListener(new ItemClickListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 100:
                // A denied or cancelled request, which gives empty results, leaves the screen as
                // it is; the user must tap again to be asked again.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    MLHelpCenter.openConversation(context);
                    consultResult.setVisibility(View.GONE);
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    private void loadMessageCount() {
        MLHelpCenter.getMessageCountInBackground(new MessageCountCallback(this));
    }
}
