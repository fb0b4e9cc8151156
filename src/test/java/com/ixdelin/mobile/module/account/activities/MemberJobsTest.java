/*
 * Exercises the signed-in member's own screens. Before each test the seeded member is stored as
 * the session and the account tab is started, and each test then opens a screen by clicking one of
 * the tab's entries and following the intent it starts. List screens are read through list(),
 * which waits until the adapter holds the expected number of rows and then lays the list out so
 * its row views can be read by position. Results are checked both on screen and in the stub
 * server's store, where balance and points are held as whole numbers.
 */
package com.ixdelin.mobile.module.account.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixdelin.mobile.module.account.IdResources;
import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.common.activities.AddressActivity;
import com.ixdelin.mobile.module.common.activities.PayActivity;
import com.ixdelin.mobile.module.order.activities.MyOrderActivity;
import com.ixdelin.mobile.stubs.BillingChannel;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The member's own screens, each opened from the account tab, against the stub server. */
public class MemberJobsTest extends AccountTestBase {

    /**
     * The account tab started before each test; both open methods click its entries.
     */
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

    /**
     * Used for entries whose screen the test builds itself, such as balance, which needs its
     * controller so it can be paused and resumed.
     */
    private Intent open(int entry) {
        click(tab, entry);
        return nextIntent();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static ListView list(Activity activity, int id, int rows) {
        ListView list = activity.findViewById(id);
        // Footer rows are left out of the count, so rows is the number of data rows.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() - list.getFooterViewsCount() == rows);
        // A ListView has no child views until it is laid out, so getChildAt would return null
        // without this step; the 2000-pixel height leaves room for every row the tests read.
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

    @Test
    public void pointsSignInDailyExchangeForBalanceAndShowTheHistory() {
        MyPointsActivity points = open(IdResources.account_integral_area, MyPointsActivity.class);
        assertEquals("200 P", points.currentPointsView.getText().toString());
        // Signing in needs the button enabled and extraInfo loaded; the click then adds 5 to the
        // seeded 200 points.
        waitUntil(() -> points.signButton.isEnabled() && points.extraInfo != null);
        click(points, IdResources.my_points_sign_btn);
        waitUntil(() -> !points.signButton.isEnabled());
        assertEquals("205 P", points.currentPointsView.getText().toString());

        click(points, IdResources.my_points_exchange);
        ExchangePointsActivity exchange = next(ExchangePointsActivity.class);
        // The exchange screen loads its own points figure, 820 here, and its text gives the
        // largest amount it allows, 8.2.
        waitUntil(() -> exchange.points == 820);
        assertEquals("Your points exchange for up to 8.2 of balance", exchange.exchangeInfoView.getText().toString());
        enter(exchange, exchange.amountInput, "0.29");
        click(exchange, IdResources.exchange_btn);
        waitUntil(() -> exchange.successArea.getVisibility() == View.VISIBLE);
        // Amounts are stored in hundredths: 0.29 adds 29 to the seeded 12345 (shown as 123.45),
        // and this exchange takes 8 points from the 205 left after signing in.
        assertEquals(12345 + 29, member(PHONE).get("balance").getAsLong());
        assertEquals(205 - 8, member(PHONE).get("integral").getAsLong());

        click(exchange, IdResources.points_details);
        click(exchange, IdResources.points_details);
        PointsDetailActivity history = next(PointsDetailActivity.class);
        // Four history rows, newest first: the exchange (-8) and then the sign-in (+5).
        ListView list = list(history, IdResources.points_details_list, 4);
        assertEquals("Exchanged for balance", text(list.getChildAt(0), IdResources.item_point_detail_title));
        assertEquals("-8", text(list.getChildAt(0), IdResources.item_point_detail_event));
        assertEquals("+5", text(list.getChildAt(1), IdResources.item_point_detail_event));
    }

    @Test
    public void balanceTopUpIsUnpaidWithdrawalIsAnApplicationBothInTheHistory() {
        // The balance screen is built through a controller from the tab's intent, so the test can
        // pause and resume it to reload the balance after the withdrawal.
        ActivityController<MyBalanceActivity> balance = Robolectric.buildActivity(MyBalanceActivity.class,
                open(IdResources.account_balance_area)).setup();
        assertEquals("123.45 ¥", text(balance.get().getWindow().getDecorView(), IdResources.my_balance));

        click(balance.get(), IdResources.my_balance_in_btn);
        FillMoneyActivity fill = next(FillMoneyActivity.class);
        enter(fill, fill.amountInput, "0.29");
        click(fill, IdResources.fill_money_confirm);
        // A top-up records a charge of 29 with the billing stub, but because the payment is not
        // completed the stored balance stays at 12345.
        waitUntil(() -> "The payment was not completed".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(BillingChannel.charges.get(BillingChannel.charges.size() - 1).endsWith(":29"));
        assertEquals(12345, member(PHONE).get("balance").getAsLong());

        click(balance.get(), IdResources.my_balance_out_btn);
        FetchMoneyActivity fetch = next(FetchMoneyActivity.class);
        // The withdrawal screen gives the full balance as the limit; withdrawing 0.29 takes 29 at
        // once, so 123.45 becomes 123.16 after the reload.
        assertEquals("You can withdraw up to 123.45 ¥", text(fetch.getWindow().getDecorView(), IdResources.fetch_money_available_money));
        enter(fetch, fetch.amountInput, "0.29");
        enter(fetch, fetch.nameInput, "Alice");
        enter(fetch, fetch.cardInput, "6222000011112222");
        click(fetch, IdResources.fetch_money_confirm);
        waitUntil(fetch::isFinishing);
        assertEquals(12345 - 29, member(PHONE).get("balance").getAsLong());
        balance.pause().resume();
        waitUntil(() -> "123.16 ¥".equals(text(balance.get().getWindow().getDecorView(), IdResources.my_balance)));

        click(balance.get(), IdResources.right);
        BalanceInOutListActivity history = next(BalanceInOutListActivity.class);
        // Three records, newest first: the withdrawal just made, a refused withdrawal of 76.55 in
        // row 1, and a top-up of 200.00 in row 2.
        ListView list = list(history, IdResources.balance_details_list, 3);
        assertEquals("Withdrawal", text(list.getChildAt(0), IdResources.title));
        assertEquals("-0.29", text(list.getChildAt(0), IdResources.pay_money));
        assertEquals("+200.00", text(list.getChildAt(2), IdResources.pay_money));
        // Opening row 1 shows the refused withdrawal with its reason and that the money went back
        // to the balance.
        list.performItemClick(list.getChildAt(1), 1, 1);
        BalanceInOutDetailActivity record = next(BalanceInOutDetailActivity.class);
        View screen = record.getWindow().getDecorView();
        assertEquals("76.55", text(screen, IdResources.balance_detail_money));
        assertEquals("Refused", text(screen, IdResources.balance_detail_balance_out_title2));
        assertEquals("Reason: The card number does not match the name", text(screen, IdResources.balance_detail_failed_reason));
        assertEquals("Returned to the balance", text(screen, IdResources.balance_detail_balance_out_title3));
    }

    /** Both codes drawn anew since drawn[] was shown (the drawing tasks have finished). */
    private static boolean redrawn(VipActivity vip, Drawable[] drawn) {
        // Drawables are compared by identity, so any new drawable set on a view counts, even one
        // drawn from the same code.
        return vip.barCodeView.getDrawable() != drawn[0] && vip.qrCodeView.getDrawable() != drawn[1];
    }

    @Test
    public void vipCodeIsDrawnFromTheServersCodeAndRenewedByButtonAndTimer() {
        VipActivity vip = open(IdResources.account_vip_area, VipActivity.class);
        waitUntil(() -> vip.loadingView.getVisibility() == View.GONE);
        // The shown code is the member's vipCode in the store, and both the bar code view and the
        // QR code view hold a drawable.
        assertEquals(member(PHONE).get("vipCode").getAsString(), vip.code);
        assertNotNull(vip.barCodeView.getDrawable());
        assertNotNull(vip.qrCodeView.getDrawable());

        String first = vip.code;
        Drawable[] drawn = {vip.barCodeView.getDrawable(), vip.qrCodeView.getDrawable()};
        click(vip, IdResources.vip_notice);
        // The notice click asks for a new code. The test waits both for the code to change and for
        // both images to be replaced, because drawing finishes after the code arrives.
        waitUntil(() -> !first.equals(vip.code) && redrawn(vip, drawn));
        String second = vip.code;
        Drawable[] redrawn = {vip.barCodeView.getDrawable(), vip.qrCodeView.getDrawable()};
        // Advancing the main looper by 61 s fires the renewal timer, which fetches another code;
        // the last check shows that the store holds that newest code.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        waitUntil(() -> !second.equals(vip.code) && redrawn(vip, redrawn));
        assertEquals(member(PHONE).get("vipCode").getAsString(), vip.code);
    }

    @Test
    public void myOrdersEntryShowsTheMembersOrders() {
        MyOrderActivity orders = open(R.id.account_order_area, MyOrderActivity.class);
        // R here is the account module's R, whose ids include the order screen's.
        ListView list = list(orders, R.id.my_order_list, 1);
        assertEquals("Order no. 20261001", text(list.getChildAt(0), R.id.item_order_no));
    }

    @Test
    public void reservationsListedWithTheirDetailAndPay() {
        ReserveOrderActivity reservations = open(IdResources.account_reserve_area, ReserveOrderActivity.class);
        ListView list = list(reservations, IdResources.reserve_list_view, 2);
        assertEquals("Table for two", text(list.getChildAt(0), IdResources.reserve_title));
        assertEquals("Done", text(list.getChildAt(1), IdResources.reserve_state));
        list.performItemClick(list.getChildAt(0), 0, 0);
        ReserveOrderDetailActivity detail = next(ReserveOrderDetailActivity.class);
        assertEquals("50.00 yuan", text(detail.getWindow().getDecorView(), IdResources.reserve_order_price));
        assertEquals(View.VISIBLE, detail.findViewById(IdResources.reserve_order_pay_area).getVisibility());
        click(detail, IdResources.reserve_order_pay);
        Intent pay = nextIntent();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("R20261201", pay.getStringExtra("order_id"));
        // The price extra is in hundredths: 5000 is the 50.00 yuan shown.
        assertEquals(5000, pay.getLongExtra("order_price", 0));
    }

    @Test
    public void userInfoEditsNicknameSexSignatureAvatarAndCustomAttributes() throws Exception {
        UserInfoActivity info = open(IdResources.account_user_info, UserInfoActivity.class);
        click(info, IdResources.account_name_area);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(IdResources.dialog_input_name)).setText("Ally");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The nickname change is complete once the store holds the new nickname and the progress
        // view is hidden again.
        waitUntil(() -> member(PHONE).get("nickName").getAsString().equals("Ally") && info.progressView.getVisibility() == View.GONE);
        assertEquals("Ally", info.nicknameView.getText().toString());

        click(info, R.id.account_sex_area);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        waitUntil(() -> member(PHONE).has("sex") && info.progressView.getVisibility() == View.GONE);
        // Item 1 of the sex dialog is stored as sex 2.
        assertEquals(2, member(PHONE).get("sex").getAsInt());

        click(info, IdResources.account_signature);
        Intent edit = nextIntent();
        SignatureActivity signature = start(SignatureActivity.class, edit);
        enter(signature, signature.signatureInput, "Tea first");
        click(signature, IdResources.send);
        // The signature screen's result is handed back by hand because only that screen was built;
        // the info screen then sends the text to the server.
        shadowOf(info).receiveResult(edit, shadowOf(signature).getResultCode(), shadowOf(signature).getResultIntent());
        waitUntil(() -> member(PHONE).get("signature").getAsString().equals("Tea first"));

        // The camera: this test plays the camera app and writes its picture where it is asked to.
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // A ResolveInfo for ACTION_IMAGE_CAPTURE makes the capture intent resolve to a fake camera
        // activity in the shadow package manager.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera";
        camera.activityInfo.name = "camera.Capture";
        shadowOf(info.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        click(info, IdResources.account_pic_area);
        info.avatarDialog.findViewById(IdResources.dialog_take_pic).performClick();
        Intent capture = nextIntent();
        byte[] picture = Files.readAllBytes(Paths.get("src/main/res/drawable/def_portrait.png"));
        // The app passes a file URI in EXTRA_OUTPUT; the test writes the bundled default portrait
        // there before returning RESULT_OK.
        Files.write(Paths.get(((Uri) capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()), picture);
        shadowOf(info).receiveResult(capture, Activity.RESULT_OK, null);
        waitUntil(() -> !member(PHONE).get("icon").getAsString().isEmpty() && info.progressView.getVisibility() == View.GONE);
        // The icon is stored as a URL; dropping everything up to the last slash gives the uploaded
        // file's name, which is used to find its base64 data in the files table.
        String name = member(PHONE).get("icon").getAsString().replaceAll(".*/", "");
        JsonObject where = new JsonObject();
        where.addProperty("name", name);
        JsonObject file = server().store().findOne("files", where);
        assertArrayEquals(picture, Base64.getDecoder().decode(file.get("data").getAsString()));

        click(info, IdResources.account_address_area);
        // The address entry only starts AddressActivity, so checking the intent's target is
        // enough.
        assertEquals(AddressActivity.class.getName(), nextIntent().getComponent().getClassName());

        // The first custom attribute's row opens its options dialog; item 1 is Catering, which is
        // stored as {"1":["Catering"]} and shown in the first attribute view.
        info.attrContainer.getChildAt(0).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        waitUntil(() -> member(PHONE).has("customAttr"));
        assertEquals("{\"1\":[\"Catering\"]}", member(PHONE).get("customAttr").toString());
        assertEquals("Catering", info.attrViews.get(0).getText().toString());
    }

    @Test
    public void favouritesListedByTypeAndOneRemoved() {
        // newest first: Green tea (1) was favoured after Jasmine tea (3)
        for (String product : new String[]{"1", "3"}) {
            JsonObject favor = new JsonObject();
            favor.addProperty("memberId", "1");
            favor.addProperty("favorId", product);
            favor.addProperty("favorType", 1);
            // Only the day digit differs: 2 for product 1 and 1 for product 3.
            favor.addProperty("createdAt", "2026-12-0" + (product.equals("1") ? 2 : 1) + "T08:00:00.000Z");
            server().store().insert("favors", favor);
        }
        FavorActivity favorites = open(IdResources.account_favor_area, FavorActivity.class);
        TabLayout tabs = favorites.findViewById(IdResources.tabs);
        assertEquals(2, tabs.getTabCount());
        assertEquals("Products", tabs.getTabAt(0).getText().toString());
        ListView list = list(favorites, IdResources.favor_list, 2);
        assertEquals("Green tea", text(list.getChildAt(0), IdResources.favor_title));
        // Row 1 is Jasmine tea, whose price the list shows as 22.00 yuan.
        assertEquals("22.00 yuan", text(list.getChildAt(1), IdResources.favor_price));

        // The long-click listener is called directly on row 0 (Green tea); confirming the dialog
        // deletes that favourite, leaving one row and only product 3 in the store.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(0), 0, 0);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals(1, server().store().count("favors", null));
        assertEquals("3", server().store().all("favors").get(0).get("favorId").getAsString());
    }
}
