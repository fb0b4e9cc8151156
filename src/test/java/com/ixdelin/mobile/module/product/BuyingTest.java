/*
 * Drives the product module's buying screens end to end under Robolectric against the test server
 * that AppTestBase exposes through server(). Cart lines go in through CartManager, screens are
 * built with Robolectric, and results are read both from the views and from the server's store.
 * Each test first removes every stored order, so order counts and indexes refer only to what that
 * test submits. The static helpers at the end build cart lines, sign the seeded member in, and
 * read rows, dialog buttons and texts; CheckoutRulesTest imports several of them.
 */
package com.ixdelin.mobile.module.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixdelin.mobile.AppTestBase;
import com.ixdelin.mobile.module.common.activities.AddressActivity;
import com.ixdelin.mobile.module.common.activities.PayActivity;
import com.ixdelin.mobile.module.common.models.Address;
import com.ixdelin.mobile.module.common.activities.MainActivity;
import com.ixdelin.mobile.module.common.utils.LoginSessionManager;
import com.ixdelin.mobile.module.common.widget.wheel.WheelView;
import com.ixdelin.mobile.module.product.activities.CartActivity;
import com.ixdelin.mobile.module.product.activities.OrderConfirmActivity;
import com.ixdelin.mobile.module.product.activities.OrderSubmittedActivity;
import com.ixdelin.mobile.module.product.models.ProductData;
import com.ixdelin.mobile.module.product.utils.CartManager;
import com.ixdelin.mobile.stubs.BillingChannel;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The buying jobs: the cart, delivery addresses, checkout, the submitted orders and payment.
 */
public class BuyingTest extends AppTestBase {

    /** The seeded orders are the order module's: only this class's checkouts make orders here. */
    @Before
    public void setSeededOrdersAside() {
        // Each stored order is deleted by its "id" field, so orders() and every index-based order
        // assertion below start from an empty list.
        for (JsonObject order : server().store().all("orders")) {
            server().store().delete("orders", order.get("id").getAsString());
        }
    }

    @Test
    public void cartRefreshesCountsChecksDeletesAndAsksGuestsToSignIn() {
        // as the detail screen leaves them: Jasmine tea at an old price, Oolong tea
        cart().addProduct(line("3", 2000, 2, "1"));
        cart().addProduct(line("4", 3600, 1, "1"));
        // The cart is the main screen's third tab, at index 2.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ((TabLayout) main.findViewById(R.id.main_tabs)).getTabAt(2).select();
        // Lets the tab switch and the cart's loading run before the views are looked up.
        idle();
        ListView list = main.findViewById(R.id.shop_list);
        TextView total = main.findViewById(R.id.total_pay);
        // Polled, because the total reads ¥80.00 only once the refreshed price is in.
        waitUntil(() -> text(total).equals("Sum ¥80.00"));
        assertEquals(2200, cart().getProducts().get(0).getPrice());

        row(list, 0).findViewById(R.id.add_btn).performClick();
        assertEquals("Sum ¥102.00", text(total));
        // Back to 2 pieces, with Oolong unticked, leaves 2 × 2200 = 4400.
        row(list, 0).findViewById(R.id.minus_btn).performClick();
        row(list, 1).findViewById(R.id.checkbox).performClick();
        assertEquals("Sum ¥44.00", text(total));
        assertEquals("Checkout (2)", text(main.findViewById(R.id.pay_button)));
        // The select-all box ticks both lines again, restoring 8000.
        main.findViewById(R.id.pay_checkbox).performClick();
        assertEquals("Sum ¥80.00", text(total));

        // a guest is asked to sign in before checkout
        main.findViewById(R.id.pay_button).performClick();
        // No one is signed in yet, so the checkout button starts the account module's sign-in
        // screen.
        assertEquals("com.ixdelin.mobile.module.account.activities.SignInActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // edit mode: delete the checked lines but the first
        main.findViewById(R.id.edit).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.edit_layout).getVisibility());
        row(list, 0).findViewById(R.id.checkbox).performClick();
        main.findViewById(R.id.delete_button).performClick();
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, list.getCount());
        assertEquals("3", cart().getProducts().get(0).getId());

        // long press: delete after two confirmations
        main.findViewById(R.id.edit).performClick();
        // The listener is called directly with a null view for position 0. The last line goes only
        // after both dialogs are accepted, and an empty cart hides the pay bar.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        press(AlertDialog.BUTTON_POSITIVE);
        press(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, cart().getProducts().size());
        assertEquals(View.GONE, main.findViewById(R.id.pay_layout).getVisibility());

        // a signed-in member goes on to checkout, and favours lines
        signIn();
        cart().addProduct(line("4", 3600, 1, "1"));
        cart().addProduct(line("5", 5200, 1, "1"));
        cart().addProduct(line("7", 4500, 1, "1"));
        // The deep link must resolve through the manifest to CartActivity, and the activity is
        // then built with that same intent.
        Intent link = new Intent("ixdelin.action.goto", Uri.parse("ixdelinapp://module.product.cart"));
        ResolveInfo target = app().getPackageManager().resolveActivity(link, 0);
        assertEquals(CartActivity.class.getName(), target.activityInfo.name);
        CartActivity cartActivity = Robolectric.buildActivity(CartActivity.class, link).setup().visible().get();
        idle();
        assertEquals("Cart", text(cartActivity.findViewById(R.id.title)));
        // Signed in, the pay button now starts OrderConfirmActivity.
        cartActivity.findViewById(R.id.pay_button).performClick();
        assertEquals(OrderConfirmActivity.class.getName(),
                shadowOf(cartActivity).getNextStartedActivity().getComponent().getClassName());

        ListView lines = cartActivity.findViewById(R.id.shop_list);
        lines.getOnItemLongClickListener().onItemLongClick(lines, null, 0, 0);
        // The negative answer on the long-press dialog also takes the line out of the cart,
        // leaving 2 lines.
        press(AlertDialog.BUTTON_NEGATIVE);
        waitUntil(() -> cart().getProducts().size() == 2);
        cartActivity.findViewById(R.id.edit).performClick();
        // In edit mode, the favour button empties the cart. The favor at index 2 belongs to member
        // "1", the one signed in.
        cartActivity.findViewById(R.id.fav_button).performClick();
        waitUntil(() -> cart().getProducts().isEmpty());
        assertEquals(3, server().store().all("favors").size());
        assertEquals("1", server().store().all("favors").get(2).get("memberId").getAsString());
    }

    @Test
    public void cartKeepsEditModeOnResumeAndEachLineItsTickWhenRowsAreReused() {
        cart().addProduct(line("3", 2200, 1, "1"));
        ProductData unchecked = line("4", 3600, 1, "1");
        cart().addProduct(unchecked);
        unchecked.setChecked(false);
        cart().updateProduct(unchecked);
        ActivityController<CartActivity> controller = Robolectric.buildActivity(CartActivity.class).setup().visible();
        CartActivity cartActivity = controller.get();
        idle();
        ListView list = cartActivity.findViewById(R.id.shop_list);
        // the first line's row shows the second line, as scrolling does
        list.getAdapter().getView(1, row(list, 0), list);
        assertTrue(cart().getProducts().get(0).isChecked());
        assertFalse(cart().getProducts().get(1).isChecked());

        // Edit mode must survive a pause and resume: the edit bar stays shown and the pay bar
        // hidden.
        cartActivity.findViewById(R.id.edit).performClick();
        controller.pause().resume();
        assertEquals(View.GONE, cartActivity.findViewById(R.id.pay_layout).getVisibility());
        assertEquals(View.VISIBLE, cartActivity.findViewById(R.id.edit_layout).getVisibility());
    }

    @Test
    public void addressesAreAddedEditedDeletedAndChosen() {
        signIn();
        // The true flag puts the screen in choose mode, which the final item click relies on to
        // return a result.
        Intent intent = new Intent(app(), AddressActivity.class).putExtra("intent_choose_key", true);
        AddressActivity activity = Robolectric.buildActivity(AddressActivity.class, intent).setup().visible().get();
        ListView list = activity.findViewById(R.id.address_list);
        // The seeded member has one address, shown with its address_label visible.
        waitUntil(() -> list.getCount() == 1);
        assertEquals("Beijing-Beijing-Chaoyang-1 Jianguo Road", text(row(list, 0).findViewById(R.id.address_street)));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.address_label).getVisibility());

        // a new default address in Shenzhen, Futian
        activity.findViewById(R.id.address_add_address).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.add_address_name)).setText("Bob");
        ((EditText) form.findViewById(R.id.add_address_tel)).setText("1390000");
        ((EditText) form.findViewById(R.id.add_address_street)).setText("8 Shennan Road");
        // A 7-digit phone is rejected with a toast and the dialog stays open, so the same form is
        // filled in again.
        form.findViewById(R.id.add_address_confirm).performClick();
        assertEquals("Please enter an 11-digit mobile number", ShadowToast.getTextOfLatestToast());
        ((EditText) form.findViewById(R.id.add_address_tel)).setText("13900000002");
        ((WheelView) form.findViewById(R.id.provinceView)).setCurrentItem(2);
        ((WheelView) form.findViewById(R.id.cityView)).setCurrentItem(1);
        ((WheelView) form.findViewById(R.id.districtView)).setCurrentItem(1);
        ((CompoundButton) form.findViewById(R.id.default_switch)).setChecked(true);
        // The three wheel positions pick the zone saved as zoneCode 440304. The default switch
        // makes address 2 the default both on the server and in the session, hence the two-part
        // wait.
        form.findViewById(R.id.add_address_confirm).performClick();
        waitUntil(() -> list.getCount() == 2 && "2".equals(LoginSessionManager.getInstance().getDefaultAddressId(app())));
        assertEquals(440304, server().store().get("addresses", "2").get("zoneCode").getAsInt());
        assertEquals("2", server().store().get("members", "1").get("defaultAddressId").getAsString());

        // the first one moves street, in the same district
        row(list, 0).findViewById(R.id.address_edit).performClick();
        // Editing opens a new dialog for address 1. Changing only the street keeps zoneCode
        // 110105, so the wheels start at the stored zone.
        form = ShadowDialog.getLatestDialog();
        ((EditText) form.findViewById(R.id.add_address_street)).setText("2 Jianguo Road");
        form.findViewById(R.id.add_address_confirm).performClick();
        waitUntil(() -> text(row(list, 0).findViewById(R.id.address_street)).equals("Beijing-Beijing-Chaoyang-2 Jianguo Road"));
        assertEquals(110105, server().store().get("addresses", "1").get("zoneCode").getAsInt());

        // A long press and confirm deletes address 1 on the server as well as from the list.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        press(AlertDialog.BUTTON_POSITIVE);
        waitUntil(() -> list.getCount() == 1);
        assertEquals(null, server().store().get("addresses", "1"));

        // In choose mode, tapping the one remaining address returns it with RESULT_OK as a
        // Serializable Address extra.
        list.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Address chosen = (Address) shadowOf(activity).getResultIntent().getSerializableExtra("intent_address_key");
        assertEquals("8 Shennan Road", chosen.getStreet());
    }

    @Test
    public void checkoutSubmitsOneOrderPerFreightGroup() {
        signIn();
        cart().addProduct(line("3", 2200, 2, "1"));
        cart().addProduct(line("6", 9900, 1, "2"));
        ProductData unchecked = line("4", 3600, 1, "1");
        cart().addProduct(unchecked);
        unchecked.setChecked(false);
        cart().updateProduct(unchecked);
        OrderConfirmActivity confirm = Robolectric.buildActivity(OrderConfirmActivity.class).setup().visible().get();
        // Pay is (2 × 2200 + 700 freight) + 9900 with free shipping = 5100 + 9900 = 15000, shown
        // as ¥150.00.
        ListView list = confirm.findViewById(R.id.order_confirm_product);
        // the member's default address prices the freight: 6.00 + 1.00 for Jasmine tea's second piece
        waitUntil(() -> text(confirm.findViewById(R.id.order_confirm_price_real)).equals("Pay ¥150.00")
                && text(row(list, 2).findViewById(R.id.express_type)).equals("Free shipping"));
        assertEquals("Beijing-Beijing-Chaoyang-1 Jianguo Road", text(confirm.findViewById(R.id.order_confirm_input_address)));
        // Row 1 is Jasmine tea's group and row 2 is Tea set's. The points rule reflects the
        // signed-in member's 200 points.
        assertEquals("Freight ¥7.00", text(row(list, 1).findViewById(R.id.express_type)));
        assertEquals("Free shipping", text(row(list, 2).findViewById(R.id.express_type)));
        assertEquals("You have 200 points; 25 points pay ¥1", text(confirm.findViewById(R.id.integral_rule)));

        // Pay type item 1 yields payMethod 4 on the orders. The remarks dialog's EditText is found
        // by searching its decor view.
        confirm.findViewById(R.id.order_confirm_pay_type_area).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        confirm.findViewById(R.id.order_confirm_remarks_rl).performClick();
        editText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("Ring twice");
        press(AlertDialog.BUTTON_POSITIVE);
        // The receipt dialog's confirm is pressed three times; the screen is checked only after
        // the third press, once the heading is set.
        confirm.findViewById(R.id.order_confirm_receipt_rl).performClick();
        Dialog receipt = ShadowDialog.getLatestDialog();
        receipt.findViewById(R.id.receipt_confirm).performClick();
        receipt.findViewById(R.id.receipt_confirm).performClick();
        ((EditText) receipt.findViewById(R.id.receipt_heading)).setText("Alice Ltd");
        receipt.findViewById(R.id.receipt_confirm).performClick();
        assertEquals("Alice Ltd", text(confirm.findViewById(R.id.order_confirm_receipt)));

        // Submitting finishes the screen. orders() sorts by first product id, so order 0 is
        // Jasmine tea's (4400 + 700 = 5100) and order 1 is Tea set's (9900), the one holding the
        // remarks and receipt fields.
        confirm.findViewById(R.id.order_confirm_btn).performClick();
        waitUntil(confirm::isFinishing);
        List<JsonObject> orders = orders();
        assertEquals(2, orders.size());
        assertEquals("[5100, 9900]", "[" + orders.get(0).get("realPrice") + ", " + orders.get(1).get("realPrice") + "]");
        assertEquals(4, orders.get(0).get("payMethod").getAsInt());
        assertEquals(1, orders.get(0).get("orderStatus").getAsInt());
        assertEquals("Ring twice", orders.get(1).get("remarks").getAsString());
        assertEquals("Personal", orders.get(1).get("receiptType").getAsString());
        assertEquals("Goods", orders.get(1).get("receiptContent").getAsString());
        assertEquals(2, orders.get(0).getAsJsonArray("items").get(0).getAsJsonObject().get("count").getAsInt());
        // only the unchecked line stays in the cart
        assertEquals(1, cart().getProducts().size());

        // the orders submitted: pay them all
        Intent submitted = shadowOf(confirm).getNextStartedActivity();
        // Built with the intent the confirm screen started, it lists both orders under one Pay
        // button.
        OrderSubmittedActivity done = Robolectric.buildActivity(OrderSubmittedActivity.class, submitted).setup().visible().get();
        assertEquals(2, ((ListView) done.findViewById(R.id.my_order_list)).getCount());
        assertEquals("Pay", text(done.findViewById(R.id.order_btn)));
        done.findViewById(R.id.order_btn).performClick();
        // Paying both at once sends the summed price 5100 + 9900 = 15000, the bill numbers joined
        // by commas and the subjects by semicolons. Sets are compared, so the join order is not
        // pinned down.
        Intent pay = shadowOf(done).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(15000, pay.getLongExtra("order_price", 0));
        assertEquals(Set.of(orders.get(0).get("billNum").getAsString(), orders.get(1).get("billNum").getAsString()),
                Set.of(pay.getStringExtra("order_id").split(",")));
        assertEquals(Set.of("Product 3 ×2", "Product 6 ×1"), Set.of(pay.getStringExtra("order_subject").split(";")));

        // the billing channel answers unpaid: the orders stay unpaid
        PayActivity payActivity = Robolectric.buildActivity(PayActivity.class, pay).setup().visible().get();
        // Channel 1 records a charge as "wechat:<order ids>:<amount>" in BillingChannel.charges.
        // Unpaid, the screen stays open and order 0 keeps status 1.
        assertEquals("Amount ¥150.00", text(payActivity.findViewById(R.id.pay_money)));
        ListView channels = payActivity.findViewById(R.id.pay_list_view);
        channels.performItemClick(null, 1, 1);
        payActivity.findViewById(R.id.pay_button).performClick();
        waitUntil(() -> "The payment was not completed".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("wechat:" + pay.getStringExtra("order_id") + ":15000",
                BillingChannel.charges.get(BillingChannel.charges.size() - 1));
        assertFalse(payActivity.isFinishing());
        assertEquals(1, orders().get(0).get("orderStatus").getAsInt());
        // BillingChannel.paid is static, so the finally resets it even when an assertion fails,
        // leaving later tests the unpaid answer.
        BillingChannel.paid = true;
        try {
            payActivity.findViewById(R.id.pay_button).performClick();
            waitUntil(payActivity::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(payActivity).getResultCode());
        } finally {
            BillingChannel.paid = false;
        }

        // shipped to be paid on delivery: buy the same again
        JsonObject onDelivery = new JsonObject();
        // Only orderStatus is sent, so each stored order gets status 2.
        onDelivery.addProperty("orderStatus", 2);
        for (JsonObject order : orders) {
            server().store().update("orders", order.get("id").getAsString(), onDelivery);
        }
        // A new screen is built so it reloads the orders. again is an effectively final copy for
        // the lambda, since done is reassigned.
        done = Robolectric.buildActivity(OrderSubmittedActivity.class, submitted).setup().visible().get();
        OrderSubmittedActivity again = done;
        waitUntil(() -> text(again.findViewById(R.id.order_btn)).equals("Buy again"));
        // Buy again adds the two ordered products beside the unticked line, giving 3 lines, and
        // opens the cart deep link.
        done.findViewById(R.id.order_btn).performClick();
        assertEquals(3, cart().getProducts().size());
        assertEquals("ixdelinapp://module.product.cart", shadowOf(done).getNextStartedActivity().getDataString());
    }

    /** The orders on the server, by their first product's id. */
    static List<JsonObject> orders() {
        // The store's list is copied before sorting. Sorting on the first item's productId gives
        // the same order on every run, whatever the store's order.
        List<JsonObject> orders = new ArrayList<>(server().store().all("orders"));
        orders.sort(Comparator.comparing(o -> o.getAsJsonArray("items").get(0).getAsJsonObject().get("productId").getAsInt()));
        return orders;
    }

    /** A cart line of a seeded product, freight template freightId. */
    static ProductData line(String id, long price, int count, String freightId) {
        // The title "Product <id>" is what pay subjects such as "Product 3 ×2" are built from.
        // Price is in cents, e.g. 2200 for ¥22.00.
        ProductData data = new ProductData();
        data.setId(id);
        data.setTitle("Product " + id);
        data.setPrice(price);
        data.setCount(count);
        data.setFreightId(freightId);
        data.setStock(50);
        data.setStockControl(1);
        data.setValid(true);
        return data;
    }

    /** Signs the seeded member in as sign-in does: its JSON stored as the session. */
    public static void signIn() {
        // Any exception from saving is rethrown unchecked, so the test fails at once and callers
        // need no throws clause.
        try {
            LoginSessionManager.getInstance().saveLoginData(app(), server().store().get("members", "1").toString());
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Lines added through this manager are the ones the screens under test read, as the cart
     * assertions show.
     */
    static CartManager cart() {
        return CartManager.getInstance(app());
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Builds a new row view with no convert view, so each call binds the row afresh from the
     * adapter's current data.
     */
    static View row(ListView list, int position) {
        return list.getAdapter().getView(position, null, list);
    }

    /** Presses a button of the dialog on top; its listener runs from the main looper. */
    static void press(int which) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(which).performClick();
        // Idling after the click lets the dialog's listener run before the caller asserts.
        idle();
    }

    static EditText editText(View view) {
        // Depth-first search for the first EditText under view. Returns null when there is none; a
        // view that is not a group ends the loop at once.
        if (view instanceof EditText) {
            return (EditText) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = editText(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static String text(View view) {
        // Throws ClassCastException when view is not a TextView.
        return ((TextView) view).getText().toString();
    }
}
