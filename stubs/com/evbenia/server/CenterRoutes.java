package com.evbenia.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Part of the SDK server stand-in (see SdkServer): the user center's requests.
 */
class CenterRoutes {
    static void register() {
        SdkServer.route("realName", form -> {
            JsonObject user = SdkServer.user(form);
            String realName = form.get("realName");
            String identityCard = form.get("identityCard");
            if (realName == null || !realName.matches("[\\u4e00-\\u9fa5·]{2,}")
                    || identityCard == null || !identityCard.matches("\\d{15}|\\d{17}[\\dXx]")) {
                throw new IllegalStateException("malformed real name or ID card");
            }
            for (JsonElement other : SdkServer.state.getAsJsonArray("users")) {
                JsonObject data = other.getAsJsonObject().getAsJsonObject("verifiedData");
                if (other != user && data != null && identityCard.equalsIgnoreCase(data.get("identityCard").getAsString())) {
                    throw new IllegalStateException("ID card already verified by another user");
                }
            }
            JsonObject verifiedData = new JsonObject();
            verifiedData.addProperty("realName", realName);
            verifiedData.addProperty("identityCard", identityCard);
            user.add("verifiedData", verifiedData);
            return verifiedData;
        });
    }
}
