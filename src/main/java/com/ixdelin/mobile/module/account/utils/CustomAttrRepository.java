package com.ixdelin.mobile.module.account.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.models.CustomAttr;

import java.io.InputStreamReader;
import java.io.Reader;
import java.util.ArrayList;

/**
 * The custom attributes the app asks members for, as configured with the app in
 * res/raw/maccount_custom_attrs.json.
 */
public class CustomAttrRepository {

    public static ArrayList<CustomAttr> getCustomAttrs(Context context) {
        Reader reader = new InputStreamReader(context.getResources().openRawResource(R.raw.maccount_custom_attrs));
        return new Gson().fromJson(reader, new TypeToken<ArrayList<CustomAttr>>() {
        }.getType());
    }
}
