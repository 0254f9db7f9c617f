/*
 * Binds pay records to list rows, reusing recycled views. The time is shown to the minute, and the
 * state text comes from one of two string resources chosen by whether the record is paid.
 */
package com.evbenia.layout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evbenia.layout.bean.PayRecord;
import com.pudding.resloader.ReflectResource;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Lists pay records, one row a record: order, product, amount, time, paid or not.
 */
public class PayRecordAdapter extends BaseAdapter {
    private final ArrayList<PayRecord> records;
    private final Context mContext;
    /**
     * One format per adapter, used only from getView; it uses the device's default locale and time
     * zone.
     */
    private final SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

    public PayRecordAdapter(ArrayList<PayRecord> records, Context context) {
        this.records = records;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        return records.size();
    }

    @Override
    public Object getItem(int position) {
        return records.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReflectResource res = ReflectResource.getInstance(mContext);
        // Reuses the recycled row; every text is set below, so nothing from the old record stays.
        if (convertView == null) {
            convertView = res.getLayoutView("evbenia_item_pay_record");
        }
        PayRecord record = records.get(position);
        ((TextView) res.getWidgetView(convertView, "evbenia_itemrecord_tv_order")).setText(record.getOrder());
        ((TextView) res.getWidgetView(convertView, "evbenia_itemrecord_tv_product")).setText(record.getProductName());
        ((TextView) res.getWidgetView(convertView, "evbenia_itemrecord_tv_amount")).setText(record.getAmount());
        ((TextView) res.getWidgetView(convertView, "evbenia_itemrecord_tv_time")).setText(timeFormat.format(new Date(record.getTime())));
        ((TextView) res.getWidgetView(convertView, "evbenia_itemrecord_tv_state")).setText(res.getString(
                record.isPaid() ? "evbenia_java_adapter_record_paid" : "evbenia_java_adapter_record_unpaid"));
        return convertView;
    }
}
