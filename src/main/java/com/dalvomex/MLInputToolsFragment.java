/*
 * Fragment holding the help-center message input bar plus one prompt strip whose hint and two
 * buttons are reused for the resolved, reopen and create-new prompts. Its arguments, a
 * new-conversation flag and an issue status, are read in onCreate, and onViewCreated uses them to
 * decide which of the message tools, the registration container and the prompt strip are visible.
 * Button taps go back to the host activity through three callback interfaces captured in onAttach
 * and cleared in onDetach, so taps only reach them between those two calls. Each show...Action
 * method rebinds both buttons' listeners, so the last one called decides what the buttons do.
 */
package com.dalvomex;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalvomex.utils.ResourcesUtils;

public class MLInputToolsFragment extends Fragment {
    /**
     * Message text field; it is also the view that receives the empty-message error and the focus.
     */
    EditText contentEdit;
    /**
     * Argument key under which newInstance stores the issue status as a Serializable and onCreate
     * reads it back.
     */
    public static final String EXTRA_STATUS = "status";

    /**
     * Argument key for the new-conversation flag; getBoolean returns false when the key is
     * missing.
     */
    public static final String EXTRA_IS_NEW_CONVERSATION = "isNewConversation";

    private ImageButton sendButton;

    private ImageButton albumButton;

    /**
     * Shared prompt strip; onViewCreated hides it first, and each show...Action method fills it
     * and makes it visible.
     */
    private View actionContainer;

    private TextView actionHint;

    private Button firstActionButton;

    private Button secondActionButton;

    private View msgContainer;

    /**
     * When true, the registration container stays visible and the send button does not forward
     * text to sendCallback.
     */
    boolean newConversation;

    /**
     * Issue status that decides which prompt, if any, onViewCreated shows.
     */
    private MLIssue.Status status;

    SendMessageCallback sendCallback;

    AlbumClickCallback albumCallback;

    /**
     * Set only if the host activity implements ShowDialogCallback; otherwise it stays null.
     */
    ShowDialogCallback dialogCallback;

    /**
     * Trims before the empty check, so a message of only spaces fails; on failure the error is
     * shown on the field and focus moves there, and the caller must not send.
     */
    final boolean isInputValid() {
        boolean result = true;
        if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
            contentEdit.setError(ResourcesUtils.str("ml_hc_errMsg_empty_msg"));
            contentEdit.requestFocus();
            result = false;
        }

        return result;
    }


    /**
     * Packs both values into the arguments Bundle, which the framework keeps when it recreates the
     * fragment, so onCreate can read them back.
     */
    public static MLInputToolsFragment newInstance(boolean newConversation,MLIssue.Status status) {
        MLInputToolsFragment f = new MLInputToolsFragment();
        Bundle arguments = new Bundle();
        arguments.putBoolean(EXTRA_IS_NEW_CONVERSATION, newConversation);
        arguments.putSerializable(EXTRA_STATUS, status);
        f.setArguments(arguments);
        return f;
    }

    /**
     * Asks whether the issue is solved: the first button asks the host for a CLOSE_BY_APP_USER
     * dialog, and the second hides the prompt and brings back the message tools so the user can
     * keep writing.
     */
    private void showResolvedAction() {
        actionContainer.setVisibility(View.VISIBLE);
        actionHint.setText(ResourcesUtils.str("ml_hc_msg_isResolved"));
        firstActionButton.setText(ResourcesUtils.str("ml_hc_resolved"));
        secondActionButton.setText(ResourcesUtils.str("ml_hc_notYet"));
        firstActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCallback.onDialogShowing(MLIssue.Status.CLOSE_BY_APP_USER);
            }
        });
        secondActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissResolvedAction();
                showMsgTools(true);
            }
        });
    }

    /**
     * Hides the prompt asking whether the issue is resolved.
     */
    public void dismissResolvedAction() {
        actionContainer.setVisibility(View.GONE);
    }

    /**
     * Hides the same prompt strip as dismissResolvedAction; the reopen and create-new prompts use
     * it for their second button.
     */
    public void dismissReOpenedAction() {
        actionContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // These casts throw ClassCastException when the host activity lacks either interface, so
        // hosts must implement both.
        albumCallback = (AlbumClickCallback) activity;
        sendCallback = (SendMessageCallback) activity;

        // The dialog callback is optional, so it is type-checked before the cast.
        if (activity instanceof ShowDialogCallback) {
            dialogCallback = (ShowDialogCallback) activity;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        Bundle arguments = getArguments();
        // Without arguments the flag stays false and status stays null.
        if(arguments!=null){
            newConversation = arguments.getBoolean(EXTRA_IS_NEW_CONVERSATION);
            status = (MLIssue.Status) arguments.getSerializable(EXTRA_STATUS);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(ResourcesUtils.layout("ml_hc_fragment_input_tools"), container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Drops the activity references so the detached fragment no longer holds the old activity.
        albumCallback = null;
        sendCallback = null;
        dialogCallback = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Views are found by resource name through ResourcesUtils, so the layout must define each
        // of these names.
        contentEdit = (EditText) ResourcesUtils.find(view, "ml_input_edContent");
        sendButton = (ImageButton) ResourcesUtils.find(view, "ml_input_btnSend");
        actionContainer = ResourcesUtils.find(view, "ml_actionContainer");
        actionHint = (TextView) ResourcesUtils.find(view, "ml_tvActionHint");
        firstActionButton = (Button) ResourcesUtils.find(view, "ml_btnAction01");
        secondActionButton = (Button) ResourcesUtils.find(view, "ml_btnAction02");
        View registerContainer = ResourcesUtils.find(view, "ml_input_registerContainer");
        msgContainer = ResourcesUtils.find(view, "ml_input_msgContainer");

        actionContainer.setVisibility(View.GONE);

        // An existing conversation hides the registration container; a new one shows the message
        // tools.
        if (!newConversation) {
            registerContainer.setVisibility(View.GONE);
        } else {
            showMsgTools(true);
        }

        // Closed statuses hide the message tools set just above and show one prompt: RESOLVED gets
        // the resolved question, REJECTED and CLOSE_BY_SYSTEM the reopen prompt, CLOSE_BY_APP_USER
        // the create-new prompt; any other status keeps the current tools.
        switch (status) {
            case RESOLVED:
                showMsgTools(false);
                showResolvedAction();
                break;
            case REJECTED:
            case CLOSE_BY_SYSTEM:
                showMsgTools(false);
                showReopendAction();
                break;
            case CLOSE_BY_APP_USER:
                showMsgTools(false);
                showCreateNewAction();
                break;
            default:
                break;
        }

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only an existing conversation forwards the text; once the callback returns, the
                // field is cleared for the next message.
                if (isInputValid()) {
                    if (!newConversation) {
                        sendCallback.onTextMessageSend(contentEdit.getText().toString());
                        contentEdit.setText("");
                    }
                }
            }
        });

        albumButton = (ImageButton) ResourcesUtils.find(view, "ml_input_ibAlbum");
        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                albumCallback.onClickAlbum();
            }
        });

    }

    /**
     * Offers to create a new issue; the first button asks the host for a CREATED dialog and the
     * second only hides the prompt, without restoring the message tools.
     */
    public void showCreateNewAction() {
        actionContainer.setVisibility(View.VISIBLE);
        actionHint.setText(ResourcesUtils.str("ml_hc_msg_createNewIssue"));
        firstActionButton.setText(ResourcesUtils.str("ml_hc_create"));
        secondActionButton.setText(ResourcesUtils.str("ml_hc_notYet"));
        firstActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCallback.onDialogShowing(MLIssue.Status.CREATED);
            }
        });
        secondActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissReOpenedAction();
            }
        });
    }

    /**
     * Toggles only the message container; the prompt strip and registration container are not
     * touched.
     */
    public void showMsgTools(boolean visible) {
        if (visible) {
            msgContainer.setVisibility(View.VISIBLE);
        } else {
            msgContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Offers to reopen the issue: the first button asks the host for an IN_PROGRESS dialog, and
     * the second hides the prompt without restoring the message tools.
     */
    public void showReopendAction() {
        actionContainer.setVisibility(View.VISIBLE);
        actionHint.setText(ResourcesUtils.str("ml_hc_msg_isReopened"));
        firstActionButton.setText(ResourcesUtils.str("ml_hc_reopen"));
        secondActionButton.setText(ResourcesUtils.str("ml_hc_notYet"));
        firstActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialogCallback.onDialogShowing(MLIssue.Status.IN_PROGRESS);
            }
        });
        secondActionButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissReOpenedAction();
            }
        });

    }

    /**
     * Callback for the album button.
     */
    public interface AlbumClickCallback {
        void onClickAlbum();
    }

    /**
     * Implemented by the host activity; onTextMessageSend receives the field text untrimmed, even
     * though the validity check trims it.
     */
    public interface SendMessageCallback {
        void onNewIssueCreated(String userName, String userEmail, String description, String fileName);
        void onTextMessageSend(String content);
    }

    /**
     * Lets the host show a confirmation dialog for the status the user picked.
     */
    public interface ShowDialogCallback {
        void onDialogShowing(MLIssue.Status status);
    }
}
