/*
 * Toggles a password field between hidden and visible input types and swaps the icon to match. It
 * can be built from the field and icon of RegisterActivity, or from any field and icon pair.
 */
package com.ixdelin.mobile.module.account.activities;

import android.graphics.Typeface;
import android.support.design.widget.TextInputLayout;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ixdelin.mobile.module.account.R;

/**
 * Shows or hides the typed password; the icon tells which.
 */
class PasswordVisibleListener implements View.OnClickListener {

    final TextInputLayout passwordInput;
    final ImageView icon;

    PasswordVisibleListener(RegisterActivity activity) {
        this(activity.passwordInput, activity.passwordVisibleIcon);
    }

    PasswordVisibleListener(TextInputLayout passwordInput, ImageView icon) {
        this.passwordInput = passwordInput;
        this.icon = icon;
    }

    @Override
    public void onClick(View v) {
        EditText editText = passwordInput.getEditText();
        // The text counts as visible only when the type equals exactly text plus visible-password;
        // any other type counts as hidden, and the click then shows the text.
        boolean visible = editText.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        editText.setInputType(visible ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD
                : InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        // Changing the input type can switch the font, so the default typeface is set again.
        editText.setTypeface(Typeface.DEFAULT);
        // After the type change, the cursor is put back at the end of the text.
        editText.setSelection(editText.getText().length());
        // The icon follows the new state: the hidden icon after hiding, the visible icon after
        // showing.
        icon.setImageResource(visible ? R.drawable.maccount_ic_password_hidden : R.drawable.maccount_ic_password_visible);
    }
}
