package com.evbenia.layout.activity;

import android.view.View;
import android.widget.TextView;

import com.evbenia.TestSupport;
import com.evbenia.layout.fragment.IdentityVerifyFragment;
import com.pudding.resloader.ReflectResource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    private UserCenter$TransPluginActivity activity;

    @Before
    public void setUp() throws Exception {
        TestSupport.startServer();
        TestSupport.login();
        activity = Robolectric.setupActivity(UserCenter$TransPluginActivity.class);
        ShadowLooper.idleMainLooper();
    }

    private View view(String name) {
        return ReflectResource.getInstance(activity).getWidgetView(activity.getWindow().getDecorView(), name);
    }

    @Test
    public void childPageOpensOverTheTabsAndBackClosesStepByStep() {
        assertEquals("u10001", ((TextView) view("evbenia_account_tv_name")).getText().toString());
        view("evbenia_account_tv_verify").performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof IdentityVerifyFragment));
        assertEquals(View.GONE, view("evbenia_user_center_pager").getVisibility());

        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof IdentityVerifyFragment));
        assertEquals(View.VISIBLE, view("evbenia_user_center_pager").getVisibility());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
