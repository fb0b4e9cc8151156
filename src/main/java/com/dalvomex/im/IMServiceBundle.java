package com.dalvomex.im;

import android.os.Handler;

/**
 * What the tasks MLParrot runs in the background need: the REST services and the main-thread
 * Handler their results are posted to.
 */
class IMServiceBundle {
  final Handler mainHandler;
  final IMUserService userService;
  final IMGuestService guestService;
  final IMGroupService groupService;
  final IMAttributeService attributeService;

  IMServiceBundle(Handler mainHandler, String baseUrl) {
    this.mainHandler = mainHandler;
    userService = new IMUserService(baseUrl);
    guestService = new IMGuestService(baseUrl);
    groupService = new IMGroupService(baseUrl);
    attributeService = new IMAttributeService(baseUrl);
  }
}
