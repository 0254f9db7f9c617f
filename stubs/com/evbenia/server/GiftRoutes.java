package com.evbenia.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the SDK server stand-in (SdkServer): the seed's gifts a page at a time, claiming one of
 * a gift's unused keys, and the gifts a user has claimed.
 */
class GiftRoutes {
    static void register() {
        SdkServer.route("gifts", form -> {
            JsonArray gifts = SdkServer.state.getAsJsonArray("gifts");
            int pageSize = Integer.parseInt(form.get("pageSize"));
            int from = (Integer.parseInt(form.get("page")) - 1) * pageSize;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(from + pageSize, gifts.size()); i++) {
                JsonObject gift = gifts.get(i).getAsJsonObject().deepCopy();
                gift.remove("keys");
                page.add(gift);
            }
            JsonObject list = new JsonObject();
            list.add("data", page);
            list.addProperty("total", gifts.size());
            return list;
        });
        SdkServer.route("claimGift", form -> {
            String userName = SdkServer.user(form).get("userName").getAsString();
            JsonObject gift = SdkServer.find(SdkServer.state.getAsJsonArray("gifts"), "gift_id", form.get("giftId"));
            if (gift == null) {
                throw new IllegalStateException("no such gift");
            }
            if (!claimed(userName, gift.get("gift_id").getAsString()).isEmpty()) {
                throw new IllegalStateException("gift already claimed");
            }
            JsonArray keys = gift.getAsJsonArray("keys");
            if (keys.isEmpty()) {
                throw new IllegalStateException("no keys left");
            }
            JsonObject claim = gift.deepCopy();
            claim.remove("keys");
            claim.add("gift_key", keys.remove(0));
            claim.addProperty("userName", userName);
            SdkServer.state.getAsJsonArray("giftClaims").add(claim);
            return claim;
        });
        SdkServer.route("myGifts", form -> claimed(SdkServer.user(form).get("userName").getAsString(), null));
    }

    private static JsonArray claimed(String userName, String giftId) {
        JsonArray claims = new JsonArray();
        for (JsonElement claim : SdkServer.state.getAsJsonArray("giftClaims")) {
            JsonObject fields = claim.getAsJsonObject();
            if (fields.get("userName").getAsString().equals(userName)
                    && (giftId == null || fields.get("gift_id").getAsString().equals(giftId))) {
                claims.add(claim);
            }
        }
        return claims;
    }
}
