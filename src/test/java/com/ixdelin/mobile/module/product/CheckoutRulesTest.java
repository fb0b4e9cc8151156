/*
 * Checks checkout's pricing on OrderConfirmActivity: the member's percentage discount rounded up
 * per order, points paying part of a product, and which pay types the pay_on_line and
 * pay_on_delivery integer resources allow. Cart lines, sign-in and order reading come from
 * BuyingTest's static helpers, and open waits until the points rule and default address have
 * loaded. SwitchedCheckout overrides getResources, so each test sets the two switches through
 * static fields before building the screen.
 */
package com.ixdelin.mobile.module.product;

import static com.ixdelin.mobile.module.product.BuyingTest.cart;
import static com.ixdelin.mobile.module.product.BuyingTest.line;
import static com.ixdelin.mobile.module.product.BuyingTest.signIn;
import static com.ixdelin.mobile.module.product.BuyingTest.text;
import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.google.gson.JsonObject;
import com.ixdelin.mobile.AppTestBase;
import com.ixdelin.mobile.module.common.utils.LoginSessionManager;
import com.ixdelin.mobile.module.product.activities.OrderConfirmActivity;
import com.ixdelin.mobile.module.product.models.ProductData;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The price rules of checkout: the member's discount, points, and the pay-type switches.
 */
public class CheckoutRulesTest extends AppTestBase {

    /** The seeded orders are the order module's: only this class's checkouts make orders here. */
    @Before
    public void setSeededOrdersAside() {
        for (JsonObject order : server().store().all("orders")) {
            server().store().delete("orders", order.get("id").getAsString());
        }
    }

    @Test
    public void discountRoundsUpAndPointsPayTheirShareOnce() {
        signIn();
        fillCart();
        // a line no longer on sale is left out, as the cart leaves it out of its sum
        ProductData offSale = line("14", 900, 1, "1");
        // The invalid line shares freight template 1 with Cold brew; the final check that order 1
        // has one item shows it was dropped.
        offSale.setValid(false);
        cart().addProduct(offSale);
        OrderConfirmActivity confirm = open(OrderConfirmActivity.class);
        // Cold brew may be paid wholly with points: 12.00 is 300 points, the member has 200
        confirm.findViewById(R.id.order_confirm_pay_type_area).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        // Refused for lack of points before any order is stored.
        confirm.findViewById(R.id.order_confirm_btn).performClick();
        assertEquals("Not enough points", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server().store().all("orders").size());

        // The member is updated on the server, then signed in again so the session carries the new
        // discount and the 500 points.
        JsonObject member = new JsonObject();
        member.addProperty("discount", 85);
        member.addProperty("integral", 500);
        server().store().update("members", "1", member);
        signIn();
        OrderConfirmActivity discounted = open(OrderConfirmActivity.class);
        // discounted and submitted are effectively final copies for the lambdas, since confirm is
        // reassigned.
        confirm = discounted;
        // (19.99 + 12.00) at 85% is 27.1915, rounded up to 27.20; freight 6.00; points pay 12.00
        waitUntil(() -> text(discounted.findViewById(R.id.order_confirm_price_real)).equals("Pay ¥21.20"));
        // Total is before discount and points: 19.99 + 12.00 + 6.00 freight = 37.99. Pay is 27.20
        // + 6.00 − 12.00 = 21.20.
        assertEquals("Total ¥37.99", text(confirm.findViewById(R.id.order_confirm_price_total)));
        confirm.findViewById(R.id.order_confirm_btn).performClick();
        OrderConfirmActivity submitted = confirm;
        waitUntil(submitted::isFinishing);
        List<JsonObject> orders = BuyingTest.orders();
        // Order 0 is Tea set: 1999 × 0.85 = 1699.15, rounded up to 1700. Order 1 is Cold brew:
        // 1200 × 0.85 = 1020, + 600 freight − 1200 paid by points = 420.
        assertEquals(1700, orders.get(0).get("realPrice").getAsLong());
        assertEquals(300, orders.get(1).get("integral").getAsInt());
        assertEquals(420, orders.get(1).get("realPrice").getAsLong());
        // The 300 points spent leave 500 − 300 = 200, both on the server and in the session.
        assertEquals(200, server().store().get("members", "1").get("integral").getAsInt());
        assertEquals(200, LoginSessionManager.getInstance().getValue(BuyingTest.app(), "integral"));
        assertEquals(1, orders.get(1).getAsJsonArray("items").size());
    }

    @Test
    public void payTypeSwitchesDecideWhatCanBeChosenAndPaid() {
        signIn();
        // both: chosen by the member, and remembered
        cart().addProduct(line("6", 1999, 1, "2"));
        // With both switches on, no pay type is preset, so the first submit only shows a toast.
        SwitchedCheckout.switches(1, 1);
        SwitchedCheckout both = open(SwitchedCheckout.class);
        assertEquals("Choose how to pay", text(both.findViewById(R.id.order_confirm_pay_type)));
        both.findViewById(R.id.order_confirm_btn).performClick();
        assertEquals("Please choose how to pay", ShadowToast.getTextOfLatestToast());
        both.findViewById(R.id.order_confirm_pay_type_area).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // A second screen opened after the choice already shows it, so the choice is kept between
        // screens.
        assertEquals("Pay on delivery", text(open(SwitchedCheckout.class).findViewById(R.id.order_confirm_pay_type)));
        both.findViewById(R.id.order_confirm_btn).performClick();
        waitUntil(both::isFinishing);
        JsonObject onDelivery = server().store().all("orders").get(0);
        // Pay on delivery stores payMethod 1, and the order goes straight to status 2.
        assertEquals(1, onDelivery.get("payMethod").getAsInt());
        assertEquals(2, onDelivery.get("orderStatus").getAsInt());

        // online only: fixed
        cart().addProduct(line("6", 1999, 1, "2"));
        // With online payment only, the pay type is fixed and the order gets payMethod 4.
        SwitchedCheckout.switches(1, 0);
        SwitchedCheckout online = open(SwitchedCheckout.class);
        assertEquals("Pay online", text(online.findViewById(R.id.order_confirm_pay_type)));
        online.findViewById(R.id.order_confirm_btn).performClick();
        waitUntil(online::isFinishing);
        assertEquals(4, server().store().all("orders").get(1).get("payMethod").getAsInt());

        // neither: no pay row, and only points may pay
        cart().addProduct(line("6", 1999, 1, "2"));
        // With neither switch on, the pay row is hidden and a line that points cannot pay is
        // refused.
        SwitchedCheckout.switches(0, 0);
        SwitchedCheckout points = open(SwitchedCheckout.class);
        assertEquals(View.GONE, points.findViewById(R.id.order_confirm_pay_type_area).getVisibility());
        points.findViewById(R.id.order_confirm_btn).performClick();
        assertEquals("Only points can pay for this order", ShadowToast.getTextOfLatestToast());

        // 500 points pay the whole 20.00: nothing is owed, so the order waits for shipping
        cart().removeProduct(cart().getProducts().get(0));
        // The refused line is replaced by a 20.00 line that points may pay wholly. At the rule's
        // 25 points per ¥1, that is 500 points, all the member now has.
        ProductData byPoints = line("6", 2000, 1, "2");
        byPoints.setIntegralExchangePermit(true);
        byPoints.setIntegralExchangeScale(100);
        cart().addProduct(byPoints);
        JsonObject member = new JsonObject();
        member.addProperty("integral", 500);
        server().store().update("members", "1", member);
        signIn();
        SwitchedCheckout paid = open(SwitchedCheckout.class);
        paid.findViewById(R.id.order_confirm_btn).performClick();
        waitUntil(paid::isFinishing);
        // Index 2 is the third stored order, because the refused checkout stored none.
        assertEquals(2, server().store().all("orders").get(2).get("orderStatus").getAsInt());
    }

    /** Tea set at 19.99 (free shipping), and Cold brew, which points may pay wholly. */
    private static void fillCart() {
        cart().addProduct(line("6", 1999, 1, "2"));
        ProductData coldBrew = line("9", 1200, 1, "1");
        coldBrew.setIntegralExchangePermit(true);
        coldBrew.setIntegralExchangeScale(100);
        cart().addProduct(coldBrew);
    }

    /** Opened once the points rule and the default address's freight have arrived. */
    private static <T extends OrderConfirmActivity> T open(Class<T> type) {
        // Waits for both the integral_rule text and the address field to be filled, then idles
        // once more before the test touches the screen.
        T activity = Robolectric.buildActivity(type).setup().visible().get();
        waitUntil(() -> text(activity.findViewById(R.id.integral_rule)).length() > 0
                && !text(activity.findViewById(R.id.order_confirm_input_address)).isEmpty());
        idle();
        return activity;
    }

    /** Checkout with the pay_on_line and pay_on_delivery switches set by the test. */
    public static class SwitchedCheckout extends OrderConfirmActivity {
        /**
         * Static, because Robolectric builds the activity from its class and gives no way to set
         * per-instance values; switches must be called before open.
         */
        static int online;
        static int onDelivery;
        private Resources resources;

        static void switches(int online, int onDelivery) {
            SwitchedCheckout.online = online;
            SwitchedCheckout.onDelivery = onDelivery;
        }

        @Override
        public Resources getResources() {
            Resources base = super.getResources();
            // The wrapper is made on the first call and reused. Ids other than the two switches
            // get the base resources' values.
            if (resources == null) {
                resources = new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public int getInteger(int id) {
                        return id == R.integer.pay_on_line ? online
                                : id == R.integer.pay_on_delivery ? onDelivery : super.getInteger(id);
                    }
                };
            }
            return resources;
        }
    }
}
