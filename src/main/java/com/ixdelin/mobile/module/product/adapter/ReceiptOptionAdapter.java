/*
 * Lists receipt choices as radio rows and tracks the selected text in selectedOption. Clicks go
 * through OptionClickListener, which calls selectListener and redraws. When the dialog title is
 * the receipt-content title and the last option is selected, that row turns into an EditText. Its
 * OptionTextWatcher writes the typed text back into options and selectedOption, and
 * OptionEditorActionListener hides the keyboard. The helper classes read and write the
 * package-private fields directly.
 */
package com.ixdelin.mobile.module.product.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.ixdelin.mobile.module.product.R;
import com.ixdelin.mobile.module.product.StringResourceIds;
import com.ixdelin.mobile.module.product.ViewIds;

public class ReceiptOptionAdapter extends BaseAdapter {

    Context context;
    String[] options;
    OptionSelectListener selectListener;
    String selectedOption;
    /**
     * This stays null until updateOptions is called, so the editable row never appears for an
     * adapter set up only through the constructor.
     */
    private String editableTitle;

    public ReceiptOptionAdapter(Context context, String[] options, OptionSelectListener selectListener, String selectedOption) {
        super();
        this.context = context;
        this.options = options;
        this.selectListener = selectListener;
        this.selectedOption = selectedOption;
    }

    /**
     * Replaces the options, listener, selection and title together, then redraws. The array is
     * held by reference and later edited in place by OptionTextWatcher.
     */
    public void updateOptions(String[] options, OptionSelectListener selectListener, String selectedOption, String editableTitle) {
        this.options = options;
        this.selectListener = selectListener;
        this.selectedOption = selectedOption;
        this.editableTitle = editableTitle;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return options.length;
    }

    @Override
    public Object getItem(int position) {
        return options[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OptionViewHolder component = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.mproduct_item_radio, parent, false);
            component = new OptionViewHolder();
            component.editText = (EditText) convertView.findViewById(ViewIds.radio_title_edit);
            component.textView = (TextView) convertView.findViewById(ViewIds.radio_title);
            component.radioButton = (RadioButton) convertView.findViewById(ViewIds.radio);
            convertView.setTag(component);
        } else {
            component = (OptionViewHolder) convertView.getTag();
        }

        // Both visibilities are reset on every call because rows are reused. A row that was
        // editable before must show plain text again unless the check below applies.
        component.editText.setVisibility(View.GONE);
        component.textView.setVisibility(View.VISIBLE);
        // The watcher of the row's previous drawing goes too, so only the current one fires.
        component.editText.removeTextChangedListener(component.textWatcher);

        // init UI
        component.textView.setText(options[position]);
        // Selection is matched by text, so if two options have equal text, both show as checked.
        component.radioButton.setChecked(options[position].equals(selectedOption));

        // click listener
        OptionClickListener onclickListener = new OptionClickListener(this,position);
        component.radioButton.setOnClickListener(onclickListener);
        convertView.setOnClickListener(onclickListener);

        // input UI
        if (editableTitle != null
                && editableTitle.equals(context.getString(StringResourceIds.receipt_dialog_content_title))
                && position == options.length - 1
                && options[position].equals(selectedOption)) {

            // setup UI
            component.editText.setText((options[position].equals(context.getString(StringResourceIds.receipt_dialog_content_default))) ? "" : options[position]);
            component.editText.setVisibility(View.VISIBLE);
            component.editText.requestFocus();
            // This puts the cursor after the existing text.
            component.editText.setSelection((component.editText.length() > 0 ? component.editText.length() : 0));
            component.textView.setVisibility(View.GONE);

            // register text changed listener
            component.textWatcher = new OptionTextWatcher(this, position);
            component.editText.addTextChangedListener(component.textWatcher);

            // register editor done listener
            component.editText.setOnEditorActionListener(new OptionEditorActionListener(this));
        }
        return convertView;
    }
}
