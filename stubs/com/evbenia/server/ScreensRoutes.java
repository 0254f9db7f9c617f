package com.evbenia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Part of the SDK server stand-in: the user center's pay records, vouchers with code exchange, and
 * customer service.
 */
class ScreensRoutes {
    static void register() {
        SdkServer.route("payRecords", form -> {
            String userName = SdkServer.user(form).get("userName").getAsString();
            JsonArray orders = SdkServer.state.getAsJsonArray("orders");
            JsonArray mine = new JsonArray();
            for (int i = orders.size() - 1; i >= 0; i--) {
                if (userName.equals(orders.get(i).getAsJsonObject().get("userName").getAsString())) {
                    mine.add(orders.get(i));
                }
            }
            int pageSize = Integer.parseInt(form.get("pageSize"));
            int from = (Integer.parseInt(form.get("page")) - 1) * pageSize;
            JsonObject page = new JsonObject();
            page.add("list", new JsonArray());
            for (int i = Math.max(from, 0); i < Math.min(from + pageSize, mine.size()); i++) {
                page.getAsJsonArray("list").add(mine.get(i));
            }
            page.addProperty("total", mine.size());
            return page;
        });
        SdkServer.route("vouchers", form -> vouchers(SdkServer.user(form)));
        SdkServer.route("exchange", form -> {
            JsonObject user = SdkServer.user(form);
            JsonObject code = SdkServer.find(SdkServer.state.getAsJsonArray("voucherCodes"), "code", form.get("code"));
            if (code == null) {
                throw new IllegalStateException("no such code");
            }
            if (code.get("used").getAsBoolean()) {
                throw new IllegalStateException("code already used");
            }
            code.addProperty("used", true);
            JsonObject voucher = code.getAsJsonObject("voucher").deepCopy();
            vouchers(user).add(voucher);
            return voucher;
        });
        SdkServer.route("customerService", form -> SdkServer.state.get("customerService"));
    }

    /** The user's vouchers, kept by user name under "vouchers". */
    private static JsonArray vouchers(JsonObject user) {
        JsonObject all = SdkServer.state.getAsJsonObject("vouchers");
        String userName = user.get("userName").getAsString();
        if (!all.has(userName)) {
            all.add(userName, new JsonArray());
        }
        return all.getAsJsonArray(userName);
    }
}
