package com.evbenia.layout.helper;

/**
 * Set when a gift is claimed, so that the gift list refreshes once when it shows again.
 */
public class GiftRefreshTracker {
    private static final GiftRefreshTracker instance = new GiftRefreshTracker();
    private boolean needRefresh;

    public static GiftRefreshTracker getInstance() {
        return instance;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

    public void setNeedRefresh(boolean needRefresh) {
        this.needRefresh = needRefresh;
    }
}
