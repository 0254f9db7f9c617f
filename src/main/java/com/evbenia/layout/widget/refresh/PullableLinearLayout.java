/*
 * A LinearLayout that can serve as the pull layout's content and can swap its children for a
 * no-data or error note. All three show methods go through the shared showNote and keep the note
 * it returns for the next call.
 */
package com.evbenia.layout.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/** Pullable content that shows its views, or a no-data or error note in their place. */
public class PullableLinearLayout extends LinearLayout implements PullToRefreshLayout.Pullable {
    /**
     * Children the note hid, kept until showDataView shows them again.
     */
    private final List<View> hidden = new ArrayList<View>();
    private TextView note;

    public PullableLinearLayout(Context context) {
        super(context);
    }

    public PullableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showDataView() {
        note = PullToRefreshLayout.showNote(this, note, hidden, null);
    }

    public void showNoDataView() {
        note = PullToRefreshLayout.showNote(this, note, hidden, "evbenia_refresh_no_data");
    }

    public void showErrDataView() {
        note = PullToRefreshLayout.showNote(this, note, hidden, "evbenia_refresh_err_data");
    }

    @Override
    public boolean canPullDown() {
        // Uses the shared rule on its own children, so a Pullable child such as a list inside
        // decides. With none, pull down is allowed.
        return PullToRefreshLayout.canPull(this, true);
    }

    @Override
    public boolean canPullUp() {
        return PullToRefreshLayout.canPull(this, false);
    }
}
