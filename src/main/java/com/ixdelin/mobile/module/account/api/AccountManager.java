/*
 * Turns AccountApi into asynchronous, callback-style methods. Each method builds its input, which
 * is either a JSON body sent as application/json or a URL-encoded JSON where filter. It then gets
 * a Call from the shared service proxy and enqueues it with a per-endpoint callback object built
 * with this manager. The callbacks shown in this package pass failures and responses to
 * handleFailure and handleResponse, inherited from ApiResponseHandler, which then call the
 * caller's ResultCallback. Every method returns as soon as the call is enqueued.
 */
package com.ixdelin.mobile.module.account.api;

import android.net.Uri;
import android.text.TextUtils;

import com.ixdelin.mobile.module.account.models.BalanceDetail;
import com.ixdelin.mobile.module.account.models.DistributorList;
import com.ixdelin.mobile.module.account.models.PointDetail;
import com.ixdelin.mobile.module.account.models.ReserveOrderList;
import com.ixdelin.mobile.module.common.CommonApplication;
import com.ixdelin.mobile.module.common.utils.Logger;
import com.ixdelin.mobile.module.common.models.FavorList;
import com.ixdelin.mobile.module.common.models.MaxResponse;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

public class AccountManager extends ApiResponseHandler {

    /**
     * The single shared manager, created on the first getInstance call.
     */
    private static AccountManager instance;

    private AccountApi api;

    /**
     * The private constructor forces use of getInstance; the Retrofit proxy for AccountApi is
     * fetched once here and reused by every request.
     */
    private AccountManager() {
        api = CommonApplication.getInstance().getService(AccountApi.class);
    }

    /**
     * Creates the manager lazily on the first call; every later call returns that same object.
     */
    public static AccountManager getInstance() {
        if (instance == null) {
            instance = new AccountManager();
        }
        return instance;
    }

    /**
     * Lists the member's reserve orders, newest first. For memId "a1" the filter {"memId":"a1"} is
     * encoded as %7B%22memId%22:%22a1%22%7D, with ':' left as is.
     */
    public void getReserveOrder(int skip, int limit, String memId, ResultCallback<ReserveOrderList> callback) {
        Logger.log("getFavor  user : " + memId);
        Logger.log("getFavor skip/limit : " + skip + "/" + limit);
        JSONObject where = new JSONObject();
        try {
            where.put("memId", memId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.log("getFavor where : " + Uri.encode(where.toString(), ":"));
        // Encoding happens here because the interface passes where through as already encoded.
        Call<ReserveOrderList> call = api.getReserveOrder(skip, limit, Uri.encode(where.toString(), ":"), "-createdAt");
        call.enqueue(new ReserveOrderCallback(this, callback));
    }

    /**
     * Sends {"type":type,"authData":data}; data is nested as a JSON object, not as a string.
     */
    public void thirdPartyLogin(int type, JSONObject data, final ResultCallback<ResponseBody> callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("type", type);
            body.put("authData", data);
        } catch (JSONException e) {
        }
        String content = body.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), content);
        Call<ResponseBody> call = api.thirdpartyLogin(requestBody);
        call.enqueue(new ThirdpartyLoginCallback(this, callback));
    }

    public void checkCopyRight(final ResultCallback<ResponseBody> callback) {
        Call<ResponseBody> call = api.checkCopyRightShow();
        call.enqueue(new CopyRightCallback(this, callback));
    }

    /**
     * The amount goes out as a JSON number under "balance".
     */
    public void exchangeBalance(String userId, double amount, final ResultCallback<ResponseBody> callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("balance", amount);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String content = body.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), content);
        Call<ResponseBody> call = api.exchangeBalance(userId, requestBody);
        call.enqueue(new ExchangeBalanceCallback(this, callback));
    }

    /**
     * The user goes into the URL path; the filter holds only the favourite type, e.g. type 2 gives
     * {"favorType":2}.
     */
    public void getFavor(String user, int type, int skip, int limit, ResultCallback<FavorList> callback) {
        Logger.log("getFavor  user : " + user + "type : " + type);
        Logger.log("getFavor skip/limit : " + skip + "/" + limit);
        JSONObject where = new JSONObject();
        try {
            where.put("favorType", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Logger.log("getFavor where : " + Uri.encode(where.toString(), ":"));
        Call<FavorList> call = api.getFavor(user, skip, limit, Uri.encode(where.toString(), ":"), "-createdAt");
        call.enqueue(new FavorCallback(this, callback));
    }

    /**
     * Builds the filter {"integral":{"$ne":0}}, a not-equal condition on integral, so entries
     * whose integral is 0 are asked to be left out.
     */
    public void getIntegralDetail(String userId, int skip, int limit, ResultCallback<MaxResponse<PointDetail>> callback) {
        JSONObject where = new JSONObject();
        JSONObject exist = new JSONObject();
        try {
            exist.put("$ne", 0);
            where.put("integral", exist);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Call<MaxResponse<PointDetail>> call = api.getIntegralDetail(userId, skip, limit, Uri.encode(where.toString(), ":"), "-createdAt");
        call.enqueue(new IntegralDetailCallback(this, callback));
    }

    public void sendSms(String phone, final ResultCallback<ResponseBody> callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("phone", phone);
        } catch (JSONException e) {
        }
        String content = body.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), content);
        Call<ResponseBody> call = api.sendSms(requestBody);
        call.enqueue(new SendSmsCallback(this, callback));
    }

    public void loginWithPassword(String phone, String password, final ResultCallback<ResponseBody> callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("phone", phone);
            body.put("password", password);
        } catch (Exception e) {
        }
        String content = body.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), content);
        Call<ResponseBody> call = api.loginWithPws(requestBody);
        call.enqueue(new LoginWithPwsCallback(this, callback));
    }

    /**
     * Shares the resetPwd endpoint with resetPasswordByOriginal; this variant proves identity with
     * an SMS "code", not the old password.
     */
    public void resetPassword(String phone, String smsCode, String password, final ResultCallback<ResponseBody> callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("phone", phone);
            body.put("code", smsCode);
            body.put("password", password);
        } catch (Exception e) {
        }
        String content = body.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), content);
        Call<ResponseBody> call = api.resetPwd(requestBody);
        call.enqueue(new ResetPwdByCodeCallback(this, callback));
    }

    /**
     * Both the old and the new phone must come with their own SMS codes, sent as four separate
     * fields.
     */
    public void resetPhone(String oldPhone, String oldSmsCode, String phone, String smsCode, final ResultCallback<ResponseBody> callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("originalPhone", oldPhone);
            body.put("originalCode", oldSmsCode);
            body.put("newPhone", phone);
            body.put("newCode", smsCode);
        } catch (Exception e) {
        }
        String content = body.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), content);
        Call<ResponseBody> call = api.resetPhone(requestBody);
        call.enqueue(new ResetPhoneCallback(this, callback));
    }

    public void updateUser(String userId, String nickName, String icon, String signature, String background, int sex, ResultCallback<ResponseBody> callback) {
        JSONObject body = new JSONObject();
        try {
            // Signature and background are sent only when non-empty, and sex only when positive.
            // nickName and icon are always put; with org.json a null value removes the key.
            if (!TextUtils.isEmpty(signature)) {
                body.put("signature", signature);
            }
            if (!TextUtils.isEmpty(background)) {
                body.put("background", background);
            }
            // 0 (not given) is left out.
            if (sex > 0) {
                body.put("sex", sex);
            }
            body.put("nickName", nickName);
            body.put("icon", icon);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String content = body.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), content);
        Call<ResponseBody> call = api.updateUser(userId, requestBody);
        call.enqueue(new UpdateUserCallback(this, callback));
    }

    /**
     * With a null token the body goes to POST mems. Otherwise the token fills the memberId path of
     * verifyAnonymous. Both paths report through the same RegisterCallback, and body must be
     * non-null.
     */
    public void registerOrLogin(String token, JSONObject body, ResultCallback<ResponseBody> callback) {
        String content = body.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), content);
        RegisterCallback registerCallback = new RegisterCallback(this, callback);
        if (token == null) {
            Call<ResponseBody> call = api.registerOrLogin(requestBody);
            call.enqueue(registerCallback);
        } else {
            Call<ResponseBody> call = api.verifyAnonymous(token, requestBody);
            call.enqueue(registerCallback);
        }
    }

    /**
     * The caller's JSON is forwarded unchanged as the request body.
     */
    public void applyAccount(JSONObject body, final ResultCallback<ResponseBody> callback) {
        String content = body.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), content);
        Call<ResponseBody> call = api.applyAccount(requestBody);
        call.enqueue(new ApplyAccountCallback(this, callback));
    }

    public void uploadIcon(byte[] icon, final ResultCallback<ResponseBody> callback) {
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), icon);
        Call<ResponseBody> call = api.uploadIcon(requestBody);
        call.enqueue(new UploadIconCallback(this, callback));
    }

    public void getDistribution(final ResultCallback<DistributorList> callback) {
        Call<DistributorList> call = api.getDistribution();
        call.enqueue(new DistributionCallback(this, callback));
    }

    /**
     * No filter is sent; results are ordered newest first by createdAt.
     */
    public void getBalanceDetail(String userId, int skip, int limit, ResultCallback<MaxResponse<BalanceDetail>> callback) {
        Call<MaxResponse<BalanceDetail>> call = api.getBalanceDetail(userId, skip, limit, "-createdAt");
        call.enqueue(new BalanceDetailCallback(this, callback));
    }

    /**
     * Same {"phone":...} body as sendSms, but posted to the validateAndSend endpoint.
     */
    public void validateAndSend(String phone, final ResultCallback<ResponseBody> callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("phone", phone);
        } catch (Exception e) {
        }
        String content = body.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), content);
        Call<ResponseBody> call = api.validateAndSend(requestBody);
        call.enqueue(new ValidateAndSendCallback(this, callback));
    }

    public void checkSmsCode(String phone, String smsCode, final ResultCallback<ResponseBody> callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("phone", phone);
            body.put("code", smsCode);
        } catch (Exception e) {
        }
        String content = body.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), content);
        Call<ResponseBody> call = api.checkSMSCode(requestBody);
        call.enqueue(new CheckSmsCodeCallback(this, callback));
    }

    /**
     * Same endpoint as resetPassword, but this variant sends "originalPassword" instead of an SMS
     * code and reports through its own callback.
     */
    public void resetPasswordByOriginal(String phone, String origin, String password, final ResultCallback<ResponseBody> callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("phone", phone);
            body.put("originalPassword", origin);
            body.put("password", password);
        } catch (Exception e) {
        }
        String content = body.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), content);
        Call<ResponseBody> call = api.resetPwd(requestBody);
        call.enqueue(new ResetPwdByOldCallback(this, callback));
    }

    /**
     * The body is sent as given and must be non-null, since toString is called on it directly.
     */
    public void updateUserCustomAttr(String memberId, JSONObject body, final ResultCallback<ResponseBody> callback) {
        Call<ResponseBody> call = api.updateUserCustomAttr(memberId, RequestBody.create(MediaType.parse("application/json"), body.toString()));
        call.enqueue(new UpdateUserCustomAttrCallback(this, callback));
    }

    public void getIntegralDec(final ResultCallback<ResponseBody> callback) {
        Call<ResponseBody> call = api.getIntegralDec();
        call.enqueue(new IntegralDecCallback(this, callback));
    }

    public void getUser(String memberId, final ResultCallback<ResponseBody> callback) {
        Call<ResponseBody> call = api.getUser(memberId);
        call.enqueue(new GetUserCallback(this, callback));
    }

    /**
     * The phone is sent as an encoded where filter {"phone":...}, not as a body; memberId fills
     * the path.
     */
    public void checkPhoneExist(String memberId, String phone, final ResultCallback<MaxResponse<Object>> callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("phone", phone);
        } catch (Exception e) {
        }
        Call<MaxResponse<Object>> call = api.checkPhoneExist(memberId, Uri.encode(body.toString(), ":"));
        call.enqueue(new CheckPhoneExistCallback(this, callback));
    }

    public void postApply(String userId, JSONObject body, final ResultCallback<ResponseBody> callback) {
        String content = body.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), content);
        Call<ResponseBody> call = api.postApply(userId, requestBody);
        call.enqueue(new PostApplyCallback(this, callback));
    }

    public void getCode(String userId, final ResultCallback<ResponseBody> callback) {
        Call<ResponseBody> call = api.getCode(userId);
        call.enqueue(new QrCodeCallback(this, callback));
    }

    /**
     * presentId fills the selfId path segment of the favourite to delete.
     */
    public void deleteFavor(String userId, String presentId, final ResultCallback<ResponseBody> callback){
        Call<ResponseBody> call = api.deleteFavor(userId, presentId);
        call.enqueue(new DeleteFavorCallback(this, callback));
    }

    public void getCheckSign(String userId, final ResultCallback<ResponseBody> callback) {
        Call<ResponseBody> call = api.getCheckSign(userId);
        call.enqueue(new CheckSignCallback(this, callback));
    }

    /**
     * A bodiless POST; the member id in the path is the only input.
     */
    public void sign(String userId, final ResultCallback<ResponseBody> callback) {
        Call<ResponseBody> call = api.sign(userId);
        call.enqueue(new SignCallback(this, callback));
    }

    public void getExchangeBalance(String userId, final ResultCallback<ResponseBody> callback){
        Call<ResponseBody> call = api.getExchangeBalance(userId);
        call.enqueue(new GetExchangeBalanceCallback(this, callback));
    }

    public void getStatement(String identify, final ResultCallback<ResponseBody> callback) {
        Call<ResponseBody> call = api.getStatement(identify);
        call.enqueue(new StatementCallback(this, callback));
    }

    /**
     * identify becomes the appId path segment.
     */
    public void getRegisterAgreement(String identify, final ResultCallback<ResponseBody> callback) {
        Call<ResponseBody> call = api.getRegisterAgreement(identify);
        call.enqueue(new RegisterAgreementCallback(this, callback));
    }

}
