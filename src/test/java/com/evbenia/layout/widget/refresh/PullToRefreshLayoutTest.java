/*
 * Drives PullToRefreshLayout with synthetic touch events over a PullableListView child and records
 * in calls which OnRefreshListener method each gesture fires. build must run before any gesture.
 * It fills the list with two rows, adds the list and the listener to the layout, then measures it
 * and lays it out at exactly 480 by 800 pixels.
 */
package com.evbenia.layout.widget.refresh;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PullToRefreshLayoutTest {
    /**
     * Each callback appends "refresh" or "more", and tests compare the list's toString, for
     * example "[more, refresh]".
     */
    private final List<String> calls = new ArrayList<String>();
    private final PullToRefreshLayout layout = new PullToRefreshLayout(RuntimeEnvironment.getApplication());
    private final PullableListView list = new PullableListView(RuntimeEnvironment.getApplication());

    /**
     * Sends only a DOWN at fromY and an UP at toY 100 ms later, both at x 100 with meta state 0,
     * and no MOVE between them.
     */
    private void pull(float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 100, toY, 0));
    }

    private void build() {
        list.setAdapter(new ArrayAdapter<String>(RuntimeEnvironment.getApplication(),
                android.R.layout.simple_list_item_1, new String[]{"a", "b"}));
        layout.addView(list);
        layout.setOnRefreshListener(new OnRefreshListener() {
            public void onRefresh(PullToRefreshLayout pullToRefreshLayout) {
                calls.add("refresh");
            }

            public void onLoadMore(PullToRefreshLayout pullToRefreshLayout) {
                calls.add("more");
            }
        });
        layout.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        layout.layout(0, 0, 480, 800);
    }

    @Test
    public void pullDownRefreshesUntilFinished() {
        build();
        // A 500-pixel pull down puts the layout into REFRESHING. A second identical pull while
        // refreshing must not fire another refresh call.
        pull(100, 600);
        assertEquals(PullToRefreshLayout.REFRESHING, layout.getState());
        pull(100, 600);
        assertEquals("[refresh]", calls.toString());
        // After refreshFinish with result 1 and a message, the state is back to 0.
        layout.refreshFinish(1, "失败");
        assertEquals(0, layout.getState());
    }

    @Test
    public void pullUpLoadsMoreOnlyWhenTheListAllowsIt() {
        build();
        // With load-more turned off on the list, a 500-pixel pull up fires nothing.
        list.setCanLoadMore(false);
        pull(600, 100);
        assertEquals("[]", calls.toString());
        // Once load-more is on, the same pull up fires one "more" call.
        list.setCanLoadMore(true);
        pull(600, 100);
        assertEquals("[more]", calls.toString());
        // loadmoreFinish(0) ends the load, so the following pull down can fire a refresh.
        layout.loadmoreFinish(0);
        pull(100, 600);
        assertEquals("[more, refresh]", calls.toString());
    }
}
