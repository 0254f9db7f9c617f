/*
 * Lets the user submit a real name and an identity-card number for verification. onCreateView
 * inflates the layout through ReflectResource, finds and styles the widgets, registers the
 * fragment as click handler and builds verifyCallback. It then pre-fills the form from the stored
 * user's verified data. The full stored number is kept in identityCard while the input shows it
 * masked with idCardMask. On submit, an input still holding the mask is swapped back for the full
 * number before validation and the IdentityVerifier request. A successful result refreshes the
 * user-center view if one is registered and returns to the previous child fragment.
 */
package com.evbenia.layout.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evbenia.layout.activity.UserCenter$TransPluginActivity;
import com.evbenia.layout.bean.UserInfo;
import com.evbenia.layout.callback.function.ActionCallBack;
import com.evbenia.layout.holder.UserCenterHolder;
import com.evbenia.layout.request.IdentityVerifier;
import com.evbenia.layout.user.UserManager;
import com.evbenia.layout.util.InputStyler;
import com.evbenia.layout.util.ToastUtil;
import com.pudding.resloader.ReflectResource;
import com.ylwl.fixpatch.AntilazyLoad;

public class IdentityVerifyFragment extends Fragment implements View.OnClickListener
{
    // 视图
    private View mContentView;

    private ImageView backButton;

    private RelativeLayout titleLayout;

    private RelativeLayout nameLayout;

    private RelativeLayout idLayout;

    private EditText nameInput;

    private EditText idInput;

    private TextView commitButton;

    // 身份认证相关请求与回调
    private IdentityVerifier verifyRequest;

    private ActionCallBack verifyCallback;

    /**
     * Full number loaded by fillVerifiedData; it stays null when no verified data was shown.
     */
    private String identityCard = null;// 存储完整身份证号
    
    /**
     * Marker placed in the middle of the displayed number; onClick looks for this exact text to
     * tell a pre-filled masked value from typed input.
     */
    private String idCardMask = "(\u0e51\u02d9\u30fc\u02d9\u0e51)";


    public IdentityVerifyFragment()
    {
        // 引用 AntilazyLoad 类，条件恒为假，不会执行
        if (Boolean.FALSE)
        {
            System.out.println(AntilazyLoad.class);
        }
    }


    /**
     * 初始化监听事件
     */
    private void initListener()
    {
        // Both buttons share onClick, which tells them apart by view id.
        backButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        verifyCallback = new ActionCallBack()
        {
            {
                if (Boolean.FALSE)
                {
                    System.out.println(AntilazyLoad.class);
                }
            }

            @Override
            public void onActionResult(int resultCode, Object obj)
            {
                // Code 1 is success; any other code carries the failure message in obj as a
                // String.
                if (resultCode == 1)
                {
                    // The user-center view is refreshed only if the holder currently has one.
                    if (UserCenterHolder.getInstance().getUserCenterView() != null)
                        UserCenterHolder.getInstance().getUserCenterView().refreshView(null);
                    ToastUtil.showToast(
                            ReflectResource.getInstance(getContext())
                                    .getString("evbenia_java_fragment_verify_success"),
                            getActivity());
                    ((UserCenter$TransPluginActivity) getActivity()).goChildFragmentBack();
                }
                else
                {
                    // 身份认证失败
                    ToastUtil.showToast((String) obj, getActivity());
                }
            }
        };
    }


    /**
     * 初始化视图
     */
    private void initView()
    {
        // Every widget is looked up by name inside mContentView, so onCreateView must set it
        // before this runs.
        backButton = (ImageView) ReflectResource.getInstance(getActivity())
                .getWidgetView(mContentView,
                        "evbenia_verify_iv_account_main_verify_back");
        
        titleLayout = (RelativeLayout) ReflectResource.getInstance(getActivity())
                .getWidgetView(mContentView,
                        "evbenia_verify_rlay_account_main_verify_titlebody");
        nameLayout = (RelativeLayout) ReflectResource.getInstance(getActivity())
                .getWidgetView(mContentView,
                        "evbenia_verify_rlay_account_main_verify_namebody");
        idLayout = (RelativeLayout) ReflectResource.getInstance(getActivity())
                .getWidgetView(mContentView,
                        "evbenia_verify_rlay_account_main_verify_numbody");

        nameInput = (EditText) ReflectResource.getInstance(getActivity())
                .getWidgetView(mContentView,
                        "evbenia_verify_et_account_main_verify_name");
        idInput = (EditText) ReflectResource.getInstance(getActivity())
                .getWidgetView(mContentView,
                        "evbenia_verify_et_account_main_verify_num");

        commitButton = (TextView) ReflectResource.getInstance(getActivity())
                .getWidgetView(mContentView,
                        "evbenia_verify_tv_account_main_verify_commit");

        nameInput.setHint(ReflectResource.getInstance(getActivity()).getString("evbenia_layout_account_verify_name_hint"));
        idInput.setHint(ReflectResource.getInstance(getActivity()).getString("evbenia_layout_account_verify_idcard_hint"));

        
        backButton.setBackgroundDrawable(ReflectResource.getInstance(getContext())
                .getDrawable("evbenia_background_user_center_back"));
        titleLayout.setBackgroundDrawable(ReflectResource.getInstance(getContext())
                .getDrawable("evbenia_background_user_center_title"));
        nameLayout.setBackgroundDrawable(ReflectResource.getInstance(getContext())
                .getDrawable("evbenia_view_bg_radius_solid_ffffff_stroke_c2c2c2"));
        idLayout.setBackgroundDrawable(ReflectResource.getInstance(getContext())
                .getDrawable("evbenia_view_bg_radius_solid_ffffff_stroke_c2c2c2"));
        commitButton.setBackgroundDrawable(ReflectResource.getInstance(getContext())
                .getDrawable("evbenia_background_login_button_nomal"));
        backButton.setImageDrawable(ReflectResource.getInstance(getContext()).getDrawable("evbenia_ic_back"));
    }


    /**
     * Views are matched by id rather than by reference. Back goes to the previous child fragment
     * through the host activity, which must be a UserCenter$TransPluginActivity.
     */
    @Override
    public void onClick(View v)
    {
        // 后退按钮
        if (v.getId() == backButton.getId())
        {
            ((UserCenter$TransPluginActivity) getActivity()).goChildFragmentBack();
            return;
        }
        
        // 提交按钮
        if (v.getId() == commitButton.getId())
        {
            String name = nameInput.getText().toString();
            String idCard = idInput.getText().toString();
            
            //****掩码显示的身份证号还原为完整号码****//
            if (idCard.contains(idCardMask)) {
            	// If the mask text appears anywhere in the input, the whole input is replaced by
            	// the stored full number, so edits made around the mask are discarded.
            	idCard = identityCard;
			}
            
            
            // The name is checked before the card number, so only the first failing field is
            // reported, each with its own toast.
            if (!InputStyler.isValidName(name))
            {
                ToastUtil.showToast(ReflectResource.getInstance(getContext())
                        .getString("evbenia_java_fragment_verify_name"), getActivity());
                return;
            }
            if (!InputStyler.isValidIdCard(idCard))
            {
                ToastUtil.showToast(ReflectResource.getInstance(getContext())
                        .getString("evbenia_java_fragment_verify_idcard"), getActivity());
                return;
            }

            // A new verifier is created for each valid submit, and its result arrives at
            // verifyCallback.
            verifyRequest = new IdentityVerifier(getContext());
            verifyRequest.verify(verifyCallback, name, idCard);
            return;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // initView must run before initListener, which attaches to the buttons, and before
        // fillVerifiedData, which writes into the inputs it finds.
        mContentView = ReflectResource.getInstance(getActivity())
                .getLayoutView("evbenia_fragment_account_verify");
        
        // 初始化视图
        initView();
        // 初始化事件监听
        initListener();

        //填充已验证数据
        fillVerifiedData();
        
        return mContentView;
    }
    
    
    /**
     * 填充已验证身份信息
     */
    private void fillVerifiedData() {
		UserInfo info = UserManager.getUserInfo();
		// Pre-fill happens only when verified data exists with a card number longer than 15
		// characters, which also keeps the substrings below in range. Example: an 18-character
		// number shows its first 6 characters, then idCardMask, then its last 4.
		if(info.getVerifiedData() != null && info.getVerifiedData().getIdentityCard().length() > 15)
		{
			//显示真实姓名
			nameInput.setText(info.getVerifiedData().getRealName());
			//显示部分身份证号
			identityCard = info.getVerifiedData().getIdentityCard();
			// Only the masked form goes into the input; the full number stays in identityCard for
			// onClick.
			idInput.setText(identityCard.substring(0, 6) + 
					idCardMask + 
					identityCard.substring(identityCard.length()-4, identityCard.length()));
		}
	}
}
