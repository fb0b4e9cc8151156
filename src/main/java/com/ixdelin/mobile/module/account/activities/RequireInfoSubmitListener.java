/*
 * Validates and submits the custom attributes on the require-info screen. It first checks that
 * every required attribute has at least one saved value. It then builds a JSON object that maps
 * each attribute id to an array of its saved values, and returns it as a string extra with
 * RESULT_OK.
 */
package com.ixdelin.mobile.module.account.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ixdelin.mobile.module.common.utils.Logger;

import org.json.JSONArray;
import org.json.JSONObject;

import static com.ixdelin.mobile.module.account.StringResourceIds.activity_register_custom_attr_must;
import static com.ixdelin.mobile.module.account.StringResourceIds.activity_register_custom_attr_must_input;

/**
 * 完成按钮点击事件
 */
class RequireInfoSubmitListener implements View.OnClickListener {

    final RequireInfoActivity activity;

    RequireInfoSubmitListener(RequireInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The null check lets a screen with no attributes skip validation. The first required
        // attribute with no value shows a toast and stops the submit.
        for (int i = 0; activity.customAttrs != null && i < activity.customAttrs.size(); i++) {
            if (activity.customAttrs.get(i).isRequired() && activity.optionLists.get(i).size() == 0) {
                // Type 3 uses the must-input string and every other type the must string, each
                // formatted with the attribute name.
                Logger.toast(this.activity, String.format(activity.customAttrs.get(i).getType() != 3 ? activity.getString(activity_register_custom_attr_must) : activity.getString(activity_register_custom_attr_must_input), activity.customAttrs.get(i).getName()));
                return;
            }
        }
        Intent intent = new Intent();
        try {
            // Rebuilt on each submit. If customAttrs is null, the loop below throws inside the
            // try, jsonData stays this empty object, and "{}" is returned.
            activity.jsonData = new JSONObject();
            for (int i = 0; i < activity.customAttrs.size(); i++) {
                JSONArray jsonArray = new JSONArray();
                for (int j = 0; j < activity.optionLists.get(i).size(); j++) {
                    jsonArray.put(activity.optionLists.get(i).get(j));
                }
                // Attributes with no values are left out rather than mapped to an empty array.
                // Example: ids x,y with values [A] and [] give {"x":["A"]}.
                if (jsonArray.length() > 0) {
                    activity.jsonData.put(activity.customAttrs.get(i).getId(), jsonArray);
                }
            }
        } catch (Exception e) {
        }
        intent.putExtra("intent_key_custom_attr", activity.jsonData.toString());
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
    }

}
