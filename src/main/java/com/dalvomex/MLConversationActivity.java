/*
 * Runs a help-center conversation screen. On create it looks up the stored issue in the
 * background, showing a placeholder fragment meanwhile, then shows either a new-issue form alone
 * or a message list with input tools below it. Fragments call back into it through the implemented
 * interfaces to pick an image, send text or image messages, open image bubbles, change the issue
 * status and submit a new issue. Sent messages appear in the list at once with a sending flag,
 * which is cleared and the list redrawn when the background save returns. Creating an issue or
 * starting over records the current issue and restarts this same activity, so the lookup runs
 * again.
 */
package com.dalvomex;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.MenuItem;

import com.dalvomex.exception.MLException;
import com.dalvomex.utils.DeviceInfo;
import com.dalvomex.utils.ResourcesUtils;

import java.util.List;

public class MLConversationActivity extends MLActivity implements MLDialogFragment.DialogActionCallback,
        MLInputToolsFragment.AlbumClickCallback, MLInputToolsFragment.SendMessageCallback,
        MLInputToolsFragment.ShowDialogCallback, MLMessagesFragment.ClickChatBubbleCallback, MLMessagesFragment.FindIssueCallback {
    /**
     * Log tag passed with each error this screen logs.
     */
    static final String CLASS_TAG = MLConversationActivity.class.getName();
    /**
     * Set from the loaded issue or from onIssueFind; onDialogShowing changes its status and saves
     * it.
     */
    private MLIssue issue;
    private MLNewMessageFragment newMessageFragment;
    private MLInputToolsFragment inputToolsFragment;
    /**
     * Chooses where a picked image goes in onActivityResult: into the new-issue form when true,
     * otherwise sent as a message.
     */
    private boolean showingNewMessage;
    /**
     * Zero means no bubble click has been accepted yet; later clicks within 1000 ms of the last
     * accepted one are ignored.
     */
    private long lastImageClickTime = 0;


    /**
     * Null while the new-issue form is shown, which onTextMessageSend checks before sending.
     */
    MLMessagesFragment messagesFragment;

    /**
     * Looking up the tag first keeps a fragment from being added twice when the manager already
     * holds one. In that case the field takes the one held.
     */
    private void addNewMessageFragment(FragmentTransaction transaction) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("new_message");
        if (fragment == null) {
            newMessageFragment = new MLNewMessageFragment();
            transaction.add(ResourcesUtils.id("ml_fragment_holder1"), newMessageFragment, "new_message");
        } else {
            newMessageFragment = (MLNewMessageFragment) fragment;
        }
    }

    /**
     * Same lookup-or-add pattern as addNewMessageFragment, under tag "messages_list"; a new list
     * is built for the given issue id and language code.
     */
    private void addMessagesFragment(FragmentTransaction transaction, String id, String langCode) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("messages_list");
        if (fragment == null) {
            messagesFragment = MLMessagesFragment.newInstance(id, langCode);
            transaction.add(ResourcesUtils.id("ml_fragment_holder1"), messagesFragment, "messages_list");
        } else {
            messagesFragment = (MLMessagesFragment) fragment;
        }
    }

    /**
     * Goes into the second holder so the tools sit beside the list in the first. showContent only
     * calls this when isCreate is false, so false is what reaches newInstance.
     */
    private void addInputToolsFragment(FragmentTransaction transaction, boolean isCreate, MLIssue.Status status) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("input_tools");
        if (fragment == null) {
            inputToolsFragment = MLInputToolsFragment.newInstance(isCreate, status);
            transaction.add(ResourcesUtils.id("ml_fragment_holder2"), inputToolsFragment, "input_tools");
        } else {
            inputToolsFragment = (MLInputToolsFragment) fragment;
        }

    }

    /**
     * Does nothing once the activity is finishing, since it is reached from a background callback.
     * In create mode status, id and langCode are unused and may be null.
     */
    final void showContent(boolean isCreate, MLIssue.Status status, String id, String langCode) {
        if (!isFinishing()) {
            showingNewMessage = isCreate;
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (isCreate) {
                addNewMessageFragment(transaction);
            } else {
                addMessagesFragment(transaction, id, langCode);
                addInputToolsFragment(transaction, isCreate, status);
            }
            // The issue can arrive after the screen was stopped; the restarted screen shows it.
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Placeholder in the first holder while the issue loads; plain commit works because this runs
     * from onCreate, before state is saved.
     */
    private void addEmptyFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(ResourcesUtils.id("ml_fragment_holder1"), new MLEmptyFragment(), "empty");
        transaction.commit();
    }

    /**
     * No-op when no placeholder is held. Uses commitAllowingStateLoss because it runs from the
     * load callback, possibly after the screen stopped.
     */
    final void removeEmptyFragment() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("empty");
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.remove(fragment);
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * With no stored issue id the new-issue form shows at once. Otherwise the placeholder is
     * shown, the issue loaded, and the placeholder removed before either branch. Any error other
     * than the not-found code is only logged and no content is added.
     */
    private void fetchIssue() {
        final String id = MLHelpCenter.getIssueId();
        if (id == null) {
            showContent(true, null, null, null);
        } else {
            addEmptyFragment();
            MLIssueManager.getInBackground(id, new GetCallback<MLIssue>() {
                @Override
                public void done(MLIssue object, MLException error) {
                    removeEmptyFragment();
                    if (error != null) {
                        MLLog.e(CLASS_TAG, error);
                        // 101: the stored issue no longer exists, start a new one
                        if (error.getCode() == MLException.OBJECT_NOT_FOUND) {
                            MLHelpCenter.setCurrentIssue(null);
                            showContent(true, null, null, null);
                        }
                    } else {
                        issue = object;
                        // The id read before the load is passed on, so the list fetches messages
                        // for that same issue.
                        showContent(false, object.getStatus(), id, object.getLangCode());
                    }
                }
            });
        }
    }

    /**
     * Spinner dialog that back press and outside touches cannot dismiss; if cancelled in code, the
     * listener also cancels uploads in MLFileManager. It is already showing when returned.
     */
    private ProgressDialog createLoadingDialog() {
        ProgressDialog dialog = new ProgressDialog(this);
        dialog.setProgress(0);
        dialog.setMessage("Load...");
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setCancelable(false);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                MLFileManager.cancel();
                dialog.cancel();
            }
        });
        dialog.show();
        return dialog;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, final Intent data) {
        // Only successful results for request code 100, the one onClickAlbum starts with, are
        // handled; any other code falls through the switch.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // In form mode the picked file is only handed to the form; it is uploaded
                    // later, when onNewIssueCreated receives its name.
                    if (showingNewMessage) {
                        String fileName = data.getStringExtra("fileName");
                        newMessageFragment.updateImage(fileName);
                    } else {
                        final String fileName = data.getStringExtra("fileName");
                        final byte[] datas = MLHelpCenter.readFile(fileName);
                        final MLMessage message = new MLMessage();
                        message.setIssueId(MLHelpCenter.getIssueId());
                        message.fromSelf = true;
                        message.isSending = true;
                        message.setLocalCachedFileName(fileName);
                        // Offline, the message is added to the list already marked not sending and
                        // nothing is uploaded.
                        if (!DeviceInfo.isNetworkAvailable(this)) {
                            message.isSending = false;
                            messagesFragment.updateUI(message);
                        } else {
                            // The message shows before upload. The file is uploaded first because
                            // the message needs its URL as attachment; if the upload fails, the
                            // flag is cleared and the message is never added to the issue.
                            messagesFragment.updateUI(message);
                            final MLFile file = new MLFile(fileName, datas);
                            MLFileManager.saveInBackground(file, new SaveCallback() {
                                @Override
                                public void done(MLException error) {
                                    if (!isFinishing()) {
                                        if (error != null) {
                                            MLLog.e(CLASS_TAG, error);
                                            message.isSending = false;
                                            // The same message object given to updateUI was
                                            // changed, so redrawing the list shows it as no longer
                                            // sending.
                                            messagesFragment.updateList();
                                        } else {
                                            message.setAttachment(file.getUrl());
                                            MLIssueManager.addMessageInBackground(message, new SaveCallback() {
                                                @Override
                                                public void done(MLException error) {
                                                    if (!isFinishing()) {
                                                        // The flag is cleared whether or not the save
                                                        // failed; an error is only logged.
                                                        message.isSending = false;
                                                        messagesFragment.updateList();
                                                        if (error != null) {
                                                            MLLog.e(CLASS_TAG, error);
                                                        }
                                                    }
                                                }
                                            });
                                        }
                                    }
                                }
                            });
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onClickAlbum() {
        Intent intent = new Intent();
        intent.setClass(MLConversationActivity.this, MLAlbumActivity.class);
        startActivityForResult(intent, 100);
    }

    @Override
    public void onClickImageBubble(MLMessage message) {
        long currentTime = System.currentTimeMillis();
        if (lastImageClickTime == 0 || currentTime - lastImageClickTime >= 1000) {
            lastImageClickTime = currentTime;
            Intent intent = new Intent();
            intent.setClass(this, MLImageDialogActivity.class);
            // A local cached file is preferred over the attachment URL; if neither check passes,
            // the viewer starts with no extra.
            if (message.isCached()) {
                intent.putExtra("cachedName", message.getLocalCachedFileName());
            } else if (message.isVolleyCached()) {
                intent.putExtra("url", message.attachment);
            }
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ResourcesUtils.layout("ml_hc_activity_conversation"));
        // A recreated screen has its message list back at once, before the issue loads again.
        messagesFragment = (MLMessagesFragment) getSupportFragmentManager().findFragmentByTag("messages_list");
        fetchIssue();
    }

    @Override
    public void onDialogLeftButtonClicked(final Dialog dialog) {
        dialog.dismiss();
    }

    @Override
    public void onDialogRightButtonClicked(final Dialog dialog) {
        // Dismisses the dialog as the left button does, then reports the score click to the
        // registered callback if one is set.
        onDialogLeftButtonClicked(dialog);
        if (MLHelpCenter.getCallback() != null) {
            MLHelpCenter.getCallback().onScoreClicked();
        }
    }

    @Override
    public void onDialogShowing(MLIssue.Status status) {
        switch (status) {
            case CREATED:
                MLHelpCenter.setCurrentIssue(null);
                Intent intent = new Intent();
                intent.setClass(MLConversationActivity.this, MLConversationActivity.class);
                startActivity(intent);
                finish();
                break;
            case IN_PROGRESS:
                issue.changeStatus(status);
                inputToolsFragment.dismissResolvedAction();
                inputToolsFragment.showMsgTools(true);
                MLIssueManager.saveInBackground(issue, new SaveCallback() {
                    @Override
                    public void done(MLException error) {
                        if (error != null) {
                            MLLog.e(CLASS_TAG, error);
                        }
                    }
                });
                break;
            case CLOSE_BY_APP_USER:
                issue.changeStatus(status);
                inputToolsFragment.dismissResolvedAction();
                MLIssueManager.saveInBackground(issue, new SaveCallback() {
                    @Override
                    public void done(MLException error) {
                        if (error != null) {
                            MLLog.e(CLASS_TAG, error);
                        }
                    }
                });
                inputToolsFragment.showMsgTools(false);
                // Buttons of this dialog come back through onDialogLeftButtonClicked and
                // onDialogRightButtonClicked.
                MLDialogFragment.newInstance(ResourcesUtils.str("ml_hc_msg_requestScore"),
                        ResourcesUtils.str("ml_hc_later"), ResourcesUtils.str("ml_hc_score")).show(getSupportFragmentManager(), "dialog");
                inputToolsFragment.showCreateNewAction();
                break;
        }
    }

    @Override
    public void onIssueFind(List<MLIssue> issues) {
        if (issues != null && issues.size() > 0) {
            this.issue = issues.get(0);
        }
    }

    @Override
    public void onNewIssueCreated(String userName, String userEmail, String description, String fileName) {
        final MLIssue newIssue = new MLIssue();
        newIssue.setTitle(description);
        newIssue.setContent(description);
        newIssue.setUserInfo(userName, userEmail);
        final ProgressDialog dialog = createLoadingDialog();
        if (TextUtils.isEmpty(fileName)) {
            dialog.show();
            MLIssueManager.saveInBackground(newIssue, new SaveCallback() {
                @Override
                public void done(MLException error) {
                    if (!isFinishing()) {
                        dialog.dismiss();
                        if (error != null) {
                            MLLog.e(CLASS_TAG, error);
                        } else {
                            // Recording the new issue before restarting makes the restarted screen
                            // load it as a conversation.
                            MLHelpCenter.setCurrentIssue(newIssue);
                            Intent intent = new Intent();
                            intent.setClass(MLConversationActivity.this, MLConversationActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }
                }
            });
        } else {
            dialog.show();
            final byte[] datas = MLHelpCenter.readFile(fileName);
            final MLFile file = new MLFile(fileName, datas);
            MLFileManager.saveInBackground(file, new SaveCallback() {
                @Override
                public void done(MLException error) {
                    if (!isFinishing()) {
                        if (error != null) {
                            dialog.dismiss();
                            MLLog.e(CLASS_TAG, error);
                        } else {
                            newIssue.addAttach(file.getUrl());
                            MLIssueManager.saveInBackground(newIssue, new SaveCallback() {
                                @Override
                                public void done(MLException error) {
                                    if (!isFinishing()) {
                                        dialog.dismiss();
                                        if (error != null) {
                                            MLLog.e(CLASS_TAG, error);
                                        } else {
                                            MLHelpCenter.setCurrentIssue(newIssue);
                                            Intent intent = new Intent();
                                            intent.setClass(MLConversationActivity.this, MLConversationActivity.class);
                                            startActivity(intent);
                                            finish();
                                        }
                                    }
                                }
                            });
                        }
                    }
                }
            });
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button closes this screen; other items go to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onTextMessageSend(String text) {
        if (messagesFragment != null) {
            final MLMessage message = new MLMessage();
            message.setIssueId(MLHelpCenter.getIssueId());
            message.setContent(text);
            message.fromSelf = true;
            message.isSending = true;
            if (!DeviceInfo.isNetworkAvailable(this)) {
                message.isSending = false;
                messagesFragment.updateUI(message);
            } else {
                messagesFragment.updateUI(message);
                MLIssueManager.addMessageInBackground(message, new SaveCallback() {
                    @Override
                    public void done(MLException error) {
                        if (!isFinishing()) {
                            // The flag is cleared even when the save fails; the error is only
                            // logged.
                            message.isSending = false;
                            messagesFragment.updateList();
                            if (error != null) {
                                MLLog.e(CLASS_TAG, error);
                            }
                        }
                    }
                });
            }
        }
    }
}
