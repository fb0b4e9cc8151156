/*
 * Builds one row per configured custom attribute so the user can fill them in before registering.
 * initAttrViews inflates the rows into a container and fills three lists kept aligned by index:
 * customAttrs, valueViews and optionLists, so position i in each belongs to attribute i. One
 * CustomAttrClickListener instance serves every row. The toolbar close, submit and back-to-login
 * actions go to separate listener classes that are given this activity.
 */
package com.ixdelin.mobile.module.account.activities;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.IdResources;
import com.ixdelin.mobile.module.account.StringResourceIds;
import com.ixdelin.mobile.module.account.models.CustomAttr;
import com.ixdelin.mobile.module.account.utils.CustomAttrRepository;

import java.util.ArrayList;

import org.json.JSONObject;

public class RequireInfoActivity extends BaseAccountActivity {

    ArrayList<CustomAttr> customAttrs;

    LinearLayout attrContainer;

    ArrayList<TextView> valueViews;

    ArrayList<ArrayList<String>> optionLists;

    JSONObject jsonData;

    int selectedAttrIndex;

    Dialog dialog;

    EditText inputEditText;

    private void initAll() {
        initToolbar();
        initButtons();
        initAttrViews();
    }

    private void initToolbar() {
        Toolbar toolbar = (Toolbar) findViewById(IdResources.toolbar);
        toolbar.setTitle(StringResourceIds.activity_require_info_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new RequireInfoCloseListener(this));
    }

    private void initAttrViews() {
        // The lists are created before the null check, so they are empty rather than null when no
        // attributes are configured.
        optionLists = new ArrayList<>();
        customAttrs = CustomAttrRepository.getCustomAttrs(this);
        CustomAttrClickListener clickListener = new CustomAttrClickListener(this);
        valueViews = new ArrayList<>();
        if (customAttrs != null && customAttrs.size() > 0) {
            // Looked up only when attributes exist; attrContainer stays null otherwise.
            attrContainer = (LinearLayout) findViewById(IdResources.require_info_area);
            // Walk backwards and insert at the top so rows keep the list order
            for (int i = customAttrs.size() - 1; i >= 0; i--) {
                // Each attribute starts with an empty option list at the same index as its row.
                optionLists.add(0, new ArrayList<String>());
                View view = LayoutInflater.from(this).inflate(R.layout.maccount_item_custom_attr, null, false);
                // Example: for attributes A, B, C the loop inserts C, then B in front of it, then
                // A, leaving A, B, C in the container, valueViews and optionLists.
                attrContainer.addView(view, 0);
                ((TextView) view.findViewById(IdResources.item_custom_attr_name)).setText(customAttrs.get(i).getName());
                TextView valueView = ((TextView) view.findViewById(IdResources.item_custom_attr_value));
                // Type 3 gets the input prompt and every other type gets the general prompt; both
                // insert the attribute name.
                if (customAttrs.get(i).getType() == 3) {
                    valueView.setText(String.format(getString(StringResourceIds.activity_register_custom_attr_input), customAttrs.get(i).getName()));
                } else {
                    valueView.setText(String.format(getString(StringResourceIds.activity_register_custom_attr), customAttrs.get(i).getName()));
                }
                valueViews.add(0, valueView);
                view.setOnClickListener(clickListener);
            }
        }
    }

    private void initButtons() {
        findViewById(IdResources.require_info_to_next).setOnClickListener(new RequireInfoSubmitListener(this));
        findViewById(IdResources.require_info_to_login).setOnClickListener(new RequireInfoBackListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_require_info);
        initAll();
    }
}
