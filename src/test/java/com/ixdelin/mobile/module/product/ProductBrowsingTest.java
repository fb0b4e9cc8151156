/*
 * Drives the product browsing screens against the seeded catalogue served through AppTestBase: the
 * home list with banners, category pages, a category's product list, the full category list, and
 * search. Paging is set off by real touch drags through scrollToEnd. A network failure is
 * simulated by swapping ProductService's api field for a client aimed at a closed port, and
 * goOnline then drops that singleton. Lists are read through title, which gives null for rows that
 * are not products. layout and tap advance the main looper by fixed times, so timed work such as
 * banner paging and layout passes runs.
 */
package com.ixdelin.mobile.module.product;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixdelin.mobile.AppTestBase;
import com.ixdelin.mobile.module.common.activities.MainActivity;
import com.ixdelin.mobile.module.product.activities.CartActivity;
import com.ixdelin.mobile.module.product.activities.ProductActivity;
import com.ixdelin.mobile.module.product.activities.ProductAllTypeActivity;
import com.ixdelin.mobile.module.product.activities.ProductDetailActivity;
import com.ixdelin.mobile.module.product.activities.ProductsActivity;
import com.ixdelin.mobile.module.product.activities.SearchActivity;
import com.ixdelin.mobile.module.product.activities.TypeModuleActivity;
import com.ixdelin.mobile.module.product.api.ProductApi;
import com.ixdelin.mobile.module.product.api.ProductService;
import com.ixdelin.mobile.module.product.fragments.ProductFragment;
import com.ixdelin.mobile.module.product.models.Product;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The browsing jobs against the seeded catalogue: home, categories, a category's products and
 * search.
 */
public class ProductBrowsingTest extends AppTestBase {

    @Test
    public void homeShowsBannersCategoriesAndPagedProducts() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ListView list = main.findViewById(R.id.frag_product_list_view);
        ViewPager banners = main.findViewById(R.id.head_view_pager);
        ViewPager types = main.findViewById(R.id.product_type_view_pager);
        // header + the first 10 products + footer, best placed first
        waitUntil(() -> list.getCount() == 12 && banners.getAdapter().getCount() == 3
                && types.getAdapter().getCount() == 1);
        // Position 0 is the header, so products start at 1.
        assertEquals("Green tea", title(list, 1));
        assertEquals("Almond cookies", title(list, 3));

        // the banners move on by themselves; the second one is the Coffee category
        waitUntil(() -> banners.getCurrentItem() == 1);
        // The pager advances on its own timer; tap idles first so it settles on page 1 before the
        // touch.
        tap(banners);
        Intent category = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductsActivity.class.getName(), category.getComponent().getClassName());
        assertEquals("2", category.getStringExtra("id"));
        assertEquals("Coffee", category.getStringExtra("title"));

        // one page of recommended categories; the last opens the full category list
        GridView grid = (GridView) types.getChildAt(0);
        // Five cells sit on the one category page, and the fifth, at index 4, opens the full
        // category list.
        assertEquals(5, grid.getAdapter().getCount());
        grid.performItemClick(null, 4, 4);
        assertEquals(ProductAllTypeActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // the next page when the end of the list shows
        scrollToEnd(list);
        // The second page adds 2 products, taking the count from 12 to 14. The 12th product sits
        // at position 12, after the header.
        waitUntil(() -> list.getCount() == 14);
        assertEquals("Latte powder", title(list, 12));

        // pull to refresh: the first page again, fresh from the server, and still one grid page
        JsonObject rename = new JsonObject();
        // Renaming product 12 on the server shows that refresh fetches page one again. The
        // category pages stay at 1 rather than adding another.
        rename.addProperty("title", "Butter cookies");
        server().store().update("products", "12", rename);
        ((ProductFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_container)).onRefresh();
        waitUntil(() -> list.getCount() == 12 && title(list, 3).equals("Butter cookies"));
        assertEquals(1, types.getAdapter().getCount());

        main.findViewById(R.id.search).performClick();
        assertEquals(SearchActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // The cart button opens the cart by deep link, not by class.
        main.findViewById(R.id.cart).performClick();
        assertEquals("ixdelinapp://module.product.cart",
                shadowOf(main).getNextStartedActivity().getDataString());
    }

    @Test
    public void leavingHomeStopsTheBannerTimer() throws Exception {
        // The difference between the thread snapshots before and after setup must be exactly one
        // timer, and that timer must end after destroy.
        Set<Thread> before = timerThreads();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup().visible();
        Set<Thread> started = timerThreads();
        started.removeAll(before);
        assertEquals(1, started.size());
        main.pause().stop().destroy();
        Thread timer = started.iterator().next();
        // join waits at most 5000 ms and returns either way; isAlive then tells whether the timer
        // stopped.
        timer.join(5000);
        assertFalse(timer.isAlive());
    }

    private static Set<Thread> timerThreads() {
        // Snapshot of live threads whose names start with "Timer-", the default naming of
        // java.util.Timer threads.
        Set<Thread> timers = new HashSet<>();
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (thread.getName().startsWith("Timer-") && thread.isAlive()) {
                timers.add(thread);
            }
        }
        return timers;
    }

    @Test
    public void categoriesShowTopAndNewestProductsAndLoadMore() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(1).select();
        idle();
        ListView types = main.findViewById(R.id.type_module_types_listview);
        RecyclerView modules = main.findViewById(R.id.type_module_types_recyclerview);
        // Tea first: its row of banner products, then its 6 products newest first
        waitUntil(() -> types.getCount() == 5 && modules.getAdapter().getItemCount() == 7);
        // a top product and the second newest product each open their details
        layout();
        ((ViewGroup) modules.findViewHolderForAdapterPosition(0).itemView).getChildAt(0).performClick();
        // Position 1 is the newest product, so position 2, the second newest, is id 3.
        assertEquals("1", shadowOf(main).getNextStartedActivity().getStringExtra("id"));
        modules.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent newest = shadowOf(main).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), newest.getComponent().getClassName());
        assertEquals("3", newest.getStringExtra("id"));

        // Drinks, at index 3, first shows 11 items: the banner row plus 10 products. One scroll
        // loads the 11th, and a second only toasts that nothing is left.
        types.performItemClick(null, 3, 3);
        waitUntil(() -> modules.getAdapter().getItemCount() == 11);
        modules.scrollBy(0, 100000);
        waitUntil(() -> modules.getAdapter().getItemCount() == 12);
        modules.scrollBy(0, 100000);
        idle();
        assertEquals("No more products", ShadowToast.getTextOfLatestToast());

        // Gifts has no banner products; going back to Drinks keeps what was loaded
        types.performItemClick(null, 4, 4);
        // Gifts shows 3 items. Switching back to Drinks shows all 12 without waiting, so loaded
        // pages are kept per category.
        waitUntil(() -> modules.getAdapter().getItemCount() == 3);
        types.performItemClick(null, 3, 3);
        idle();
        assertEquals(12, modules.getAdapter().getItemCount());

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductAllTypeActivity.class)
                .putExtra("title", "All categories");
        // Position 2 is Snacks, and its category id and title are passed on to ProductsActivity.
        ProductAllTypeActivity all = Robolectric.buildActivity(ProductAllTypeActivity.class, intent).setup().visible().get();
        RecyclerView rows = all.findViewById(R.id.types_recyclerview);
        waitUntil(() -> rows.getAdapter().getItemCount() == 5);
        layout();
        rows.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent snacks = shadowOf(all).getNextStartedActivity();
        assertEquals(ProductsActivity.class.getName(), snacks.getComponent().getClassName());
        assertEquals("3", snacks.getStringExtra("id"));
        assertEquals("Snacks", snacks.getStringExtra("title"));
    }

    @Test
    public void recreatedScreensSetUpTheirToolbarAgain() {
        // Each screen is recreated once; a missing support action bar fails with the class name as
        // the message.
        for (Class<? extends AppCompatActivity> type : List.of(ProductActivity.class, TypeModuleActivity.class, CartActivity.class)) {
            AppCompatActivity screen = Robolectric.buildActivity(type).setup().recreate().get();
            idle();
            assertNotNull(type.getSimpleName(), screen.getSupportActionBar());
        }
    }

    @Test
    public void categoryProductsSortSixWaysAndPage() throws Exception {
        // Without a title extra, the screen fetches category 4 and shows its name, Drinks.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductsActivity.class)
                .putExtra("id", "4");
        ProductsActivity activity = Robolectric.buildActivity(ProductsActivity.class, intent).setup().visible().get();
        ListView list = activity.findViewById(R.id.products_list);
        // no title given: it is looked up; newest first
        waitUntil(() -> list.getCount() == 11);
        assertEquals("Drinks", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        assertEquals("Espresso beans", title(list, 0));

        // firstBySort is indexed by sort item. Item 0 is the newest-first order shown at start, so
        // the loop ends on 0 to return to it; every sort still shows 11 entries.
        String[] firstBySort = {"Espresso beans", "Latte powder", "Cold brew", "Tea set", "Black tea", "White tea"};
        for (int sort : new int[]{1, 2, 3, 4, 5, 0}) {
            activity.findViewById(R.id.sort).performClick();
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, sort, sort);
            waitUntil(() -> title(list, 0).equals(firstBySort[sort]));
            assertEquals(11, list.getCount());
        }

        // a next page that fails keeps what is shown, and the next scroll asks again
        goOffline();
        scrollToEnd(list);
        waitUntil(() -> activity.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(11, list.getCount());
        goOnline();
        scrollToEnd(list);
        waitUntil(() -> list.getCount() == 12);
        assertEquals("Latte powder", title(list, 10));
        // A further drag finds no more pages: the count stays 12 and a toast says so.
        scrollToEnd(list);
        idle();
        assertEquals(12, list.getCount());
        assertEquals("No more products", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchByKeywordFilterByTagAndSort() throws Exception {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().visible().get();
        assertEquals("No search history",
                ((TextView) activity.findViewById(R.id.search_history_title)).getText().toString());
        EditText input = activity.findViewById(R.id.search);
        ListView results = activity.findViewById(R.id.search_result_list);

        // an empty keyword starts no search
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
        assertEquals(View.GONE, activity.findViewById(R.id.search_result_layout).getVisibility());

        // "e" is in 13 titles: two pages
        search(input, "e");
        // The first page gives 11 entries. Failing and then retrying the next page brings the
        // count to 14.
        waitUntil(() -> results.getCount() == 11);
        goOffline();
        scrollToEnd(results);
        waitUntil(() -> activity.findViewById(R.id.search_progress).getVisibility() == View.GONE);
        assertEquals(11, results.getCount());
        goOnline();
        scrollToEnd(results);
        waitUntil(() -> results.getCount() == 14);

        // A new keyword replaces the results: 7 for "tea", with Green tea first. Sort item 3 then
        // puts Tea set first.
        search(input, "tea");
        waitUntil(() -> results.getCount() == 7 && title(results, 0).equals("Green tea"));
        activity.findViewById(R.id.sort).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 3, 3);
        waitUntil(() -> title(results, 0).equals("Tea set"));

        // The filter dialog's 4 tags are loaded before one is picked. Tag 3 narrows the tea
        // results to 3, with Tea set still first.
        activity.findViewById(R.id.filter).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        ListView tags = filter.findViewById(R.id.tag_listview);
        waitUntil(() -> tags.getCount() == 4);
        tags.performItemClick(null, 3, 3);
        filter.findViewById(R.id.tag_ok).performClick();
        waitUntil(() -> results.getCount() == 3);
        assertEquals("Tea set", title(results, 0));
        assertEquals("White tea", title(results, 1));
    }

    @Test
    public void searchHistoryKeepsWholeKeywordsNewestFirstAndClears() {
        SearchActivity activity = Robolectric.buildActivity(SearchActivity.class).setup().visible().get();
        EditText input = activity.findViewById(R.id.search);
        // Eleven searches with one repeat ("tea;" counted as "tea") make 10 distinct keywords.
        for (String keyword : new String[]{"tea", "a", "tea;", "k1", "k2", "k3", "k4", "k5", "k6", "k7", "k8"}) {
            search(input, keyword);
        }
        // Finishing and building a new SearchActivity shows the history outlives the screen that
        // recorded it.
        activity.finish();

        SearchActivity again = Robolectric.buildActivity(SearchActivity.class).setup().visible().get();
        // "tea;" was searched as "tea" and moved up; at most 10 are shown
        assertEquals(List.of("k8", "k7", "k6", "k5", "k4", "k3", "k2", "k1", "tea", "a"), history(again));
        again.findViewById(R.id.search_history_clear).performClick();

        // After clearing, a new screen lists nothing and hides the clear button.
        SearchActivity cleared = Robolectric.buildActivity(SearchActivity.class).setup().visible().get();
        assertEquals(List.of(), history(cleared));
        assertEquals(View.GONE, cleared.findViewById(R.id.search_history_clear).getVisibility());
    }

    /** A network failure: product requests go to a closed port until goOnline. */
    private static void goOffline() throws Exception {
        // Replaces the singleton's private api field by reflection, so product calls fail to
        // connect.
        Field api = ProductService.class.getDeclaredField("api");
        api.setAccessible(true);
        api.set(ProductService.getInstance(), new Retrofit.Builder().baseUrl("http://127.0.0.1:1/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(ProductApi.class));
    }

    private static void goOnline() throws Exception {
        // Nulls ProductService's static instance field by reflection, discarding the instance
        // whose api goOffline replaced.
        Field instance = ProductService.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    private static void search(EditText input, String keyword) {
        // Types the keyword, sends the keyboard's search action, then lets the main looper run the
        // search.
        input.setText(keyword);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        idle();
    }

    private static List<String> history(Activity activity) {
        ListView list = activity.findViewById(R.id.search_history_list);
        List<String> entries = new ArrayList<>();
        // Reads each history entry from the list's adapter as a String.
        for (int i = 0; i < list.getCount(); i++) {
            entries.add((String) list.getItemAtPosition(i));
        }
        return entries;
    }

    private static String title(ListView list, int position) {
        Object item = list.getItemAtPosition(position);
        // Null for any item that is not a Product, such as header or footer rows.
        return item instanceof Product ? ((Product) item).getTitle() : null;
    }

    private static void layout() {
        // Advances the main looper 100 ms so pending layout passes run; RecyclerView view holders
        // exist only after layout.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Drags the list up until its end shows, letting go each time, as a user would. */
    private static void scrollToEnd(ListView list) {
        // At most 30 drags. Each presses 10 px above the bottom, moves to 10 px from the top at
        // 500 ms and lifts at 1500 ms, then idles. It stops once the last item is visible and
        // returns without failing if it never is.
        for (int i = 0; i < 30; i++) {
            long t = SystemClock.uptimeMillis();
            float x = list.getWidth() / 2f;
            list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, list.getHeight() - 10, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, x, 10, 0));
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1500, MotionEvent.ACTION_UP, x, 10, 0));
            idle();
            if (list.getLastVisiblePosition() == list.getCount() - 1) {
                return;
            }
        }
    }

    /** Lets the view come to rest, then taps it. */
    private static void tap(View view) {
        // One second of looper time lets the view settle. The down and up 50 ms apart at (10, 10)
        // make one tap, and 500 ms more runs the click it posts.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
    }
}
