/*
 * Dialog that shows product tag names in a multiple-choice list, with the caller's tag list as the
 * only shared state. The constructor either requests tags from ProductService, with this dialog as
 * the callback, or shows the tags it was given, restoring each tick from that tag's selected flag.
 * Nothing is written back to the tags until the confirm button is pressed. Dismissing the dialog
 * or pressing reset therefore leaves the filter as it was.
 */
package com.ixdelin.mobile.module.product.widget;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.product.R;
import com.ixdelin.mobile.module.product.ViewIds;
import com.ixdelin.mobile.module.product.api.ApiCallback;
import com.ixdelin.mobile.module.product.api.ProductService;
import com.ixdelin.mobile.module.product.models.ProductTag;

import java.util.ArrayList;

/**
 * Lets the user tick product tags. The tags list is the caller's: it is filled from the server when
 * empty, and on confirm each tag's selected flag is set from its tick before the callback runs.
 * Reset clears the ticks only.
 */
public class ProductFilterView extends AppCompatDialog implements View.OnClickListener,
        ApiCallback<MaxResponse<ProductTag>> {

    private ArrayList<ProductTag> tags;
    private FilterCallback callback;
    private ListView listView;

    public ProductFilterView(Context context, ArrayList<ProductTag> tags, FilterCallback callback) {
        super(context);
        this.tags = tags;
        this.callback = callback;
        setContentView(R.layout.mproduct_view_filter);
        listView = (ListView) findViewById(ViewIds.tag_listview);
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        listView.setEmptyView(findViewById(ViewIds.tag_empty));
        findViewById(ViewIds.tag_reset).setOnClickListener(this);
        findViewById(ViewIds.tag_ok).setOnClickListener(this);
        // The request is made only while the list is empty, so a caller that keeps its list across
        // dialogs fetches the tags once.
        if (tags.isEmpty()) {
            ProductService.getInstance().getProductTag(0, 100, this);
        } else {
            showTags();
        }
    }

    private void showTags() {
        ArrayList<String> names = new ArrayList<>();
        for (ProductTag tag : tags) {
            names.add(tag.getName());
        }
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_multiple_choice, names));
        // Ticks are set after the adapter is in place, index for index, so row i shows
        // tags.get(i).
        for (int i = 0; i < tags.size(); i++) {
            listView.setItemChecked(i, tags.get(i).isSelected());
        }
    }

    @Override
    public void onSuccess(MaxResponse<ProductTag> result) {
        // The list is filled in place rather than replaced, so the caller's list holds the fetched
        // tags too.
        tags.clear();
        tags.addAll(result.getResults());
        showTags();
    }

    @Override
    public void onFailure(Throwable t) {
    }

    @Override
    public void onClick(View v) {
        // Any click other than reset counts as confirm; only the two buttons are wired to this
        // listener.
        if (v.getId() == ViewIds.tag_reset) {
            for (int i = 0; i < tags.size(); i++) {
                listView.setItemChecked(i, false);
            }
        } else {
            for (int i = 0; i < tags.size(); i++) {
                tags.get(i).setSelected(listView.isItemChecked(i));
            }
            dismiss();
            callback.onFilterConfirmed();
        }
    }
}
