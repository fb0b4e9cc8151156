/*
 * Manages the member's delivery addresses on the server through CommonApiManager, with a list
 * screen and a dialog form. Loading replaces the whole list; adding, editing, deleting and making
 * an address the default each end by loading it again, so the screen shows the server's state. The
 * form picks its area with three linked wheels, province, city and district, read from the local
 * area database; changing a wheel refills the ones below it, and the chosen district's code
 * becomes the address's zone code. The default address id is kept in the login session and read by
 * both the rows and the form's switch.
 */
package com.ixdelin.mobile.module.common.activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ixdelin.mobile.R;
import com.ixdelin.mobile.module.common.StringResources;
import com.ixdelin.mobile.module.common.api.CommonApiManager;
import com.ixdelin.mobile.module.common.api.RequestCallback;
import com.ixdelin.mobile.module.common.models.Address;
import com.ixdelin.mobile.module.common.models.MaxResponse;
import com.ixdelin.mobile.module.common.utils.AddressDbHelper;
import com.ixdelin.mobile.module.common.utils.DatabaseHelper;
import com.ixdelin.mobile.module.common.utils.Logger;
import com.ixdelin.mobile.module.common.utils.LoginSessionManager;
import com.ixdelin.mobile.module.common.widget.wheel.OnWheelChangedListener;
import com.ixdelin.mobile.module.common.widget.wheel.WheelView;
import com.ixdelin.mobile.module.common.widget.wheel.adapters.CityWheelAdapter;
import com.ixdelin.mobile.module.common.widget.wheel.adapters.DistrictWheelAdapter;
import com.ixdelin.mobile.module.common.widget.wheel.adapters.ProvinceWheelAdapter;
import com.ixdelin.mobile.module.common.widget.wheel.model.CityModel;
import com.ixdelin.mobile.module.common.widget.wheel.model.DistrictModel;
import com.ixdelin.mobile.module.common.widget.wheel.model.ProvinceModel;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * The member's delivery addresses: add, edit, delete, and mark one as the default. With the extra
 * "intent_choose_key" set, tapping an address returns it under "intent_address_key".
 */
public class AddressActivity extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, OnWheelChangedListener {

    /**
     * True when opened to pick an address; a tap then returns the address instead of opening the
     * form.
     */
    private boolean choose;
    private String userId;
    /**
     * Refilled whole by each load; positions from the list and from edit button tags index into
     * it.
     */
    private List<Address> addresses = new ArrayList<>();
    private AddressAdapter adapter;
    private View progressBar;
    /**
     * The open form and its dialog; saveForm and the wheel code read the form's views through
     * these fields.
     */
    private AlertDialog formDialog;
    private View form;
    /**
     * The address being edited, or null while adding a new one; saveForm and its callback branch
     * on it.
     */
    private Address editing;
    private DatabaseHelper dbHelper;
    /**
     * The area database, used both to fill the wheels and to turn zone codes into names on each
     * row.
     */
    private SQLiteDatabase database;
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView districtWheel;
    /**
     * The lists currently behind each wheel; a wheel's position indexes its list, so each list is
     * replaced together with its wheel's adapter.
     */
    private List<ProvinceModel> provinces;
    private List<CityModel> cities;
    private List<DistrictModel> districts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mcommon_activity_address);
        choose = getIntent().getBooleanExtra("intent_choose_key", false);
        userId = LoginSessionManager.getInstance().getUserId(this);
        dbHelper = DatabaseHelper.getInstance(this);
        database = dbHelper.getDatabase();

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(StringResources.activity_address_title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // A navigation tap reaches the final branch of onClick and closes the screen.
        toolbar.setNavigationOnClickListener(this);

        progressBar = findViewById(R.id.address_progress_bar);
        ListView addressList = (ListView) findViewById(R.id.address_list);
        addressList.setEmptyView(findViewById(R.id.address_empty_view));
        adapter = new AddressAdapter();
        addressList.setAdapter(adapter);
        addressList.setOnItemClickListener(this);
        addressList.setOnItemLongClickListener(this);
        findViewById(R.id.address_add_address).setOnClickListener(this);
        loadAddresses();
    }

    private void loadAddresses() {
        progressBar.setVisibility(View.VISIBLE);
        CommonApiManager.getInstance().getAddressList(userId, new RequestCallback<MaxResponse<Address>>() {
            @Override
            public void onSuccess(MaxResponse<Address> result) {
                progressBar.setVisibility(View.GONE);
                // Cleared before adding so deleted addresses vanish rather than stay beside the
                // new results.
                addresses.clear();
                addresses.addAll(result.getResults());
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Throwable throwable) {
                progressBar.setVisibility(View.GONE);
                Logger.showToast(AddressActivity.this, StringResources.toast_address_get_failed);
            }
        });
    }

    /**
     * The form for a new address (null) or for editing one.
     */
    private void showForm(Address address) {
        editing = address;
        form = LayoutInflater.from(this).inflate(R.layout.mcommon_dialog_address, null, false);
        if (address != null) {
            ((EditText) form.findViewById(R.id.add_address_name)).setText(address.getName());
            ((EditText) form.findViewById(R.id.add_address_tel)).setText(address.getTel());
            ((EditText) form.findViewById(R.id.add_address_street)).setText(address.getStreet());
            ((SwitchCompat) form.findViewById(R.id.default_switch)).setChecked(
                    address.getId().equals(LoginSessionManager.getInstance().getDefaultAddressId(this)));
        }
        form.findViewById(R.id.add_address_confirm).setOnClickListener(this);
        // A new address passes an empty zone code, which no code prefix matches, so the wheels
        // stay on their first entries.
        initAreaWheels(address == null ? "" : String.valueOf(address.getZoneCode()));
        formDialog = new AlertDialog.Builder(this)
                .setTitle(address == null ? StringResources.activity_add_address_add : StringResources.activity_add_address_modify)
                .setView(form)
                .create();
        formDialog.show();
    }

    /**
     * Checks the form, then adds or updates the address and, when the switch is on, makes it the
     * default.
     */
    private void saveForm() {
        String name = ((EditText) form.findViewById(R.id.add_address_name)).getText().toString().trim();
        String tel = ((EditText) form.findViewById(R.id.add_address_tel)).getText().toString().trim();
        String street = ((EditText) form.findViewById(R.id.add_address_street)).getText().toString().trim();
        final boolean makeDefault = ((SwitchCompat) form.findViewById(R.id.default_switch)).isChecked();
        int zoneCode = selectedZoneCode();
        // Checks run in order and stop at the first failure: any empty field, then the phone, then
        // the area.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(tel) || TextUtils.isEmpty(street)) {
            Logger.showToast(this, StringResources.activity_update_address_empty);
            return;
        }
        // The phone must be exactly 11 digits: "13812345678" passes, while "138-1234-5678" or a
        // number with a leading "+" is refused.
        if (!tel.matches("\\d{11}")) {
            Logger.showToast(this, StringResources.activity_update_address_tel_error);
            return;
        }
        if (zoneCode == 0) {
            Logger.showToast(this, StringResources.activity_update_address_zone_error);
            return;
        }
        // An edit fills in the Address object taken from the list itself rather than a new one, so
        // it keeps its id for the update call.
        Address address = editing == null ? new Address() : editing;
        address.setName(name);
        address.setTel(tel);
        address.setStreet(street);
        address.setZoneCode(zoneCode);
        form.findViewById(R.id.add_address_progress_rl).setVisibility(View.VISIBLE);
        RequestCallback<Address> callback = new RequestCallback<Address>() {
            @Override
            public void onSuccess(Address result) {
                formDialog.dismiss();
                if (makeDefault) {
                    // The default is set on the address the server returned, which for a new
                    // address carries the id it was given.
                    setDefault(result);
                } else {
                    loadAddresses();
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // On failure the dialog stays open with its fields intact, so the member can try
                // again.
                form.findViewById(R.id.add_address_progress_rl).setVisibility(View.GONE);
                // Which message to show is decided from editing when the answer arrives.
                Logger.showToast(AddressActivity.this, editing == null
                        ? StringResources.activity_add_address_add_failed : StringResources.activity_add_address_update_failed);
            }
        };
        if (editing == null) {
            CommonApiManager.getInstance().addAddress(userId, address, callback);
        } else {
            CommonApiManager.getInstance().updateAddress(userId, address, callback);
        }
    }

    /**
     * Province, city and district wheels over the area database, set to the zone code's area.
     */
    private void initAreaWheels(String zoneCode) {
        provinceWheel = (WheelView) form.findViewById(R.id.provinceView);
        cityWheel = (WheelView) form.findViewById(R.id.cityView);
        districtWheel = (WheelView) form.findViewById(R.id.districtView);
        provinces = AddressDbHelper.getInstance(this).getProvinces(database);
        provinceWheel.setViewAdapter(new ProvinceWheelAdapter(this, provinces));
        updateCityWheel();
        // The listeners are added after the first fill, so building the wheels here does not
        // itself go through onChanged.
        provinceWheel.addChangingListener(this);
        cityWheel.addChangingListener(this);
        // Each level matches on a longer prefix of the zone code: for "123456", the province whose
        // code begins "12", the city whose code begins "1234", and the district whose code is
        // "123456". Each code must be at least as long as its prefix.
        for (int i = 0; i < provinces.size(); i++) {
            if (zoneCode.startsWith(provinces.get(i).code.substring(0, 2))) {
                provinceWheel.setCurrentItem(i);
            }
        }
        // This loop searches the cities list as it stands after the province loop ran.
        for (int i = 0; i < cities.size(); i++) {
            if (zoneCode.startsWith(cities.get(i).code.substring(0, 4))) {
                cityWheel.setCurrentItem(i);
            }
        }
        for (int i = 0; i < districts.size(); i++) {
            if (zoneCode.equals(districts.get(i).code)) {
                districtWheel.setCurrentItem(i);
            }
        }
    }

    private void updateCityWheel() {
        // With no provinces the city list is empty; otherwise it holds the cities of the province
        // currently on the wheel.
        cities = provinces.isEmpty() ? new ArrayList<CityModel>()
                : AddressDbHelper.getInstance(this).getCities(database, provinces.get(provinceWheel.getCurrentItem()).id);
        cityWheel.setViewAdapter(new CityWheelAdapter(this, cities));
        // Every refill goes back to the first city and then refills the districts, so the three
        // wheels never point into different branches.
        cityWheel.setCurrentItem(0);
        updateDistrictWheel();
    }

    private void updateDistrictWheel() {
        // With no cities the district list is empty, which makes selectedZoneCode return 0 and
        // saveForm refuse the form.
        districts = cities.isEmpty() ? new ArrayList<DistrictModel>()
                : AddressDbHelper.getInstance(this).getDistricts(database, cities.get(cityWheel.getCurrentItem()).id);
        districtWheel.setViewAdapter(new DistrictWheelAdapter(this, districts));
        districtWheel.setCurrentItem(0);
    }

    @Override
    public void onChanged(WheelView wheel, int oldValue, int newValue) {
        // Only the province and city wheels have this listener, so any other wheel reaching here
        // is the city wheel.
        if (wheel == provinceWheel) {
            updateCityWheel();
        } else {
            updateDistrictWheel();
        }
    }

    /**
     * The chosen district's zone code; 0 with no district.
     */
    private int selectedZoneCode() {
        // The district code is parsed as a whole number: a district coded "123456" gives 123456.
        return districts.isEmpty() ? 0 : Integer.parseInt(districts.get(districtWheel.getCurrentItem()).code);
    }

    private void setDefault(final Address address) {
        CommonApiManager.getInstance().setDefaultAddress(userId, address.getId(), new RequestCallback<Address>() {
            @Override
            public void onSuccess(Address result) {
                // The id is stored in the session only after the server accepts it, and the reload
                // that follows redraws the default mark.
                LoginSessionManager.getInstance().setValue(AddressActivity.this, "defaultAddressId", address.getId());
                loadAddresses();
            }

            @Override
            public void onFailure(Throwable throwable) {
                Logger.showToast(AddressActivity.this, StringResources.activity_add_address_set_default_failed);
                // The list is reloaded even when setting the default fails, since the address
                // itself was saved.
                loadAddresses();
            }
        });
    }

    private void delete(Address address) {
        CommonApiManager.getInstance().deleteAddress(userId, address.getId(), new RequestCallback<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody result) {
                loadAddresses();
            }

            @Override
            public void onFailure(Throwable throwable) {
                // A failed delete only shows a toast; the list is not reloaded and keeps the
                // address.
                Logger.showToast(AddressActivity.this, StringResources.toast_address_del_failed);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.address_add_address) {
            showForm(null);
        } else if (v.getId() == R.id.add_address_confirm) {
            saveForm();
        } else if (v.getId() == R.id.address_edit) {
            // The tag is the row position that getView set on this row's edit button.
            showForm(addresses.get((Integer) v.getTag()));
        } else {
            // Only the navigation button reaches this branch, closing the screen.
            finish();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (choose) {
            Intent data = new Intent();
            // The tapped address is returned to the caller, which then receives RESULT_OK.
            data.putExtra("intent_address_key", addresses.get(position));
            setResult(RESULT_OK, data);
            finish();
        } else {
            showForm(addresses.get(position));
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        new AlertDialog.Builder(this)
                .setMessage(StringResources.address_del_dialog_message)
                .setPositiveButton(StringResources.address_del_dialog_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        delete(addresses.get(position));
                    }
                })
                .setNegativeButton(StringResources.address_del_dialog_cancel, null)
                .create().show();
        // Returning true consumes the long press, so onItemClick does not also open the form or
        // return the address.
        return true;
    }

    /**
     * One row per address: receiver, phone, area and street, the default mark and an edit button.
     */
    private class AddressAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return addresses.size();
        }

        @Override
        public Object getItem(int position) {
            return addresses.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Positions double as ids, since the rows carry no other stable key here.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused as the list scrolls, so every field below is set on each call, not
            // only for new rows.
            if (convertView == null) {
                convertView = LayoutInflater.from(AddressActivity.this).inflate(R.layout.mcommon_item_address, parent, false);
            }
            Address address = addresses.get(position);
            ((TextView) convertView.findViewById(R.id.address_name)).setText(address.getName());
            ((TextView) convertView.findViewById(R.id.address_tel)).setText(address.getTel());
            ((TextView) convertView.findViewById(R.id.address_street)).setText(dbHelper.getZoneName(
                    database, String.valueOf(address.getZoneCode())) + "-" + address.getStreet());
            convertView.findViewById(R.id.address_label).setVisibility(address.getId().equals(
                    LoginSessionManager.getInstance().getDefaultAddressId(AddressActivity.this)) ? View.VISIBLE : View.GONE);
            // The tag is reset on each bind because a recycled row may have shown a different
            // position before.
            convertView.findViewById(R.id.address_edit).setTag(position);
            convertView.findViewById(R.id.address_edit).setOnClickListener(AddressActivity.this);
            return convertView;
        }
    }
}
