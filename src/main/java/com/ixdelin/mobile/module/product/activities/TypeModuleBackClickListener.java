/*
 * Back button handler of the type module screen that closes the activity directly with finish().
 */
package com.ixdelin.mobile.module.product.activities;

import android.view.View;

class TypeModuleBackClickListener implements View.OnClickListener {

    final TypeModuleActivity activity;

    TypeModuleBackClickListener(TypeModuleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }

}
