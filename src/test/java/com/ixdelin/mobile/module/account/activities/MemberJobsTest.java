package com.ixdelin.mobile.module.account.activities;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.IdResources;

import org.junit.Before;
import org.junit.Test;

/** The member's own screens, each opened from the account tab, against the stub server. */
public class MemberJobsTest extends AccountTestBase {

    private AccountActivity tab;

    @Before
    public void openAccountTab() throws Exception {
        signIn();
        tab = start(AccountActivity.class);
        idle();
    }

    private <T extends Activity> T open(int entry, Class<T> screen) {
        click(tab, entry);
        return next(screen);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static ListView list(Activity activity, int id, int rows) {
        ListView list = activity.findViewById(id);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == rows);
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        return list;
    }

    @Test
    public void distributionListsTheMembersBroughtInAndTheirTotal() {
        DistributionActivity distribution = open(IdResources.account_distributors_area, DistributionActivity.class);
        ListView list = list(distribution, IdResources.distribution_list, 2);
        assertEquals("Bob", text(list.getChildAt(0), IdResources.distributor_name));
        assertEquals("+30", text(list.getChildAt(1), IdResources.distributor_price));
        assertEquals("+150", text(distribution.getWindow().getDecorView(), IdResources.distribution_all));
    }
}
