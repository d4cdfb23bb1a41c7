/*
 * Hosts a two-tab pager of ringtone and notification lists, plus a bottom panel of actions for the
 * item picked in either list. The fragments call back through the listener interfaces to record
 * the selection and slide the panel up. A panel button then saves the audio to a file and
 * registers it as the call, alarm or notification sound. Each set action first needs storage
 * permission; while that request is out, pendingAction remembers the action so
 * onRequestPermissionsResult can replay it. On API 23 and up the action also needs the system
 * write-settings grant, which is asked for through a dialog.
 */
package com.melsatec.iphoneringtonesremix;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.PermissionChecker;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.melsatec.iphoneringtonesremix.notifications.Notification;
import com.melsatec.iphoneringtonesremix.notifications.NotificationsFragment;
import com.melsatec.iphoneringtonesremix.ringtones.OnUserFirstInteractListener;
import com.melsatec.iphoneringtonesremix.ringtones.Ringtone;
import com.melsatec.iphoneringtonesremix.ringtones.RingtonesFragment;
import com.melsatec.iphoneringtonesremix.ui.RoundedIconView;
import com.melsatec.iphoneringtonesremix.util.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements
        OnUserFirstInteractListener, RoundedIconView.OnClickMenuListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.tabs)
    TabLayout tabs;

    @BindView(R.id.controls_view)
    LinearLayout controlsView;
    @BindView(R.id.parent_view)
    FrameLayout parentView;

    @BindView(R.id.menu_ringtone_container)
    ViewGroup menuRingtoneView;
    @BindView(R.id.menu_notification_container)
    ViewGroup menuNotificationView;

    @BindView(R.id.txt_selected_ringtone_name)
    TextView txtSelectedRingtoneName;
    @BindView(R.id.btn_set_as_call_ringtone)
    RoundedIconView btnSetAsCallRingtone;
    @BindView(R.id.btn_set_as_sms_ringtone)
    RoundedIconView btnSetAsSmsRingtone;
    @BindView(R.id.btn_set_as_alarm_ringtone)
    RoundedIconView btnSetAsAlarmRingtone;
    @BindView(R.id.btn_share_ringtone)
    RoundedIconView btnShareRingtone;
    @BindView(R.id.btn_set_as_notification)
    RoundedIconView btnSetAsNotification;
    @BindView(R.id.btn_share_notification)
    RoundedIconView btnShareNotification;


    /**
     * Kept so the selection callbacks below can forward clear requests to the fragments; the same
     * two objects are the pager's pages.
     */
    RingtonesFragment ringtonesFragment;
    NotificationsFragment notificationsFragment;

    //data
    private Ringtone selectedRingtone;
    /**
     * After any selection at most one of selectedRingtone and this field is non-null, since each
     * selection callback nulls the other.
     */
    private Notification selectedNotification;


    /**
     * Matched in onRequestPermissionsResult so that only the storage request made by
     * requestStoragePermission triggers a replay.
     */
    private static int permissionRequestCode = 100;

    //actions
    private static int callRingtoneAction = 1;
    private static int notificationRingtoneAction = 2;
    private static int alarmRingtoneAction = 3;
    private static int notificationItemAction = 4;

    /**
     * Holds one of the four action codes from the moment a storage request is sent; -1, the value
     * before any request, matches none of them.
     */
    private int pendingAction = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Binding has to follow setContentView, because the generated binder looks each view up in
        // the inflated layout and throws if one is missing.
        ButterKnife.bind(this);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        loadAds();

        //init audio player
        AudioPlayer.init();

        setSupportActionBar(toolbar);
        // The order in which fragments are added sets the tab order: ringtones at position 0 and
        // notifications at 1, matching the adapter's titles.
        List<Fragment> fragments = new ArrayList<>();
        ringtonesFragment = RingtonesFragment.newInstance();
        notificationsFragment = NotificationsFragment.newInstance();
        fragments.add(ringtonesFragment);
        fragments.add(notificationsFragment);

        PagerAdapter adapter = new PagerAdapter( getSupportFragmentManager(), fragments);

        viewPager.setAdapter(adapter);
        // The tab labels come from the adapter's getPageTitle.
        tabs.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // All six panel buttons report to onMenuItemClicked, which tells them apart by view id.
        btnSetAsCallRingtone.setListener(this);
        btnSetAsSmsRingtone.setListener(this);
        btnSetAsAlarmRingtone.setListener(this);
        btnSetAsNotification.setListener(this);
        btnShareRingtone.setListener(this);
        btnShareNotification.setListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        // Only the rate item is handled here; the call still falls through to the superclass, and
        // its result is returned.
        if (id == R.id.action_rate) {
            showRateDialog();
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is read because requestStoragePermission asks for a single
        // permission; a denial or an empty result does nothing. For example, tapping the alarm
        // button without permission sets pendingAction to 3, and a grant that arrives with code
        // 100 calls setAlarmRingtone again.
        if (requestCode == permissionRequestCode && grantResults.length > 0 && grantResults[0] ==
                PackageManager.PERMISSION_GRANTED) {
            if(pendingAction == callRingtoneAction) {
                setCallRingtone();
            } else if(pendingAction == notificationRingtoneAction) {
                setNotificationRingtone();
            } else if(pendingAction == alarmRingtoneAction) {
                setAlarmRingtone();
            } else if(pendingAction == notificationItemAction) {
                setNotificationItem();
            }
        }
    }

    @OnClick(R.id.btn_close_controls)
    public void onViewCloseControlsClicked() {
        hideControls();
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open action panel; the activity handles back normally only when the
        // panel is not visible.
        if(controlsView.getVisibility() == View.VISIBLE) {
            hideControls();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Slides the panel down but leaves the selection fields set; the next selection callback
     * overwrites them.
     */
    private void hideControls() {
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottom_down);
        controlsView.startAnimation(animation);
        controlsView.setVisibility(View.GONE);
    }

    /**
     * Shows exactly one of the two button groups in the panel: true shows the ringtone group
     * (call, SMS, alarm, share) and false the notification group. It then slides the panel up.
     */
    private void showMenu(boolean isRingtone) {
        menuRingtoneView.setVisibility(isRingtone ? View.VISIBLE: View.GONE);
        menuNotificationView.setVisibility(!isRingtone ? View.VISIBLE: View.GONE);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bottom_up);
        controlsView.startAnimation(animation);
        controlsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onMenuItemClicked(RoundedIconView iconView) {
        // The share buttons call Utils directly, while the four set buttons go through the
        // setters, which handle the permission checks.
        switch (iconView.getId()) {
            case R.id.btn_set_as_notification:
                setNotificationItem();
                break;
            case R.id.btn_share_notification:
                Utils.installNotification(this, selectedNotification);
                break;
            case R.id.btn_set_as_call_ringtone:
                setCallRingtone();
                break;
            case R.id.btn_set_as_sms_ringtone:
                setNotificationRingtone();
                break;
            case R.id.btn_set_as_alarm_ringtone:
                setAlarmRingtone();
                break;
            case R.id.btn_share_ringtone:
                Utils.installRingtone(this, selectedRingtone);
                break;
        }
    }

    /**
     * The CLOSE action has an empty handler, so tapping it only dismisses the snackbar, which a
     * Snackbar does on any action click.
     */
    private void showMessage(String message) {
        Snackbar.make(parentView, message, Snackbar.LENGTH_LONG).
                setAction("CLOSE", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                })
                .setActionTextColor(getResources().getColor(android.R.color.holo_red_light)).show();
    }

    /**
     * Saves the selected ringtone to a file and registers it as the call sound. If storage
     * permission is missing, the action is deferred through pendingAction. A null file means
     * saving failed, and only an error message is shown. When the write-settings grant is missing,
     * the dialog opens and the user has to tap the button again after granting it.
     */
    private void setCallRingtone() {
        if (hasStoragePermission()) {
            File ringtoneFile = Utils.saveRingtoneFile(this, selectedRingtone);
            if (ringtoneFile != null) {
                // The branches are split because Settings.System.canWrite exists only from API 23
                // (M); older versions register the file directly.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.System.canWrite(this)) {
                        showPermissionDialog();
                    } else {
                        // The flags select call, alarm and notification in that order; only
                        // the first is set here.
                        Utils.addAsSystemAudio(this, ringtoneFile, true, false, false);
                        showMessage(selectedRingtone.getName() + " is set as default call ringtone");
                    }
                } else{
                    Utils.addAsSystemAudio(this, ringtoneFile, true, false, false);
                    showMessage(selectedRingtone.getName() + " is set as default call ringtone");
                }
            } else {
                showMessage("Oops! Something wrong happened");
            }
        } else {
            // request permission
            pendingAction = callRingtoneAction;
            requestStoragePermission();
        }
    }
    /**
     * Follows the same flow as setCallRingtone but sets only the last flag, so the file becomes
     * the notification sound; the SMS button leads here.
     */
    private void setNotificationRingtone() {
        if (hasStoragePermission()) {
            File ringtoneFile = Utils.saveRingtoneFile(this, selectedRingtone);
            if (ringtoneFile != null) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.System.canWrite(this)) {
                        showPermissionDialog();
                    } else {
                        Utils.addAsSystemAudio(this, ringtoneFile, false, false, true);
                        showMessage(selectedRingtone.getName() + " is set as notification");
                    }
                } else{
                    Utils.addAsSystemAudio(this, ringtoneFile, false, false, true);
                    showMessage(selectedRingtone.getName() + " is set as notification");
                }
            } else {
                showMessage("Oops! Something wrong happened");
            }
        } else {
            // request permission
            pendingAction = notificationRingtoneAction;
            requestStoragePermission();
        }
    }
    /**
     * Follows the same flow with only the middle flag set, so the saved file becomes the alarm
     * sound.
     */
    private void setAlarmRingtone() {
        if (hasStoragePermission()) {
            File ringtoneFile = Utils.saveRingtoneFile(this, selectedRingtone);
            if (ringtoneFile != null) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.System.canWrite(this)) {
                        showPermissionDialog();
                    } else {
                        Utils.addAsSystemAudio(this, ringtoneFile, false, true, false);
                        showMessage(selectedRingtone.getName() + " is set as default Alarm ringtone");
                    }
                } else{
                    Utils.addAsSystemAudio(this, ringtoneFile, false, true, false);
                    showMessage(selectedRingtone.getName() + " is set as default Alarm ringtone");
                }
            } else {
                showMessage("Oops! Something wrong happened");
            }
        } else {
            // request permission
            pendingAction = alarmRingtoneAction;
            requestStoragePermission();
        }
    }

    /**
     * Follows the same flow for the selected notification, saved with saveNotificationFile and set
     * as the notification sound. A replay after the permission grant reaches it through
     * notificationItemAction.
     */
    private void setNotificationItem() {
        if (hasStoragePermission()) {
            File ringtoneFile = Utils.saveNotificationFile(this, selectedNotification);
            if (ringtoneFile != null) {
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (!Settings.System.canWrite(this)) {
                        showPermissionDialog();
                    } else {
                        Utils.addAsSystemAudio(this, ringtoneFile, false, false, true);
                        showMessage(selectedNotification.getName() + " is set as notification");
                    }
                } else{
                    Utils.addAsSystemAudio(this, ringtoneFile, false, false, true);
                    showMessage(selectedNotification.getName() + " is set as notification");
                }
            } else {
                showMessage("Oops! Something wrong happened");
            }
        } else {
            // request permission
            pendingAction = notificationItemAction;
            requestStoragePermission();
        }
    }

    /**
     * Checks only WRITE_EXTERNAL_STORAGE; the write-settings grant is a separate check done inside
     * each setter.
     */
    private boolean hasStoragePermission() {
        return PermissionChecker.checkSelfPermission(this,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The result arrives later in onRequestPermissionsResult, carrying the shared request code.
     */
    private void requestStoragePermission() {
        ActivityCompat.requestPermissions(this,
                new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE},
                permissionRequestCode);
    }

    /**
     * Called only from the API 23+ branches. Confirming opens the system write-settings screen for
     * this package, and returning from it does not rerun the action.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void showPermissionDialog() {
        new AlertDialog.Builder(this).
                setTitle("Need permission ")
                .setMessage("Allow app to change ringtone settings\n Enable change settings and try again")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
                        intent.setData(Uri.parse("package:" + getPackageName()));
                        // resolveActivity guards against a device with no activity for this
                        // intent, where startActivity would throw.
                        if (intent.resolveActivity(getPackageManager()) != null) {
                            startActivity(intent);
                        }
                    }})
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(MainActivity.this, "Oops!", Toast.LENGTH_SHORT).show();
                    }
                })
                .setIcon(R.mipmap.ic_launcher)
                .show();
    }

    /**
     * The positive button hands off to Utils.openAppMarket, and the negative button only shows a
     * toast.
     */
    private void showRateDialog() {
        new AlertDialog.Builder(this).
                setTitle("Support us")
                .setMessage("If you enjoy this application, can you give us a brief comment on play store")
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Utils.openAppMarket(MainActivity.this);
                    }})
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        Toast.makeText(MainActivity.this, "Oops!", Toast.LENGTH_SHORT).show();
                    }
                })
                .setIcon(R.mipmap.ic_launcher)
                .show();
    }

    /**
     * Loads an ad into the ad view from the content layout, so it must run after setContentView;
     * one device is registered to receive test ads.
     */
    private void loadAds() {
        AdView mAdView = findViewById(R.id.ads_view);
        AdRequest adRequest = new AdRequest.Builder().addTestDevice("4F5E546D7FACBFA8D00C68A58BE155F6").build();
        mAdView.loadAd(adRequest);
    }

    /**
     * The null check keeps the callback harmless if it arrives before onCreate has assigned the
     * fragment.
     */
    @Override
    public void onUserFirstInteraction() {
        if(notificationsFragment != null) {
            notificationsFragment.markPendingClear();
        }
    }

    /**
     * Asks the ringtones fragment to clear its selection when its list is dismissed.
     */
    @Override
    public void onRingtonesDismissed() {
        if(ringtonesFragment != null) {
            ringtonesFragment.requestClearSelection();
        }
    }

    /**
     * Replaces any ringtone selection so the set and share handlers see only this notification,
     * then labels the panel and opens the notification button group.
     */
    @Override
    public void onNotificationSelected(Notification notification) {
        selectedNotification = notification;
        selectedRingtone = null;
        txtSelectedRingtoneName.setText("Set " + notification.getName() + " as:");
        showMenu(false);
    }

    /**
     * Mirrors onNotificationSelected for a ringtone: it clears the notification, labels the panel
     * and opens the ringtone button group.
     */
    @Override
    public void onRingtoneMenuRequested(Ringtone ringtone) {
        selectedRingtone = ringtone;
        selectedNotification = null;
        txtSelectedRingtoneName.setText("Set " + ringtone.getName() + " as:");
        showMenu(true);
    }
}
