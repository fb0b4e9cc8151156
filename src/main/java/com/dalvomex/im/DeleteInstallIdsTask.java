/*
 * Removes the given install ids from a user through the user service, then posts a null result, or
 * the caught ParrotException, to service.mainHandler. The list is raw, so the compiler does not
 * check its element type.
 */
package com.dalvomex.im;

import java.util.List;

class DeleteInstallIdsTask implements Runnable {

  final IMServiceBundle service;
  final String userId;
  final List installIds;
  final DataHandler handler;

  DeleteInstallIdsTask(IMServiceBundle service, String userId, List installIds, DataHandler handler) {
    this.service = service;
    this.userId = userId;
    this.installIds = installIds;
    this.handler = handler;
  }

  @Override
  public void run() {
    try {
      service.userService.deleteInstallIds(userId, installIds);
      handler.postResponse(service.mainHandler, null, null);
    } catch (ParrotException e) {
      handler.postResponse(service.mainHandler, null, e);
    }
  }
}
