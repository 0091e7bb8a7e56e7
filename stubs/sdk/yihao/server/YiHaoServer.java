/*
 * Stand-in for the YiHao sign-in and pay servers (outside this project). Login answers a guest
 * account made from the device (token, user id, time, sign); an order is answered with an Alipay
 * order string holding the order, signed with MD5, and the page to show once paid. A password change
 * is kept for its account. Only a test's own call makes it refuse a login.
 */
package sdk.yihao.server;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import org.json.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import sdk.yihao.bean.YiHaoOrderInfo;

public class YiHaoServer {

    /** Set only by a test's own call: when not null, logins are refused with code 1 and this message. */
    public static volatile String refusal;

    public static Bundle login(Context context) {
        Bundle reply = new Bundle();
        if (refusal != null) {
            reply.putInt("code", 1);
            reply.putString("msg", refusal);
            return reply;
        }
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String userId = String.valueOf((device != null ? device : Build.FINGERPRINT).hashCode() & 0x7fffffff);
        String time = String.valueOf(System.currentTimeMillis() / 1000);
        String token = UUID.randomUUID().toString().replace("-", "");
        reply.putString("account", "guest" + userId);
        reply.putString("userId", userId);
        reply.putString("token", token);
        reply.putString("time", time);
        reply.putString("sign", md5(userId + time + token));
        Log.i("YiHaoServer", "login " + reply);
        return reply;
    }

    /** The passwords set through the user centre, by account. */
    public static final Map<String, String> passwords = new ConcurrentHashMap<>();

    public static void changePassword(String account, String password) {
        passwords.put(account, password);
        Log.i("YiHaoServer", "password changed for " + account);
    }

    public static Bundle order(YiHaoOrderInfo order) {
        Map<String, String> biz = new LinkedHashMap<>();
        biz.put("out_trade_no", order.getGameTradeNo());
        biz.put("total_amount", order.getAmount());
        biz.put("subject", order.getGoodsName());
        biz.put("goods_id", order.getGoodsId());
        biz.put("user_id", order.getUserId());
        biz.put("server_id", order.getServerId());
        biz.put("server_name", order.getServerName());
        biz.put("role_id", order.getRoleId());
        biz.put("role_name", order.getRoleName());
        biz.put("role_level", order.getRoleLevel());
        String content = "biz_content=" + new JSONObject(biz);
        Bundle reply = new Bundle();
        reply.putString("order_info", content + "&sign=" + md5(content));
        reply.putString("pay_url", "http://127.0.0.1/yihao/pay");
        Log.i("YiHaoServer", "order " + reply);
        return reply;
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
