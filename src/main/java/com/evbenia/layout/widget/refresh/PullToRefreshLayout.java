/*
 * Wraps pullable content in a FrameLayout that turns a finished vertical swipe into a refresh or a
 * load-more. On touch down it asks the first shown Pullable child, through canPull, which
 * directions may start. On touch up it compares the swipe with a 60 dp threshold and calls start,
 * which shows the header or footer note and notifies the OnRefreshListener. The listener must
 * later call refreshFinish or loadmoreFinish to bring the state back to idle. The Pullable layouts
 * in this package share canPull and showNote.
 */
package com.evbenia.layout.widget.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.pudding.resloader.ReflectResource;

import java.util.List;

/**
 * A layout around one pullable child: a pull down on it refreshes, a pull up at its bottom loads
 * more when it allows it. A note over its top and one over its bottom tell what runs.
 */
public class PullToRefreshLayout extends FrameLayout {
    /** Asked by the layout whether a pull may start on this view. */
    public interface Pullable {
        boolean canPullDown();

        boolean canPullUp();
    }

    private static final int IDLE = 0;
    public static final int REFRESHING = 2;
    private static final int LOADING = 4;

    /**
     * Only IDLE lets a touch start anything, while start refuses only during REFRESHING, so
     * autoRefresh can replace a running load-more.
     */
    private int state = IDLE;
    private OnRefreshListener listener;
    private final TextView header;
    private final TextView footer;
    private float downY;
    private boolean pullDown;
    private boolean pullUp;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = note(context);
        footer = note(context);
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
        header.setBackgroundColor(0xFFEEEEEE);
        footer.setBackgroundColor(0xFFEEEEEE);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The notes were added in the constructor, before the inflated children. bringToFront
        // moves each note to the end of the child list, so the FrameLayout draws it over the
        // content.
        header.bringToFront();
        footer.bringToFront();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    public int getState() {
        return state;
    }

    public void autoRefresh() {
        start(REFRESHING);
    }

    public void refreshFinish(int refreshResult) {
        refreshFinish(refreshResult, null);
    }

    /** refreshResult 0 is success; any other shows the message, or the failure text. */
    public void refreshFinish(int refreshResult, String message) {
        // A late or repeated finish call changes nothing, because this returns unless a refresh is
        // running.
        if (state != REFRESHING) {
            return;
        }
        // The state goes idle at once, but the result text stays up for one second. The delayed
        // check keeps the header shown if a new refresh starts within that second.
        state = IDLE;
        header.setText(message != null ? message
                : string(refreshResult == 0 ? "evbenia_refresh_succeed" : "evbenia_refresh_fail"));
        header.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (state != REFRESHING) {
                    header.setVisibility(GONE);
                }
            }
        }, 1000);
    }

    public void loadmoreFinish(int loadResult) {
        // The footer is hidden at once, with no result text, and only while a load-more is
        // running.
        if (state == LOADING) {
            state = IDLE;
            footer.setVisibility(GONE);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Pull permission is sampled at touch down, so it reflects the child's scroll position at
        // the start of the gesture.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
            pullDown = canPull(this, true);
            pullUp = canPull(this, false);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && state == IDLE) {
            // A positive distance means the finger moved down. At density 2.0 the threshold is 120
            // px: a 150 px swipe down refreshes if pullDown was true, a 150 px swipe up loads more
            // if pullUp was true, and a 100 px swipe does nothing.
            float distance = ev.getY() - downY;
            float least = 60 * getResources().getDisplayMetrics().density;
            if (distance > least && pullDown) {
                start(REFRESHING);
            } else if (distance < -least && pullUp) {
                start(LOADING);
            }
        }
        // Every event still reaches the children through super, but returning true keeps the whole
        // gesture coming to this layout whatever they answered.
        super.dispatchTouchEvent(ev);
        return true;
    }

    private void start(int newState) {
        if (state == REFRESHING) {
            return;
        }
        state = newState;
        TextView note = newState == REFRESHING ? header : footer;
        note.setText(string(newState == REFRESHING ? "evbenia_refreshing" : "evbenia_loading"));
        note.setVisibility(VISIBLE);
        // The note is shown before the listener runs, so a listener that finishes at once replaces
        // or hides it straight away.
        if (listener != null) {
            if (newState == REFRESHING) {
                listener.onRefresh(this);
            } else {
                listener.onLoadMore(this);
            }
        }
    }

    private String string(String name) {
        return ReflectResource.getInstance(getContext()).getString(name);
    }

    private static TextView note(Context context) {
        TextView note = new TextView(context);
        note.setGravity(Gravity.CENTER);
        note.setPadding(0, 20, 0, 20);
        return note;
    }

    /** The first shown Pullable child of group decides; without one, a pull down is allowed. */
    static boolean canPull(ViewGroup group, boolean down) {
        // Children are checked in order; the header and footer are plain TextViews rather than
        // Pullable, so they are skipped here.
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof Pullable && child.getVisibility() == VISIBLE) {
                return down ? ((Pullable) child).canPullDown() : ((Pullable) child).canPullUp();
            }
        }
        return down;
    }

    /**
     * Shows group's content (name null) or, in its place, a note with the named string. The
     * children that the note hid are kept in hidden and shown again with the content.
     */
    static TextView showNote(ViewGroup group, TextView note, List<View> hidden, String name) {
        if (name == null) {
            // Only children that this note hid come back; children that were already GONE before
            // stay hidden.
            for (View child : hidden) {
                child.setVisibility(VISIBLE);
            }
            hidden.clear();
            if (note != null) {
                note.setVisibility(GONE);
            }
            // The result is null if no note was ever created, and callers store it back in their
            // note field.
            return note;
        }
        if (note == null) {
            note = note(group.getContext());
            group.addView(note, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
        }
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            // Because only VISIBLE children are taken, a second call (no-data, then error) adds
            // nothing twice to hidden and only changes the text.
            if (child != note && child.getVisibility() == VISIBLE) {
                child.setVisibility(GONE);
                hidden.add(child);
            }
        }
        note.setText(ReflectResource.getInstance(group.getContext()).getString(name));
        note.setVisibility(VISIBLE);
        return note;
    }
}
