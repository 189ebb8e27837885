/*
 * Builds the app's home screen: a six-cell grid of destinations plus a slide-out side menu, with
 * the grid order switched between portrait and landscape. On creation and on each handled
 * configuration change, the orientation picks one of two parallel icon, label and action-id array
 * sets into the current fields, sets the matching layout, and initViews binds the grid and the
 * menu list to them. Grid taps go through launchPiano, which blocks repeated taps with the
 * navigating flag and a delayed reset on the shared handler. Menu taps map a list position to an
 * action id that handleMenuAction turns into an activity launch, while the Back and Menu keys
 * drive the drawer.
 */
package com.fendavo.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.drawerlayout.widget.DrawerLayout;

import com.fendavo.app.device.MidiDeviceListActivity;
import com.fendavo.app.discover.DiscoverActivity;
import com.fendavo.app.help.HelpActivity;
import com.fendavo.app.multiplayer.MPLoginActivity;
import com.fendavo.app.multiplayer.MPRegionActivity;
import com.fendavo.app.settings.PreferenceSettings;
import com.fendavo.app.skin.SkinActivity;
import com.fendavo.app.sns.SnsCategoryActivity;

import app.storage2.AppPrefs;
import app.storage2.SessionStore;
import me.charity.core.ext.ARouteUtil;

/**
 * 导航入口：六格网格 + 左侧菜单。
 * 横竖屏使用不同的布局和图标排列。
 */
public class NavigationMenuActivity extends AbsActivity {

    /**
     * Portrait grid icons; index i here, in navActionIds and in navLabels describes the same cell,
     * so the three arrays must keep the same length and order.
     */
    public static final int[] navIcons = new int[] {
            R.drawable.nav_learn_icon,
            R.drawable.nav_keyboard_icon,
            R.drawable.nav_mulitplayer_icon,
            R.drawable.nav_mulitplayer_connect,
            R.drawable.nav_found_icon,
            R.drawable.nav_filemanager_icon,
    };

    /**
     * Action ids for the portrait cells; launchPiano sends id 3 to the multiplayer flow and every
     * other id to the piano main window.
     */
    public static final int[] navActionIds = new int[] {1, 2, 3, 9, 8, 5};

    public static final int[] navLabels = new int[] {
            R.string.nav_learn_play,
            R.string.nav_Piano,
            R.string.nav_multiplayer_game,
            R.string.nav_multiplayer_connect,
            R.string.nav_piano_zone,
            R.string.nav_file_manager,
    };

    /**
     * Landscape order moves the piano-zone cell to the front and keeps the other five in portrait
     * order; it pairs by index with landscapeActionIds and landscapeLabels.
     */
    public static final int[] landscapeIcons = new int[] {
            R.drawable.nav_found_icon,
            R.drawable.nav_learn_icon,
            R.drawable.nav_keyboard_icon,
            R.drawable.nav_mulitplayer_icon,
            R.drawable.nav_mulitplayer_connect,
            R.drawable.nav_filemanager_icon,
    };

    /**
     * Same ids as navActionIds, reordered to match landscapeIcons: position 0 is id 8 here but id
     * 1 in portrait.
     */
    public static final int[] landscapeActionIds = new int[] {8, 1, 2, 3, 9, 5};

    public static final int[] landscapeLabels = new int[] {
            R.string.nav_piano_zone,
            R.string.nav_learn_play,
            R.string.nav_Piano,
            R.string.nav_multiplayer_game,
            R.string.nav_multiplayer_connect,
            R.string.nav_file_manager,
    };

    /**
     * The side-menu adapter takes its item count from this array's length, so menuIcons and
     * menuActionIds need at least as many entries or a tap or row bind indexes past their end.
     */
    public static final int[] menuLabels = new int[] {
            R.string.found_plugin,
            R.string.midi_device_manager_title,
            R.string.nav_explore,
            R.string.nav_menu_remove_ads,
            R.string.nav_menu_settings,
            R.string.menu_about,
    };

    public static final int[] menuIcons = new int[] {
            R.drawable.nav_menu_plugin,
            R.drawable.nav_device_manager,
            R.drawable.nav_sns,
            R.drawable.nav_buy,
            R.drawable.nav_settings,
            R.drawable.nav_menu_help
    };

    // 左侧菜单各项对应的动作编号，由 handleMenuAction 处理
    public static final int[] menuActionIds = new int[] {2, 1, 13, 8, 9, 10};

    public static int[] getMenuIcons() {
        return menuIcons;
    }

    public static int[] getMenuLabels() {
        return menuLabels;
    }

    public DrawerLayout drawerLayout;
    public ListView menuList;

    /**
     * Set by launchPiano and cleared by resetNavigating or onResume; while it is true, grid taps
     * are dropped.
     */
    public boolean navigating = false;
    public boolean isBusy = false;
    /**
     * These current fields are filled by onCreate and onConfigurationChanged with either the
     * portrait or the landscape set; onGridItemClick reads currentActionIds at the same position
     * the grid shows from currentIcons.
     */
    public int orientation;
    public int[] currentIcons;
    public int[] currentActionIds;
    public int[] currentLabels;
    /**
     * Created with no looper argument, so it posts to the thread that builds the activity, which
     * for an activity is the main thread; onDestroy clears its pending callbacks.
     */
    public final Handler handler = new Handler();

    /**
     * Registered in onCreate and unregistered in onDestroy.
     */
    public final BroadcastReceiver connectionErrorReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {}
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Orientation is read before setContentView because it decides both the layout and the
        // array set.
        orientation = getResources().getConfiguration().orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            currentIcons = landscapeIcons;
            currentLabels = landscapeLabels;
            currentActionIds = landscapeActionIds;
            setContentView(R.layout.activity_navigation_menu);
        } else {
            currentIcons = navIcons;
            currentLabels = navLabels;
            currentActionIds = navActionIds;
            setContentView(R.layout.navigation_vertical_layout);
        }

        // Must follow setContentView, since it looks up views in the layout just set.
        initViews();

        // From API 33 on, RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out; older
        // versions take no flag.
        IntentFilter filter = new IntentFilter("onConnectionErrorAction");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(connectionErrorReceiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(connectionErrorReceiver, filter);
        }

        // Runs once per onCreate; onConfigurationChanged does not repeat it.
        AppPrefs.incrementAppLaunchTime(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Runs instead of recreation for changes the activity declares it handles, so the layout
        // swap and view rebinding are done here by hand.
        orientation = newConfig.orientation;
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            currentIcons = landscapeIcons;
            currentLabels = landscapeLabels;
            currentActionIds = landscapeActionIds;
            setContentView(R.layout.activity_navigation_menu);
        } else {
            currentIcons = navIcons;
            currentLabels = navLabels;
            currentActionIds = navActionIds;
            setContentView(R.layout.navigation_vertical_layout);
        }
        // Rebinds the fields, because the previous view references belonged to the replaced
        // layout.
        initViews();
    }

    public final void initViews() {
        // Both layouts use the same ids; the grid and the menu list are null-checked, so a layout
        // lacking one leaves it unbound.
        drawerLayout = (DrawerLayout) findViewById(R.id.draw_layout);

        NavigationVerticalGridView gridView = (NavigationVerticalGridView) findViewById(R.id.vertical_gridview);
        if (gridView != null) {
            // The grid gets only icons and labels; a tapped position maps back to an action
            // through currentActionIds in onGridItemClick.
            gridView.setGridData(currentIcons, currentLabels,
                    (parent, view, position, id) -> onGridItemClick(parent, view, position, id));
        }

        menuList = (ListView) findViewById(R.id.lv_left_menu);
        if (menuList != null) {
            // The adapter reads the static menu arrays on every call rather than holding its own
            // copies.
            menuList.setAdapter(new BaseAdapter() {
                @Override
                public int getCount() {
                    return getMenuLabels().length;
                }

                @Override
                public Object getItem(int position) {
                    return position;
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    // Inflates nav_item only when no recycled row is passed in; both child views
                    // are set on every call so a reused row never keeps an earlier row's icon or
                    // text.
                    if (convertView == null) {
                        convertView = getLayoutInflater().inflate(R.layout.nav_item, parent, false);
                    }
                    ImageView icon = (ImageView) convertView.findViewById(R.id.icon_play);
                    TextView label = (TextView) convertView.findViewById(R.id.nav_item);
                    icon.setImageResource(getMenuIcons()[position]);
                    label.setText(getMenuLabels()[position]);
                    return convertView;
                }
            });

            menuList.setOnItemClickListener(
                    (parent, view, position, id) -> onMenuItemClick(parent, view, position, id));
        }
    }

    /**
     * Position indexes currentActionIds; e.g. in landscape position 0 gives action 8, which is not
     * 3, so the piano main window opens.
     */
    public final void onGridItemClick(AdapterView<?> parent, View view, int position, long id) {
        launchPiano(currentActionIds[position]);
    }

    /**
     * The action runs before the drawer closes; e.g. position 2 maps to action 13 and opens the
     * category screen for a result.
     */
    public final void onMenuItemClick(AdapterView<?> parent, View view, int position, long id) {
        handleMenuAction(menuActionIds[position]);
        if (drawerLayout != null && drawerLayout.isDrawerOpen(Gravity.START)) {
            drawerLayout.closeDrawer(Gravity.START);
        }
    }

    /**
     * Dispatches on action id; an id matching no branch does nothing.
     */
    private void handleMenuAction(int actionId) {
        if (actionId == 1) {
            startActivity(new Intent(this, MidiDeviceListActivity.class));
        } else if (actionId == 2) {
            startActivity(new Intent(this, DiscoverActivity.class));
        } else if (actionId == 8) {
            // Action 8 opens the skin screen only for VIP users; others get a toast and nothing is
            // launched.
            if (!AppPrefs.isVip(this)) {
                Toast.makeText(this, R.string.vip_notify, Toast.LENGTH_SHORT).show();
                return;
            }
            startActivity(new Intent(this, SkinActivity.class));
        } else if (actionId == 9) {
            startActivity(new Intent(this, PreferenceSettings.class));
        } else if (actionId == 10) {
            startActivity(new Intent(this, HelpActivity.class));
        } else if (actionId == 13) {
            // Records the first entry into the category screen; later calls skip the write.
            if (!AppPrefs.isEnterMusicSquare(this)) {
                AppPrefs.setEnterMusicSquare(this);
            }
            // Started for a result with request code 123.
            startActivityForResult(new Intent(this, SnsCategoryActivity.class), 123);
        } else if (actionId == 14) {
            // Actions 14 and 15 behave the same: VIP users get a toast, and others without a
            // stored session token are routed to the login entrance with key_type 16.
            if (AppPrefs.isVip(this)) {
                Toast.makeText(this, R.string.vip_notify, Toast.LENGTH_SHORT).show();
                return;
            }
            if (!SessionStore.hasSessionToken(this)) {
                Bundle extras = new Bundle();
                extras.putInt("key_type", 16);
                ARouteUtil.startNavigationFromContext(this, "/login/entrance/LoginActivity", extras);
            }
        } else if (actionId == 15) {
            if (AppPrefs.isVip(this)) {
                Toast.makeText(this, R.string.vip_notify, Toast.LENGTH_SHORT).show();
                return;
            }
            if (!SessionStore.hasSessionToken(this)) {
                Bundle extras = new Bundle();
                extras.putInt("key_type", 16);
                ARouteUtil.startNavigationFromContext(this, "/login/entrance/LoginActivity", extras);
            }
        }
    }

    /**
     * Chooses the multiplayer entry by session state: a null token opens the login screen, any
     * token opens region selection.
     */
    public final void openMultiplayer() {
        if (SessionStore.getSessionToken(this) == null) {
            startActivity(new Intent(this, MPLoginActivity.class));
        } else {
            startActivity(new Intent(this, MPRegionActivity.class));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    public final void resetNavigating() {
        navigating = false;
    }

    /**
     * The flag is set before the launch so a second tap before the reset returns at once; it is
     * cleared by the posted reset or by onResume, whichever runs first.
     */
    public final void launchPiano(int actionId) {
        if (navigating) return;
        navigating = true;
        // 多人游戏进入多人界面，其余网格项都进入钢琴主界面；500ms 内忽略重复点击
        if (actionId == 3) {
            openMultiplayer();
        } else {
            ARouteUtil.startNavigationFromContext(this, "/piano/MainWindow", null);
        }
        handler.postDelayed(this::resetNavigating, 500);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.navigation_action_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.nav_rate_us) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + getPackageName())));
            return true;
        }
        if (id == R.id.nav_share_app) {
            shareApp();
            return true;
        }
        if (id == R.id.nav_skin) {
            // Request code 100 marks this launch of the skin screen, unlike the side-menu path,
            // which uses plain startActivity.
            startActivityForResult(new Intent(this, SkinActivity.class), 100);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The Menu key toggles the drawer and is consumed; isDrawerVisible is also true for a
        // drawer only partly open.
        if (keyCode == KeyEvent.KEYCODE_MENU && drawerLayout != null) {
            if (drawerLayout.isDrawerVisible(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            } else {
                drawerLayout.openDrawer(Gravity.START);
            }
            return true;
        }
        // Back is always consumed: it closes a visible drawer first and otherwise asks before
        // finishing, so the default back handling never runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (drawerLayout != null && drawerLayout.isDrawerVisible(Gravity.START)) {
                drawerLayout.closeDrawer(Gravity.START);
            } else {
                showExitDialog();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only the positive button finishes the activity; Cancel has no listener and just dismisses
     * the dialog.
     */
    public final void showExitDialog() {
        new AlertDialog.Builder(this)
                .setTitle(R.string.notice)
                .setMessage(R.string.really_exit)
                .setPositiveButton(R.string.ok, (dialog, which) -> onExitConfirmed(dialog, which))
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    public final void onExitConfirmed(DialogInterface dialog, int which) {
        finish();
    }

    public final void shareApp() {
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the tap guard on return to this screen, so coming back before the delayed reset
        // does not leave the grid blocked.
        navigating = false;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws if the receiver is not registered; any exception here is
        // ignored so teardown continues.
        try {
            unregisterReceiver(connectionErrorReceiver);
        } catch (Exception ignored) {
        }
        // Drops the pending reset so it cannot run after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
    }
}
