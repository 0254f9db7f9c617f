/*
 * Binds the user's vouchers to list rows, reusing recycled views and setting name, amount and
 * expiry text on each bind.
 */
package com.evbenia.layout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evbenia.layout.bean.PayVoucher;
import com.pudding.resloader.ReflectResource;

import java.util.ArrayList;

/**
 * Lists the user's vouchers, one row a voucher: name, amount, expiry.
 */
public class VoucherAdapter extends BaseAdapter {
    private final Context mContext;
    private final ArrayList<PayVoucher> vouchers;

    public VoucherAdapter(Context context, ArrayList<PayVoucher> vouchers) {
        this.mContext = context;
        this.vouchers = vouchers;
    }

    @Override
    public int getCount() {
        return vouchers.size();
    }

    @Override
    public Object getItem(int position) {
        return vouchers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReflectResource res = ReflectResource.getInstance(mContext);
        // Reuses the recycled row; all three texts are set again below.
        if (convertView == null) {
            convertView = res.getLayoutView("evbenia_item_voucher");
        }
        PayVoucher voucher = vouchers.get(position);
        ((TextView) res.getWidgetView(convertView, "evbenia_itemvoucher_tv_name")).setText(voucher.getName());
        ((TextView) res.getWidgetView(convertView, "evbenia_itemvoucher_tv_amount")).setText(voucher.getAmount());
        ((TextView) res.getWidgetView(convertView, "evbenia_itemvoucher_tv_expiry")).setText(voucher.getExpiry());
        return convertView;
    }
}
