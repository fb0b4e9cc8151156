/*
 * Three-step receipt dialog driven by step, options and selected, which showStep resets together.
 * Steps 0 and 1 reuse one ReceiptOptionAdapter by swapping its options, and step 2 hides the list
 * and shows the heading input instead. The confirm button reports the current step's choice to the
 * listener and moves forward. The other button goes back one step, or on step 0 reports a reset
 * and closes the dialog.
 */
package com.ixdelin.mobile.module.product.widget;

import android.content.Context;
import android.support.v7.app.AppCompatDialog;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdelin.mobile.module.product.R;
import com.ixdelin.mobile.module.product.StringResourceIds;
import com.ixdelin.mobile.module.product.ViewIds;
import com.ixdelin.mobile.module.product.adapter.OptionSelectListener;
import com.ixdelin.mobile.module.product.adapter.ReceiptOptionAdapter;

/**
 * Asks for a receipt in three steps: its type, its content (the last content can be typed in) and
 * its heading. Each step is handed to the listener when the user goes on; cancel on the first step
 * resets the receipt.
 */
public class ReceiptDialog extends AppCompatDialog implements View.OnClickListener, OptionSelectListener {

    private ReceiptListener listener;
    private ReceiptOptionAdapter adapter;
    private TextView titleText;
    private ListView optionList;
    private EditText headingInput;
    private Button cancelButton;
    private Button confirmButton;
    /**
     * Options of the current step; selected indexes into this array, so the two must be replaced
     * together.
     */
    private String[] options;
    private int selected;
    /**
     * 0 is the type step, 1 the content step and 2 the heading step; any other value is handled
     * like step 2.
     */
    private int step;

    public ReceiptDialog(Context context, ReceiptListener listener) {
        super(context);
        this.listener = listener;
        setContentView(R.layout.mproduct_dialog_receipt);
        titleText = (TextView) findViewById(ViewIds.receipt_title);
        optionList = (ListView) findViewById(ViewIds.receipt_list);
        headingInput = (EditText) findViewById(ViewIds.receipt_heading);
        cancelButton = (Button) findViewById(ViewIds.receipt_cancel);
        confirmButton = (Button) findViewById(ViewIds.receipt_confirm);
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        options = new String[]{context.getString(StringResourceIds.receipt_dialog_type1),
                context.getString(StringResourceIds.receipt_dialog_type2)};
        // Built with step 0's options so the list has an adapter at once; showStep(0) right after
        // sets the title and the button texts.
        adapter = new ReceiptOptionAdapter(context, options, this, options[0]);
        optionList.setAdapter(adapter);
        showStep(0);
    }

    private void showStep(int step) {
        this.step = step;
        // Reset so that an untouched choice means the first option, which is also the default
        // handed to the adapter. Example: going back from step 1 to step 0 and confirming again
        // reports options[0] as the type unless the user picks again.
        selected = 0;
        Context context = getContext();
        if (step == 0) {
            options = new String[]{context.getString(StringResourceIds.receipt_dialog_type1),
                    context.getString(StringResourceIds.receipt_dialog_type2)};
            adapter.updateOptions(options, this, options[0], context.getString(StringResourceIds.receipt_dialog_type_title));
            titleText.setText(StringResourceIds.receipt_dialog_type_title);
            cancelButton.setText(StringResourceIds.receipt_dialog_cancel);
            confirmButton.setText(StringResourceIds.receipt_dialog_next);
        } else if (step == 1) {
            options = new String[]{context.getString(StringResourceIds.receipt_dialog_content1),
                    context.getString(StringResourceIds.receipt_dialog_content2),
                    context.getString(StringResourceIds.receipt_dialog_content3),
                    context.getString(StringResourceIds.receipt_dialog_content_default)};
            adapter.updateOptions(options, this, options[0], context.getString(StringResourceIds.receipt_dialog_content_title));
            titleText.setText(StringResourceIds.receipt_dialog_content_title);
            cancelButton.setText(StringResourceIds.receipt_dialog_forward);
            confirmButton.setText(StringResourceIds.receipt_dialog_next);
        } else {
            titleText.setText(StringResourceIds.receipt_dialog_heading_title);
            cancelButton.setText(StringResourceIds.receipt_dialog_forward);
            confirmButton.setText(StringResourceIds.receipt_dialog_confirm);
        }
        optionList.setVisibility(step == 2 ? View.GONE : View.VISIBLE);
        headingInput.setVisibility(step == 2 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onOptionSelected(int optionIndex) {
        selected = optionIndex;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.receipt_confirm) {
            if (step == 0) {
                // Reports options[selected] of the step being left before switching; showStep
                // replaces both, so reversing the order would read the next step's array.
                listener.onTypeChanged(options[selected]);
                showStep(1);
            } else if (step == 1) {
                listener.onContentChanged(options[selected]);
                showStep(2);
            } else {
                // The typed heading is passed as it is, empty text included.
                listener.onHeadingChanged(headingInput.getText().toString());
                dismiss();
                // Rewinding after dismiss makes the next show of the dialog start at the type step
                // with fresh options.
                showStep(0);
            }
        } else if (step == 0) {
            listener.onReset();
            dismiss();
        } else {
            // Back one step: that step's options are rebuilt and the choice returns to the first
            // one.
            showStep(step - 1);
        }
    }
}
