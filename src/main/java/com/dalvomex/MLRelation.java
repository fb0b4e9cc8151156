/*
 * Holds a relation from one parent MLObject, under one key, to objects of a target class. add and
 * remove record a RelationOp on the parent through performOperation and keep a local set in step;
 * a relation decoded from JSON has no parent or key until attachTo binds them. getQuery builds a
 * query limited to the parent's relation key, and encode writes the local set back out as JSON.
 * All state changes go through the single lock object.
 */
package com.dalvomex;

import com.dalvomex.sdk.Decoder;
import com.dalvomex.sdk.Encoder;
import com.dalvomex.sdk.RelationOp;
import com.dalvomex.utils.Validator;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MLRelation<T extends MLObject> {

    /**
     * A HashSet, so adding an object that is equal to one already held leaves a single entry.
     */
    private Set<MLObject> objects = new HashSet<MLObject>();
    private final Object lock = new Object();

    /**
     * The parent MLObject
     */
    private MLObject parent;
    /**
     * The key
     */
    private String key;
    /**
     * The relation's target class
     */
    private String targetClass;

    public MLRelation(MLObject parent, String key) {
        this.parent = parent;
        this.key = key;
        this.targetClass = null;
    }

    /**
     * Built from server JSON with no parent or key; attachTo must run before add, remove or
     * getQuery, since those use the parent and key.
     */
    public MLRelation(JSONObject jsonObject, Decoder decoder) {
        this.parent = null;
        this.targetClass = jsonObject.optString("className", null);
        this.key = null;

        JSONArray objectsJson = jsonObject.optJSONArray("objects");
        if (objectsJson != null) {
            MLObject object;
            for (int i = 0; i < objectsJson.length(); i++) {
                // Each array entry is decoded separately; the cast fails if the decoder yields
                // anything other than an MLObject.
                object = (MLObject) decoder.decode(objectsJson.optJSONObject(i));
                objects.add(object);
            }
        }
    }

    public String getTargetClass() {
        synchronized (lock) {
            return targetClass;
        }
    }

    public JSONObject encode(Encoder encoder) throws JSONException {
        JSONObject object = new JSONObject();
        object.put("__type", "Relation");
        object.put("className", targetClass);
        JSONArray array = new JSONArray();
        synchronized (lock) {
            for (MLObject obj : objects) {
                // An object whose encoding throws is left out of the array, and the rest still go
                // in.
                try {
                    array.put(encoder.encode(obj));
                } catch (Exception e) {
                }
            }
        }
        object.put("objects", array);
        return object;
    }

    /***************************** 内部关系处理 ********************************/
    public void addObject(MLObject object) {
        synchronized (lock) {
            this.objects.add(object);
        }
    }

    /**
     * The first call fills whichever of parent and key are unset; later calls must pass the same
     * parent instance and an equal key. Binding to A under "likes" and then calling attachTo(B,
     * "likes") throws.
     */
    void attachTo(MLObject parent, String key) {
        synchronized (lock) {
            if (this.parent == null) {
                this.parent = parent;
            }
            if (this.key == null) {
                this.key = key;
            }
            if (this.parent != parent) {
                throw new IllegalStateException(
                        "Internal error. One MLRelation retrieved from two different MLObjects.");
            }
            if (!this.key.equals(key)) {
                throw new IllegalStateException(
                        "Internal error. One MLRelation retrieved from two different keys.");
            }
        }
    }

    /*************************************************************************/

    /**
     * 添加对象关系
     *
     * @param object 要添加的对象
     */
    public void add(T object) {
        synchronized (lock) {
            // The object goes in the add set and none in the remove set; targetClass is
            // overwritten with the class the op reports.
            RelationOp<T> op = new RelationOp<T>(Collections.singleton(object), null);
            targetClass = op.getTargetClass();

            // The parent records the pending change under the key before the local set is updated.
            parent.performOperation(key, op);
            objects.add(object);
        }
    }

    /**
     * 在属性关系中移除一个对象
     *
     * @param object 移除的对象
     */
    public void removeObject(MLObject object) {
        synchronized (lock) {
            objects.remove(object);
        }
    }

    /**
     * 返回一个 MLQuery 的实例，用于数据处理
     *
     * @return MLQuery 返回一个 MLQuery 实例
     * @throws IllegalStateException 如果targetClass 为空
     */
    public MLQuery<T> getQuery() {
        synchronized (lock) {
            if (targetClass == null) {
                throw new IllegalStateException("Target class can not be null.");
            }

            MLQuery<T> mlQuery = MLQuery.getQuery(targetClass);
            // Ties the query to this parent and key, so it returns only objects related through
            // them.
            mlQuery.setRelation(parent, key);
            return mlQuery;
        }
    }

    /**
     * 移除对象关系
     *
     * @param object 移除的对象
     */
    public void remove(T object) {
        synchronized (lock) {
            // Mirrors add with the object in the remove set instead.
            RelationOp<T> op = new RelationOp<T>(null, Collections.singleton(object));
            targetClass = op.getTargetClass();

            parent.performOperation(key, op);
            objects.remove(object);
        }
    }

    /**
     * 设置对象关系目标类
     *
     * @param newTargetClass 对象关系的目标类
     */
    public void setTargetClass(String newTargetClass) {
        // Null is rejected before the lock is taken, so targetClass never becomes null through
        // this method.
        Validator.assertNotNull(newTargetClass, "Target class");
        synchronized (lock) {
            this.targetClass = newTargetClass;
        }
    }

}
