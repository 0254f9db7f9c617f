/*
 * Shows the gift list in a ListView. Each row has a logo loaded by URL, the gift's name and
 * content, and a "get" label with a button background. Rows are built once from a named layout and
 * reused through a ViewHolder kept in the view's tag. A null list makes the adapter report no
 * rows, and setGifts swaps in a new list and triggers a rebind.
 */
package com.evbenia.layout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbenia.layout.bean.GameGift;
import com.pudding.imageloader.ImageLoader;
import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;

import java.util.List;

public class GiftAdapter extends BaseAdapter {
    private Context mContext;
    private List<GameGift> gifts;
    private ImageLoader imageLoader;

    public GiftAdapter(Context context , List<GameGift> gifts) {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.mContext = context;
        this.gifts = gifts;
        // One loader, set up with 3 and LIFO ordering, serves every row of this adapter.
        imageLoader = ImageLoader.getInstance(3, ImageLoader.Type.LIFO);
    }

    public void setGifts(List<GameGift> gifts) {
        this.gifts = gifts;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before data arrives; getItem
        // and getView are only called for positions below this count.
        return gifts != null ? gifts.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return gifts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // New rows look up the layout and its four widgets by name once; recycled rows get them
        // back from the tag.
        if (convertView == null) {
            holder = new ViewHolder();
            view = ReflectResource.getInstance(mContext)
                    .getLayoutView("evbenia_item_fragment_gift");
            holder.logoView = (ImageView)ReflectResource.getInstance(mContext)
                    .getWidgetView(view, "evbenia_itemgift_iv_gift_main_info_logo");
            holder.nameView = (TextView)ReflectResource.getInstance(mContext)
                    .getWidgetView(view, "evbenia_itemgift_iv_gift_main_info_name");
            holder.detailView = (TextView)ReflectResource.getInstance(mContext)
                    .getWidgetView(view, "evbenia_itemgift_iv_gift_main_info_detail");
            holder.getView = (TextView)ReflectResource.getInstance(mContext)
                    .getWidgetView(view, "evbenia_itemgift_iv_gift_main_info_get");
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        GameGift gift = gifts.get(position);
        // The button background is reapplied on each bind. The label's text comes from the layout,
        // and no click listener is set on it here.
        holder.getView.setBackgroundDrawable(ReflectResource.getInstance(mContext)
                .getDrawable("evbenia_background_login_button_nomal"));
        holder.nameView.setText(gift.getGift_name());
        holder.detailView.setText(gift.getGift_content());
        imageLoader.loadImage(gift.getPic(), holder.logoView, true);
        return view;
    }

    class ViewHolder {
        ImageView logoView;
        TextView nameView;
        TextView detailView;
        TextView getView;

        ViewHolder() {
            if (Boolean.FALSE) {
                System.out.println(AntilazyLoad.class);
            }
        }
    }
}
