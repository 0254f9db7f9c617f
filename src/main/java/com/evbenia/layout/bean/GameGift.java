/*
 * Read-only gift record with no setters, so its fields come from deserialization. The detail page
 * shows its name, content, end time and picture, claims it by gift_id, and reads gift_key from the
 * claim reply.
 */
package com.evbenia.layout.bean;

import java.io.Serializable;

public class GameGift implements Serializable {
    private String gift_id;
    private String gift_name;
    private String gift_content;
    private String pic;
    private String gift_etime;
    private String gift_key;

    public String getGift_id() {
        return gift_id;
    }

    public String getGift_name() {
        return gift_name;
    }

    public String getGift_content() {
        return gift_content;
    }

    public String getPic() {
        return pic;
    }

    public String getGift_etime() {
        return gift_etime;
    }

    public String getGift_key() {
        return gift_key;
    }
}
