/*
 * Creates a guest through the guest service and posts the returned id, or the caught
 * ParrotException, to the handler on service.mainHandler; guestId may be null, as createGuest then
 * omits it from the body.
 */
package com.dalvomex.im;

import org.json.JSONObject;

class CreateGuestTask implements Runnable {

  final IMServiceBundle service;
  final DataHandler handler;
  final String guestId;
  final JSONObject guestInfo;

  CreateGuestTask(IMServiceBundle service, DataHandler handler,
                  String guestId, JSONObject guestInfo) {
    this.service = service;
    this.handler = handler;
    this.guestId = guestId;
    this.guestInfo = guestInfo;
  }

  @Override
  public void run() {
    try {
      handler.postResponse(service.mainHandler, service.guestService.createGuest(guestId, guestInfo), null);
    } catch (ParrotException e) {
      handler.postResponse(service.mainHandler, null, e);
    }
  }
}
