package com.dalvomex.sdk;

import com.dalvomex.MLObject;

import java.util.HashSet;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Objects added to and removed from a relation field, sent as {"__op":"AddRelation"} and
 * {"__op":"RemoveRelation"}, or a "Batch" of both.
 */
public class RelationOp<T extends MLObject> extends ValueWrapper {

    private final Set<T> adds;
    private final Set<T> removes;

    /**
     * Either set may be null for none.
     */
    public RelationOp(Set<T> adds, Set<T> removes) {
        super(null);
        this.adds = adds == null ? new HashSet<T>() : new HashSet<T>(adds);
        this.removes = removes == null ? new HashSet<T>() : new HashSet<T>(removes);
    }

    /**
     * @return the class name of the related objects, or null if there are none
     */
    public String getTargetClass() {
        for (T object : adds) {
            return object.getClassName();
        }
        for (T object : removes) {
            return object.getClassName();
        }
        return null;
    }

    @Override
    public Object encode(Encoder encoder) throws JSONException {
        JSONObject add = adds.isEmpty() ? null : op("AddRelation", adds, encoder);
        JSONObject remove = removes.isEmpty() ? null : op("RemoveRelation", removes, encoder);
        if (add != null && remove != null) {
            JSONObject batch = new JSONObject();
            batch.put("__op", "Batch");
            batch.put("ops", new JSONArray().put(add).put(remove));
            return batch;
        }
        return add != null ? add : remove;
    }

    private static JSONObject op(String name, Set<? extends MLObject> objects, Encoder encoder) throws JSONException {
        JSONObject op = new JSONObject();
        op.put("__op", name);
        op.put("objects", encoder.encode(objects));
        return op;
    }

    /**
     * The relation's members are kept by MLRelation, so the field's value stays as it is.
     */
    @Override
    public Object apply(Object oldValue) {
        return oldValue;
    }

    /**
     * An object added and then removed (or the other way round) ends up only in the later set.
     */
    @Override
    @SuppressWarnings("unchecked")
    public ValueWrapper mergeWith(ValueWrapper previous) {
        if (!(previous instanceof RelationOp)) {
            return this;
        }
        RelationOp<T> before = (RelationOp<T>) previous;
        Set<T> newAdds = new HashSet<T>(before.adds);
        newAdds.removeAll(removes);
        newAdds.addAll(adds);
        Set<T> newRemoves = new HashSet<T>(before.removes);
        newRemoves.removeAll(adds);
        newRemoves.addAll(removes);
        return new RelationOp<T>(newAdds, newRemoves);
    }
}
