/*
 * Sends a group's attributes through setOrUpdateAttributes, which uses POST where the call in
 * SetGroupAttributesTask uses PUT, then posts a null result or the caught ParrotException to the
 * handler on service.mainHandler.
 */
package com.dalvomex.im;

import org.json.JSONObject;

class UpdateGroupAttributesTask implements Runnable {

  final IMServiceBundle service;
  final String groupId;
  final JSONObject attributes;
  final DataHandler handler;

  UpdateGroupAttributesTask(IMServiceBundle service, String groupId,
                            JSONObject attributes, DataHandler handler) {
    this.service = service;
    this.groupId = groupId;
    this.attributes = attributes;
    this.handler = handler;
  }

  @Override
  public void run() {
    try {
      service.groupService.setOrUpdateAttributes(groupId, attributes);
      handler.postResponse(service.mainHandler, null, null);
    } catch (ParrotException e) {
      handler.postResponse(service.mainHandler, null, e);
    }
  }
}
