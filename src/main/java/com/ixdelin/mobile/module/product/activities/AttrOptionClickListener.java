/*
 * Handles a tap on one attribute option in ProductDetailActivity. It marks only that option as
 * selected in its row and writes the option's text, its name:value pair and its child index into
 * the activity's lists at this row's slot. It then has the activity rebuild the attribute key and
 * price and refresh the quantity and attribute texts.
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;
import android.widget.TextView;

import com.ixdelin.mobile.module.product.models.CustomAttr;
import com.ixdelin.mobile.module.product.widget.FlowLayout;

class AttrOptionClickListener implements View.OnClickListener {

    final ProductDetailActivity activity;
    final FlowLayout layout;
    /**
     * Row index, which picks the slot written in each of the activity's per-row lists.
     */
    final int position;
    final CustomAttr attr;

    AttrOptionClickListener(ProductDetailActivity activity, FlowLayout flowLayout, int index, CustomAttr customAttr) {
        this.activity = activity;
        layout = flowLayout;
        position = index;
        attr = customAttr;
    }

    @Override
    public void onClick(View v) {
        // Clearing every child first leaves at most one selected option per row.
        for (int i = 0; i < layout.getChildCount(); i++) {
            layout.getChildAt(i).setSelected(false);
        }

        v.setSelected(true);
        activity.attrTextList.set(position, ((TextView) v).getText().toString());
        // Stored as name:value, for example "Color:Red". attrPositionList keeps the option's child index
        // within the row.
        activity.attrContentList.set(position, attr.getText() + ":" + ((TextView) v).getText().toString());
        activity.attrPositionList.set(position, layout.indexOfChild(v));

        activity.buildAttrKey();
        activity.updateSkuPrice();
        activity.dialogCountText.setText(String.valueOf(activity.quantity));
        activity.updateAttrText();
    }
}
