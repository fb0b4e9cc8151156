// Stands in for the QQ, WeChat and Weibo HTTP APIs (outside servers) that the app's sign-in calls
// through QQService, WechatService and WeiboService; tests point qq.api.url, wechat.api.url and
// weibo.api.url at /qq/, /wechat/ and /weibo/ here.
package stubserver;

import com.google.gson.JsonObject;

import java.util.UUID;

/**
 * The providers' accounts ("providerAccounts": {provider, openid, nickname, avatar}), each made on
 * first sight of its id with a nickname of its own and the placeholder avatar. QQ and Weibo answer
 * the user info for any access token. WeChat exchanges an authorization code (the account's id, as
 * the sign-in stand-in hands it out) for a new access token kept on the account, and answers the
 * user info only for that token (else 401, errcode 40001).
 */
final class ProviderRoutes {

    private ProviderRoutes() {
    }

    static void register(Router r, Store s) {
        r.get("/qq/user/get_simple_userinfo", call -> {
            JsonObject account = account(s, "qq", call.query("openid"));
            JsonObject o = new JsonObject();
            o.add("nickname", account.get("nickname"));
            o.add("figureurl_qq_2", account.get("avatar"));
            return Reply.json(o);
        });

        r.post("/wechat/sns/oauth2/access_token", call -> {
            JsonObject account = account(s, "wechat", call.query("code"));
            JsonObject o = new JsonObject();
            o.addProperty("access_token", UUID.randomUUID().toString());
            s.update("providerAccounts", AccountRoutes.str(account, "id"), o);
            o.add("openid", account.get("openid"));
            return Reply.json(o);
        });

        r.get("/wechat/sns/userinfo", call -> {
            JsonObject account = account(s, "wechat", call.query("openid"));
            if (!AccountRoutes.str(account, "access_token").equals(call.query("access_token"))) {
                return Reply.error(401, 40001, "invalid access_token");
            }
            JsonObject o = new JsonObject();
            o.add("nickname", account.get("nickname"));
            o.add("headimgurl", account.get("avatar"));
            return Reply.json(o);
        });

        r.get("/weibo/users/show.json", call -> {
            JsonObject account = account(s, "weibo", call.query("uid"));
            JsonObject o = new JsonObject();
            o.add("screen_name", account.get("nickname"));
            o.add("avatar_large", account.get("avatar"));
            return Reply.json(o);
        });
    }

    /** The provider's account with this id, made on first sight. */
    private static JsonObject account(Store s, String provider, String id) {
        JsonObject where = new JsonObject();
        where.addProperty("provider", provider);
        where.addProperty("openid", id);
        JsonObject account = s.findOne("providerAccounts", where);
        if (account == null) {
            where.addProperty("nickname", provider + " user " + id.substring(0, Math.min(6, id.length())));
            where.addProperty("avatar", "/images/item.png");
            account = s.insert("providerAccounts", where);
        }
        return account;
    }
}
