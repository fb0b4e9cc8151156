/*
 * Runs off the caller's thread to load the attributes of one entity through the bundle's attribute
 * service. It then posts the result, or the ParrotException that stopped it, to the DataHandler
 * together with the bundle's main handler.
 */
package com.dalvomex.im;

import org.json.JSONObject;

class AttributesFetchTask implements Runnable {
    final IMServiceBundle context;
    final DataHandler handler;
    final String entityId;

    AttributesFetchTask(IMServiceBundle context, DataHandler handler, String entityId) {
        this.context = context;
        this.handler = handler;
        this.entityId = entityId;
    }

    @Override
    public void run() {
        try {
            JSONObject jsonObject = context.attributeService.getAttributes(entityId);
            // On success the error slot is null. On failure, below, the data slot is null instead.
            handler.postResponse(context.mainHandler, jsonObject, null);
        } catch (ParrotException e) {
            handler.postResponse(context.mainHandler, null, e);
        }
    }
}
