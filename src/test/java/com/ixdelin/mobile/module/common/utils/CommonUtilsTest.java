package com.ixdelin.mobile.module.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.ixdelin.mobile.AppTestBase;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class CommonUtilsTest extends AppTestBase {

    @Test
    public void zoneNamesComeFromTheProvinceFileImportedAtStart() {
        DatabaseHelper helper = DatabaseHelper.getInstance(RuntimeEnvironment.getApplication());
        SQLiteDatabase db = helper.getWritableDatabase();

        assertEquals("Beijing-Beijing-Chaoyang", helper.getZoneName(db, "110105"));
        assertEquals("Guangdong-Shenzhen-Futian", helper.getAreaName(db, "440304"));
        assertEquals("Macau-Macau-Macau", helper.getAreaByZoneCode(db, "820101"));
        assertEquals("", helper.getZoneName(db, "440300"));
    }

    @Test
    public void sessionKeepsTheMemberAsAccountCodeStoresIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LoginSessionManager session = LoginSessionManager.getInstance();
        assertTrue(session.needsSignIn(app));
        assertEquals(100, session.getDiscount(app));

        // RegisterCallback saves the sign-in answer whole.
        session.saveLoginData(app, "{\"id\":7,\"sessionToken\":\"tok7\",\"phone\":\"13800000000\",\"balance\":12345,"
                + "\"integral\":120,\"discount\":85,\"defaultAddressId\":\"3\",\"clientId\":\"c7\"}");
        // UserInfoUpdateCallback edits the stored JSON; CustomAttrSaveCallback and OrderSubmitCallback put values.
        JSONObject user = session.getUserJson(app);
        user.put("nickName", "Ann");
        session.saveUserJson(app, user);
        session.putUserValue(app, "customAttr", new JSONObject("{\"a\":\"b\"}"));
        session.setValue(app, "integral", Integer.valueOf(100));

        assertEquals("7", session.getUserId(app));
        assertEquals("tok7", session.getSessionToken(app));
        assertEquals("tok7", session.getUserToken(app));
        assertEquals("13800000000", session.getUserValue(app, "phone"));
        assertEquals(12345L, ((Number) session.getUserField(app, "balance")).longValue());
        assertEquals(100, (int) session.getValue(app, "integral"));
        assertEquals("Ann", session.getUserJson(app).getString("nickName"));
        assertEquals("b", session.getUserJson(app).getJSONObject("customAttr").getString("a"));
        assertEquals(85, session.getDiscount(app));
        assertEquals("3", session.getDefaultAddressId(app));
        assertEquals("c7", session.getClientId(app));

        session.clearSession(app);
        assertTrue(session.isNotLoggedIn(app));
        assertEquals("", session.getSessionToken(app));
    }
}
