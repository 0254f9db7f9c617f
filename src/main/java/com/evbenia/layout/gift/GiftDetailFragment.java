/*
 * A single GiftListTask, made when the view is built, serves every claim from this page and is
 * cancelled in onDestroy. The back view pops to the previous child page, and any other tap sends a
 * claim. The claim reply decides what shows: a success fills and reveals the key view, and a
 * failure toasts the message.
 */
package com.evbenia.layout.gift;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.evbenia.layout.activity.UserCenter$TransPluginActivity;
import com.evbenia.layout.bean.GameGift;
import com.evbenia.layout.helper.GiftRefreshTracker;
import com.evbenia.layout.task.GiftListTask;
import com.evbenia.layout.util.ToastUtil;
import com.pudding.imageloader.ImageLoader;
import com.pudding.resloader.ReflectResource;

/**
 * One gift's picture, name, content and end time. Type 1 (from the gift list) shows a button that
 * claims it; a claimed key is shown and the gift list is marked for one refresh.
 */
public class GiftDetailFragment extends Fragment implements View.OnClickListener {
	private final GameGift gift;
	private final int type;
	private View backView;
	private TextView keyView;
	private GiftListTask claimTask;

	public GiftDetailFragment(GameGift gift, int type) {
		this.gift = gift;
		this.type = type;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ReflectResource resource = ReflectResource.getInstance(getActivity());
		View contentView = resource.getLayoutView("evbenia_fragment_gift_detail");
		backView = resource.getWidgetView(contentView, "evbenia_fragiftdetail_iv_back");
		keyView = (TextView) resource.getWidgetView(contentView, "evbenia_fragiftdetail_tv_key");
		View getView = resource.getWidgetView(contentView, "evbenia_fragiftdetail_tv_get");
		((TextView) resource.getWidgetView(contentView, "evbenia_fragiftdetail_tv_name")).setText(gift.getGift_name());
		((TextView) resource.getWidgetView(contentView, "evbenia_fragiftdetail_tv_content")).setText(gift.getGift_content());
		((TextView) resource.getWidgetView(contentView, "evbenia_fragiftdetail_tv_time")).setText(
				String.format(resource.getString("evbenia_gift_etime"), gift.getGift_etime()));
		// Loads the picture by URL into the image view through the shared ImageLoader.
		ImageLoader.getInstance(3, ImageLoader.Type.LIFO).loadImage(gift.getPic(),
				(ImageView) resource.getWidgetView(contentView, "evbenia_fragiftdetail_iv_pic"), true);
		// With the claim button gone, only the back view can reach onClick.
		getView.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
		backView.setOnClickListener(this);
		getView.setOnClickListener(this);
		claimTask = new GiftListTask(getContext());
		return contentView;
	}

	@Override
	public void onClick(View v) {
		// Only two views have this listener, so any view that is not back is the claim button.
		if (v == backView) {
			((UserCenter$TransPluginActivity) getActivity()).goChildFragmentBack();
			return;
		}
		// obj depends on resultCode: a GameGift holding gift_key on 1, a message string otherwise.
		claimTask.claimGift(gift.getGift_id(), (resultCode, obj) -> {
			if (resultCode == 1) {
				keyView.setText(String.format(ReflectResource.getInstance(getActivity())
						.getString("evbenia_gift_key"), ((GameGift) obj).getGift_key()));
				keyView.setVisibility(View.VISIBLE);
				// The claim changed the gift list, so the list is marked to reload once when it
				// shows again.
				GiftRefreshTracker.getInstance().setNeedRefresh(true);
			} else {
				ToastUtil.showToast((String) obj, getContext());
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The task made in onCreateView is cancelled here, tying it to the page's life.
		claimTask.cancel();
	}
}
