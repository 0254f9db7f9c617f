/*
 * Lists messages in a ListView, each row showing the message text over a background that marks it
 * read or unread. Rows are built once from a named layout and reused through a ViewHolder stored
 * as the tag. getCount treats a null list as empty, and setMessages swaps the list and triggers a
 * rebind.
 */
package com.evbenia.layout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evbenia.layout.bean.MessageInfoBean;
import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;

import java.util.List;

public class MessageAdapter extends BaseAdapter {
    private Context mContext;
    private List<MessageInfoBean> messages;

    public MessageAdapter(Context context , List<MessageInfoBean> messages) {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.mContext = context;
        this.messages = messages;
    }

    public void setMessages(List<MessageInfoBean> messages) {
        this.messages = messages;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the adapter can be attached before messages are
        // loaded.
        return messages != null ? messages.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view;
        // Only a new row looks up the layout and its two widgets; a recycled row reuses the holder
        // from its tag.
        if (convertView == null) {
            view = ReflectResource.getInstance(mContext).getLayoutView("evbenia_item_fragment_message");
            holder = new ViewHolder();
            holder.bodyLayout = (RelativeLayout) ReflectResource.getInstance(mContext)
                    .getWidgetView(view, "evbenia_itemmsg_rlay_account_main_message_adapter_body");
            holder.infoView = (TextView) ReflectResource.getInstance(mContext)
                    .getWidgetView(view, "evbenia_itemmsg_tv_account_main_message_adapter_info");
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ViewHolder) view.getTag();
        }

        MessageInfoBean bean = messages.get(position);
        // A value of 0 picks the unread background and 1 the read one. Any other value sets no
        // background, so a recycled row keeps the background of the message it showed before.
        if (bean.getIs_no_view() == 0) { // 未读
            holder.bodyLayout.setBackgroundDrawable(ReflectResource.getInstance(mContext)
                    .getDrawable("evbenia_ic_message_main_message_read_no"));
        } else if (bean.getIs_no_view() == 1) { // 已读
            holder.bodyLayout.setBackgroundDrawable(ReflectResource.getInstance(mContext)
                    .getDrawable("evbenia_ic_message_main_message_read_yes"));
        }
        // The text is set on every bind, so it always matches the current position.
        holder.infoView.setText(bean.getContent());
        return view;
    }

    class ViewHolder {
        RelativeLayout bodyLayout;
        TextView infoView;

        ViewHolder() {
            if (Boolean.FALSE) {
                System.out.println(AntilazyLoad.class);
            }
        }
    }
}
