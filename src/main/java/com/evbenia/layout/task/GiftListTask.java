package com.evbenia.layout.task;

import android.content.Context;

import com.evbenia.layout.base.ServerRequest;
import com.evbenia.layout.bean.GameGift;
import com.evbenia.layout.bean.GameGiftList;
import com.evbenia.layout.bean.response.ResultWrapper;
import com.evbenia.layout.callback.function.ActionCallBack;
import com.evbenia.layout.net.ApiClient;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * Gift requests: a page of the gift list (GameGiftList), claiming a gift (the GameGift with its
 * key) and the user's claimed gifts (ArrayList of GameGift). The callback gets 1 with the data or
 * 2 with the message. Each request cancels the one before it.
 */
public class GiftListTask extends ServerRequest {
    private static final String FAILURE = "evbenia_java_task_gift_fail";

    public GiftListTask(Context context) {
        super(context);
    }

    public void loadGiftList(final int page, final int pageSize, ActionCallBack callback) {
        start(FAILURE, callback, () -> ApiClient.requestGiftList(new TypeToken<ResultWrapper<GameGiftList>>() {
        }.getType(), page, pageSize));
    }

    public void claimGift(final String giftId, ActionCallBack callback) {
        start(FAILURE, callback, () -> ApiClient.claimGift(new TypeToken<ResultWrapper<GameGift>>() {
        }.getType(), giftId));
    }

    public void loadMyGifts(ActionCallBack callback) {
        start(FAILURE, callback, () -> ApiClient.requestMyGifts(new TypeToken<ResultWrapper<ArrayList<GameGift>>>() {
        }.getType()));
    }
}
