/*
 * Shows saved accounts in a ListView, one row per UserInfo, marking the currently selected login
 * and giving each row a delete icon. getView builds a row once and caches its widgets in a
 * ViewHolder stored as the view's tag. On every bind it rewrites the text, the marker's visibility
 * and the delete listener. A delete goes through AccountDialog and then removes the entry from the
 * very list object the adapter holds, so a list passed to the constructor or to setUsers is
 * changed in place.
 */
package com.evbenia.layout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbenia.layout.bean.UserInfo;
import com.evbenia.layout.account.AccountDialog;
import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;

import java.util.List;

/**
 * 数据适配器
 */
public class AccountAdapter extends BaseAdapter {
    private Context mContext = null;
    private List<UserInfo> users	;

    public AccountAdapter(Context mContext, List<UserInfo> users) {
        if (Boolean.FALSE) {
            System.out.println(AntilazyLoad.class);
        }
        this.mContext = mContext;
        this.users = users ;
    }

    /**
     * Replaces the backing list and asks attached views to rebind. Only the reference is kept, so
     * later changes the caller makes to this list show up on the next redraw.
     */
    public void setUsers(List<UserInfo> users) {
        this.users = users;
        this.notifyDataSetChanged();
    }

    public UserInfo getUserInfo(int position){
        return this.users.get(position);
    }

    @Override
    public int getCount() {
        return this.users.size();
    }

    @Override
    public Object getItem(int position) {
        return this.getUserInfo(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so they shift when a row above is deleted.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null ;
        View view ;
        // A null convertView means no recycled row is available, so the layout and its three
        // widgets are looked up by resource name once and kept in the holder. Recycled rows get
        // the same holder back from the tag.
        if (null == convertView) {
            viewHolder = new ViewHolder();
            view = ReflectResource.getInstance(mContext).getLayoutView("evbenia_pop_option_item");
            viewHolder.selectView = ReflectResource.getInstance(mContext).getWidgetView(view, "evbenia_accitem_view_select_point");
            viewHolder.accountView = (TextView) ReflectResource.getInstance(mContext).getWidgetView(view, "evbenia_accitem_item_text");
            viewHolder.imageView = (ImageView) ReflectResource.getInstance(mContext).getWidgetView(view, "evbenia_accitem_delImage");
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        UserInfo user = this.users.get(position) ;
        viewHolder.accountView.setText(user.getAccount());
        // INVISIBLE rather than GONE keeps the marker's space, so account names stay aligned
        // whether or not a row is the selected one.
        viewHolder.selectView.setVisibility(user.isLoginSelect() ? View.VISIBLE : View.INVISIBLE);
        // The listener is replaced on every bind, so a recycled row deletes the account at its
        // current position.
        viewHolder.imageView.setOnClickListener(new View.OnClickListener() {
            {
                if (Boolean.FALSE) {
                    System.out.println(AntilazyLoad.class);
                }
            }

            @Override
            public void onClick(View v) {
                AccountDialog accountDialog = new AccountDialog(mContext);
                // The stored account is deleted by name and login type before the list entry is
                // removed, because both values are read through users.get(position).
                accountDialog.deleteAccount(users.get(position).getAccount(), users.get(position).getLoginType());
                accountDialog.close();
                // Removing the entry from the shared list and then notifying makes the ListView
                // lose one row and rebind the rows below it at shifted positions.
                users.remove(position);
                AccountAdapter.this.notifyDataSetChanged();
            }
        });
        return view;
    }

    class ViewHolder {
        View selectView; //用于提示是当前哪个账号
        TextView accountView;
        ImageView imageView;

        ViewHolder() {
            if (Boolean.FALSE) {
                System.out.println(AntilazyLoad.class);
            }
        }
    }


}
