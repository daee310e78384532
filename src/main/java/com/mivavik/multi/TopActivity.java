/*
 * Home screen listing apps. Picking one builds an unused package name and default label, lets the
 * user edit the label, then passes both to CreatePrivateAppView. The list loads off the UI thread
 * through LoadAppsTask and ShowAppsTask, which read the package-private fields here. Permissions
 * are checked at start and on each click. An interstitial ad is offered on resume and on back.
 */
package com.mivavik.multi;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import com.mivavik.multi.pkg.PackageUtil;
import com.mivavik.multi.util.PermissionHelper;
import com.mivavik.multi.util.Permissions;
import com.mivavik.multi.util.ThreadHelper;
import com.mivavik.multi.view.CreatePrivateAppView;
import com.moreapps.multi.R;

public class TopActivity extends AppCompatActivity implements AdapterView.OnItemClickListener {

    ListView appList;
    AppAdapter adapter;
    View loadingView;
    CreatePrivateAppView createAppView;

    /**
     * Set by onItemClick and read by RenameDismissListener after the dialog closes.
     */
    String newPackageName, newAppName;

    AppInfo selectedApp;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_top);
        appList = findViewById(R.id.home_app_list);
        adapter = new AppAdapter(this);
        appList.setAdapter(adapter);
        appList.setOnItemClickListener(this);
        loadingView = findViewById(R.id.home_loading_lockapp);
        createAppView = findViewById(R.id.create_app_root);
        createAppView.setVisibility(View.INVISIBLE);
        // load Apps
        ThreadHelper.runInBackground(new LoadAppsTask(this));
        // The load has already started, so the list fills whatever the permission outcome.
        if (!PermissionHelper.hasPermissions(this, Permissions.REQUIRED)) {
            requestPermissions(Permissions.REQUIRED);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatHelper.onResumeStat(this);
        // Unforced: within a minute of the last show nothing happens; otherwise a stale or missing
        // ad is requested rather than shown.
        InterstitialAdManager.getInstance(getApplication()).showAd(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatHelper.onPauseStat(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!PermissionHelper.hasPermissions(this, Permissions.REQUIRED)) {
            requestPermissions(Permissions.REQUIRED);
            return;
        }
        // Clicks are ignored while a creation is in progress.
        if (!createAppView.isCreating()) {
            selectedApp = (AppInfo) adapter.getItem(position);
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
            // The counter is kept per source package, starts at 1 and rises until a name is not
            // installed. Example: stored 1, with part1 installed and part2 free, gives package
            // part2, label name plus 2, and stores 3.
            int count = prefs.getInt(selectedApp.packageName + "create_count", 1);
            newPackageName = "com.showapps.part" + count;
            while (PackageUtil.isPackageInstalled(newPackageName, this)) {
                newPackageName = "com.showapps.part" + (++count);
            }
            newAppName = selectedApp.appName + count;
            // Stores one past the chosen number, so the next pick for this app starts beyond it.
            prefs.edit().putInt(selectedApp.packageName + "create_count", ++count).apply();
            showRenameDialog();
        }
    }

    private void showRenameDialog() {
        createAppView.setCreateAppModel(newAppName, selectedApp.icon);
        createAppView.setVisibility(View.VISIBLE);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_edit, null);
        final EditText nameInput = view.findViewById(R.id.edit);
        nameInput.setText(newAppName);
        // Moves the cursor to the end of the prefilled name and ignores any failure.
        try {
            nameInput.setSelection(newAppName.length());
        } catch (Throwable e) {
            // no op
        }
        String title = getString(R.string.change_name_title);
        String ok = getString(R.string.dialog_ok);
        DialogInterface.OnClickListener cancelAction = new CancelClickListener(this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(view);
        builder.setTitle(title);
        builder.setPositiveButton(ok, cancelAction);
        final AlertDialog dialog = builder.show();
        // Set after show, the listener fires on any dismissal, the OK button included, so every
        // close goes on to creation.
        dialog.setOnDismissListener(new RenameDismissListener(this, nameInput));
    }

    @Override
    public void onBackPressed() {
        // A forced show skips the one-minute gap; if an ad shows, the back press is consumed and
        // the screen stays.
        if (!InterstitialAdManager.getInstance(getApplication()).showAd(true)) {
            super.onBackPressed();
        }
    }

    private void requestPermissions(String... permissions) {
        try {
            PermissionHelper.requestPermissions(this, "", 123, permissions);
        } catch (Throwable e) {
            // no op
        }
    }
}
