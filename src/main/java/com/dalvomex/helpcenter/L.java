/*
 * Holds the help center's resource names as string constants, one nested interface per resource
 * type such as anim, layout, id or string. Every field of an interface is implicitly public,
 * static and final, and each value here is a compile-time constant, so the Java compiler copies it
 * into every class that reads it; after changing a value, recompile those classes too. The values
 * are names, not numeric resource ids. Outside the id group, each value is its field name with ml_
 * put in front, so hc_ok holds ml_hc_ok.
 */
package com.dalvomex.helpcenter;

/**
 * Names of the help center's resources, grouped by resource type.
 */
public interface L {

    interface anim {
        String hc_fade_out = "ml_hc_fade_out";
        String hc_slide_in_bottom = "ml_hc_slide_in_bottom";
        String hc_slide_out_bottom = "ml_hc_slide_out_bottom";
        String hc_slide_out_top = "ml_hc_slide_out_top";
    }

    /**
     * Spelled palette here, while the dimen and layout entries below spell it pallet; each value
     * is used exactly as written, so keep both spellings as they are.
     */
    interface array {
        String hc_palette = "ml_hc_palette";
    }

    interface attr {
        String hc_searchHintTextColor = "ml_hc_searchHintTextColor";
    }

    interface color {
        String hc_grey_100 = "ml_hc_grey_100";
    }

    interface dimen {
        String hc_default_brush_size = "ml_hc_default_brush_size";
        String hc_listview_divider_height = "ml_hc_listview_divider_height";
        String hc_pallet_item_size = "ml_hc_pallet_item_size";
    }

    interface drawable {
        String hc_icon_loadingpic = "ml_hc_icon_loadingpic";
        String hc_listview_divider = "ml_hc_listview_divider";
    }

    /**
     * View id names; unlike the other groups, the field names already begin with ml_, so for every
     * entry but one the value equals the field name.
     */
    interface id {

        String ml_actionContainer = "ml_actionContainer";
        /**
         * The one id whose value differs from its field name, by an extra hc_ segment, so refer to
         * it through this constant rather than rebuilding the string from the field name.
         */
        String ml_action_album = "ml_hc_action_album";
        String ml_action_contact = "ml_action_contact";
        String ml_action_ibContactUs = "ml_action_ibContactUs";
        String ml_action_search = "ml_action_search";
        String ml_action_send = "ml_action_send";
        String ml_action_tvMessageCount = "ml_action_tvMessageCount";
        String ml_action_tvMessageCountContainer = "ml_action_tvMessageCountContainer";
        String ml_brush_container = "ml_brush_container";
        String ml_btnAction01 = "ml_btnAction01";
        String ml_btnAction02 = "ml_btnAction02";
        String ml_btnColorSelector = "ml_btnColorSelector";
        String ml_btnPen = "ml_btnPen";
        String ml_btnRubber = "ml_btnRubber";
        String ml_dialog_btnLeft = "ml_dialog_btnLeft";
        String ml_dialog_btnRight = "ml_dialog_btnRight";
        String ml_dialog_ivImage = "ml_dialog_ivImage";
        String ml_dialog_msg = "ml_dialog_msg";
        String ml_drawing_container = "ml_drawing_container";
        String ml_edTitle = "ml_edTitle";
        String ml_fragment_holder1 = "ml_fragment_holder1";
        String ml_fragment_holder2 = "ml_fragment_holder2";
        String ml_gridView = "ml_gridView";
        String ml_imageContainer = "ml_imageContainer";
        String ml_input_btnSend = "ml_input_btnSend";
        String ml_input_edContent = "ml_input_edContent";
        String ml_input_edEmail = "ml_input_edEmail";
        String ml_input_edName = "ml_input_edName";
        String ml_input_ibAlbum = "ml_input_ibAlbum";
        String ml_input_msgContainer = "ml_input_msgContainer";
        String ml_input_registerContainer = "ml_input_registerContainer";
        String ml_ivAlbumItem = "ml_ivAlbumItem";
        String ml_ivChatBubble = "ml_ivChatBubble";
        String ml_ivDelete = "ml_ivDelete";
        String ml_ivImage = "ml_ivImage";
        String ml_ivSendFailed = "ml_ivSendFailed";
        String ml_pallet_container = "ml_pallet_container";
        String ml_pallet_scrollView = "ml_pallet_scrollView";
        String ml_pbSendProgress = "ml_pbSendProgress";
        String ml_singleFragmentContainer = "ml_singleFragmentContainer";
        String ml_tvActionHint = "ml_tvActionHint";
        String ml_tvChatBubble = "ml_tvChatBubble";
        String ml_tvSendTime = "ml_tvSendTime";
        String ml_webview = "ml_webview";

    }

    /**
     * Layout names follow the general rule, ml_ plus the field name, so hc_msg_left holds
     * ml_hc_msg_left.
     */
    interface layout {

        String hc_activity_conversation = "ml_hc_activity_conversation";
        String hc_activity_single_fragment = "ml_hc_activity_single_fragment";
        String hc_album_item = "ml_hc_album_item";
        String hc_drawing_pallet_item = "ml_hc_drawing_pallet_item";
        String hc_fragment_album = "ml_hc_fragment_album";
        String hc_fragment_dialog = "ml_hc_fragment_dialog";
        String hc_fragment_drawing = "ml_hc_fragment_drawing";
        String hc_fragment_image_dialog = "ml_hc_fragment_image_dialog";
        String hc_fragment_input_tools = "ml_hc_fragment_input_tools";
        String hc_fragment_new_message = "ml_hc_fragment_new_message";
        String hc_fragment_question_detail = "ml_hc_fragment_question_detail";
        String hc_msg_left = "ml_hc_msg_left";
        String hc_msg_right = "ml_hc_msg_right";
        String hc_simple_list_item_1 = "ml_hc_simple_list_item_1";
        String hc_simple_list_item_2 = "ml_hc_simple_list_item_2";

    }

    interface menu {
        String hc_menu_base = "ml_hc_menu_base";
    }

    /**
     * Text resource names; the hc_errMsg_ entries name texts for an empty name, message or title
     * and for a missing FAQ entry.
     */
    interface string {

        String hc_msg_requestScore = "ml_hc_msg_requestScore";
        String hc_msg_isResolved = "ml_hc_msg_isResolved";
        String hc_msg_isReopened = "ml_hc_msg_isReopened";
        String hc_msg_createNewIssue = "ml_hc_msg_createNewIssue";
        String hc_msg_notifyHasNewMessage = "ml_hc_msg_notifyHasNewMessage";
        String hc_msg_notFound = "ml_hc_msg_notFound";
        String hc_reopen = "ml_hc_reopen";
        String hc_resolved = "ml_hc_resolved";
        String hc_score = "ml_hc_score";
        String hc_notYet = "ml_hc_notYet";
        String hc_later = "ml_hc_later";
        String hc_create = "ml_hc_create";
        String hc_ok = "ml_hc_ok";
        String hc_errMsg_empty_name = "ml_hc_errMsg_empty_name";
        String hc_errMsg_empty_msg = "ml_hc_errMsg_empty_msg";
        String hc_errMsg_empty_title = "ml_hc_errMsg_empty_title";
        String hc_errMsg_faq_not_exist = "ml_hc_errMsg_faq_not_exist";
        String hc_hint_faq = "ml_hc_hint_faq";
        String hc_search_hint = "ml_hc_search_hint";

    }
}
