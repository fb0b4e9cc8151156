/*
 * Uploads one file through the user service and posts whatever uploadFile returns to the handler
 * on service.mainHandler, or a null value with the caught ParrotException.
 */
package com.dalvomex.im;

import java.io.File;

class UploadFileTask implements Runnable {

  final IMServiceBundle service;
  final DataHandler handler;
  final File file;

  UploadFileTask(IMServiceBundle service, DataHandler handler, File file) {
    this.service = service;
    this.handler = handler;
    this.file = file;
  }

  @Override
  public void run() {
    try {
      handler.postResponse(service.mainHandler, service.userService.uploadFile(file), null);
    } catch (ParrotException e) {
      handler.postResponse(service.mainHandler, null, e);
    }
  }
}
