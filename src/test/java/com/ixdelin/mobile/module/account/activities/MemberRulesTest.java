/*
 * Drives the member's money screens under Robolectric. It checks that amount fields cut input to
 * two decimals, and that empty, zero or sub-cent amounts are refused with a toast before any
 * charge is recorded. It also checks that withdrawals and points exchanges stop at the stored
 * balance and points. Each test opens a screen with start, fills fields through setText or enter,
 * and presses a button by id with click. It then reads the latest toast, the charges recorded in
 * BillingChannel or the member record on the test server.
 */
package com.ixdelin.mobile.module.account.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.ixdelin.mobile.module.account.IdResources;
import com.ixdelin.mobile.stubs.BillingChannel;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The money rules of the member's screens: amounts in whole cents and their limits. */
public class MemberRulesTest extends AccountTestBase {

    @Before
    public void signInMember() throws Exception {
        // Runs before every test, so each screen below opens with a signed-in member.
        signIn();
    }

    @Test
    public void amountsKeepTwoDecimalsAndEmptyOrZeroAmountsAreRefused() {
        FillMoneyActivity fill = start(FillMoneyActivity.class);
        // Extra decimals are cut, not rounded: 12.345 keeps 12.34, and further down 0.999 keeps
        // 0.99 instead of becoming 1.00.
        fill.amountInput.setText("12.345");
        assertEquals("12.34", fill.amountInput.getText().toString());
        // Counting the charges first lets the final assertion prove that none of the three refused
        // amounts reached billing.
        int charges = BillingChannel.charges.size();
        // 0.004 is neither empty nor zero, yet it is still refused, because it falls below the
        // 0.01 minimum once held in whole cents.
        for (String amount : new String[]{"", "0", "0.004"}) {
            fill.amountInput.setText(amount);
            click(fill, IdResources.fill_money_confirm);
            assertEquals("Enter an amount of at least 0.01", ShadowToast.getTextOfLatestToast());
        }
        assertEquals(charges, BillingChannel.charges.size());

        FetchMoneyActivity fetch = start(FetchMoneyActivity.class);
        fetch.amountInput.setText("0.999");
        assertEquals("0.99", fetch.amountInput.getText().toString());
        // Only the name is filled and the card number is missing, so the confirm press is refused
        // with the combined message.
        fetch.nameInput.setText("Alice");
        click(fetch, IdResources.fetch_money_confirm);
        assertEquals("Enter an amount, the name and the card number", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void withdrawalAndExchangeStopAtTheBalanceAndThePoints() {
        FetchMoneyActivity fetch = start(FetchMoneyActivity.class);
        // The stored balance read below is 12345 cents, so 123.46 is one cent more than the member
        // holds.
        enter(fetch, fetch.amountInput, "123.46");
        enter(fetch, fetch.nameInput, "Alice");
        enter(fetch, fetch.cardInput, "6222000011112222");
        click(fetch, IdResources.fetch_money_confirm);
        waitUntil(() -> "The withdrawal application failed".equals(ShadowToast.getTextOfLatestToast()));
        // After the refusal the screen stays open, the balance is still 12345 cents (123.45) and
        // the budgets collection still holds two entries, so nothing was written.
        assertFalse(fetch.isFinishing());
        assertEquals(12345, member(PHONE).get("balance").getAsLong());
        assertEquals(2, server().store().count("budgets", null));

        ExchangePointsActivity exchange = start(ExchangePointsActivity.class);
        // At 800 points the most that can be exchanged is 8.00, so 8.01 is one cent over and 0.004
        // is under the minimum; both get the same message.
        waitUntil(() -> exchange.points == 800);
        for (String amount : new String[]{"8.01", "0.004"}) {
            enter(exchange, exchange.amountInput, amount);
            click(exchange, IdResources.exchange_btn);
            assertEquals("Enter an amount from 0.01 up to what your points allow", ShadowToast.getTextOfLatestToast());
        }
        // Exchanging exactly 8 uses all 800 points, so the points fall to 0 and the balance grows
        // by 800 cents.
        enter(exchange, exchange.amountInput, "8");
        click(exchange, IdResources.exchange_btn);
        waitUntil(() -> member(PHONE).get("integral").getAsLong() == 0);
        assertEquals(12345 + 800, member(PHONE).get("balance").getAsLong());
    }

    @Test
    public void unionPayAsksForThePhonePermissionAgainAfterADenial() {
        FillMoneyActivity fill = start(FillMoneyActivity.class);
        // Makes the system report that the phone permission was denied before, so the screen shows
        // its reason and asks again.
        shadowOf(fill.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.READ_PHONE_STATE, true);
        // Position 2 selects the third pay channel, which the asserted toast ties to the phone
        // permission.
        fill.payChannelAdapter.setSelectedPosition(2);
        fill.amountInput.setText("1");
        click(fill, IdResources.fill_money_confirm);
        assertEquals("Paying with UnionPay needs the phone permission", ShadowToast.getTextOfLatestToast());
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(fill).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void pointsDetailsOpenWhileNoFieldHoldsFocus() {
        ExchangePointsActivity exchange = start(ExchangePointsActivity.class);
        // The details button is pressed while getCurrentFocus returns null, and the next started
        // intent must still name the details screen.
        shadowOf(exchange).setCurrentFocus(null);
        click(exchange, IdResources.points_details);
        assertEquals(PointsDetailActivity.class.getName(), nextIntent().getComponent().getClassName());
    }
}
