/*
 * Read-only holder of an article's title, publish time and image source; it has no setters, so its
 * fields come from deserialization.
 */
package com.evbenia.layout.bean;

import java.io.Serializable;

public class HDInfo implements Serializable {
    private String article_title;
    private String publish_time;
    private String article_img_src;

    public String getArticle_title() {
        return article_title;
    }

    public String getPublish_time() {
        return publish_time;
    }

    public String getArticle_img_src() {
        return article_img_src;
    }
}
