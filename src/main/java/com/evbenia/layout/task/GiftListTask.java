package com.evbenia.layout.task;

import android.content.Context;
import android.os.AsyncTask;

import com.evbenia.layout.base.BaseAction;
import com.evbenia.layout.base.LayoutException;
import com.evbenia.layout.base.RequestTask;
import com.evbenia.layout.bean.GameGift;
import com.evbenia.layout.bean.GameGiftList;
import com.evbenia.layout.bean.response.ResultWrapper;
import com.evbenia.layout.callback.function.ActionCallBack;
import com.evbenia.layout.callback.function.RequestCallBack;
import com.evbenia.layout.net.ApiClient;
import com.evbenia.layout.util.SdkUtils;
import com.google.gson.reflect.TypeToken;
import com.pudding.resloader.ReflectResource;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Gift requests: a page of the gift list (GameGiftList), claiming a gift (the GameGift with its
 * key) and the user's claimed gifts (ArrayList of GameGift). The callback gets 1 with the data or
 * 2 with the message. Each request cancels the one before it.
 */
public class GiftListTask extends BaseAction {
    private RequestTask task;

    public GiftListTask(Context context) {
        super(context);
    }

    public void cancel() {
        if (task != null && task.getStatus() != AsyncTask.Status.FINISHED) {
            task.onCancel();
        }
    }

    public void loadGiftList(final int page, final int pageSize, ActionCallBack callback) {
        request(() -> ApiClient.requestGiftList(new TypeToken<ResultWrapper<GameGiftList>>() {
        }.getType(), page, pageSize), callback);
    }

    public void claimGift(final String giftId, ActionCallBack callback) {
        request(() -> ApiClient.claimGift(new TypeToken<ResultWrapper<GameGift>>() {
        }.getType(), giftId), callback);
    }

    public void loadMyGifts(ActionCallBack callback) {
        request(() -> ApiClient.requestMyGifts(new TypeToken<ResultWrapper<ArrayList<GameGift>>>() {
        }.getType()), callback);
    }

    private void request(final Callable<Object> call, final ActionCallBack callback) {
        cancel();
        task = new RequestTask(mContext, new RequestCallBack() {
            @Override
            public void onPreExecute() {
            }

            @Override
            public Object doInBackground() throws LayoutException {
                try {
                    return call.call();
                } catch (Exception e) {
                    throw new LayoutException(ReflectResource.getInstance(mContext)
                            .getString("evbenia_java_task_gift_fail"));
                }
            }

            @Override
            public void onResponse(int statusCode, String desc, Object data) {
                if (statusCode == 1) {
                    callback.onActionResult(1, ((ResultWrapper<?>) data).getData());
                } else {
                    callback.onActionResult(2, desc);
                }
            }
        });
        if (SdkUtils.shouldUseThreadPool()) {
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else {
            task.execute(new Void[0]);
        }
    }
}
