/*
 * Lists customer contact entries, each with a title and a value, and acts on a tap according to
 * the entry's type. Type "2" opens the dialer with the value's digits, type "1" opens an mqqwpa
 * chat link built from the value, and any other type does nothing. For dialing on API 23 and up,
 * when the app also targets that level, the tap first checks CALL_PHONE. If the permission is
 * missing, it requests it or offers the app's settings page, and returns without dialing.
 */
package com.evbenia.layout.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evbenia.layout.bean.CusContactWay;
import com.evbenia.layout.helper.DialogHelper;
import com.evbenia.layout.util.ToastUtil;
import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;

import java.util.ArrayList;

public class ContactWayAdapter extends BaseAdapter {
	private Context mContext;
	private ArrayList<CusContactWay> list;
	/**
	 * Static, so it is shared by every instance. It is set by the first request and never cleared,
	 * so it holds for the rest of the process; later denials then depend only on the rationale
	 * check.
	 */
	private static boolean callPermissionAsked;

	public ContactWayAdapter(Context context,
			ArrayList<CusContactWay> mList) {
		if (Boolean.FALSE) {
			System.out.println(AntilazyLoad.class);
		}
		this.mContext = context;
		this.list = mList;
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
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = ReflectResource.getInstance(mContext)
					.getLayoutView("evbenia_item_customer_link_type");
			holder = new ViewHolder();
			holder.linkTypeView = (TextView)ReflectResource.getInstance(mContext)
					.getWidgetView(convertView, "evbenia_itemlinke_tv_cus_link_type");
			holder.linkValueView = (TextView)ReflectResource.getInstance(mContext)
					.getWidgetView(convertView, "evbenia_itemlinke_tv_cus_link_value");
			holder.linkLayout = (LinearLayout)ReflectResource.getInstance(mContext)
					.getWidgetView(convertView, "evbenia_itemlinke_view_link");
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Final so the click listener reads this row's entry. A new listener is set on every bind,
		// so a recycled row acts on the entry it currently shows.
		final CusContactWay contactWay = list.get(position);
		holder.linkTypeView.setText(contactWay.getTitle().toString());
		holder.linkValueView.setText(contactWay.getContent().toString());
		holder.linkLayout.setOnClickListener(new View.OnClickListener() {
			{
				if (Boolean.FALSE) {
					System.out.println(AntilazyLoad.class);
				}
			}

			@Override
			public void onClick(View v) {
				if (contactWay.getType().equals("2")) {
					// 拨打电话
					if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M && mContext.getApplicationInfo().targetSdkVersion>=Build.VERSION_CODES.M){
						if(ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
							// 打电话权限还未获取到，先判断是否需要向用户解释为什么需要申请该权限
							// The rationale is false until the first request, so that one is always made.
							if (!callPermissionAsked || ((Activity)mContext).shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
								// Both the rationale check and the request cast mContext to
								// Activity, so this path needs an Activity context. The grant
								// result comes back to that Activity's onRequestPermissionsResult
								// with code 1895.
								callPermissionAsked = true;
								ActivityCompat.requestPermissions((Activity)mContext, new String[]{Manifest.permission.CALL_PHONE}, 1895);
							}else{
								// 提示用户去应用设置页手动开启权限
								DialogHelper.getInstance().showDialog(mContext, ReflectResource.getInstance(mContext)
										.getString("evbenia_java_adapter_link_phone"), new View.OnClickListener() {
									{
										if (Boolean.FALSE) {
											System.out.println(AntilazyLoad.class);
										}
									}

									@Override
									public void onClick(View v) {
										// Opens this app's details page in system settings through
										// a package: URI; if starting it throws, a toast is shown
										// instead.
										try {
											Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
											String pkg = "package:" + mContext.getPackageName();
											intent.setData(Uri.parse(pkg));
											((Activity) mContext).startActivity(intent);
										} catch (Exception e) {
											ToastUtil.showToast(ReflectResource.getInstance(mContext)
													.getString("evbenia_java_adapter_link_toast"), mContext);
										}
									}
								});
							}
							// Dialing is skipped whenever the permission is missing, even right
							// after a request is sent, so the user has to tap again once it is
							// granted.
							return;
						}
					}

					String phoneNumber = contactWay.getContent().toString();
					String tempNumber = "";
					if(phoneNumber != null && !"".equals(phoneNumber)) {
						// Keeps only the digits '0'–'9', e.g. "400-123 4567" becomes
						// "4001234567". If no digits remain, the dialer opens with an empty "tel:"
						// number.
						for(int i = 0; i < phoneNumber.length(); i++) {
							if(phoneNumber.charAt(i) >= '0' && phoneNumber.charAt(i) <= '9') { // 只过滤数字
								tempNumber += phoneNumber.charAt(i);
							}
						}
					}

					try {
						Intent intent = new Intent(Intent.ACTION_DIAL);
						// 拨打电话号码
						Uri data = Uri.parse("tel:" + tempNumber);
						// NEW_TASK lets startActivity work even when mContext is not an Activity.
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						intent.setData(data);
						mContext.startActivity(intent);
					} catch (ActivityNotFoundException e) {
						// If no activity handles ACTION_DIAL, the exception is caught and the tap
						// ends with nothing shown.
						e.getMessage();
					}
				} else if (contactWay.getType().equals("1")) {
					// 打开QQ
					try {
						// The content is appended to the link as is, with no URL encoding.
						String url = "mqqwpa://im/chat?chat_type=wpa&uin="
								+ contactWay.getContent().toString();
						Intent intent = new Intent(Intent.ACTION_VIEW);
						intent.setData(Uri.parse(url));
						mContext.startActivity(intent);
					} catch (Exception e1) {
						// Any failure to start the chat link, such as no app handling it, is
						// logged and reported with a toast.
						e1.printStackTrace();
						ToastUtil.showToast(ReflectResource.getInstance(mContext)
								.getString("hxgame_java_toast_qq"), mContext);
					}
				}
			}
		});
		return convertView;
	}

	public class ViewHolder {
		TextView linkTypeView;
		TextView linkValueView;
		LinearLayout linkLayout;

		public ViewHolder() {
			if (Boolean.FALSE) {
				System.out.println(AntilazyLoad.class);
			}
		}
	}
}
