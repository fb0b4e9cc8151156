/*
 * Switches the type module fragment to the tapped product type. Tapping the type already selected
 * does nothing. Otherwise the current top and new product lists are cached under the old type id
 * before the id changes. The adapter then gets the new id, and updateModuleData runs for it.
 */
package com.ixdelin.mobile.module.product.fragments;

import android.view.View;
import android.widget.AdapterView;

class ProductTypeClickListener implements AdapterView.OnItemClickListener {
    final TypeModuleFragment fragment;

    ProductTypeClickListener(TypeModuleFragment moduleFragment) {
        fragment = moduleFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!fragment.productTypes.get(position).getId().equals(fragment.selectedTypeId)) {
            fragment.typeProductsCache.put(fragment.selectedTypeId, fragment.typeProducts);
            fragment.newProductsCache.put(fragment.selectedTypeId, fragment.newProducts);
            fragment.selectedTypeId = fragment.productTypes.get(position).getId();
            fragment.typeListAdapter.setSelectedTypeId(fragment.selectedTypeId);
            fragment.updateModuleData();
        }
    }
}
