/*
 * Callbacks run when the pull layout starts a refresh or a load-more.
 */
package com.evbenia.layout.widget.refresh;

public interface OnRefreshListener {
    void onRefresh(PullToRefreshLayout pullToRefreshLayout);

    void onLoadMore(PullToRefreshLayout pullToRefreshLayout);
}
