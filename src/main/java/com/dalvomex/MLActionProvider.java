/*
 * Builds and wires the help-center action bar menu. provideMenu inflates the base menu and stores
 * it, and must be called first, because every other provide method and setQuerySubmitAction look
 * items up in that stored menu. The optional buttons are hidden until a provide method makes them
 * visible. provideContact keeps the badge views that setMessageCount updates. provideSearchView
 * stores the SearchView that setQuerySubmitAction attaches a listener to, so it must be called
 * before that method.
 */
package com.dalvomex;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.SearchView;
import android.text.Html;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.dalvomex.utils.ResourcesUtils;

/**
 * help center 页面 ActionBar 上的菜单操作
 */
public class MLActionProvider {
    private Menu menu;
    private MenuInflater menuInflater;
    /**
     * This field stays null until provideContact runs, and setMessageCount checks that to decide
     * whether a badge exists.
     */
    private TextView messageCountView;
    private View messageCountContainer;
    private SearchView searchView;
    private Context context;

    public MLActionProvider(Context context) {
        this.context = context;
    }

    /**
     * 打开在线聊天方法
     */
    public void actionContact() {
        // Opens the help-center conversation screen using the context passed to the constructor.
        MLHelpCenter.openConversation(context);
    }

    /**
     * 检查计数器是不存在
     * @return true, false
     */
    public boolean isMessageCountViewExist() {
        return messageCountView != null;
    }

    /**
     * 调用显示在线按钮，通过action_contact
     * @return MLActionProvider
     */
    public MLActionProvider provideContact() {
        MenuItem item = menu.findItem(ResourcesUtils.id("ml_action_contact"));
        item.setVisible(true);

        View actionView = MenuItemCompat.getActionView(item);
        // The badge starts hidden and is shown only when setMessageCount receives a count other
        // than zero.
        messageCountContainer = ResourcesUtils.find(actionView, "ml_action_tvMessageCountContainer");
        messageCountContainer.setVisibility(View.GONE);
        messageCountView = (TextView) ResourcesUtils.find(actionView, "ml_action_tvMessageCount");

        // The button inside the custom action view gets its own click listener, which opens the
        // conversation.
        ImageButton btn = (ImageButton) ResourcesUtils.find(actionView, "ml_action_ibContactUs");
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                actionContact();
            }
        });

        return this;
    }

    /**
     * 调用显示相册按钮
     * @return MLActionProvider
     */
    public MLActionProvider provideGallery() {
        MenuItem item = menu.findItem(ResourcesUtils.id("ml_hc_action_album"));
        item.setVisible(true);
        return this;
    }

    /**
     * 显示基本的菜单栏
     * @param menuInflater MenuInflater
     * @param menu Menu
     * @return MLActionProvider
     */
    public MLActionProvider provideMenu(MenuInflater menuInflater, Menu menu) {
        // The menu and inflater are stored only after inflation, and later provide calls depend on
        // this menu.
        menuInflater.inflate(ResourcesUtils.menu("ml_hc_menu_base"), menu);

        this.menuInflater = menuInflater;
        this.menu = menu;

        return this;
    }

    /**
     * 在ActionBar上显示搜索框
     * @return MLActionProvider
     */
    public MLActionProvider provideSearchView() {
        final MenuItem item = menu.findItem(ResourcesUtils.id("ml_action_search"));
        item.setVisible(true);

        SearchView searchView = (SearchView)MenuItemCompat.getActionView(item);

        // Losing focus collapses the search item back into its icon.
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (!hasFocus) {
                    MenuItemCompat.collapseActionView(item);
                }
            }
        });
        // The submit button is hidden; the query is submitted from the keyboard and handled by
        // setQuerySubmitAction.
        searchView.setSubmitButtonEnabled(false);

        int[] attrs = {
                ResourcesUtils.attr("ml_hc_searchHintTextColor")
        };
        TypedArray ta = context.obtainStyledAttributes(attrs);
        // The hint color comes from a theme attribute and defaults to opaque white when the theme
        // does not define it.
        int searchHintTextColor = ta.getColor(0, 0xFFFFFFFF);
        ta.recycle();
        // The color is placed in a font tag, and Html.fromHtml turns the markup into styled hint
        // text.
        searchView.setQueryHint(Html.fromHtml("<font color='" + searchHintTextColor + "'>" + ResourcesUtils.str("ml_hc_search_hint") + "</font>"));

        this.searchView = searchView;

        return this;
    }

    /**
     * 调用显示发送按钮
     * @return MLActionProvider
     */
    public MLActionProvider provideSend() {
        MenuItem item = menu.findItem(ResourcesUtils.id("ml_action_send"));
        item.setVisible(true);

        return this;
    }

    public void setMessageCount(int count) {
        if (isMessageCountViewExist()) {
            // A count of 0 hides the whole badge. Any other value, for example 3, is shown as the
            // text "3".
            if (count == 0) {
                messageCountContainer.setVisibility(View.GONE);
            } else {
                messageCountView.setText("" + count);
                messageCountContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 设置搜索提交回调
     * @param callback MLFaqListFragment.QuerySubmitCallback
     * @return MLActionProvider
     */
    public MLActionProvider setQuerySubmitAction(final MLFaqListFragment.QuerySubmitCallback callback) {
        // The item is looked up again so the submit listener can collapse the search view after
        // the query is handed on.
        final MenuItem item = menu.findItem(ResourcesUtils.id("ml_action_search"));

        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String s) {
                // Returning false leaves text changes to the SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String s) {
                callback.onQuerySubmit(s);
                
                MenuItemCompat.collapseActionView(item);
                
                // Returning true marks the submit as handled, so the SearchView performs no
                // default action of its own.
                return true;
            }
        });

        return this;
    }
}
