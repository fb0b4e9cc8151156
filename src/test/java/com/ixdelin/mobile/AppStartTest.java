/*
 * Launches the app the way the system launcher would. It resolves the launch activity from the
 * package manager and starts it. It checks that the application is CommonApplication, that the
 * main tabs appear in their fixed order, and that the container first holds the product (home)
 * fragment.
 */
package com.ixdelin.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AppCompatActivity;

import com.ixdelin.mobile.module.common.CommonApplication;
import com.ixdelin.mobile.module.product.fragments.ProductFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class AppStartTest extends AppTestBase {

    @Test
    public void theLauncherShowsOneTabPerModuleAndTheHomeTabFirst() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        assertTrue(context instanceof CommonApplication);
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The activity class comes from the launch intent's component, so the test follows
        // whatever activity the manifest declares as the launcher.
        Activity main = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();

        TabLayout tabs = main.findViewById(R.id.main_tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        assertEquals(Arrays.asList("Home", "Categories", "Cart", "Orders", "Service", "Me"), titles);
        // The first tab's content, ProductFragment, is what the main container shows at start.
        assertTrue(((AppCompatActivity) main).getSupportFragmentManager()
                .findFragmentById(R.id.main_container) instanceof ProductFragment);
    }
}
