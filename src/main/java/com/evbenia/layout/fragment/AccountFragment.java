package com.evbenia.layout.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evbenia.layout.activity.UserCenter$TransPluginActivity;
import com.evbenia.layout.base.BaseFragment;
import com.evbenia.layout.bean.UserInfo;
import com.evbenia.layout.holder.UserCenterHolder;
import com.evbenia.layout.main.HXGame;
import com.evbenia.layout.user.UserManager;
import com.pudding.resloader.ReflectResource;

/**
 * The user center's account page: the kept user's name and real-name state, and the entries to
 * the account's child pages and to switching the account.
 */
public class AccountFragment extends BaseFragment implements View.OnClickListener {
    private View mContentView;
    private TextView nameView;
    private TextView verifyStateView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ReflectResource resource = ReflectResource.getInstance(getActivity());
        mContentView = resource.getLayoutView("evbenia_fragment_account_main");
        nameView = (TextView) resource.getWidgetView(mContentView, "evbenia_account_tv_name");
        verifyStateView = (TextView) resource.getWidgetView(mContentView, "evbenia_account_tv_verify_state");
        for (String entry : new String[]{"evbenia_account_tv_verify", "evbenia_account_tv_pay_record",
                "evbenia_account_tv_voucher", "evbenia_account_tv_service", "evbenia_account_tv_switch"}) {
            resource.getWidgetView(mContentView, entry).setOnClickListener(this);
        }
        UserCenterHolder.getInstance().setUserCenterView(this);
        refreshView(null);
        return mContentView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (UserCenterHolder.getInstance().getUserCenterView() == this) {
            UserCenterHolder.getInstance().setUserCenterView(null);
        }
    }

    @Override
    public void lazyRefresh() {
        if (mContentView != null) {
            refreshView(null);
        }
    }

    /** Shows the given user, or the kept user when it is null. */
    public void refreshView(UserInfo info) {
        if (info == null) {
            info = UserManager.getUserInfo();
        }
        if (info == null) {
            return;
        }
        ReflectResource resource = ReflectResource.getInstance(getActivity());
        nameView.setText(info.getUserName());
        verifyStateView.setText(info.getVerifiedData() != null ? info.getVerifiedData().getRealName()
                : resource.getString("evbenia_account_unverified"));
    }

    @Override
    public void onClick(View v) {
        UserCenter$TransPluginActivity activity = (UserCenter$TransPluginActivity) getActivity();
        String entry = getResources().getResourceEntryName(v.getId());
        if ("evbenia_account_tv_verify".equals(entry)) {
            activity.goChildFragmentForword(new IdentityVerifyFragment());
        } else if ("evbenia_account_tv_switch".equals(entry)) {
            UserManager.setUserInfo(null);
            activity.finish();
            if (HXGame.logoutCallBack != null) {
                HXGame.logoutCallBack.onSwitch();
            }
        }
    }
}
