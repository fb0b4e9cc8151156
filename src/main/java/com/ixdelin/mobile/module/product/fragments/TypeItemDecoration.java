/*
 * Adds a 10 dp top gap above the first item of the type module list, converting dp to pixels with
 * the fragment's context.
 */
package com.ixdelin.mobile.module.product.fragments;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ixdelin.mobile.module.common.utils.DensityUtil;

class TypeItemDecoration extends RecyclerView.ItemDecoration {
    final TypeModuleFragment fragment;

    TypeItemDecoration(TypeModuleFragment moduleFragment) {
        fragment = moduleFragment;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);

        if(position == 0){
            outRect.top = DensityUtil.dpToPx(fragment.context, 10);
        }

        // typeProducts is read on each layout pass, so position 1 gets the same gap only while the
        // top products list is non-empty.
        if(fragment.typeProducts != null && fragment.typeProducts.size() > 0 && position == 1){
            outRect.top = DensityUtil.dpToPx(fragment.context, 10);
        }
    }
}
