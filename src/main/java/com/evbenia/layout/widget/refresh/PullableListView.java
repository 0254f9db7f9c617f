/*
 * A ListView that allows a pull only at either end of its rows.
 */
package com.evbenia.layout.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class PullableListView extends ListView implements PullToRefreshLayout.Pullable {
    /**
     * While this is false, canPullUp returns false.
     */
    private boolean canLoadMore = true;

    public PullableListView(Context context) {
        super(context);
    }

    public PullableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    @Override
    public boolean canPullDown() {
        View first = getChildAt(0);
        // An empty list allows pull down; otherwise the first row must be item 0 and must not be
        // scrolled above the top edge.
        return first == null || (getFirstVisiblePosition() == 0 && first.getTop() >= 0);
    }

    @Override
    public boolean canPullUp() {
        View last = getChildAt(getChildCount() - 1);
        // An empty list refuses. Example: 30 items, item 29 the last one shown, and its bottom at
        // 1900 in a list 1920 tall, so pull up is allowed.
        return canLoadMore && last != null && getLastVisiblePosition() == getCount() - 1
                && last.getBottom() <= getHeight();
    }
}
