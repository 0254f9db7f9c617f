/*
 * Binds HDInfo entries to ListView rows that show a title, a publish time and a picture fetched by
 * URL. Rows are created once from a named layout and then recycled through a ViewHolder kept in
 * the tag. The single ImageLoader created in the constructor serves every row's picture.
 */
package com.evbenia.layout.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbenia.layout.bean.HDInfo;
import com.pudding.imageloader.ImageLoader;
import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;

import java.util.ArrayList;

public class ActivityAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<HDInfo> list;
	private ImageLoader imageLoader;

	public ActivityAdapter(Context context,
			ArrayList<HDInfo> mList) {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.mContext = context;
		this.list = mList;
		// The loader is set up with 3 and LIFO ordering and is reused for every getView call of
		// this adapter.
		imageLoader = ImageLoader.getInstance(3,
				ImageLoader.Type.LIFO);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Only new rows look up the layout and widgets by name; recycled rows reuse the holder
		// saved as their tag.
		if (convertView == null) {
			convertView = ReflectResource.getInstance(mContext)
					.getLayoutView("evbenia_item_huodong");
			holder = new ViewHolder();
			holder.titleView = (TextView) ReflectResource.getInstance(mContext)
					.getWidgetView(convertView, "evbenia_itemhd_tv_hd_title");
			holder.dateView = (TextView) ReflectResource.getInstance(mContext)
					.getWidgetView(convertView, "evbenia_itemhd_tv_hd_date");
			holder.pictureView = (ImageView) ReflectResource.getInstance(mContext)
					.getWidgetView(convertView, "evbenia_itemhd_img_hd_pic");
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		HDInfo info = list.get(position);
		holder.titleView.setText(info.getArticle_title());
		holder.dateView.setText(info.getPublish_time());
		// The gray background is set again on every bind, before the picture is requested, so each
		// bind starts from the same background whatever the recycled row showed last.
		holder.pictureView.setBackgroundDrawable(ReflectResource.getInstance(mContext).getDrawable("evbenia_background_gray_radiu"));
		imageLoader.loadImage(list.get(position).getArticle_img_src(), holder.pictureView, true);
		return convertView;
	}

	// 用于优化ListView中item组件重复加载
	public class ViewHolder {
		TextView titleView;
		TextView dateView;
		ImageView pictureView;

		public ViewHolder() {
			if (Boolean.FALSE) {
				System.out.println(AntilazyLoad.class);
			}
		}
	}
}
