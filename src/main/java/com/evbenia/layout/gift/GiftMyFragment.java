/*
 * Lists the claimed gifts. The adapter starts with no data, and one GiftListTask.loadMyGifts call
 * made when the view is built fills it on code 1 or toasts the message otherwise. The back view
 * pops to the previous child page, and the task is cancelled in onDestroy.
 */
package com.evbenia.layout.gift;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.evbenia.layout.activity.UserCenter$TransPluginActivity;
import com.evbenia.layout.adapter.MyGiftAdapter;
import com.evbenia.layout.bean.GameGift;
import com.evbenia.layout.task.GiftListTask;
import com.evbenia.layout.util.ToastUtil;
import com.pudding.resloader.ReflectResource;

import java.util.List;

/**
 * The gifts the user has claimed, each with its key and a copy button.
 */
public class GiftMyFragment extends Fragment {
	private GiftListTask giftTask;

	/**
	 * Suppresses the warning on the cast of the untyped result to List<GameGift>, which holds
	 * because loadMyGifts parses an ArrayList<GameGift>.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		ReflectResource resource = ReflectResource.getInstance(getActivity());
		View contentView = resource.getLayoutView("evbenia_fragment_gift_my");
		final MyGiftAdapter adapter = new MyGiftAdapter(getContext(), null);
		((ListView) resource.getWidgetView(contentView, "evbenia_fragiftmy_lv_list")).setAdapter(adapter);
		resource.getWidgetView(contentView, "evbenia_fragiftmy_iv_back").setOnClickListener(
				v -> ((UserCenter$TransPluginActivity) getActivity()).goChildFragmentBack());
		giftTask = new GiftListTask(getContext());
		giftTask.loadMyGifts((resultCode, obj) -> {
			if (resultCode == 1) {
				adapter.setGifts((List<GameGift>) obj);
			} else {
				ToastUtil.showToast((String) obj, getContext());
			}
		});
		return contentView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		giftTask.cancel();
	}
}
