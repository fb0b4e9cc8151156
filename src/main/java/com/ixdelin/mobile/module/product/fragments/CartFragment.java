/*
 * Shows the shopping cart kept by CartManager as a list in which each item can be checked, with a
 * bottom bar that either totals the checked items for payment or, in edit mode, favours or deletes
 * them. loadCartData copies the stored products into cartItems, which the adapter shares, and then
 * updateTotalPay recomputes the price and count shown. It also asks ProductService to look the
 * cart's products up again by id. Helper listener and callback classes receive the fragment
 * itself, so the package-visible fields and methods here are the ones they can reach. onResume
 * reloads the cart on every return to the screen.
 */
package com.ixdelin.mobile.module.product.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdelin.mobile.module.common.models.FavorPost;
import com.ixdelin.mobile.module.common.utils.DensityUtil;
import com.ixdelin.mobile.module.common.utils.LoginNavigator;
import com.ixdelin.mobile.module.common.utils.LoginSessionManager;
import com.ixdelin.mobile.module.common.utils.Logger;
import com.ixdelin.mobile.module.common.utils.TextStyler;
import com.ixdelin.mobile.module.product.R;
import com.ixdelin.mobile.module.product.StringResourceIds;
import com.ixdelin.mobile.module.product.ViewIds;
import com.ixdelin.mobile.module.product.activities.OrderConfirmActivity;
import com.ixdelin.mobile.module.product.activities.ProductDetailActivity;
import com.ixdelin.mobile.module.product.adapter.CartAdapter;
import com.ixdelin.mobile.module.product.api.ProductService;
import com.ixdelin.mobile.module.product.models.ProductData;
import com.ixdelin.mobile.module.product.utils.CartManager;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance handles the bottom buttons, list item clicks and long presses, and both select-all
 * checkboxes.
 */
public class CartFragment extends Fragment implements View.OnClickListener,
    AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener,
    CompoundButton.OnCheckedChangeListener {

  Context activity;
  ArrayList<ProductData> cartItems;
  CartAdapter cartAdapter;
  CheckBox payCheckBox;
  CheckBox editCheckBox;
  ListView shopList;
  View payLayout;
  View editLayout;
  TextView editButton;
  /**
   * Chooses which bottom bar initViews and loadCartData show: false shows the pay bar, true shows
   * the edit bar with the favour and delete buttons.
   */
  boolean editMode;
  /**
   * Sum of price times count over items that are both valid and checked, set only by
   * updateTotalPay.
   */
  private long totalPrice;
  private TextView totalPayText;
  private Button payButton;
  /**
   * Tinted once in initViews and then reused by setCheckBoxChecked for every checked box.
   */
  private Drawable selectedDrawable;

  private void initViews(View view) {
    selectedDrawable =
            activity.getResources().getDrawable(R.drawable.ic_pay_selected);
    selectedDrawable.setColorFilter(activity.getResources().getColor(R.color.color_primary),
            PorterDuff.Mode.SRC_ATOP);

    Toolbar toolbar = (Toolbar) view.findViewById(ViewIds.toolbar);
    TextView title = (TextView) view.findViewById(ViewIds.title);
    title.setText(StringResourceIds.activity_main_tab_pcart);

    editButton = (TextView) toolbar.findViewById(ViewIds.edit);
    toolbar.findViewById(ViewIds.edit).setOnClickListener(new CartEditToggleListener(this));

    shopList = (ListView) view.findViewById(ViewIds.shop_list);
    payLayout = view.findViewById(ViewIds.pay_layout);
    editLayout = view.findViewById(ViewIds.edit_layout);
    editLayout.setVisibility(View.GONE);


    payCheckBox = (CheckBox) view.findViewById(ViewIds.pay_checkbox);
    payCheckBox.setOnCheckedChangeListener(this);
    editCheckBox = (CheckBox) view.findViewById(ViewIds.edit_checkbox);
    editCheckBox.setOnCheckedChangeListener(this);
    totalPayText = (TextView) view.findViewById(ViewIds.total_pay);
    payButton = (Button) view.findViewById(ViewIds.pay_button);
    payButton.setOnClickListener(this);
    view.findViewById(ViewIds.fav_button).setOnClickListener(this);
    view.findViewById(ViewIds.delete_button).setOnClickListener(this);

    shopList.setEmptyView(view.findViewById(ViewIds.empty));
    // The fields live on the fragment, so a recreated view keeps the same list and adapter and
    // builds them only the first time.
    if (cartItems == null) {
      cartItems = new ArrayList<>();
    }
    if (cartAdapter == null) {
      cartAdapter = new CartAdapter(activity, cartItems, new CartChangeListener(this));
    }
    // Only an empty list triggers a load here; onResume reloads the cart anyway.
    if (cartItems.isEmpty()) {
      loadCartData();
    }
    if (cartAdapter == null || !editMode) {
      editButton.setText(StringResourceIds.activity_cart_toolbar_edit);
      editLayout.setVisibility(View.GONE);
      payLayout.setVisibility(View.VISIBLE);
      // The listener is detached while the box is set, because setChecked would otherwise run
      // onCheckedChanged and overwrite every item's flag. With two of three items checked, the box
      // turns off and both items stay checked.
      payCheckBox.setOnCheckedChangeListener(null);
      // An empty cart gives 0 == 0, so the box is shown as checked.
      if (countChecked() == cartItems.size()) {
        setCheckBoxChecked(payCheckBox, true);
      } else {
        setCheckBoxChecked(payCheckBox, false);
      }
      payCheckBox.setOnCheckedChangeListener(this);
    } else {
      editButton.setText(StringResourceIds.activity_cart_toolbar_edit_done);
      editLayout.setVisibility(View.VISIBLE);
      payLayout.setVisibility(View.GONE);
      editCheckBox.setOnCheckedChangeListener(null);
      if (countChecked() == cartItems.size()) {
        setCheckBoxChecked(editCheckBox, true);
      } else {
        setCheckBoxChecked(editCheckBox, false);
      }
      editCheckBox.setOnCheckedChangeListener(this);
    }
    // A new ListView has no adapter yet, so the kept adapter is attached to it.
    if (shopList.getAdapter() == null) {
      shopList.setAdapter(cartAdapter);
    }
    shopList.setOnItemClickListener(this);
    shopList.setOnItemLongClickListener(this);
  }

  /**
   * Swaps the button drawable to match the state. If a listener is attached, setChecked also fires
   * it.
   */
  final void setCheckBoxChecked(CheckBox checkBox, boolean checked) {
    checkBox.setChecked(checked);
    if (checked) {
      checkBox.setButtonDrawable(selectedDrawable);
    } else {
      checkBox.setButtonDrawable(R.drawable.ic_pay_normal);
    }
  }

  /**
   * Counts the items whose checked flag is set, ignoring their quantities.
   */
  final int countChecked() {
    int n = 0;
    for (ProductData productData : cartItems) {
      n = productData.isChecked() ? ++n : n;
    }
    return n;
  }

  /**
   * Shows the sign-in dialog and sends nothing when no user is logged in. Integer.parseInt throws
   * NumberFormatException on an id that is not numeric.
   */
  final void favorItem(ProductData productData) {
    if (LoginSessionManager.getInstance().isNotLoggedIn(activity.getApplicationContext())) {
      showSignInDialog();
      return;
    }

    String userId = LoginSessionManager.getInstance().getUserId(activity);
    FavorPost post = new FavorPost(Integer.parseInt(productData.getId()), 1, "");
    ProductService.getInstance().addFavor(userId, post, new FavoriteAddCallback(this, productData));
  }

  /**
   * Adds up the quantities of the checked items, for example counts 2 and 3 give 5. Unlike
   * updateTotalPay, it does not look at isValid.
   */
  private int sumCheckedCount() {
    int n = 0;
    for (ProductData productData : cartItems) {
      n = productData.isChecked() ? n + productData.getCount() : n;
    }
    return n;
  }

  private void loadCartData() {
    List<ProductData> savedProducts = CartManager.getInstance(activity).getProducts();
    ArrayList<ProductData> products = savedProducts == null ? new ArrayList<ProductData>()
        : (ArrayList<ProductData>) savedProducts;
    // Clearing and refilling keeps the list object the adapter holds, so notifyDataSetChanged is
    // enough to redraw it.
    cartItems.clear();
    cartItems.addAll(products);
    updateTotalPay();
    // An empty cart hides the edit button and both bottom bars. A non-empty cart shows the bar of
    // the current mode.
    if (cartItems.size() == 0) {
      editButton.setVisibility(View.GONE);
      payLayout.setVisibility(View.GONE);
      editLayout.setVisibility(View.GONE);
    } else {
      editButton.setVisibility(View.VISIBLE);
      payLayout.setVisibility(editMode ? View.GONE : View.VISIBLE);
      editLayout.setVisibility(editMode ? View.VISIBLE : View.GONE);
    }
    cartAdapter.notifyDataSetChanged();
    // The request goes out after the list is already drawn from local data.
    checkProductStatus();
  }

  final void updateTotalPay() {
    // Example: checked valid items priced 1500 with count 2 and 300 with count 1 give 3300. A
    // checked item that is not valid adds nothing.
    long totalPay = 0;
    for (ProductData productData : cartItems) {
      if (productData.isValid() && productData.isChecked()) {
        long price  = productData.getPrice();
        totalPay += price * productData.getCount();
      }
    }
    totalPrice = totalPay;
    String text =
            String.format(activity.getString(StringResourceIds.cart_total_pay), DensityUtil.formatPrice(totalPrice));
    text = DensityUtil.formatCurrency(activity.getApplicationContext(), text);
    // Colours the characters from index 3 to the end of the formatted text.
    SpannableString colorFont = TextStyler.highlight(activity, text, R.color.text_color_high_light,
        3, text.length());
    totalPayText.setText(colorFont);

    // The pay button shows the summed quantity from sumCheckedCount, not the number of checked
    // rows.
    payButton.setText(
        String.format(activity.getString(StringResourceIds.activity_cart_to_pay), sumCheckedCount()));
  }

  private void checkProductStatus() {
    // An empty cart sends no request.
    if (cartItems.size() == 0) {
      return;
    }
    int[] ids = new int[cartItems.size()];
    for (int i = 0; i < cartItems.size(); i++) {
      // Integer.valueOf throws NumberFormatException if any id is not numeric.
      ids[i] = Integer.valueOf(cartItems.get(i).getId());
    }
    ProductService.getInstance().getProductListByIds(ids, new CartRefreshCallback(this));
  }

  private void favorCheckedItems() {
    if (LoginSessionManager.getInstance().isNotLoggedIn(activity.getApplicationContext())) {
      showSignInDialog();
      return;
    }

    String userId = LoginSessionManager.getInstance().getUserId(activity);
    List<FavorPost> posts = new ArrayList<>();
    // Adds one post per checked item. onClick only gets here after making sure at least one item
    // is checked.
    for (ProductData data : cartItems) {
      if (data.isChecked()) {
        posts.add(new FavorPost(Integer.parseInt(data.getId()), 1, ""));
      }
    }
    ProductService.getInstance().addFavors(userId, posts, new FavorsAddCallback(this));
  }

  private void showSignInDialog() {
    AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
    dialog.setMessage(activity.getString(StringResourceIds.activity_product_detail_need_sign_in))
        .setPositiveButton(activity.getString(StringResourceIds.confirm), new SignInConfirmListener(this))
        .setNegativeButton(activity.getString(StringResourceIds.cancel), null)
        .create().show();
  }

  /**
   * Only hides the toolbar button and both bars; it never shows them again, which loadCartData
   * does.
   */
  final void updateEmptyState() {
    if (cartItems.size() == 0) {
      editButton.setVisibility(View.GONE);
      payLayout.setVisibility(View.GONE);
      editLayout.setVisibility(View.GONE);
    }
  }

  @Override
  public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
    // Either select-all box sets every item to its state and writes each item back through
    // CartManager.
    for (ProductData productData : cartItems) {
      productData.setChecked(isChecked);
      CartManager.getInstance(activity).updateProduct(productData);
    }
    cartAdapter.notifyDataSetChanged();
    // Only the pay box recomputes the total, since the edit bar shows no price.
    if (buttonView.getId() == ViewIds.pay_checkbox) {
      updateTotalPay();
    }
  }

  @Override
  public void onClick(View v) {
    // The pay, favour and delete buttons all need at least one checked item, so this check comes
    // before the button is identified.
    if (countChecked() == 0) {
      Logger.showToast(activity, StringResourceIds.activity_cart_toast_no_check);
      return;
    }
    if (v.getId() == ViewIds.pay_button) {
      // Opens the login screen instead of order confirmation when no user is logged in.
      if (LoginSessionManager.getInstance().isNotLoggedIn(activity)) {
        LoginNavigator.startLogin(activity);
      } else {
        startActivity(new Intent(activity, OrderConfirmActivity.class));
      }
    } else if (v.getId() == ViewIds.fav_button) {
      favorCheckedItems();
    } else if (v.getId() == ViewIds.delete_button) {
      // Deletion waits for the user to confirm in this dialog.
      AlertDialog.Builder dialog =
              new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
      dialog.setMessage(StringResourceIds.dialog_cart_delete_confirm_notice);
      dialog.setPositiveButton(StringResourceIds.dialog_cart_delete_confirm_sure,
              new DeleteSelectedListener(this));
      dialog.setNegativeButton(StringResourceIds.dialog_cart_delete_confirm_cancel, new DismissListener(this));
      dialog.create().show();
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Stored before initViews, which uses it throughout.
    activity = getActivity();
    View view =
        inflater.inflate(R.layout.mproduct_fragment_cart, container, false);
    initViews(view);
    return view;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    Intent intent = new Intent(activity, ProductDetailActivity.class);
    // The list has no header, so position indexes cartItems directly.
    intent.putExtra("id", cartItems.get(position).getId());
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    startActivity(intent);
  }

  @Override
  public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
    final AlertDialog.Builder dialog =
        new AlertDialog.Builder(activity, R.style.AppCompatAlertDialogStyle);
    dialog.setMessage(StringResourceIds.activity_cart_dialog_message);
    dialog.setNegativeButton(StringResourceIds.activity_cart_fav, new FavorSingleListener(this, position));
    dialog.setPositiveButton(StringResourceIds.activity_cart_delete, new DeleteConfirmDialogListener(this, position));
    dialog.create().show();
    // Returning true consumes the long press, so onItemClick does not also open the product.
    return true;
  }

  @Override
  public void onResume() {
    super.onResume();

    // Reloads from CartManager every time, so changes made on other screens appear here.
    loadCartData();
  }
}
