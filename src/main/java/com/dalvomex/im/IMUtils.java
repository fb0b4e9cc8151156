package com.dalvomex.im;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Conversions between the id lists of the entities and their JSON arrays. null converts to null,
 * so an absent list stays absent.
 */
public class IMUtils {

  public static JSONArray convertStringListToJSONArray(List<String> list) {
    return list == null ? null : new JSONArray(list);
  }

  public static List<String> convertJSONArrayToStringList(JSONArray jsonArray) throws JSONException {
    if (jsonArray == null) {
      return null;
    }
    List<String> list = new ArrayList<String>(jsonArray.length());
    for (int i = 0; i < jsonArray.length(); i++) {
      list.add(jsonArray.getString(i));
    }
    return list;
  }
}
