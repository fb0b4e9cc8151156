/*
 * Robolectric tests of the support screen, run against the stub server's store. The first test
 * seeds an open issue with one support reply and sets its id in the SDK's preferences. It then
 * opens the screen through its deep link and checks the staff order, the unread badge, the title,
 * the two ways into a conversation and the up arrow. The other tests check that a recreated screen
 * still has its toolbar, and that the main screen's "Service" tab shows the support fragment.
 */
package com.ixdelin.mobile.module.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.dalvomex.DalvoMex;
import com.dalvomex.MLConversationActivity;
import com.dalvomex.utils.PreferencesUtils;
import com.google.gson.JsonObject;
import com.ixdelin.mobile.AppTestBase;
import com.ixdelin.mobile.module.common.activities.MainActivity;
import com.ixdelin.mobile.module.support.activities.SupportActivity;
import com.ixdelin.mobile.module.support.fragments.SupportFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SupportTest extends AppTestBase {

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) row.findViewById(R.id.customer_service_name)).getText().toString());
        }
        return names;
    }

    @Test
    public void deepLinkShowsTheStaffInOrderTheUnreadBadgeAndConsults() {
        // Granted on the application's shadow before the activity is built, so the screen starts
        // with read access to storage already held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // an open issue with one reply from the support
        JsonObject issue = new JsonObject();
        issue.addProperty("status", "IN_PROGRESS");
        // The store answers the inserted record with the objectId it assigned, and the reply below
        // links to the issue through that id.
        String id = server().store().insert("_Issue", issue).get("objectId").getAsString();
        JsonObject reply = new JsonObject();
        reply.addProperty("issueId", id);
        reply.addProperty("content", "We are on it.");
        JsonObject author = new JsonObject();
        // userType 1 marks the author as the support side, which makes this the one reply the
        // badge counts.
        author.addProperty("userType", 1);
        reply.add("authorInfo", author);
        server().store().insert("_IssueMessage", reply);
        // Saved under the SDK's own preferences name, so the screen finds the same issue the store
        // holds.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), DalvoMex.getPreferencesName(), "issueId", id);

        Intent link = new Intent("ixdelin.action.goto", Uri.parse("ixdelinapp://module.support.main"));
        // Resolving through the package manager checks the manifest's intent filter for this
        // action and scheme, not just the activity class.
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, 0);
        assertEquals(SupportActivity.class.getName(), target.activityInfo.name);
        Activity activity = Robolectric.buildActivity(SupportActivity.class, link).setup().get();
        ListView list = (ListView) activity.findViewById(R.id.support_service_list);
        TextView badge = (TextView) activity.findViewById(R.id.support_consult_result);
        // The list and the badge fill in after setup returns, so the test polls until both are
        // ready before reading them.
        waitUntil(() -> list.getAdapter() != null && badge.getVisibility() == View.VISIBLE);
        // The exact order is asserted, so any change to how the staff are sorted breaks this line.
        assertEquals(Arrays.asList("After-sales", "Order help", "Product advice"), names(list));
        assertEquals("1", badge.getText().toString());
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        assertEquals("Service", toolbar.getTitle().toString());

        activity.findViewById(R.id.support_btn_consult).performClick();
        // getNextStartedActivity takes the intent off Robolectric's queue, so the check after the
        // item click sees only the intent that click started.
        assertEquals(MLConversationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Opening the conversation clears the unread badge.
        assertEquals(View.GONE, badge.getVisibility());
        // Clicks row 2 (position 2, id 2), which is "Product advice" in the order asserted above.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        assertEquals(MLConversationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // the toolbar's up arrow closes the screen
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            // The up arrow is found by its type among the toolbar's children rather than by an id.
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRecreatedScreenKeepsItsToolbar() {
        Intent link = new Intent("ixdelin.action.goto", Uri.parse("ixdelinapp://module.support.main"));
        // recreate() tears the activity down and builds it again from saved state; get() then
        // returns the new instance.
        SupportActivity activity = Robolectric.buildActivity(SupportActivity.class, link).setup().recreate().get();
        // Lets posted work run before the toolbar is checked.
        idle();
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // Both the action bar and the navigation icon have to be set up again on the new instance.
        assertTrue(activity.getSupportActionBar() != null && toolbar.getNavigationIcon() != null);
    }

    @Test
    public void mainScreenHasTheServiceTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Uses the app module's R, since the tab and container ids are not in this package's R.
        TabLayout tabs = (TabLayout) main.findViewById(com.ixdelin.mobile.R.id.main_tabs);
        TabLayout.Tab service = null;
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // String.valueOf turns a tab with no text into "null", so such a tab never matches and
            // never throws.
            if ("Service".equals(String.valueOf(tabs.getTabAt(i).getText()))) {
                service = tabs.getTabAt(i);
            }
        }
        // If no tab is titled "Service", service is still null here, and the test fails with a
        // NullPointerException.
        service.select();
        idle();
        // Checks the fragment now in the container, which the tab selection must have swapped in.
        assertTrue(main.getSupportFragmentManager().findFragmentById(com.ixdelin.mobile.R.id.main_container) instanceof SupportFragment);
    }
}
