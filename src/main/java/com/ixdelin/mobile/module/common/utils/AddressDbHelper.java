/*
 * One application-wide instance opens the area database through DatabaseHelper and turns province,
 * city and district rows into model objects. A caller opens the database once with openDatabase.
 * It then walks down the hierarchy: getProvinces, then getCities with a chosen province id, then
 * getDistricts with a chosen city id, passing the same SQLiteDatabase each time. No method here
 * closes that database, so the caller that opened it must close it.
 */
package com.ixdelin.mobile.module.common.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixdelin.mobile.module.common.widget.wheel.model.CityModel;
import com.ixdelin.mobile.module.common.widget.wheel.model.DistrictModel;
import com.ixdelin.mobile.module.common.widget.wheel.model.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the provinces, the cities of a province and the districts of a city from the area
 * database that DatabaseHelper imports at start, in the order of their row ids.
 */
public class AddressDbHelper {

    private static AddressDbHelper instance;

    private final Context context;

    private AddressDbHelper(Context context) {
        // The application context is kept instead of the one passed in, so the static instance
        // does not hold a screen's context alive.
        this.context = context.getApplicationContext();
    }

    /**
     * Synchronized so two threads arriving first at once still share one instance; later calls
     * ignore their context argument.
     */
    public static synchronized AddressDbHelper getInstance(Context context) {
        if (instance == null) {
            instance = new AddressDbHelper(context);
        }
        return instance;
    }

    public SQLiteDatabase openDatabase() {
        // Each call opens a new connection through DatabaseHelper.getInstance, which also sets
        // DatabaseHelper.DB_PATH from this context.
        return DatabaseHelper.getInstance(context).openDatabase();
    }

    public List<ProvinceModel> getProvinces(SQLiteDatabase db) {
        List<ProvinceModel> provinces = new ArrayList<>();
        // Columns are read by position, so indexes 0, 1 and 2 must keep matching id, name and code
        // in the SELECT.
        Cursor cursor = db.rawQuery("SELECT id, name, code FROM province ORDER BY id", null);
        try {
            while (cursor.moveToNext()) {
                ProvinceModel province = new ProvinceModel();
                province.id = cursor.getInt(0);
                province.name = cursor.getString(1);
                province.code = cursor.getString(2);
                provinces.add(province);
            }
        } finally {
            // Closed in finally so the cursor is released even when reading a row throws.
            cursor.close();
        }
        return provinces;
    }

    public List<CityModel> getCities(SQLiteDatabase db, int provinceId) {
        List<CityModel> cities = new ArrayList<>();
        // The id is bound as a string argument; a province id with no cities gives an empty list,
        // not null.
        Cursor cursor = db.rawQuery("SELECT id, name, code FROM city WHERE province_id = ? ORDER BY id",
                new String[]{String.valueOf(provinceId)});
        try {
            while (cursor.moveToNext()) {
                CityModel city = new CityModel();
                city.id = cursor.getInt(0);
                city.name = cursor.getString(1);
                city.code = cursor.getString(2);
                cities.add(city);
            }
        } finally {
            cursor.close();
        }
        return cities;
    }

    public List<DistrictModel> getDistricts(SQLiteDatabase db, int cityId) {
        List<DistrictModel> districts = new ArrayList<>();
        Cursor cursor = db.rawQuery("SELECT id, name, code FROM district WHERE city_id = ? ORDER BY id",
                new String[]{String.valueOf(cityId)});
        try {
            while (cursor.moveToNext()) {
                DistrictModel district = new DistrictModel();
                district.id = cursor.getInt(0);
                district.name = cursor.getString(1);
                district.code = cursor.getString(2);
                districts.add(district);
            }
        } finally {
            cursor.close();
        }
        return districts;
    }
}
