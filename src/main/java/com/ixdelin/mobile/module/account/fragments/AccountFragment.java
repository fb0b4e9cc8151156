/*
 * Shows the member's header and the account entries, and routes taps to the account screens.
 * onCreateView finds the views and shows or hides each entry from integer flags in the app's
 * resources. onResume refills the header from the session's member JSON each time the fragment
 * comes back to the front. onClick opens settings in any state, sends every other tap to sign-in
 * while signed out, and otherwise opens the screen for the tapped entry.
 */
package com.ixdelin.mobile.module.account.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdelin.mobile.module.account.IdResources;
import com.ixdelin.mobile.module.account.IntegerResources;
import com.ixdelin.mobile.module.account.R;
import com.ixdelin.mobile.module.account.StringResourceIds;
import com.ixdelin.mobile.module.account.activities.DistributionActivity;
import com.ixdelin.mobile.module.account.activities.FavorActivity;
import com.ixdelin.mobile.module.account.activities.MyBalanceActivity;
import com.ixdelin.mobile.module.account.activities.MyPointsActivity;
import com.ixdelin.mobile.module.account.activities.ReserveOrderActivity;
import com.ixdelin.mobile.module.account.activities.SettingsActivity;
import com.ixdelin.mobile.module.account.activities.SignInActivity;
import com.ixdelin.mobile.module.account.activities.UserInfoActivity;
import com.ixdelin.mobile.module.account.activities.VipActivity;
import com.ixdelin.mobile.module.common.utils.ImageUrlUtil;
import com.ixdelin.mobile.module.common.utils.LoginSessionManager;
import com.squareup.picasso.Picasso;

import org.json.JSONObject;

/**
 * The account tab (and AccountActivity's content): the member header, balance and points, and an
 * entry to each account screen. Signed out, the header and the member's entries open sign-in.
 */
public class AccountFragment extends Fragment implements View.OnClickListener {

    /**
     * Header views, found once in onCreateView and refilled by showMember on every resume.
     */
    private ImageView headView;
    private TextView nameView;
    private TextView telView;
    private TextView moneyView;
    private TextView integralView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.maccount_fragment_account, container, false);
        headView = (ImageView) view.findViewById(IdResources.account_user_head);
        nameView = (TextView) view.findViewById(IdResources.account_user_name);
        telView = (TextView) view.findViewById(IdResources.account_user_tel);
        moneyView = (TextView) view.findViewById(IdResources.account_remain_money);
        integralView = (TextView) view.findViewById(IdResources.account_integral);

        // Entries of the features the app has switched on.
        show(view, IdResources.account_balance_area, getResources().getInteger(IntegerResources.balance_available) == 1);
        // Points and balance entries show only when their flag equals exactly 1; any other value
        // hides them.
        show(view, IdResources.account_integral_area, getResources().getInteger(IntegerResources.integral_available) == 1);
        // The favourites entry stays visible while either the product or the reserve value is
        // below 1000; the reserve entry follows the reserve value alone.
        show(view, IdResources.account_favor_area, getResources().getInteger(IntegerResources.product) < 1000
                || getResources().getInteger(IntegerResources.reserve) < 1000);
        show(view, IdResources.account_reserve_area, getResources().getInteger(IntegerResources.reserve) < 1000);
        show(view, IdResources.account_distributors_area, getResources().getInteger(IntegerResources.income_available) == 1);
        show(view, IdResources.account_vip_area, getResources().getInteger(IntegerResources.member_ship_card_available) == 1);
        // The order entry is not passed through show, so its visibility stays as the layout sets
        // it; only its listener is added here.
        view.findViewById(R.id.account_order_area).setOnClickListener(this);
        view.findViewById(IdResources.account_user_info).setOnClickListener(this);
        view.findViewById(IdResources.account_settings_area).setOnClickListener(this);
        return view;
    }

    /**
     * Every entry passed here gets this fragment as its click listener, hidden or not; a GONE view
     * takes no taps, so hidden entries never reach onClick.
     */
    private void show(View root, int id, boolean shown) {
        View entry = root.findViewById(id);
        entry.setVisibility(shown ? View.VISIBLE : View.GONE);
        entry.setOnClickListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refilled on each resume rather than once, so coming back from sign-in, sign-out or the
        // user info screen shows the current member.
        showMember();
    }

    /**
     * The header from the session's member JSON; amounts are kept in hundredths.
     */
    private void showMember() {
        // Signed out, every header field is reset, because the views would otherwise keep the
        // previous member's name, phone and amounts.
        if (LoginSessionManager.getInstance().isNotLoggedIn(getActivity())) {
            nameView.setText(StringResourceIds.fragment_login_title);
            telView.setText("");
            moneyView.setText("0.00");
            integralView.setText("0");
            headView.setImageResource(R.drawable.def_portrait);
            return;
        }
        JSONObject member = LoginSessionManager.getInstance().getUserJson(getActivity());
        String name = member.optString("nickName");
        // An empty or missing nickname falls back to the no-name string instead of a blank header.
        nameView.setText(TextUtils.isEmpty(name) ? getString(StringResourceIds.fragment_account_user_no_name) : name);
        String phone = member.optString("phone");
        // Only numbers longer than 6 characters are masked, keeping the first and last three:
        // "13812345678" becomes "138*****678". Shorter values show as they are, and a missing
        // phone shows as empty.
        if (phone.length() > 6) {
            phone = phone.substring(0, 3).concat("*****").concat(phone.substring(phone.length() - 3));
        }
        telView.setText(phone);
        // The stored balance is divided by 100 and shown with two decimals: 12345 shows as
        // "123.45", and a missing balance reads as 0 and shows as "0.00".
        moneyView.setText(String.format("%1$.2f", member.optLong("balance") / 100.0));
        integralView.setText(String.valueOf(member.optLong("integral")));
        String icon = member.optString("icon");
        if (TextUtils.isEmpty(icon)) {
            headView.setImageResource(R.drawable.def_portrait);
        } else {
            // The default portrait stands in while the image loads and stays if loading fails.
            Picasso.with(getActivity()).load(ImageUrlUtil.getImageUrl(icon))
                    .placeholder(R.drawable.def_portrait).error(R.drawable.def_portrait).into(headView);
        }
    }

    @Override
    public void onClick(View v) {
        // The checks run in order: settings first, so it opens even signed out; then the session,
        // so every other entry, the header included, opens sign-in instead of its own screen until
        // the member signs in.
        int id = v.getId();
        if (id == IdResources.account_settings_area) {
            startActivity(new Intent(getActivity(), SettingsActivity.class));
        } else if (LoginSessionManager.getInstance().isNotLoggedIn(getActivity())) {
            startActivity(new Intent(getActivity(), SignInActivity.class));
        } else if (id == IdResources.account_user_info) {
            startActivity(new Intent(getActivity(), UserInfoActivity.class));
        } else if (id == IdResources.account_balance_area) {
            startActivity(new Intent(getActivity(), MyBalanceActivity.class));
        } else if (id == IdResources.account_integral_area) {
            startActivity(new Intent(getActivity(), MyPointsActivity.class));
        } else if (id == IdResources.account_favor_area) {
            startActivity(new Intent(getActivity(), FavorActivity.class));
        } else if (id == IdResources.account_reserve_area) {
            startActivity(new Intent(getActivity(), ReserveOrderActivity.class));
        } else if (id == IdResources.account_distributors_area) {
            startActivity(new Intent(getActivity(), DistributionActivity.class));
        } else if (id == IdResources.account_vip_area) {
            startActivity(new Intent(getActivity(), VipActivity.class));
        } else if (id == R.id.account_order_area) {
            // The order module's screen, by the class name its string gives.
            startActivity(new Intent().setClassName(getActivity(),
                    getString(StringResourceIds.module_order_full_activity_class_name)));
        }
    }
}
