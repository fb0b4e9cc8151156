/*
 * Drives the product detail screen and the screens it opens (image viewer, terms dialog, share,
 * web page, cart, reviews) through Robolectric, against the seeded store reached through server().
 * Each test builds an activity and polls with waitUntil until its asynchronous load has landed. It
 * then clicks views and checks text, started intents, toasts and the records left in the store.
 * The private helpers at the end open a page and wait for it, reach into the SKU and address
 * dialogs, and read TextView text. Cart lines stay in CartManager across activities within a test,
 * so later index and size checks count lines added earlier in the same test.
 */
package com.ixdelin.mobile.module.product;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixdelin.mobile.AppTestBase;
import com.ixdelin.mobile.module.account.activities.SignInActivity;
import com.ixdelin.mobile.module.common.activities.ImageSlideViewerActivity;
import com.ixdelin.mobile.module.common.activities.MainActivity;
import com.ixdelin.mobile.module.common.widget.wheel.WheelView;
import com.ixdelin.mobile.module.product.activities.CartActivity;
import com.ixdelin.mobile.module.product.activities.DetailWebviewActivity;
import com.ixdelin.mobile.module.product.activities.ProductDetailActivity;
import com.ixdelin.mobile.module.product.activities.ReviewActivity;
import com.ixdelin.mobile.module.product.fragments.ReviewFragment;
import com.ixdelin.mobile.module.product.models.ProductData;
import com.ixdelin.mobile.module.product.utils.CartManager;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The detail jobs against the seeded catalogue: the product page, cart and buy now, favourites,
 * freight and reviews; and the SKU and stock rules they rest on.
 */
public class ProductDetailTest extends AppTestBase {

    @Test
    public void homeRowOpensTheDetailWithImagesPriceCommentsTermsShareAndWebPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        ListView list = main.findViewById(R.id.frag_product_list_view);
        // The home list fills asynchronously; twelve rows means the seeded products are all bound
        // before the click.
        waitUntil(() -> list.getCount() == 12);
        list.performItemClick(null, 1, 1);
        // The detail is not started by hand: its intent is taken from what the list click started,
        // so the "id" extra comes from the list itself.
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("1", opened.getStringExtra("id"));

        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, opened).setup().visible().get();
        RecyclerView comments = detail.findViewById(R.id.product_comment_recyclerview);
        // Both the product and its comments load after setup, so the wait covers both before
        // anything is read.
        waitUntil(() -> text(detail, R.id.title).equals("Green tea") && comments.getAdapter().getItemCount() == 3);
        // the layout's own title alone: no app label in the action bar
        assertEquals("", detail.getSupportActionBar().getTitle());
        // the first SKU (S) is chosen: its price and stock
        assertEquals("¥25.00", text(detail, R.id.price));
        assertEquals("In stock: 25", text(detail, R.id.stock));
        assertEquals("130 sold", text(detail, R.id.sell_count));
        // One image out of one, matching the single picture the viewer receives below.
        assertEquals("1/1", text(detail, R.id.indicator));
        // The chosen SKU value and the starting quantity of 1 are joined into one line.
        assertEquals("Size:S，1 pcs", text(detail, R.id.attr_title));
        // Two term rows on the page; the dialog opened from them below lists the same two.
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.terms_info_list)).getChildCount());
        // the newest shown comment under the count of all shown ones
        layout();
        // The adapter holds three items: a header at 0 with the count of all shown comments (6),
        // the newest comment at 1, and a "more" row at 2. layout() must run first, or
        // findViewHolderForAdapterPosition returns null.
        assertEquals("Reviews (6)", text(comments.findViewHolderForAdapterPosition(0).itemView, R.id.review_title));
        assertEquals("Box was damaged.", text(comments.findViewHolderForAdapterPosition(1).itemView, R.id.content));

        ViewPager images = detail.findViewById(R.id.view_pager);
        // The first ViewPager page is the single image; its click starts the slide viewer with the
        // picture list as an extra.
        images.getChildAt(0).performClick();
        Intent viewer = shadowOf(detail).getNextStartedActivity();
        assertEquals(List.of("/images/item.png"), viewer.getStringArrayListExtra("pics"));
        // Building the viewer from that intent checks that it starts with the extra it was given.
        Robolectric.buildActivity(ImageSlideViewerActivity.class, viewer).setup();

        detail.findViewById(R.id.terms_layout).performClick();
        RecyclerView terms = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerview);
        assertEquals(2, terms.getAdapter().getItemCount());

        detail.findViewById(R.id.toolbar_share).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // Only the end of the shared text is checked, so the part before the page path may differ.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("api/ixdelinapp/product.html?productId=1"));

        detail.findViewById(R.id.customer_service).performClick();
        // Customer service is started by a URI in the intent data, not by an activity class.
        assertEquals("ixdelinapp://module.support.main", shadowOf(detail).getNextStartedActivity().getDataString());

        detail.findViewById(R.id.product_detail_layout).performClick();
        Intent web = shadowOf(detail).getNextStartedActivity();
        DetailWebviewActivity page = Robolectric.buildActivity(DetailWebviewActivity.class, web).setup().get();
        ViewGroup container = page.findViewById(R.id.webview_container);
        // The web page activity places its WebView as the first child of the container and loads
        // the HTML as data, not from a URL.
        assertEquals("<p>Green tea</p>", shadowOf((android.webkit.WebView) container.getChildAt(0)).getLastLoadData().data);
    }

    @Test
    public void anUnknownProductClosesTheScreen() {
        // There is no product 99. open is used instead of loaded because the title never fills for
        // it.
        ProductDetailActivity detail = open("99");
        waitUntil(detail::isFinishing);
        assertEquals("Could not load data", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void freightFollowsTheZoneOfTheChosenAddress() {
        ProductDetailActivity detail = loaded("1");
        // Guangdong has its own zone, Beijing (a city under the province code) another; Zhejiang
        // is in none and pays the template's default
        assertEquals("Freight ¥8.00", freight(detail, 2, "Guangdong-Guangzhou-Yuexiu"));
        // Wheel index 0 is Beijing, 2 is Guangdong and 3 is Zhejiang, as the address strings
        // returned here show.
        assertEquals("Freight ¥6.00", freight(detail, 0, "Beijing-Dongcheng"));
        assertEquals("Freight ¥12.00", freight(detail, 3, "Zhejiang-Hangzhou-Shangcheng"));
        // the tea set's template ships free
        assertEquals("Freight ¥0.00", freight(loaded("6"), 2, "Guangdong-Guangzhou-Yuexiu"));
    }

    @Test
    public void addToCartCountsUpTheLineAndBuyNowStoresTheChosenSku() {
        ProductDetailActivity jasmine = loaded("3");
        // Product 3 is added straight from the page without the SKU dialog; the second click
        // raises the same line instead of adding another.
        jasmine.findViewById(R.id.add_to_cart).performClick();
        jasmine.findViewById(R.id.add_to_cart).performClick();
        assertEquals("2", text(jasmine, R.id.cart_num));
        List<ProductData> cart = CartManager.getInstance(jasmine).getProducts();
        assertEquals(1, cart.size());
        assertEquals(2, cart.get(0).getCount());
        // Prices are kept in hundredths: 2200 is ¥22.00, and the 2500 and 4200 of product 1 show
        // as ¥25.00 and ¥42.00.
        assertEquals(2200, cart.get(0).getPrice());

        ProductDetailActivity tea = loaded("1");
        Dialog sku = attrDialog(tea);
        // Value 1 of the first attribute is L; add_btn raises the quantity to 2 before buy now
        // stores the line and opens the cart.
        option(sku, 1).performClick();
        sku.findViewById(R.id.add_btn).performClick();
        sku.findViewById(R.id.dialog_buy_btn).performClick();
        // Index 1, because the jasmine line added above is at index 0.
        ProductData line = CartManager.getInstance(tea).getProducts().get(1);
        assertEquals("1", line.getId());
        // The stored key is the id of the chosen value, here "12" for L.
        assertEquals("12", line.getCustomAttrKey());
        assertEquals("Size:L", line.getAttrContent());
        assertEquals(4200, line.getPrice());
        assertEquals(2, line.getCount());
        // The badge sums quantities over the lines: 2 jasmine plus 2 tea is 4.
        assertEquals("4", text(tea, R.id.cart_num));
        // the cart opens with both lines ticked: summed and checked out
        CartActivity cartScreen = Robolectric.buildActivity(CartActivity.class, shadowOf(tea).getNextStartedActivity())
                .setup().visible().get();
        // The sum is 2 × 2200 + 2 × 4200 = 12800, shown as ¥128.00; the checkout count is the same
        // 4 pieces.
        waitUntil(() -> text(cartScreen, R.id.total_pay).equals("Sum ¥128.00"));
        assertEquals("Checkout (4)", text(cartScreen, R.id.pay_button));
    }

    @Test
    public void skuSetsPriceAndStockAndTheStockLimitsQuantityAndCart() {
        ProductDetailActivity tea = loaded("1");
        Dialog sku = attrDialog(tea);
        option(sku, 1).performClick();
        // The clicked value is marked selected, and the page and the dialog both switch to its
        // price.
        assertTrue(option(sku, 1).isSelected());
        assertEquals("¥42.00", text(tea, R.id.price));
        assertEquals("¥42.00", text(sku.findViewById(R.id.dialog_layout), R.id.dialog_product_price));
        assertEquals("In stock: 15", text(tea, R.id.stock));
        // Going back to S restores ¥25.00, so the quantity loop below is bounded by S's 25 in
        // stock, not L's 15.
        option(sku, 0).performClick();
        assertEquals("¥25.00", text(tea, R.id.price));

        // quantity stops at the stock of S (25)
        for (int i = 0; i < 30; i++) {
            sku.findViewById(R.id.add_btn).performClick();
        }
        assertEquals("25", text(sku.findViewById(R.id.dialog_layout), R.id.product_count));
        assertEquals("No more in stock", ShadowToast.getTextOfLatestToast());
        // The dialog's add button puts the whole capped quantity into one cart line.
        sku.findViewById(R.id.dialog_add_btn).performClick();
        assertEquals(25, CartManager.getInstance(tea).getProducts().get(0).getCount());
        // the line holds the whole stock: neither add nor buy goes through
        ShadowToast.reset();
        sku.findViewById(R.id.dialog_add_btn).performClick();
        assertEquals("No more in stock", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        sku.findViewById(R.id.dialog_buy_btn).performClick();
        assertEquals("No more in stock", ShadowToast.getTextOfLatestToast());
        assertEquals(25, CartManager.getInstance(tea).getProducts().get(0).getCount());

        // a product out of stock without SKUs is refused from the page
        ProductDetailActivity black = loaded("2");
        black.findViewById(R.id.add_to_cart).performClick();
        assertEquals("Out of stock", ShadowToast.getTextOfLatestToast());
        // The single line is the tea line added above; the out-of-stock product added nothing.
        assertEquals(1, CartManager.getInstance(black).getProducts().size());

        // with two attributes, each value is named by its own attribute
        server().store().update("products", "1", new com.google.gson.JsonParser().parse("{\"customAttr\":["
                + "{\"text\":\"Size\",\"val\":[{\"id\":\"11\",\"val\":\"S\"}]},"
                + "{\"text\":\"Colour\",\"val\":[{\"id\":\"21\",\"val\":\"Green\"}]}],"
                + "\"customAttrs\":[{\"attrs\":[\"S\",\"Green\"],\"ids\":[\"11\",\"21\"],\"price\":2500,\"stock\":25}]}")
                .getAsJsonObject());
        assertEquals("Size:S，Colour:Green，1 pcs", text(loaded("1"), R.id.attr_title));
    }

    @Test
    public void aMemberFavoursAndUnfavoursAProductAndAGuestIsAskedToSignIn() throws Exception {
        ProductDetailActivity guest = loaded("1");
        guest.findViewById(R.id.add_favor).performClick();
        assertEquals("Please sign in to add favourites",
                text(ShadowDialog.getLatestDialog().findViewById(android.R.id.content), android.R.id.message));
        // Nothing reaches the store while the visitor is signed out.
        assertEquals(0, server().store().all("favors").size());
        ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The click on the dialog's positive button posts work to the main looper; idle() runs it
        // before the started activity is read.
        idle();
        assertEquals(SignInActivity.class.getName(),
                shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        // Signs in with the helper from BuyingTest, so the next page opens as a member.
        BuyingTest.signIn();
        ProductDetailActivity detail = loaded("1");
        assertEquals("Favourite", text(detail, R.id.add_favor_tv));
        detail.findViewById(R.id.add_favor).performClick();
        waitUntil(() -> server().store().all("favors").size() == 1);
        JsonObject favor = server().store().all("favors").get(0);
        assertEquals("1", favor.get("memberId").getAsString());
        // The record pairs member 1 with product 1, stored as a number.
        assertEquals(1, favor.get("favorId").getAsInt());
        // the answer arrives, then the button's animation ends
        waitUntil(() -> {
            // Each poll advances the looper by 100 ms, so the delayed frames of the button
            // animation run and the final label can appear.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            return "Favourited".equals(text(detail, R.id.add_favor_tv));
        });

        // the state shows on opening; removing it there deletes the record
        ProductDetailActivity again = open("1");
        waitUntil(() -> text(again, R.id.add_favor_tv).equals("Favourited"));
        again.findViewById(R.id.add_favor).performClick();
        // Unfavouring deletes the record and the label returns to the default.
        waitUntil(() -> server().store().all("favors").isEmpty() && text(again, R.id.add_favor_tv).equals("Favourite"));
    }

    @Test
    public void reviewsShowCountsPerTabAndPagesOfTen() {
        for (int i = 0; i < 12; i++) {
            JsonObject comment = new JsonObject();
            comment.addProperty("productId", "1");
            // Type 2, status 1 and score 5 land these rows in the Good tab, as the counts below
            // show.
            comment.addProperty("type", 2);
            comment.addProperty("status", 1);
            comment.addProperty("score", 5);
            comment.addProperty("userName", "u" + i);
            comment.addProperty("content", "Good " + i);
            // Distinct timestamps give the twelve rows a fixed order.
            comment.addProperty("createdAt", 1780000000000L + i);
            server().store().insert("comments", comment);
        }
        ProductDetailActivity detail = loaded("1");
        RecyclerView latest = detail.findViewById(R.id.product_comment_recyclerview);
        waitUntil(() -> latest.getAdapter().getItemCount() == 3);
        layout();
        latest.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.review_more).performClick();
        Intent opened = shadowOf(detail).getNextStartedActivity();

        ReviewActivity reviews = Robolectric.buildActivity(ReviewActivity.class, opened).setup().visible().get();
        TabLayout tabs = reviews.findViewById(R.id.tabs);
        waitUntil(() -> tabs.getTabCount() == 3);
        // The seed holds 3 good, 2 medium and 1 bad (the 6 in the header); the twelve added raise
        // Good to 15.
        assertEquals("Good (15)", tabs.getTabAt(0).getText().toString());
        assertEquals("Medium (2)", tabs.getTabAt(1).getText().toString());
        assertEquals("Bad (1)", tabs.getTabAt(2).getText().toString());

        List<RecyclerView> lists = new ArrayList<>();
        waitUntil(() -> {
            lists.clear();
            collect(reviews.findViewById(R.id.container), lists);
            // The tabs fill one page of ten at a time: Good shows 10 of 15, the other tabs
            // everything they have.
            return lists.size() == 3 && lists.get(0).getAdapter().getItemCount() == 10
                    && lists.get(1).getAdapter().getItemCount() == 2 && lists.get(2).getAdapter().getItemCount() == 1;
        });
        RecyclerView first = lists.get(0);
        // Position 9 is the last row of the first page; reaching it asks for the next page.
        first.scrollToPosition(9);
        layout();
        // The next page is loaded after a delay; two seconds of looper time lets it run.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // 10 + the remaining 5 = 15.
        waitUntil(() -> first.getAdapter().getItemCount() == 15);
    }

    @Test
    public void reviewsAskOnceForTheNextPageWhileItLoads() throws Exception {
        for (int i = 0; i < 30; i++) {
            // Thirty good rows plus the three seeded give 33, so there is more than one further
            // page.
            server().store().insert("comments", comment(1780000000000L + i));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReviewActivity.class).putExtra("id", "1");
        ReviewActivity reviews = Robolectric.buildActivity(ReviewActivity.class, intent).setup().visible().get();
        List<RecyclerView> lists = new ArrayList<>();
        waitUntil(() -> {
            lists.clear();
            collect(reviews.findViewById(R.id.container), lists);
            // Only the Good tab's first page is awaited; it is the list scrolled below.
            return lists.size() == 3 && lists.get(0).getAdapter().getItemCount() == 10;
        });
        // to the end, back to the top and to the end again before the next page is asked for
        RecyclerView good = lists.get(0);
        // The end is reached twice before the delayed load has run. A second request would add
        // another page and make 30.
        for (int position : new int[]{9, 0, 9}) {
            good.scrollToPosition(position);
            layout();
        }
        // the delayed load runs and its page arrives while a repeated one would still wait
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(850));
        waitUntil(() -> good.getAdapter().getItemCount() == 20);
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The extra looper time and the real sleep give any repeated request time to answer before
        // idle() runs what it posted, so a count still at 20 shows only one request went out.
        Thread.sleep(500);
        idle();
        assertEquals(20, good.getAdapter().getItemCount());
    }

    @Test
    public void aReviewPageThatFailsAfterTheScreenIsLeftIsDropped() throws Exception {
        // dated in words: the app cannot read the page
        JsonObject unreadable = comment(0);
        // A text date where a number is expected makes the page unreadable, so this fragment's
        // load fails.
        unreadable.addProperty("createdAt", "yesterday");
        server().store().insert("comments", unreadable);
        // A plain FragmentActivity hosts the fragment on its own, with no screen of the app around
        // it.
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        // the server answers once the screen is gone
        synchronized (server().store()) {
            host.get().getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, ReviewFragment.newInstance("1", 2)).commitNow();
            // The host is destroyed while the store's lock is still held.
            host.pause().stop().destroy();
        }
        long end = System.currentTimeMillis() + 10_000;
        // Waits up to ten seconds for the failed load to post something to the main looper.
        while (shadowOf(getMainLooper()).isIdle() && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        // Runs that posted work against the destroyed fragment; the test passes if nothing throws.
        idle();
    }

    /**
     * The same good-tab row as in the twelve-comment test, with no user name and a given
     * timestamp.
     */
    private static JsonObject comment(long createdAt) {
        JsonObject comment = new JsonObject();
        comment.addProperty("productId", "1");
        comment.addProperty("type", 2);
        comment.addProperty("status", 1);
        comment.addProperty("score", 5);
        comment.addProperty("content", "Good");
        comment.addProperty("createdAt", createdAt);
        return comment;
    }

    /**
     * Depth first in child order and not below a RecyclerView, so the first list found belongs to
     * the first tab.
     */
    private static void collect(android.view.View view, List<RecyclerView> lists) {
        if (view instanceof RecyclerView) {
            lists.add((RecyclerView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), lists);
            }
        }
    }

    /**
     * Returns right after setup, before the product has loaded.
     */
    private static ProductDetailActivity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class).putExtra("id", id);
        return Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().visible().get();
    }

    private static ProductDetailActivity loaded(String id) {
        ProductDetailActivity detail = open(id);
        // A non-empty title is the sign that the product has been bound; for an id the server
        // lacks, this wait would not end.
        waitUntil(() -> !text(detail, R.id.title).isEmpty());
        return detail;
    }

    /** Opens the SKU dialog from the page. */
    private static Dialog attrDialog(ProductDetailActivity detail) {
        detail.findViewById(R.id.propery_chose).performClick();
        return ShadowDialog.getLatestDialog();
    }

    /** The index-th value of the first attribute in the SKU dialog. */
    private static TextView option(Dialog sku, int index) {
        // Each attribute is one child of the flow container; child 0 is the first attribute's row
        // of values.
        ViewGroup flows = sku.findViewById(R.id.dialog_flow_container);
        ViewGroup values = flows.getChildAt(0).findViewById(R.id.flow_layout);
        return (TextView) values.getChildAt(index);
    }

    /** Chooses the province on the address wheels and returns the freight shown for it. */
    private static String freight(ProductDetailActivity detail, int province, String address) {
        detail.findViewById(R.id.address_chose).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.provinceView)).setCurrentItem(province);
        ((TextView) detail.findViewById(R.id.deliver_money)).setText("");
        dialog.findViewById(R.id.done).performClick();
        // The address text is the chosen province, city and district joined with hyphens.
        assertEquals(address, text(detail, R.id.address));
        waitUntil(() -> !text(detail, R.id.deliver_money).isEmpty());
        return text(detail, R.id.deliver_money);
    }

    private static String text(android.app.Activity activity, int id) {
        // Reads a TextView found on the activity's own layout.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(android.view.View parent, int id) {
        // Form for lookups under any view, such as a dialog's layout or a view holder's item.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void layout() {
        // Advancing the main looper by 100 ms runs the posted layout pass, so RecyclerViews bind
        // holders for their visible rows.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
