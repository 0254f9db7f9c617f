package com.evbenia.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Part of the SDK server stand-in (see SdkServer): the Google Play billing record that marks the
 * user's pre-order paid.
 */
class PayRoutes {
    static void register() {
        SdkServer.route("googleBilling", form -> {
            JsonObject user = SdkServer.user(form);
            JsonObject purchase = JsonParser.parseString(form.get("purchaseData")).getAsJsonObject();
            JsonObject order = SdkServer.find(SdkServer.state.getAsJsonArray("orders"), "order", purchase.get("developerPayload").getAsString());
            if (order == null || !order.get("userName").equals(user.get("userName"))
                    || !order.get("gearmark").getAsString().equals(form.get("inAppId"))) {
                throw new IllegalStateException("no such order");
            }
            order.addProperty("paid", true);
            return null;
        });
    }
}
