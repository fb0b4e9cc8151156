/*
 * Runnable that writes a JSON attribute object for one entity through the bundle's attribute
 * service. It reports completion or the ParrotException to the DataHandler along with the bundle's
 * main handler.
 */
package com.dalvomex.im;

import org.json.JSONObject;

class AttributesUpdateTask implements Runnable {
    final IMServiceBundle context;
    final String entityId;
    final JSONObject attributes;
    final DataHandler handler;

    AttributesUpdateTask(IMServiceBundle context, String entityId, JSONObject attributes, DataHandler handler) {
        this.context = context;
        this.entityId = entityId;
        this.attributes = attributes;
        this.handler = handler;
    }

    @Override
    public void run() {
        try {
            context.attributeService.setOrUpdateAttributes(entityId, attributes);
            // Success carries neither data nor error, so a response with both arguments null means
            // the write went through.
            handler.postResponse(context.mainHandler, null, null);
        } catch (ParrotException e) {
            handler.postResponse(context.mainHandler, null, e);
        }
    }
}
