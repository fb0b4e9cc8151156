package com.ixdelin.mobile.module.common.utils;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The area database: provinces, cities and districts with their 6-digit zone codes, copied from
 * the raw province resource to DB_PATH/DB_NAME. openDatabase and getDatabase are other names for
 * getWritableDatabase; getAreaName and getAreaByZoneCode for getZoneName.
 */
public class DatabaseHelper {
    public static final String DB_NAME = "province.db";
    /**
     * The app's database directory; set by getInstance.
     */
    public static String DB_PATH;

    private static DatabaseHelper instance;

    public static synchronized DatabaseHelper getInstance(Context context) {
        DB_PATH = context.getDatabasePath(DB_NAME).getParent();
        if (instance == null) {
            instance = new DatabaseHelper();
        }
        return instance;
    }

    /**
     * Copies the data to path/name, replacing the file there, and closes the stream.
     */
    public void importData(InputStream data, String path, String name) {
        try {
            new File(path).mkdirs();
            OutputStream out = new FileOutputStream(new File(path, name));
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = data.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                data.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public SQLiteDatabase getWritableDatabase() {
        return SQLiteDatabase.openDatabase(new File(DB_PATH, DB_NAME).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
    }

    public SQLiteDatabase openDatabase() {
        return getWritableDatabase();
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    /**
     * "Province-City-District" for a district's zone code, e.g. 110105 gives
     * "Beijing-Beijing-Chaoyang"; "" for a code that is not a district's.
     */
    public String getZoneName(SQLiteDatabase db, String zoneCode) {
        Cursor cursor = db.rawQuery("SELECT p.name, c.name, d.name FROM district d"
                + " JOIN city c ON d.city_id = c.id JOIN province p ON c.province_id = p.id"
                + " WHERE d.code = ?", new String[]{zoneCode});
        try {
            if (cursor.moveToFirst()) {
                return cursor.getString(0) + "-" + cursor.getString(1) + "-" + cursor.getString(2);
            }
            return "";
        } finally {
            cursor.close();
        }
    }

    public String getAreaName(SQLiteDatabase db, String zoneCode) {
        return getZoneName(db, zoneCode);
    }

    public String getAreaByZoneCode(SQLiteDatabase db, String zoneCode) {
        return getZoneName(db, zoneCode);
    }
}
