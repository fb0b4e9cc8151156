/*
 * Fetches one guest's JSON through the guest service and posts it to the handler on
 * service.mainHandler; on a ParrotException the handler gets a null value and the exception.
 */
package com.dalvomex.im;

class GetGuestInfoTask implements Runnable {

  final IMServiceBundle service;
  final DataHandler handler;
  final String guestId;

  GetGuestInfoTask(IMServiceBundle service, DataHandler handler, String guestId) {
    this.service = service;
    this.handler = handler;
    this.guestId = guestId;
  }

  @Override
  public void run() {
    try {
      handler.postResponse(service.mainHandler, service.guestService.getInfo(guestId), null);
    } catch (ParrotException e) {
      handler.postResponse(service.mainHandler, null, e);
    }
  }
}
