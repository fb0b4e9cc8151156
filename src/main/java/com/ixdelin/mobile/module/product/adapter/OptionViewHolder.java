/*
 * Caches the edit field, label and radio button of one receipt option row so getView can reuse a
 * row without looking them up again.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

class OptionViewHolder {

    EditText editText;
    TextView textView;
    RadioButton radioButton;
    OptionTextWatcher textWatcher;
}
