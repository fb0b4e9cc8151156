/*
 * Sets a user's attributes through service.attributeService, not the group or user service, and
 * posts a null result on success, or the caught ParrotException on failure, to the handler on
 * service.mainHandler.
 */
package com.dalvomex.im;

import org.json.JSONObject;

class SetUserAttributesTask implements Runnable {

  final IMServiceBundle service;
  final String userId;
  final JSONObject attributes;
  final DataHandler handler;

  SetUserAttributesTask(IMServiceBundle service, String userId,
                        JSONObject attributes, DataHandler handler) {
    this.service = service;
    this.userId = userId;
    this.attributes = attributes;
    this.handler = handler;
  }

  @Override
  public void run() {
    try {
      service.attributeService.setAttributes(userId, attributes);
      handler.postResponse(service.mainHandler, null, null);
    } catch (ParrotException e) {
      handler.postResponse(service.mainHandler, null, e);
    }
  }
}
