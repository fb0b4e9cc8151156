/*
 * Walks the member's order screens against seeded orders on the test server: the orders tab, the
 * detail screen, payment, carrier and in-app tracking, and review. Each test signs in and opens a
 * screen with ordersTab or detail, which wait for loading. It then presses buttons by id and
 * checks labels, started intents, results handed back and the orderStatus read through status.
 * Screens are chained by hand: the intent a screen starts is passed to buildActivity, or answered
 * with receiveResult, to play the next step. Going by the labels, status 1 is unpaid, 6 cancelled
 * and 10 deleted.
 */
package com.ixdelin.mobile.module.order;

import static android.os.Looper.getMainLooper;
import static com.ixdelin.mobile.module.product.BuyingTest.signIn;
import static com.ixdelin.mobile.module.product.BuyingTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;

import com.google.gson.JsonObject;
import com.ixdelin.mobile.AppTestBase;
import com.ixdelin.mobile.module.common.activities.MainActivity;
import com.ixdelin.mobile.module.common.activities.PayActivity;
import com.ixdelin.mobile.module.common.utils.LoginSessionManager;
import com.ixdelin.mobile.module.order.activities.CommentActivity;
import com.ixdelin.mobile.module.order.activities.ExpressActivity;
import com.ixdelin.mobile.module.order.activities.ExpressWebActivity;
import com.ixdelin.mobile.module.order.activities.OrderDetailActivity;
import com.ixdelin.mobile.module.product.activities.CartActivity;
import com.ixdelin.mobile.module.product.utils.CartManager;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The order jobs against the seeded orders of member 1: 1 unpaid, 2 paid, 3 shipped (sf SF1001),
 * 4 received, 5 cancelled; order 6 is another member's.
 */
public class OrderJobsTest extends AppTestBase {

    @Test
    public void myOrdersListByStateAndARowOpensTheDetail() {
        signIn();
        MainActivity main = ordersTab();
        ListView list = main.findViewById(R.id.my_order_list);
        TabLayout states = main.findViewById(R.id.tabs);
        // The first tab lists exactly one seeded order, order 1, whose bill number is 20261001;
        // the list fills asynchronously, hence the wait.
        waitUntil(() -> list.getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Order no. 20261001", text(row.findViewById(R.id.item_order_no)));
        assertEquals("Green tea, Black tea", text(row.findViewById(R.id.item_order_products)));
        // 3 pieces is 1 + 2 across the two teas, and 8400 cents shows as ¥84.00, the same price
        // later passed to payment.
        assertEquals("3 pieces, paid ¥84.00", text(row.findViewById(R.id.order_detail_info)));

        // the row opens the order; the detail screen hands back "cancelled": the row leaves the tab
        list.performItemClick(row, 0, 0);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("intent_order_id_key"));
        // Handing back state 6 drops the row from this tab without a reload, so the adapter count
        // falls to 0.
        shadowOf(main).receiveResult(detail, Activity.RESULT_OK, new Intent().putExtra("intent_order_state_key", 6));
        assertEquals(0, list.getCount());

        // received and commented orders share a tab, newest first; the next page of 10 follows
        // once the end of the list shows
        for (int i = 0; i < 10; i++) {
            // Each copy of order 4 loses its ids, so the store assigns new ones. It gets status 5,
            // its own bill number and a creation time older than order 4's, which the first row
            // then shows.
            JsonObject order = server().store().get("orders", "4").deepCopy();
            order.remove("id");
            order.remove("objectId");
            order.addProperty("orderStatus", 5);
            order.addProperty("billNum", "old" + i);
            // i % 9 + 1 keeps the day a single digit from 1 to 9; at i = 9 it wraps to 1, so two
            // copies share a creation time.
            order.addProperty("createdAt", "2026-09-0" + (i % 9 + 1) + "T08:00:00.000Z");
            server().store().insert("orders", order);
        }
        // Tab index 3 holds received and commented orders: 10 copies plus order 4 make 11, but the
        // first page stops at 10.
        states.getTabAt(3).select();
        waitUntil(() -> list.getCount() == 10);
        assertEquals("Order no. 20261004", text(list.getAdapter().getView(0, null, list).findViewById(R.id.item_order_no)));
        // Advances the main looper by 100 ms so pending layout and load work runs before scrolling
        // begins.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        waitUntil(() -> {
            // Each poll scrolls by a full list height, until reaching the end loads the second
            // page with the 11th order.
            list.scrollListBy(list.getHeight());
            return list.getCount() == 11;
        });
    }

    @Test
    public void orderDetailPaysCancelsBuysAgainAndDeletes() {
        signIn();
        OrderDetailActivity detail = detail("1");
        assertEquals("To pay", text(detail.findViewById(R.id.order_detail_state)));
        assertEquals("Cancel order", text(detail.findViewById(R.id.order_detail_btn1)));

        // pay: the billing stand-in answers unpaid, so the order stays unpaid
        detail.findViewById(R.id.order_detail_btn2).performClick();
        // The pay button starts PayActivity instead of paying. It passes the bill number, the
        // price in cents and a subject that lists each line as name ×count, joined by commas.
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("20261001", pay.getStringExtra("order_id"));
        assertEquals(8400, pay.getLongExtra("order_price", 0));
        assertEquals("Green tea ×1,Black tea ×2", pay.getStringExtra("order_subject"));
        // PayActivity is built from that exact intent, so it gets those extras.
        PayActivity payActivity = Robolectric.buildActivity(PayActivity.class, pay).setup().visible().get();
        payActivity.findViewById(R.id.pay_button).performClick();
        waitUntil(() -> "The payment was not completed".equals(ShadowToast.getTextOfLatestToast()));
        // Because the payment did not complete, the server still holds status 1.
        assertEquals(1, status("1"));

        detail.findViewById(R.id.order_detail_btn1).performClick();
        // The stored status changes first, and the label follows only once the screen has
        // refreshed, hence two separate waits.
        waitUntil(() -> status("1") == 6);
        waitUntil(() -> text(detail.findViewById(R.id.order_detail_state)).equals("Cancelled"));
        assertEquals("Buy again", text(detail.findViewById(R.id.order_detail_btn2)));

        // buy again: the lines go to the cart, which opens through its deep link
        detail.findViewById(R.id.order_detail_btn2).performClick();
        // Both lines of order 1 are in the cart before the cart screen opens.
        List<?> lines = CartManager.getInstance(RuntimeEnvironment.getApplication()).getProducts();
        assertEquals(2, lines.size());
        Intent cart = shadowOf(detail).getNextStartedActivity();
        // The intent names no component, so it is resolved through the package manager, and the
        // activity that matches must be CartActivity.
        assertEquals(CartActivity.class.getName(), RuntimeEnvironment.getApplication().getPackageManager()
                .resolveActivity(cart, 0).activityInfo.name);

        // delete: the screen closes and hands the status back
        detail.findViewById(R.id.order_detail_btn1).performClick();
        waitUntil(detail::isFinishing);
        // Deletion is stored as status 10, and the same value comes back in the result extra, so
        // the calling list can drop the row.
        assertEquals(10, status("1"));
        assertEquals(10, shadowOf(detail).getResultIntent().getIntExtra("intent_order_state_key", 0));
    }

    @Test
    public void shippedOrderIsTrackedOnTheCarriersPageAndInTheApp() throws Exception {
        signIn();
        OrderDetailActivity detail = detail("3");
        // Only shipped order 3 shows the tracking block; the status loop further down finds it
        // hidden in every other case.
        View express = detail.findViewById(R.id.order_express_layout);
        assertEquals(View.VISIBLE, express.getVisibility());
        express.performClick();
        Intent web = shadowOf(detail).getNextStartedActivity();
        assertEquals(ExpressWebActivity.class.getName(), web.getComponent().getClassName());
        ExpressWebActivity page = Robolectric.buildActivity(ExpressWebActivity.class, web).setup().get();
        // The URL the WebView last loaded is fetched directly. The page must list the tracking
        // number, then the three events from newest to oldest.
        String url = shadowOf((WebView) page.findViewById(R.id.express_webview)).getLastLoadedUrl();
        try (InputStream in = new URL(url).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            assertTrue(html, html.matches("(?s).*SF1001.*Out for delivery.*Arrived in Beijing.*Picked up in Hangzhou.*"));
        }

        // The same intent starts the in-app tracking screen, so both screens get identical extras.
        ExpressActivity app = Robolectric.buildActivity(ExpressActivity.class, web).setup().visible().get();
        RecyclerView records = app.findViewById(R.id.express_recyclerview);
        waitUntil(() -> records.getAdapter() != null);
        assertEquals(3, records.getAdapter().getItemCount());
        assertEquals("On the way", text(app.findViewById(R.id.express_status_info)));
        assertEquals("SF1001", text(app.findViewById(R.id.express_no)));
        // Measure and layout give the RecyclerView a size, so it creates child views; without them
        // getChildAt(0) would have nothing to return.
        records.measure(0, 0);
        records.layout(0, 0, 1000, 2000);
        // The first row is the newest event, the same order as on the web page.
        assertEquals("Out for delivery", text(records.getChildAt(0).findViewById(R.id.express_content)));
    }

    @Test
    public void receivedOrderIsReviewedThenCommented() {
        signIn();
        OrderDetailActivity detail = detail("4");
        detail.findViewById(R.id.order_detail_btn1).performClick();
        Intent review = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("4", review.getStringExtra("intent_order_id_key"));

        CommentActivity comment = Robolectric.buildActivity(CommentActivity.class, review).setup().visible().get();
        ListView rows = comment.findViewById(R.id.comment_list);
        // Position 1 is the second product row, whose comment is found below by productId 6.
        View teaSet = rows.getAdapter().getView(1, null, rows);
        ((RatingBar) teaSet.findViewById(R.id.item_comment_rate)).setRating(3);
        ((EditText) teaSet.findViewById(R.id.item_comment_edit)).setText("Cups chip easily.");
        // the comments are saved but the order is out of reach for a moment: told, and the retry
        // only marks the order commented
        JsonObject received = server().store().get("orders", "4").deepCopy();
        server().store().delete("orders", "4");
        comment.findViewById(R.id.comment_confirm).performClick();
        waitUntil(() -> "Could not submit the review".equals(ShadowToast.getTextOfLatestToast()));
        server().store().insert("orders", received);
        // The second press must not post the comments again; the count of exactly one comment for
        // product 6 below checks this.
        comment.findViewById(R.id.comment_confirm).performClick();
        waitUntil(comment::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(comment).getResultCode());
        // Status 5 is the commented state that the status table below labels Completed with Delete
        // order.
        assertEquals(5, status("4"));
        JsonObject where = new JsonObject();
        where.addProperty("productId", "6");
        assertEquals(1, server().store().find("comments", where, null, 0, 0).size());
        JsonObject posted = server().store().findOne("comments", where);
        assertEquals("Cups chip easily.", posted.get("content").getAsString());
        assertEquals(1, posted.get("type").getAsInt());
        // A createdAt in seconds would be far below 1_700_000_000_000, so this checks that the
        // stored time is in milliseconds.
        assertTrue(posted.get("createdAt").getAsLong() > 1_700_000_000_000L);

        // Handing RESULT_OK back from the review switches the first button from Review to Delete
        // order, as for status 5 in the table below.
        shadowOf(detail).receiveResult(review, Activity.RESULT_OK, null);
        assertEquals("Delete order", text(detail.findViewById(R.id.order_detail_btn1)));
    }

    /** Back from paying, both detail screens show the order paid and offer no payment again. */
    @Test
    public void aPaidOrderIsNotOfferedForPaymentAgain() {
        signIn();
        // The same steps run on both detail screen classes, from the order and product packages,
        // each opened on order 1.
        for (Class<? extends Activity> type : List.of(OrderDetailActivity.class,
                com.ixdelin.mobile.module.product.activities.OrderDetailActivity.class)) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("intent_order_id_key", "1");
            Activity detail = Robolectric.buildActivity(type, intent).setup().visible().get();
            waitUntil(() -> text(detail.findViewById(R.id.order_detail_btn2)).equals("Pay"));
            detail.findViewById(R.id.order_detail_btn2).performClick();
            // The payment screen never runs; an OK result alone must move both screens to To ship,
            // with Buy again.
            shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivity(), Activity.RESULT_OK, null);
            assertEquals("To ship", text(detail.findViewById(R.id.order_detail_state)));
            assertEquals("Buy again", text(detail.findViewById(R.id.order_detail_btn2)));
        }
    }

    /** What the detail screen offers for each status, and what a refused change leaves. */
    @Test
    public void detailButtonsFollowTheStatusAndFailuresLeaveItAsItWas() {
        signIn();
        // Each row holds status, state label, first button and second button. Statuses 4 and 5
        // share the Completed label and differ only in Review versus Delete order.
        String[][] expected = {
                {"2", "To ship", "Cancel order", "Buy again"},
                {"3", "Shipped", "Delete order", "Confirm receipt"},
                {"4", "Completed", "Review", "Buy again"},
                {"5", "Completed", "Delete order", "Buy again"},
                {"7", "Cancelled", "Delete order", "Buy again"}};
        for (String[] e : expected) {
            JsonObject change = new JsonObject();
            change.addProperty("orderStatus", Integer.parseInt(e[0]));
            // Order 2 is reused for every status, and a fresh detail screen is opened after each
            // change so it reads the new status.
            server().store().update("orders", "2", change);
            OrderDetailActivity detail = detail("2");
            assertEquals(e[1], text(detail.findViewById(R.id.order_detail_state)));
            assertEquals(e[2], text(detail.findViewById(R.id.order_detail_btn1)));
            assertEquals(e[3], text(detail.findViewById(R.id.order_detail_btn2)));
            // Order 2 hides the tracking block even at status 3, while order 3 shows it, so the
            // block depends on more than the status.
            assertEquals(View.GONE, detail.findViewById(R.id.order_express_layout).getVisibility());
        }

        // confirm receipt of an order the server no longer has: a toast, and still shipped
        OrderDetailActivity shipped = detail("3");
        server().store().delete("orders", "3");
        shipped.findViewById(R.id.order_detail_btn2).performClick();
        waitUntil(() -> "Could not change the order".equals(ShadowToast.getTextOfLatestToast()));
        // On finish the screen hands back the status it still holds, 3, showing that the failed
        // confirmation left it unchanged.
        shipped.finish();
        assertEquals(3, shadowOf(shipped).getResultIntent().getIntExtra("intent_order_state_key", 0));

        // another member's order is not shown
        Intent other = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("intent_order_id_key", "6");
        // Order 6 belongs to another member, so loading ends in an error toast instead of a
        // detail.
        Robolectric.buildActivity(OrderDetailActivity.class, other).setup();
        waitUntil(() -> "Could not load the order".equals(ShadowToast.getTextOfLatestToast()));

        // a guest's list asks to sign in
        LoginSessionManager.getInstance().clearSession(RuntimeEnvironment.getApplication());
        // After the session is cleared, a new main screen's orders tab shows the sign-in prompt in
        // its empty view.
        assertEquals("Sign in to see your orders", text(ordersTab().findViewById(R.id.my_order_empty_view)));
    }

    /**
     * Starts MainActivity and selects the tab labelled Orders, matched by its text instead of an
     * index; idle then runs the selection and the first load queued on the main looper.
     */
    private static MainActivity ordersTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        TabLayout tabs = main.findViewById(R.id.main_tabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if ("Orders".contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
            }
        }
        idle();
        return main;
    }

    /**
     * Opens the detail screen for the given order id and waits until the product block is visible,
     * which the tests treat as the order having loaded.
     */
    private static OrderDetailActivity detail(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class)
                .putExtra("intent_order_id_key", id);
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().visible().get();
        waitUntil(() -> detail.findViewById(R.id.order_detail_products).getVisibility() == View.VISIBLE);
        return detail;
    }

    /**
     * Reads orderStatus straight from the server's store, so checks see what the screens wrote,
     * not what they display.
     */
    private static int status(String id) {
        return server().store().get("orders", id).get("orderStatus").getAsInt();
    }
}
