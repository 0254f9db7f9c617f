/*
 * Robolectric tests of the gift page in the user center. Before each test, setUp opens the center,
 * switches its pager to item 1 and waits until the gift list holds 30 rows. Each test then works
 * the screen through widgets found by resource name, and checks row counts, texts, toasts, the
 * clipboard and the GiftRefreshTracker singleton. The expected values depend on the server's
 * answers: 30 rows on the first page, a total of 32, keys G1A and G2A, and the message "gift
 * already claimed". If that data changes, these numbers must change with it.
 */
package com.evbenia.layout.gift;

import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.evbenia.TestSupport;
import com.evbenia.layout.activity.UserCenter$TransPluginActivity;
import com.evbenia.layout.bean.response.ResultWrapper;
import com.evbenia.layout.helper.GiftRefreshTracker;
import com.evbenia.layout.net.ApiClient;
import com.evbenia.layout.widget.refresh.PullToRefreshLayout;
import com.evbenia.layout.widget.refresh.PullableListView;
import com.pudding.resloader.ReflectResource;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GiftFragmentTest {
    /**
     * Assigned anew in each setUp, and every view lookup in this class resolves against it.
     */
    private UserCenter$TransPluginActivity activity;
    private ListView giftList;

    @Before
    public void setUp() throws Exception {
        activity = TestSupport.openUserCenter();
        ((ViewPager) view("evbenia_user_center_pager")).setCurrentItem(1);
        giftList = (ListView) view("evbenia_fragift_lv_gift_main_list_list");
        // Every test starts from these 30 rows, and later asserts compare against that count.
        TestSupport.waitFor(() -> giftList.getCount() == 30);
    }

    /**
     * Looks a widget up by its resource name through TestSupport, so each name here has to match
     * an id in the layouts.
     */
    private View view(String name) {
        return TestSupport.view(activity, name);
    }

    private String text(String name) {
        return ((TextView) view(name)).getText().toString();
    }

    /**
     * Picks the first attached GiftFragment. If none is attached, Optional.get throws
     * NoSuchElementException and the test fails.
     */
    private GiftFragment giftFragment() {
        return (GiftFragment) activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof GiftFragment).findFirst().get();
    }

    @Test
    public void loadMoreReachesTheTotalAndRefreshAllowsItAgain() throws Exception {
        // Calls the fragment's load-more handler directly with a null layout, without any pull
        // gesture.
        giftFragment().onLoadMore(null);
        // The next page adds two rows, 30 + 2 = 32, which reaches the total. A refresh then
        // reloads only the first page, so the count drops back to 30.
        TestSupport.waitFor(() -> giftList.getCount() == 32);
        ((PullToRefreshLayout) view("evbenia_fragift_view_gift_main_list_pull")).autoRefresh();
        TestSupport.waitFor(() -> giftList.getCount() == 30);
        // After scrolling to the last row (index 29) and letting the main looper run its queued
        // work, canPullUp must be true again. This shows that the refresh re-enabled loading more
        // after the total had been reached.
        giftList.setSelection(29);
        ShadowLooper.idleMainLooper();
        assertTrue(((PullableListView) giftList).canPullUp());
    }

    @Test
    public void failedRefreshShowsTheErrorInPlaceOfTheList() throws Exception {
        // TestSupport.unreachable runs the refresh while the server cannot be reached. The failed
        // refresh must hide the list (GONE) rather than empty it.
        TestSupport.unreachable(() -> {
            ((PullToRefreshLayout) view("evbenia_fragift_view_gift_main_list_pull")).autoRefresh();
            TestSupport.waitFor(() -> giftList.getVisibility() == View.GONE);
        });
        // The adapter still holds the 30 rows from setUp, so the failure hides the list without
        // clearing its data.
        assertEquals(30, giftList.getAdapter().getCount());
    }

    @Test
    public void claimShowsKeyOnceAndRefreshesTheListOnReturn() throws Exception {
        // Clicks position 0 with a null view and id 0 to open the first gift's detail. Idling the
        // main looper lets that screen change finish before its views are read.
        giftList.performItemClick(null, 0, 0);
        ShadowLooper.idleMainLooper();
        assertEquals("新手礼包1", text("evbenia_fragiftdetail_tv_name"));
        // A first claim shows the key line: the label prefix followed by the key G1A.
        view("evbenia_fragiftdetail_tv_get").performClick();
        TestSupport.waitFor(() -> view("evbenia_fragiftdetail_tv_key").getVisibility() == View.VISIBLE);
        assertEquals("礼包码：G1A", text("evbenia_fragiftdetail_tv_key"));

        // Claiming the same gift again must be refused, and the server's message appears as a
        // toast.
        view("evbenia_fragiftdetail_tv_get").performClick();
        TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("gift already claimed", ShadowToast.getTextOfLatestToast());

        // The claim flagged the list as stale in GiftRefreshTracker. Going back must clear the
        // flag once the list has reloaded, leaving the same 30 rows.
        assertTrue(GiftRefreshTracker.getInstance().isNeedRefresh());
        view("evbenia_fragiftdetail_iv_back").performClick();
        TestSupport.waitFor(() -> !GiftRefreshTracker.getInstance().isNeedRefresh());
        assertEquals(30, giftList.getCount());
    }

    @Test
    public void myGiftsListsClaimedKeyAndCopiesIt() throws Exception {
        // Claims gift g2 through ApiClient before My Gifts is opened, so that list shows exactly
        // one entry.
        ApiClient.claimGift(ResultWrapper.class, "g2");
        view("evbenia_fragift_tv_gift_main_list_giftmy").performClick();
        ShadowLooper.idleMainLooper();
        ListView myList = (ListView) view("evbenia_fragiftmy_lv_list");
        TestSupport.waitFor(() -> myList.getCount() == 1);
        // Builds row 0 from the adapter so that its child widgets can be read by name.
        View row = myList.getAdapter().getView(0, null, myList);
        assertEquals("G2A", ((TextView) ReflectResource.getInstance(activity)
                .getWidgetView(row, "evbenia_itemgiftmy_tv_gift_main_my_code")).getText().toString());
        // The copy button must place the key on the system clipboard as the first item of the
        // primary clip.
        ReflectResource.getInstance(activity).getWidgetView(row, "evbenia_itemgiftmy_tv_gift_main_my_copy").performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("G2A", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // The back arrow must remove GiftMyFragment from the activity's fragment manager once the
        // looper has run.
        view("evbenia_fragiftmy_iv_back").performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof GiftMyFragment));
    }
}
