/*
 * Binds a list of customer-service questions to rows whose answers open and close on tap. Open
 * state is kept per question in a set, not per view, so recycled rows show the right state on
 * rebind. When a row opens, an optional listener gets the row's place on the screen so the list
 * can scroll.
 */
package com.evbenia.layout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evbenia.layout.bean.CusQaInfo;
import com.pudding.resloader.ReflectResource;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Lists the FAQ: a tap on a question opens its answer, a second tap closes it.
 */
public class CustomerQaAdapter extends BaseAdapter {
    /**
     * Set through setOnChangeScrollHeighListener; it is called only when a row opens, never when
     * it closes.
     */
    public interface OnChangeScrollHeighListener {
        /**
         * A row has opened: y is its top on the screen, h its height.
         */
        void onScrollHeighChangeListener(int y, int h);
    }

    private final Context mContext;
    private final ArrayList<CusQaInfo> questions;
    /**
     * Questions whose answers are open; lookups rely on CusQaInfo's equals and hashCode.
     */
    private final Set<CusQaInfo> opened = new HashSet<CusQaInfo>();
    private OnChangeScrollHeighListener scrollListener;

    public CustomerQaAdapter(Context context, ArrayList<CusQaInfo> questions) {
        this.mContext = context;
        this.questions = questions;
    }

    public void setOnChangeScrollHeighListener(OnChangeScrollHeighListener listener) {
        this.scrollListener = listener;
    }

    @Override
    public int getCount() {
        return questions.size();
    }

    @Override
    public Object getItem(int position) {
        return questions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReflectResource res = ReflectResource.getInstance(mContext);
        // Reuses the recycled row when there is one; the widget lookups below work on either.
        if (convertView == null) {
            convertView = res.getLayoutView("evbenia_item_customer_qa");
        }
        final CusQaInfo qa = questions.get(position);
        final TextView answerView = (TextView) res.getWidgetView(convertView, "evbenia_itemqa_tv_answer");
        ((TextView) res.getWidgetView(convertView, "evbenia_itemqa_tv_question")).setText(qa.getQuestion());
        answerView.setText(qa.getAnswer());
        // Restores this question's state, since a recycled view may still show another question's
        // answer.
        answerView.setVisibility(opened.contains(qa) ? View.VISIBLE : View.GONE);
        // A new listener on each bind, so a recycled row acts for the question it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View row) {
                // remove returns true only if the answer was open, so one call both tests and
                // closes.
                if (opened.remove(qa)) {
                    answerView.setVisibility(View.GONE);
                    return;
                }
                opened.add(qa);
                answerView.setVisibility(View.VISIBLE);
                if (scrollListener != null) {
                    int[] location = new int[2];
                    // y is the row's top on the screen; the height is still the closed one, since
                    // layout runs after this click.
                    row.getLocationOnScreen(location);
                    scrollListener.onScrollHeighChangeListener(location[1], row.getHeight());
                }
            }
        });
        return convertView;
    }
}
