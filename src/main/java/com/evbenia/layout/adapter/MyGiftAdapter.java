/*
 * Shows the gifts the user already holds: logo, name, expiry time and gift key, plus a copy action
 * that puts the key on the clipboard. Rows are built once from a named layout and their six
 * widgets are cached in a ViewHolder stored as the tag. Each bind refreshes the texts, the code
 * box background, the logo request and the copy listener. A null list is treated as empty, and
 * setGifts replaces the list and triggers a rebind.
 */
package com.evbenia.layout.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evbenia.layout.bean.GameGift;
import com.evbenia.layout.util.ToastUtil;
import com.pudding.imageloader.ImageLoader;
import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;

import java.util.List;

public class MyGiftAdapter extends BaseAdapter {
    private Context mContext;
    private List<GameGift> gifts;
    private ImageLoader imageLoader;

    public MyGiftAdapter(Context context , List<GameGift> gifts) {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.mContext = context;
        this.gifts = gifts;
        // Created once per adapter with 3 and LIFO ordering and reused for every row's logo.
        imageLoader = ImageLoader.getInstance(3, ImageLoader.Type.LIFO);
    }

    public void setGifts(List<GameGift> gifts) {
        this.gifts = gifts;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so getItem and getView are never asked for a position
        // when there is no list.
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
        // The lookups by name happen only for new rows; recycled rows reuse the holder from the
        // tag, which keeps binding cheap while scrolling.
        if (convertView == null) {
            holder = new ViewHolder();
            view = ReflectResource.getInstance(mContext)
                    .getLayoutView("evbenia_item_fragment_gift_my");
            holder.logoView = (ImageView)ReflectResource.getInstance(mContext)
                    .getWidgetView(view, "evbenia_itemgiftmy_iv_gift_main_my_logo");
            holder.nameView = (TextView)ReflectResource.getInstance(mContext)
                    .getWidgetView(view, "evbenia_itemgiftmy_tv_gift_main_my_name");
            holder.timeView = (TextView)ReflectResource.getInstance(mContext)
                    .getWidgetView(view, "evbenia_itemgiftmy_tv_gift_main_my_time");
            holder.codeLayout = (RelativeLayout) ReflectResource.getInstance(mContext)
                    .getWidgetView(view, "evbenia_itemgiftmy_rlay_gift_main_my_codebody");
            holder.codeView = (TextView)ReflectResource.getInstance(mContext)
                    .getWidgetView(view, "evbenia_itemgiftmy_tv_gift_main_my_code");
            holder.copyView = (TextView)ReflectResource.getInstance(mContext)
                    .getWidgetView(view, "evbenia_itemgiftmy_tv_gift_main_my_copy");
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        // Final so the copy listener copies this row's key. The listener is set anew on every
        // bind, so a recycled row never copies the key of the entry it showed earlier.
        final GameGift gift = gifts.get(position);
        // The code box background is reapplied on each bind, so every row has the same framed
        // style whether or not it was recycled.
        holder.codeLayout.setBackgroundDrawable(ReflectResource.getInstance(mContext)
                .getDrawable("evbenia_view_bg_radius_solid_ffffff_stroke_c2c2c2"));
        holder.nameView.setText(gift.getGift_name());
        holder.timeView.setText(gift.getGift_etime());
        holder.codeView.setText(gift.getGift_key());
        imageLoader.loadImage(gift.getPic(), holder.logoView, true);
        holder.copyView.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(AntilazyLoad.class);
                }
            }

            @Override
            public void onClick(View v) {
                ClipboardManager clipboard = (ClipboardManager)
                        mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // The clip is plain text labelled giftcode and holds only the key.
                ClipData clipData = ClipData.newPlainText("giftcode", gift.getGift_key());
                // getSystemService can return null. In that case nothing is copied and no success
                // toast is shown.
                if (clipboard != null) {
                    clipboard.setPrimaryClip(clipData);
                    ToastUtil.showToast(ReflectResource.getInstance(mContext)
                            .getString("evbenia_java_adapter_gift_copy_success"), mContext);
                }
            }
        });
        return view;
    }

    class ViewHolder {
        ImageView logoView;
        TextView nameView;
        TextView timeView;
        RelativeLayout codeLayout;
        TextView codeView;
        TextView copyView;

        ViewHolder() {
            if (Boolean.FALSE) {
                System.out.println(AntilazyLoad.class);
            }
        }
    }
}
