package com.dalvomex;

import android.text.TextUtils;

import com.dalvomex.exception.MLExceptionHandler;
import com.dalvomex.sdk.Decoder;
import com.dalvomex.sdk.EncodingStrategy;
import com.dalvomex.sdk.JsonEncoder;
import com.dalvomex.sdk.ValueWrapper;
import com.dalvomex.utils.FileHandles;
import com.dalvomex.utils.MLUtils;

import java.nio.charset.Charset;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A record of a cloud class. Fields read as their values with the pending changes made; the
 * changes themselves are kept apart until a save sends them.
 */
public class MLObject {

    /**
     * Subclasses by cloud class name, so decoded objects get their own type.
     */
    private static final Map<String, Class<? extends MLObject>> subclasses =
            new ConcurrentHashMap<String, Class<? extends MLObject>>();

    /**
     * Guards the fields of this object.
     */
    final Object mutex = new Object();
    private String className;
    private String objectId;
    private Date createdAt;
    private Date updatedAt;
    private final Map<String, Object> data = new HashMap<String, Object>();
    /**
     * Changes not saved yet, by field.
     */
    private final Map<String, ValueWrapper> operations = new HashMap<String, ValueWrapper>();

    /**
     * A new object of the class its @MLClassName names.
     */
    public MLObject() {
        MLClassName name = getClass().getAnnotation(MLClassName.class);
        className = name == null ? null : name.value();
    }

    static String getClassName(Class<? extends MLObject> subclass) {
        MLClassName name = subclass.getAnnotation(MLClassName.class);
        if (name == null) {
            throw new IllegalArgumentException(subclass.getName() + " has no @MLClassName.");
        }
        return name.value();
    }

    public static void registerSubclass(Class<? extends MLObject> subclass) {
        subclasses.put(getClassName(subclass), subclass);
    }

    public static <T extends MLObject> T create(Class<T> subclass) {
        try {
            return subclass.newInstance();
        } catch (InstantiationException e) {
            throw new IllegalArgumentException("Unable to create " + subclass.getName(), e);
        } catch (IllegalAccessException e) {
            throw new IllegalArgumentException("Unable to create " + subclass.getName(), e);
        }
    }

    /**
     * An object of the class with no data; an empty objectId makes a new object of that class.
     */
    public static MLObject createWithoutData(String className, String objectId) {
        Class<? extends MLObject> subclass = subclasses.get(className);
        MLObject object = subclass == null ? new MLObject() : create(subclass);
        object.className = className;
        object.objectId = TextUtils.isEmpty(objectId) ? null : objectId;
        return object;
    }

    public String getClassName() {
        return className;
    }

    public String getObjectId() {
        synchronized (mutex) {
            return objectId;
        }
    }

    public Date getCreatedAt() {
        synchronized (mutex) {
            return createdAt;
        }
    }

    public Date getUpdatedAt() {
        synchronized (mutex) {
            return updatedAt;
        }
    }

    public boolean has(String key) {
        synchronized (mutex) {
            return data.get(key) != null;
        }
    }

    public Object get(String key) {
        synchronized (mutex) {
            return data.get(key);
        }
    }

    /**
     * @return the value if it is a String, else null
     */
    public String getString(String key) {
        Object value = get(key);
        return value instanceof String ? (String) value : null;
    }

    public Number getNumber(String key) {
        Object value = get(key);
        return value instanceof Number ? (Number) value : null;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getList(String key) {
        Object value = get(key);
        return value instanceof List ? (List<T>) value : null;
    }

    /**
     * Sets a field the app may write; isWritableKey decides which.
     */
    public void put(String key, Object value) {
        if (!isWritableKey(key)) {
            throw new IllegalArgumentException("The key " + key + " can not be set.");
        }
        performPut(key, value);
    }

    boolean isWritableKey(String key) {
        return !TextUtils.isEmpty(key) && !"objectId".equals(key) && !"createdAt".equals(key)
                && !"updatedAt".equals(key) && !"className".equals(key);
    }

    void performPut(String key, Object value) {
        performOperation(key, value instanceof ValueWrapper ? (ValueWrapper) value : new ValueWrapper(value));
    }

    void performOperation(String key, ValueWrapper operation) {
        synchronized (mutex) {
            operations.put(key, operation.mergeWith(operations.get(key)));
            data.put(key, operation.apply(data.get(key)));
        }
    }

    /**
     * Called before the pending changes are taken for a save.
     */
    void onPrepareSave() {
    }

    /**
     * Called after a save has succeeded and its answer has been applied.
     */
    public void onSaveCompleted() {
    }

    /**
     * For SaveTask: prepares the save and takes the pending changes it sends.
     */
    public Map<String, ValueWrapper> startSave() {
        onPrepareSave();
        synchronized (mutex) {
            return new HashMap<String, ValueWrapper>(operations);
        }
    }

    /**
     * For SaveTask: applies the server's answer to the changes the save sent.
     */
    public void finishSave(JSONObject json, Map<String, ValueWrapper> sent) {
        applyJsonWithOps(json, sent);
        onSaveCompleted();
    }

    /**
     * Fills the object from its JSON as the server or saveToDisk wrote it.
     */
    public void restoreFromJson(JSONObject json) {
        applyJson(json);
    }

    /**
     * Takes every field of the JSON, except fields with a pending change, which keep the changed
     * value.
     */
    void applyJson(JSONObject json) {
        Decoder decoder = Decoder.get();
        synchronized (mutex) {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if ("objectId".equals(key)) {
                    objectId = json.optString(key, null);
                } else if ("createdAt".equals(key)) {
                    createdAt = MLUtils.stringToDate(json.optString(key));
                } else if ("updatedAt".equals(key)) {
                    updatedAt = MLUtils.stringToDate(json.optString(key));
                } else if (!"className".equals(key) && !operations.containsKey(key)) {
                    data.put(key, decoder.decode(json.opt(key)));
                }
            }
        }
    }

    /**
     * The sent changes are saved now, so they stop being pending (unless changed again meanwhile);
     * then the answer is applied.
     */
    void applyJsonWithOps(JSONObject json, Map<String, ValueWrapper> sent) {
        synchronized (mutex) {
            for (Map.Entry<String, ValueWrapper> entry : sent.entrySet()) {
                if (operations.get(entry.getKey()) == entry.getValue()) {
                    operations.remove(entry.getKey());
                }
            }
        }
        applyJson(json);
    }

    JSONObject toJson() throws JSONException {
        JsonEncoder encoder = new JsonEncoder(EncodingStrategy.get());
        JSONObject json = new JSONObject();
        synchronized (mutex) {
            for (Map.Entry<String, Object> entry : data.entrySet()) {
                json.put(entry.getKey(), encoder.encode(entry.getValue()));
            }
            json.put("className", className);
            json.put("objectId", objectId);
            json.put("createdAt", createdAt == null ? null : MLUtils.dateToString(createdAt));
            json.put("updatedAt", updatedAt == null ? null : MLUtils.dateToString(updatedAt));
        }
        return json;
    }

    /**
     * Writes the object's JSON to the named file of the SDK's storage directory.
     */
    void saveToDisk(String name) {
        try {
            byte[] bytes = toJson().toString().getBytes(Charset.forName("UTF-8"));
            FileHandles.absolute(DalvoMex.getStorageDir(), name).tryWriteBytes(bytes);
        } catch (JSONException e) {
            throw MLExceptionHandler.encodeJsonError(className, e);
        }
    }
}
