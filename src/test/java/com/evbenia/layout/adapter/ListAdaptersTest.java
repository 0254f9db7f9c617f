/*
 * Binds adapter rows built from small JSON arrays under Robolectric and reads the views by
 * resource name. Article rows must show their title and date and get an image background, and
 * message rows their text, with a background color that depends on read state.
 */
package com.evbenia.layout.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import com.evbenia.layout.bean.HDInfo;
import com.evbenia.layout.bean.MessageInfoBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pudding.resloader.ReflectResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Gson builds a typed ArrayList from lenient JSON, which accepts the unquoted keys and single
     * quotes used below.
     */
    private static <T> ArrayList<T> rows(Class<T> type, String json) {
        return new Gson().fromJson(json, TypeToken.getParameterized(ArrayList.class, type).getType());
    }

    private String text(View row, String id) {
        return ((TextView) ReflectResource.getInstance(context).getWidgetView(row, id)).getText().toString();
    }

    @Test
    public void activityAdapterBindsEachArticle() {
        ActivityAdapter adapter = new ActivityAdapter(context, rows(HDInfo.class,
                "[{article_title: '春节活动', publish_time: '2025-01-28', article_img_src: ''},"
                        + "{article_title: '周年庆', publish_time: '2025-06-01', article_img_src: ''}]"));
        assertEquals(2, adapter.getCount());
        // Passing null as convertView offers no recycled row to reuse.
        View first = adapter.getView(0, null, null);
        View second = adapter.getView(1, null, null);
        assertEquals("春节活动", text(first, "evbenia_itemhd_tv_hd_title"));
        assertEquals("2025-06-01", text(second, "evbenia_itemhd_tv_hd_date"));
        // Even with an empty image source, the picture view must end up with some background.
        assertNotNull(ReflectResource.getInstance(context).getWidgetView(second, "evbenia_itemhd_img_hd_pic").getBackground());
    }

    @Test
    public void messageAdapterMarksUnreadAndReadRows() {
        MessageAdapter adapter = new MessageAdapter(context, rows(MessageInfoBean.class,
                "[{is_no_view: 0, content: '新消息'}, {is_no_view: 1, content: '旧消息'}]"));
        View unread = adapter.getView(0, null, null);
        View read = adapter.getView(1, null, null);
        assertEquals("新消息", text(unread, "evbenia_itemmsg_tv_account_main_message_adapter_info"));
        assertEquals("旧消息", text(read, "evbenia_itemmsg_tv_account_main_message_adapter_info"));
        // Rows with is_no_view 0 and 1 must differ in background color.
        assertNotEquals(color(unread), color(read));
    }

    private static int color(View row) {
        // Samples one pixel of the background bitmap; a background that is not a BitmapDrawable
        // fails the cast.
        return ((BitmapDrawable) row.getBackground()).getBitmap().getPixel(12, 12);
    }
}
