/*
 * Loads the session member into a User, fills the profile rows and builds one row per custom
 * attribute, then hands each tap to a small listener class that works on this activity's
 * package-visible fields. Nickname, sex and signature edits change user and are sent through
 * updateUserInfo. Custom attributes live in the aligned attrValues list and are sent whole by
 * refreshAttrViews. A new avatar comes from the camera after the permission check in onClick and
 * is uploaded as bytes in onActivityResult. When an update fails, onUpdateFailed rereads the
 * session copy so the screen matches it again.
 */
package com.ixdelin.mobile.module.account.activities;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalvomex.utils.FileHandles;
import com.ixdelin.mobile.module.account.IdResources;
import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.StringResourceIds;
import com.ixdelin.mobile.module.account.api.AccountManager;
import com.ixdelin.mobile.module.account.models.CustomAttr;
import com.ixdelin.mobile.module.account.models.User;
import com.ixdelin.mobile.module.account.utils.CustomAttrRepository;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.common.utils.LoginSessionManager;
import com.ixdelin.mobile.module.common.utils.Logger;
import com.squareup.picasso.Picasso;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in member's profile: avatar (a camera picture, uploaded), nickname, sex, signature,
 * the delivery addresses and the app's custom attributes. Each change is saved to the server at
 * once and kept in the session member.
 */
public class UserInfoActivity extends BaseAccountActivity implements View.OnClickListener {

    /**
     * Package-visible, unlike REQUEST_CAMERA_PERMISSION, so other classes in this package can use
     * them; onActivityResult matches 1 and 3, and onRequestPermissionsResult matches 2.
     */
    static final int REQUEST_TAKE_PHOTO = 1;
    private static final int REQUEST_CAMERA_PERMISSION = 2;
    static final int REQUEST_SIGNATURE = 3;

    /**
     * Working copy of the session member; edits land here first, and updateUserInfo sends its
     * fields.
     */
    User user;

    View progressView;

    TextView nicknameView;

    TextView signatureView;

    ImageView avatarView;

    private TextView sexView;

    /**
     * Where the camera writes the picture of request 1.
     */
    Uri photoUri;

    AlertDialog avatarDialog;

    LinearLayout attrContainer;

    /**
     * Index-aligned with customAttrs, attrViews and the rows of attrContainer.
     */
    List<List<String>> attrValues;

    List<TextView> attrViews;

    List<CustomAttr> customAttrs;

    /**
     * Index of the custom attribute that the shared text input dialog was last opened for; it is
     * set before each showing.
     */
    int selectedAttrIndex;

    /**
     * Built on the first tap on a text-type attribute and reused after that, together with
     * inputEdit.
     */
    AlertDialog inputDialog;

    EditText inputEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.maccount_activity_user_info);
        Toolbar toolbar = findViewById(IdResources.toolbar);
        toolbar.setTitle(StringResourceIds.activity_user_info_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(new UserInfoBackClickListener(this));

        // Parsed fresh from the session JSON; later edits change only this copy until
        // onUpdateFailed rereads the session.
        user = User.jsonToUser(LoginSessionManager.getInstance().getUserJson(this));
        progressView = findViewById(IdResources.account_progress_bar);
        avatarView = findViewById(IdResources.account_pic);
        nicknameView = findViewById(IdResources.account_name);
        sexView = findViewById(R.id.account_sex);
        signatureView = findViewById(IdResources.account_signature_content);
        // Only the avatar row uses this activity as its listener, so onClick below deals with the
        // camera alone.
        findViewById(IdResources.account_pic_area).setOnClickListener(this);
        findViewById(IdResources.account_name_area).setOnClickListener(new NicknameClickListener(this));
        findViewById(R.id.account_sex_area).setOnClickListener(new SexClickListener(this));
        findViewById(IdResources.account_signature).setOnClickListener(new SignatureEditClickListener(this));
        findViewById(IdResources.account_address_area).setOnClickListener(new AddressOpenClickListener(this));
        // showUser reads user and the views found above, so it must run after them.
        showUser();
        initAttrViews();

        // The avatar dialog is built once here and only shown later, from onClick or after the
        // camera permission is granted.
        View dialogView = LayoutInflater.from(this).inflate(R.layout.maccount_dialog_avatar, null, false);
        dialogView.findViewById(IdResources.dialog_take_pic).setOnClickListener(new TakePhotoClickListener(this));
        avatarDialog = new AlertDialog.Builder(this)
                .setTitle(StringResourceIds.fragment_account_dialog_upload_title)
                .setView(dialogView)
                .create();
    }

    private void showUser() {
        nicknameView.setText(user.getNickname());
        signatureView.setText(user.getSignature());
        showSex();
        // A null or empty icon skips Picasso and shows the default portrait; a failed load falls
        // back to the same image.
        if (TextUtils.isEmpty(user.getIcon())) {
            avatarView.setImageResource(R.drawable.def_portrait);
        } else {
            Picasso.with(this).load(ImageUrlUtil.getImageUrl(user.getIcon()))
                    .placeholder(R.drawable.def_portrait).error(R.drawable.def_portrait).into(avatarView);
        }
    }

    final void showSex() {
        String[] sexes = getResources().getStringArray(R.array.maccount_sexes);
        // Sex is a 1-based index into maccount_sexes, and 0 or less shows nothing; for example,
        // sex 2 shows sexes[1].
        sexView.setText(user.getSex() > 0 ? sexes[user.getSex() - 1] : "");
    }

    /**
     * One row per custom attribute, showing the member's values ({attrId: [values]} in the session
     * member's customAttr) or a prompt.
     */
    private void initAttrViews() {
        // The three lists are filled in the same loop, one entry per attribute, which keeps them
        // aligned with the rows added to attrContainer.
        customAttrs = CustomAttrRepository.getCustomAttrs(this);
        attrValues = new ArrayList<>();
        attrViews = new ArrayList<>();
        attrContainer = findViewById(IdResources.account_custom_area);
        JSONObject saved = LoginSessionManager.getInstance().getUserJson(this).optJSONObject("customAttr");
        UserInfoCustomAttrClickListener clickListener = new UserInfoCustomAttrClickListener(this);
        for (CustomAttr attr : customAttrs) {
            List<String> values = new ArrayList<>();
            // An attribute missing from customAttr, or a member with no customAttr at all, gets an
            // empty value list.
            JSONArray array = saved == null ? null : saved.optJSONArray(attr.getId());
            for (int i = 0; array != null && i < array.length(); i++) {
                values.add(array.optString(i));
            }
            View row = LayoutInflater.from(this).inflate(R.layout.maccount_item_custom_attr, attrContainer, false);
            ((TextView) row.findViewById(IdResources.item_custom_attr_name)).setText(attr.getName());
            TextView valueView = row.findViewById(IdResources.item_custom_attr_value);
            // Types 1 and 2 get the choice prompt and all other types get the input prompt, each
            // formatted with the attribute name; stored values are joined with commas, so [A,B]
            // shows as "A,B".
            valueView.setText(values.isEmpty()
                    ? getString(attr.getType() == 1 || attr.getType() == 2 ? StringResourceIds.activity_register_custom_attr
                    : StringResourceIds.activity_register_custom_attr_input, attr.getName())
                    : TextUtils.join(",", values));
            // One listener serves every row and finds the tapped attribute by the row's position
            // in attrContainer.
            row.setOnClickListener(clickListener);
            attrContainer.addView(row);
            attrValues.add(values);
            attrViews.add(valueView);
        }
    }

    final void showNicknameDialog() {
        View dialogView = LayoutInflater.from(this).inflate(R.layout.maccount_dialog_input_name, null, false);
        EditText nicknameInput = dialogView.findViewById(IdResources.dialog_input_name);
        nicknameInput.setHint(StringResourceIds.fragment_account_dialog_hint);
        // A new dialog and input field are made on every call, so no old text carries over; the
        // confirm listener is given nicknameInput.
        new AlertDialog.Builder(this)
                .setTitle(StringResourceIds.fragment_account_dialog_name_title)
                .setView(dialogView)
                .setPositiveButton(StringResourceIds.fragment_account_dialog_confirm, new NicknameConfirmListener(this, nicknameInput))
                .setNegativeButton(StringResourceIds.fragment_account_dialog_cancel, null)
                .show();
    }

    final void showSexDialog() {
        // The checked item is sex minus one, so sex 0 gives -1, which leaves no item checked.
        new AlertDialog.Builder(this)
                .setTitle(R.string.activity_user_info_sex)
                .setSingleChoiceItems(R.array.maccount_sexes, user.getSex() - 1, new SexChoiceListener(this))
                .setNegativeButton(StringResourceIds.fragment_account_dialog_cancel, null)
                .show();
    }

    final void updateUserInfo() {
        progressView.setVisibility(View.VISIBLE);
        // Sends every editable profile field, not only the one that changed; the fifth argument is
        // always null here.
        AccountManager.getInstance().updateUser(LoginSessionManager.getInstance().getUserId(this), user.getNickname(),
                user.getIcon(), user.getSignature(), null, user.getSex(), new UserInfoUpdateCallback(this));
    }

    /**
     * Shows the member as the session holds it again.
     */
    final void onUpdateFailed() {
        // Rereading the session drops the unsaved edits in user, so the rows show the last stored
        // values.
        user = User.jsonToUser(LoginSessionManager.getInstance().getUserJson(this));
        showUser();
    }

    /**
     * Saves the custom attributes, as they now stand, as {attrId: [values]}.
     */
    final void refreshAttrViews() {
        JSONObject body = new JSONObject();
        try {
            for (int i = 0; i < customAttrs.size(); i++) {
                // Attributes with no values are left out of the body; for example, values [[],[X]]
                // give {id2:[X]}, so a cleared attribute has no key.
                if (attrValues.get(i).size() > 0) {
                    body.put(customAttrs.get(i).getId(), new JSONArray(attrValues.get(i)));
                }
            }
        } catch (Exception e) {
            // If put throws, the loop stops and the body built so far is still sent below.
            Logger.log("custom attributes : " + e);
        }
        progressView.setVisibility(View.VISIBLE);
        // The callback receives the same body object that is sent.
        AccountManager.getInstance().updateUserCustomAttr(LoginSessionManager.getInstance().getUserId(this), body,
                new CustomAttrSaveCallback(this, body));
    }

    final File createImageFile() {
        // The file name is fixed, so each new photo replaces the previous one in the app's
        // pictures folder.
        return new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "avatar.jpg");
    }

    /**
     * The avatar row: the camera needs its permission first; a rationale is shown before asking
     * again after a refusal.
     */
    @Override
    public void onClick(View v) {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            avatarDialog.show();
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
            new AlertDialog.Builder(this)
                    .setMessage(StringResourceIds.fragment_account_permission_rationale)
                    .setPositiveButton(StringResourceIds.fragment_account_dialog_confirm,
                            new PermissionRequestClickListener(this, Manifest.permission.CAMERA, REQUEST_CAMERA_PERMISSION))
                    .show();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only the camera request is acted on, and only when its first result is a grant; an empty
        // result array does nothing.
        if (requestCode == REQUEST_CAMERA_PERMISSION && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            avatarDialog.show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or signature screen changes nothing.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_TAKE_PHOTO) {
            // The picture is read back from the path of photoUri, which must be set before the
            // camera starts; if the read returns null, only a failure toast is shown.
            byte[] picture = FileHandles.absolute(new File(photoUri.getPath())).tryReadBytes();
            if (picture == null) {
                Logger.showToast(this, StringResourceIds.fragment_account_update_failed);
            } else {
                progressView.setVisibility(View.VISIBLE);
                AccountManager.getInstance().uploadIcon(picture, new AvatarUploadCallback(this));
            }
        } else if (requestCode == REQUEST_SIGNATURE) {
            // Reads the same extra key that SignatureActivity fills, then saves the signature at
            // once together with the rest of the profile.
            user.setSignature(data.getStringExtra("INTENT_KEY_SIGNATURE"));
            updateUserInfo();
        }
    }
}
