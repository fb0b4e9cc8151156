/*
 * Holds a templated email request (template name, optional locale, sender, a set of recipients and
 * three argument maps) and turns it into the JSON body that toJson returns. The top level carries
 * appId, templateName and locale, and a nested provider object carries from, to and the encoded
 * argument maps. Each put is wrapped on its own, so a JSONException comes back through
 * MLExceptionHandler.encodeJsonError naming the field that failed. Getters return the live
 * collections and setters replace them, so changes made through either one show up in the next
 * toJson call.
 */
package com.dalvomex;

import android.text.TextUtils;

import com.dalvomex.exception.MLExceptionHandler;
import com.dalvomex.sdk.EncodingStrategy;
import com.dalvomex.sdk.JsonEncoder;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发送邮件
 */
public class MLEmail {

    private String templateName;
    private String locale;
    private String from;
    /**
     * A HashSet, so adding a duplicate address has no effect and the order in the "to" array is
     * not kept.
     */
    private Set<String> tos;
    private Map<String, Object> subjectArgs;
    private Map<String, Object> textArgs;
    private Map<String, Object> htmlArgs;

    public MLEmail() {
        tos = new HashSet<String>();
        subjectArgs = new HashMap<String, Object>();
        textArgs = new HashMap<String, Object>();
        htmlArgs = new HashMap<String, Object>();
    }

    /**
     * org.json's put removes the key when the value is null, so an unset templateName or from is
     * left out of the output rather than written as null.
     */
    public JSONObject toJson() {
        JSONObject data = new JSONObject();
        try {
            data.put("appId", DalvoMex.getApplicationId());
        } catch (JSONException e) {
            throw MLExceptionHandler.encodeJsonError("appId", e);
        }

        try {
            data.put("templateName", templateName);
        } catch (JSONException e) {
            throw MLExceptionHandler.encodeJsonError("templateName", e);
        }

        // Locale is written only when it is neither null nor empty.
        if (!TextUtils.isEmpty(locale)) {
            try {
                data.put("locale", locale);
            } catch (JSONException e) {
                throw MLExceptionHandler.encodeJsonError("locale", e);
            }
        }

        JSONObject provider = new JSONObject();
        try {
            provider.put("from", from);
        } catch (JSONException e) {
            throw MLExceptionHandler.encodeJsonError("from", e);
        }

        // The recipients are copied into a JSONArray; an empty set gives "to": [].
        try {
            JSONArray array = new JSONArray();
            Iterator<String> it = tos.iterator();
            while (it.hasNext()) {
                String to = it.next();
                array.put(to);
            }
            provider.put("to", array);
        } catch (JSONException e) {
            throw MLExceptionHandler.encodeJsonError("to", e);
        }

        // The checked string is a non-empty literal, so the three argument maps are always
        // encoded, empty or not.
        if (!TextUtils.isEmpty("subjectArgs")) {
            try {
                provider.put("subjectArgs", JsonEncoder.encode(subjectArgs, EncodingStrategy.get()));
            } catch (JSONException e) {
                throw MLExceptionHandler.encodeJsonError("subjectArgs", e);
            }
        }
        if (!TextUtils.isEmpty("textArgs")) {
            try {
                provider.put("textArgs", JsonEncoder.encode(textArgs, EncodingStrategy.get()));
            } catch (JSONException e) {
                throw MLExceptionHandler.encodeJsonError("textArgs", e);
            }
        }
        if (!TextUtils.isEmpty("htmlArgs")) {
            try {
                provider.put("htmlArgs", JsonEncoder.encode(htmlArgs, EncodingStrategy.get()));
            } catch (JSONException e) {
                throw MLExceptionHandler.encodeJsonError("htmlArgs", e);
            }
        }

        try {
            data.put("provider", provider);
        } catch (JSONException e) {
            throw MLExceptionHandler.encodeJsonError("provider", e);
        }
        return data;
    }

    /**
     * Adds to whatever set is current, including one passed to setTos.
     */
    public void addTo(String to) {
        tos.add(to);
    }

    public String getFrom() {
        return from;
    }

    public Map<String, Object> getHtmlArgs() {
        return htmlArgs;
    }

    public String getLocale() {
        return locale;
    }

    public Map<String, Object> getSubjectArgs() {
        return subjectArgs;
    }

    public String getTemplateName() {
        return templateName;
    }

    public Map<String, Object> getTextArgs() {
        return textArgs;
    }

    public Set<String> getTos() {
        return tos;
    }

    public void putHtmlArgs(String key, Object value) {
        htmlArgs.put(key, value);
    }

    public void putSubjectArgs(String key, Object value) {
        subjectArgs.put(key, value);
    }

    public void putTextArgs(String key, Object value) {
        textArgs.put(key, value);
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setHtmlArgs(Map<String, Object> htmlArgs) {
        this.htmlArgs = htmlArgs;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setSubjectArgs(Map<String, Object> subjectArgs) {
        this.subjectArgs = subjectArgs;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public void setTextArgs(Map<String, Object> textArgs) {
        this.textArgs = textArgs;
    }

    public void setTos(Set<String> tos) {
        this.tos = tos;
    }

}
