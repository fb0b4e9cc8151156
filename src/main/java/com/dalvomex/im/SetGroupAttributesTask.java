/*
 * Sets a group's attributes through the group service's PUT-based setAttributes, then posts a null
 * result, or the caught ParrotException, to the handler on service.mainHandler;
 * UpdateGroupAttributesTask does the same with the POST-based call.
 */
package com.dalvomex.im;

import org.json.JSONObject;

class SetGroupAttributesTask implements Runnable {

  final IMServiceBundle service;
  final String groupId;
  final JSONObject attributes;
  final DataHandler handler;

  SetGroupAttributesTask(IMServiceBundle service, String groupId,
                         JSONObject attributes, DataHandler handler) {
    this.service = service;
    this.groupId = groupId;
    this.attributes = attributes;
    this.handler = handler;
  }

  @Override
  public void run() {
    try {
      service.groupService.setAttributes(groupId, attributes);
      handler.postResponse(service.mainHandler, null, null);
    } catch (ParrotException e) {
      handler.postResponse(service.mainHandler, null, e);
    }
  }
}
