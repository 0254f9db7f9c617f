/*
 * Robolectric tests of the user center's pages against the local SdkServer: paged pay records with
 * load-more and refresh, voucher redemption and its description, and customer service with a dial
 * action. Each test opens the center with the seeded user and reaches a page by clicking its
 * entry. A failed refresh is produced by pointing the client at an unreachable server, and it must
 * leave the loaded list unchanged.
 */
package com.evbenia.layout.fragment;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.evbenia.TestSupport;
import com.evbenia.layout.activity.UserCenter$TransPluginActivity;
import com.evbenia.layout.bean.PayRecord;
import com.evbenia.layout.net.ApiClient;
import com.evbenia.layout.task.ExchangeTask;
import com.evbenia.layout.widget.refresh.PullToRefreshLayout;
import com.evbenia.layout.widget.refresh.PullableListView;
import com.pudding.resloader.ReflectResource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserCenterScreensTest {
    private UserCenter$TransPluginActivity activity;
    /**
     * Receives the exchange callback's code and object. Each test gets a new instance where both
     * start null, which the wait on result[0] relies on.
     */
    private final Object[] result = new Object[2];

    @Before
    public void setUp() throws Exception {
        activity = TestSupport.openUserCenter();
    }

    private <T extends View> T open(String entry, String name) {
        view(entry).performClick();
        // Idling the main looper lets the fragment transaction started by the click run before the
        // view is looked up.
        ShadowLooper.idleMainLooper();
        return view(name);
    }

    private <T extends View> T view(String name) {
        return TestSupport.view(activity, name);
    }

    private void order(int count) throws Exception {
        for (int i = 0; i < count; i++) {
            // Places count pre-orders named o-0 upward straight through the client, each with the
            // same amount and role data.
            ApiClient.requestPreOrder(Object.class, "o-" + i, 6, "60钻石", "s1", "一区", "r1", "甲", null);
        }
    }

    @Test
    public void payRecordsLoadPageByPageUntilTheTotal() throws Exception {
        order(35);
        ListView list = open("evbenia_account_tv_pay_record", "evbenia_payrecord_listview");
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        PayRecordFragment fragment = (PayRecordFragment) fragments.get(fragments.size() - 1);
        // The first page holds 30 of the 35 records, newest first, so o-34 comes first.
        TestSupport.waitFor(() -> list.getCount() == 30);
        assertEquals("o-34", ((PayRecord) list.getItemAtPosition(0)).getOrder());

        PullToRefreshLayout refresh = view("evbenia_payrecord_yl_list_refresh");
        fragment.onLoadMore(refresh);
        // Load-more appends the remaining 5, ending with the oldest, o-0.
        TestSupport.waitFor(() -> list.getCount() == 35);
        assertEquals("o-0", ((PayRecord) list.getItemAtPosition(34)).getOrder());

        order(30);
        fragment.onLoadMore(refresh);
        // There is no change to wait for here, so the test sleeps and idles once, then checks the
        // count stayed 35 although 30 more orders now exist.
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(35, list.getCount());

        TestSupport.unreachable(() -> {
            refresh.autoRefresh();
            // The unreachable server makes the refresh fail; the wait ends once refreshFinish has
            // left REFRESHING.
            TestSupport.waitFor(() -> refresh.getState() != PullToRefreshLayout.REFRESHING);
        });
        assertEquals(35, list.getAdapter().getCount());
        refresh.autoRefresh();
        // A good refresh replaces the list with a fresh first page of 30.
        TestSupport.waitFor(() -> list.getCount() == 30);
        list.setSelection(29);
        ShadowLooper.idleMainLooper();
        // Scrolled to its end after the refresh, the list allows pull up again.
        assertTrue(((PullableListView) list).canPullUp());
    }

    @Test
    public void goodCodeAddsItsVoucherOnceAndDetailShowsTheDescription() throws Exception {
        ListView list = open("evbenia_account_tv_voucher", "evbenia_fravoucher_listview");
        // The seeded user starts with one voucher, and redeeming the code adds a second.
        TestSupport.waitFor(() -> list.getCount() == 1);

        ((TextView) view("evbenia_fravoucher_et_vou_code")).setText("VOU2024A");
        view("evbenia_fravoucher_tv_convert").performClick();
        TestSupport.waitFor(() -> list.getCount() == 2);
        assertEquals("兑换成功", ShadowToast.getTextOfLatestToast());

        PullToRefreshLayout refresh = view("evbenia_fravoucher_yl_game_refresh");
        TestSupport.unreachable(() -> {
            refresh.autoRefresh();
            TestSupport.waitFor(() -> refresh.getState() != PullToRefreshLayout.REFRESHING);
        });
        assertEquals(2, list.getAdapter().getCount());

        // Calling the task directly with the used code checks the server's answer: callback code 2
        // with the text "code already used".
        new ExchangeTask(activity).exchange("VOU2024A", (code, obj) -> {
            result[0] = code;
            result[1] = obj;
        });
        TestSupport.waitFor(() -> result[0] != null);
        assertEquals(2, result[0]);
        assertEquals("code already used", result[1]);

        View title = view("evbenia_fravoucher_title_bar_float");
        // The right icon in the page's title bar opens the voucher description page.
        ReflectResource.getInstance(activity).getWidgetView(title, "evbenia_fragment_title_iv_right_icon").performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(ReflectResource.getInstance(activity).getString("evbenia_vou_desc"),
                ((TextView) view("evbenia_voucherdesc_tv_voucher_desc")).getText().toString());
    }

    @Test
    public void emptyCodeIsRefusedWithoutRequest() {
        open("evbenia_account_tv_voucher", "evbenia_fravoucher_tv_convert").performClick();
        assertEquals("兑换码不能为空", ShadowToast.getTextOfLatestToast());
        // No dialog appeared, which this test takes to mean that no request started.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void customerServiceShowsTheServerDataAndDialsOnlyDigits() throws Exception {
        ListView faq = open("evbenia_account_tv_service", "evbenia_customer_listview");
        // Waits until three FAQ rows are laid out as children.
        TestSupport.waitFor(() -> faq.getChildCount() == 3);
        assertEquals("每天 9:00-22:00", ((TextView) view("evbenia_customer_tv_vou_work_time")).getText().toString());

        View answer = ReflectResource.getInstance(activity).getWidgetView(faq.getChildAt(0), "evbenia_itemqa_tv_answer");
        // Clicking a row toggles its answer: the first click shows it and the second hides it.
        faq.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, answer.getVisibility());
        faq.getChildAt(0).performClick();
        assertEquals(View.GONE, answer.getVisibility());

        ViewGroup contacts = view("evbenia_customer_gridview");
        TestSupport.waitFor(() -> contacts.getChildCount() == 2);
        // Without the permission, the click only requests CALL_PHONE. Once it is granted, the same
        // click starts a dial intent whose number holds only digits.
        contacts.getChildAt(1).performClick();
        assertEquals(Manifest.permission.CALL_PHONE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        contacts.getChildAt(1).performClick();
        Intent dial = shadowOf(activity.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
    }
}
