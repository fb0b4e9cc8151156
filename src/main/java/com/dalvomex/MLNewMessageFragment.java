/*
 * Form for opening a new issue: it collects a name, a title, an optional email and an optional
 * image, then passes them to the host through SendMessageCallback. The host must implement
 * AlbumClickCallback and SendMessageCallback. The gallery action asks the host to pick an image,
 * the host shows it by calling updateImage with a file path, and the delete button clears it.
 * onCreateView creates the action provider, which onCreateOptionsMenu then uses to add the send
 * and gallery actions.
 */
package com.dalvomex;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.dalvomex.utils.BitmapUtils;
import com.dalvomex.utils.ResourcesUtils;

import static com.dalvomex.utils.ResourcesUtils.find;
import static com.dalvomex.utils.ResourcesUtils.id;
import static com.dalvomex.utils.ResourcesUtils.layout;

/**
 * A generic fragment for requesting new issue.
 */
public class MLNewMessageFragment extends Fragment {


  private EditText titleInput;
  private EditText nameInput;
  private EditText emailInput;
  ImageView attachmentImage;
  /**
   * Path of the attached image, or null when there is none; it is passed to onNewIssueCreated.
   */
  String imagePath;
  ImageButton deleteButton;
  View imageContainer;
  private MLInputToolsFragment.AlbumClickCallback albumCallback;
  private MLInputToolsFragment.SendMessageCallback sendCallback;

  private MLActivity activity;
  private MLActionProvider actionProvider;

  /**
   * Checks the name and then the title, ignoring surrounding spaces; the first empty field gets an
   * error and the focus, and the email is not checked.
   */
  private boolean validateInput() {
    if (TextUtils.isEmpty(nameInput.getText().toString().trim())) {
      nameInput.setError(ResourcesUtils.str("ml_hc_errMsg_empty_name"));
      nameInput.requestFocus();
      return false;
    }
    if (TextUtils.isEmpty(titleInput.getText().toString().trim())) {
      titleInput.setError(ResourcesUtils.str("ml_hc_errMsg_empty_title"));
      titleInput.requestFocus();
      return false;
    }
    return true;
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // A host that does not implement both interfaces fails here with a ClassCastException.
    albumCallback = (MLInputToolsFragment.AlbumClickCallback) activity;
    sendCallback = (MLInputToolsFragment.SendMessageCallback) activity;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setHasOptionsMenu(true);
  }

  @Override
  public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
    super.onCreateOptionsMenu(menu, menuInflater);
    // actionProvider is set in onCreateView, which runs before the menu is built.
    actionProvider.provideMenu(menuInflater, menu)
        .provideSend()
        .provideGallery();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    activity=(MLActivity)getActivity();
    actionProvider=new MLActionProvider(activity);
    return inflater.inflate(layout("ml_hc_fragment_new_message"), container, false);
  }

  @Override
  public void onDetach() {
    super.onDetach();
    albumCallback = null;
    sendCallback = null;
  }
  /**
   * Returns true for every item, so no selection falls through to the activity.
   */
  @Override
  public boolean onOptionsItemSelected(final MenuItem item) {
    if (item.getItemId() == id("ml_hc_action_album")) {
      albumCallback.onClickAlbum();
    } else if (item.getItemId() == id("ml_action_send")) {
      if (validateInput()) {

        // The untrimmed text is sent, and an empty email field becomes null.
        String name = nameInput.getText().toString();
        String title = titleInput.getText().toString();
        String email = TextUtils.isEmpty(emailInput.getText()) ? null : emailInput.getText().toString();
        sendCallback.onNewIssueCreated(name, email, title, imagePath);
      }
    } else if (item.getItemId() == android.R.id.home) {
      activity.finish();
    }
    return true;
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    titleInput = (EditText) find(view, "ml_edTitle");
    nameInput = (EditText) find(view, "ml_input_edName");
    emailInput = (EditText) find(view, "ml_input_edEmail");
    attachmentImage = (ImageView) find(view, "ml_ivImage");
    imageContainer = find(view, "ml_imageContainer");
    deleteButton = (ImageButton) find(view, "ml_ivDelete");
    // All attachment views start hidden until updateImage shows them.
    deleteButton.setVisibility(View.GONE);
    attachmentImage.setVisibility(View.GONE);
    imageContainer.setVisibility(View.GONE);
    deleteButton.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // Clears the preview and resets imagePath so that the next send carries no attachment.
        attachmentImage.setImageResource(0);
        attachmentImage.setVisibility(View.GONE);
        imageContainer.setVisibility(View.GONE);
        deleteButton.setVisibility(View.GONE);
        imagePath = null;
      }
    });
  }

  /**
   * show attachment from local device.
   * @param filePath attachment path.
   * */
  public void updateImage(final String filePath) {
    // Reads the file's bytes, decodes them to a bitmap, shows the attachment views and remembers
    // the path for sending.
    byte[] filebytes = MLHelpCenter.readFile(filePath);
    Bitmap bitmap = BitmapUtils.decodeByArray(activity, filebytes);
    attachmentImage.setImageBitmap(bitmap);
    attachmentImage.setVisibility(View.VISIBLE);
    deleteButton.setVisibility(View.VISIBLE);
    imageContainer.setVisibility(View.VISIBLE);
    imagePath = filePath;
  }

}
