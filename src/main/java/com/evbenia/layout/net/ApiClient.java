/*
 * Settings load once from a classpath properties file and give the server base URL and the gameId.
 * post builds the body in a fixed order: gameId, then the token if any, then the caller's name and
 * value pairs. Each named method only fixes a path and the pair names. Every call blocks on the
 * network until it gets the reply or fails.
 */
package com.evbenia.layout.net;

import com.evbenia.layout.bean.UserInfo;
import com.evbenia.layout.user.UserManager;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Properties;

/**
 * Posts form fields to the SDK server named in the SDK settings and parses its JSON reply into
 * the given Type. Every request carries the game id, and the session token while a user is kept.
 */
public class ApiClient {
    /**
     * Cached after the first load; getSettings is synchronized, so concurrent first calls read the
     * file only once.
     */
    private static Properties settings;

    public static synchronized Properties getSettings() throws IOException {
        if (settings == null) {
            Properties loaded = new Properties();
            // The leading slash looks the file up at the classpath root. It is read through a
            // UTF-8 Reader rather than the ISO-8859-1 default that Properties uses for streams.
            InputStream in = ApiClient.class.getResourceAsStream("/evbenia_sdk.properties");
            try {
                loaded.load(new InputStreamReader(in, "UTF-8"));
            } finally {
                in.close();
            }
            // Assigned only after a full load, so a failed read leaves settings null and the next
            // call tries again.
            settings = loaded;
        }
        return settings;
    }

    public static Object post(Type type, String path, Object... fields) throws IOException {
        // gameId always leads the body, so callers never pass it themselves.
        StringBuilder body = new StringBuilder("gameId=").append(URLEncoder.encode(getSettings().getProperty("gameId"), "UTF-8"));
        UserInfo user = UserManager.getUserInfo();
        // Once an account switch clears the kept user, later requests go out without a token.
        if (user != null) {
            body.append("&token=").append(URLEncoder.encode(user.getToken(), "UTF-8"));
        }
        // fields alternate name and value: ("page", 2, "pageSize", 20) adds &page=2&pageSize=20.
        // The i + 1 bound drops an unpaired trailing name, and a pair with a null value is left
        // out, so no field is sent with the text "null". Names are appended without encoding.
        for (int i = 0; i + 1 < fields.length; i += 2) {
            if (fields[i + 1] != null) {
                body.append('&').append(fields[i]).append('=').append(URLEncoder.encode(String.valueOf(fields[i + 1]), "UTF-8"));
            }
        }
        // path is appended to the server setting with no separator added, so the setting must
        // already end where a path can follow.
        HttpURLConnection connection = (HttpURLConnection) new URL(getSettings().getProperty("server") + path).openConnection();
        try {
            // 5 s to connect and 10 s to read; a timeout reaches the caller as an IOException.
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes("UTF-8"));
            out.close();
            // For 4xx and 5xx statuses, getInputStream throws IOException, so only successful
            // replies reach Gson.
            Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8");
            try {
                // Gson maps JSON keys onto the field names of the given type, so bean fields must
                // match the server's keys.
                return new Gson().fromJson(reader, type);
            } finally {
                reader.close();
            }
        } finally {
            // disconnect runs even when writing, reading or parsing fails.
            connection.disconnect();
        }
    }

    public static Object auth(Type type) throws IOException {
        // Sends only the fields that post adds itself, gameId and the token if any.
        return post(type, "auth");
    }

    public static Object login(Type type, String account, String password) throws IOException {
        return post(type, "login", "account", account, "password", password);
    }

    public static Object setUserGameRole(Type type, String userName, String zoneId, String zoneName, String roleName,
                                         String roleId, int roleLevel) throws IOException {
        // roleLevel is an int and is posted through String.valueOf.
        return post(type, "role", "userName", userName, "zoneId", zoneId, "zoneName", zoneName, "roleName", roleName,
                "roleId", roleId, "roleLevel", roleLevel);
    }

    public static Object requestPreOrder(Type type, String order, int amount, String productName, String serverNum,
                                         String serverName, String playerId, String playerName, String extra) throws IOException {
        // amount is posted as its decimal text, and extra is left out when null.
        return post(type, "preOrder", "order", order, "amount", amount, "productName", productName, "serverNum", serverNum,
                "serverName", serverName, "playerId", playerId, "playerName", playerName, "extra", extra);
    }

    public static Object saveGoogleBilling(Type type, String inAppId, String inAppPurchaseData, String inAppSignature) throws IOException {
        return post(type, "googleBilling", "inAppId", inAppId, "purchaseData", inAppPurchaseData, "signature", inAppSignature);
    }

    public static Object verify(Type type, String name, String idCard) throws IOException {
        return post(type, "realName", "realName", name, "identityCard", idCard);
    }

    public static Object requestPayRecords(Type type, String userName, int page, int pageSize) throws IOException {
        return post(type, "payRecords", "userName", userName, "page", page, "pageSize", pageSize);
    }

    public static Object requestVoucherList(Type type, String first, String userName) throws IOException {
        return post(type, "vouchers", "first", first, "userName", userName);
    }

    public static Object exchange(Type type, String code) throws IOException {
        return post(type, "exchange", "code", code);
    }

    public static Object requestCustomerInfo(Type type, String userName) throws IOException {
        return post(type, "customerService", "userName", userName);
    }

    public static Object requestGiftList(Type type, int page, int pageSize) throws IOException {
        return post(type, "gifts", "page", page, "pageSize", pageSize);
    }

    public static Object claimGift(Type type, String giftId) throws IOException {
        return post(type, "claimGift", "giftId", giftId);
    }

    public static Object requestMyGifts(Type type) throws IOException {
        return post(type, "myGifts");
    }
}
