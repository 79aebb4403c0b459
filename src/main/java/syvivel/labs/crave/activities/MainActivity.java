/*
 * Hosts the app's main three-page screen: a ViewPager fed by MainPagerAdapter and mirrored by
 * CraveStreamsTabs, plus an upload button whose menu callbacks start upload screens for a result.
 * onCreate wires the pager, tabs and button, starts push registration when Play services are
 * available, and routes a "notification" extra to a tab, profile or post, both at launch and
 * through onNewIntent. Camera, image, live and search actions first go through requestPermissions
 * with helper listeners that receive this activity. A receiver for "registrationComplete"
 * broadcasts is created once in onCreate and is registered only between onResume and onPause.
 */
package syvivel.labs.crave.activities;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.splay.jockiboijonna.R;

import java.util.List;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.activities.uploadcontent.ImageDistributorActivity;
import syvivel.labs.crave.activities.uploadcontent.UploadImageActivity;
import syvivel.labs.crave.activities.uploadcontent.UploadLinkActivity;
import syvivel.labs.crave.activities.uploadcontent.UploadPollActivity;
import syvivel.labs.crave.activities.uploadcontent.UploadQuizActivity;
import syvivel.labs.crave.activities.uploadcontent.UploadTextActivity;
import syvivel.labs.crave.activities.uploadcontent.UploadVideoActivity;
import syvivel.labs.crave.activities.uploadcontent.VideoDistributorActivity;
import syvivel.labs.crave.actions.Analytics;
import syvivel.labs.crave.adapter.MainPagerAdapter;
import syvivel.labs.crave.customviews.CraveStreamsTabs;
import syvivel.labs.crave.customviews.PickerSource;
import syvivel.labs.crave.customviews.TabView;
import syvivel.labs.crave.customviews.UGCButton;
import syvivel.labs.crave.customviews.UploadMenuListener;
import syvivel.labs.crave.entities.PushNotification;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.fragments.ActivityPagerFragment;
import syvivel.labs.crave.fragments.SearchPagerFragment;
import syvivel.labs.crave.gcm.RegistrationIntentService;
import syvivel.labs.crave.listeners2.AccountLoadCallback;
import syvivel.labs.crave.network.analytics.ContentDetailsRequest;
import syvivel.labs.crave.network.analytics.DeviceUpdateRequest;
import syvivel.labs.crave.util.CraveLog;
import syvivel.labs.crave.util.EntityRegistry;

public class MainActivity extends CraveStreamActivity implements UploadMenuListener, AccountLoadCallback  {

    /**
     * Built in onCreate; showFeedTab and showNotificationsTab cast its pages 1 and 2 to concrete
     * fragment types, so the adapter must keep those types at those positions.
     */
    MainPagerAdapter pagerAdapter;
    CraveStreamsTabs tabs;
    private UGCButton uploadButton;
    private ViewPager viewPager;
    /**
     * Created by registerForPush during onCreate, before onResume first registers it; onPause
     * unregisters the same instance.
     */
    private BroadcastReceiver registrationReceiver;

    /**
     * Answers a refresh request by simulating a tap on the upload button; before onCreate finds
     * the button it does nothing.
     */
    @Override
    public void onRefreshNeeded() {
        if(uploadButton != null)
            uploadButton.performClick();
    }

    public void hideUploadButton(){
        if(uploadButton != null)
            uploadButton.setVisibility(View.GONE);
    }


    public void showUploadButton(){
        if(uploadButton != null)
            uploadButton.setVisibility(View.VISIBLE);
    }

    /***********************
     * Lifecycle Events
     ***********************/

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);
        // FLAG_DISMISS_KEYGUARD lets this window appear over a non-secure lock screen, so a tapped
        // notification can open the app directly.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);

        viewPager = (ViewPager) findViewById(R.id.mainTabsPager);
        pagerAdapter = new MainPagerAdapter(this, this.getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        uploadButton = (UGCButton) findViewById(R.id.btnUpload);
        uploadButton.setUploadButtonViewListeners(this);

        styleViewPager();

        tabs = (CraveStreamsTabs) findViewById(R.id.mainTopTabs);
        tabs.setViewPager(viewPager);
        // Later page changes go to MainPageChangeListener; the first tab's highlight is applied
        // directly by selectTab below.
        viewPager.setOnPageChangeListener(new MainPageChangeListener(this));
        viewPager.setCurrentItem(0);

        selectTab(tabs, 0);

        // Also creates the receiver that onResume registers, so it has to run in onCreate.
        registerForPush();

        ((CraveApplication)getApplication()).getAppComponent().inject(this);

        // A launch only counts as a push open when the intent carries the "notification" extra;
        // the event is flushed right away, before navigation starts.
        if(getIntent().hasExtra("notification")){
            Analytics.getInstance().logEvent("push_open_app", null, null);
            Analytics.getInstance().flush();
            handleNotificationIntent(getIntent());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // With the activity already running, a new notification intent is routed without logging
        // the push_open_app event.
        if(intent.hasExtra("notification")){
            handleNotificationIntent(intent);
        }
    }

    @Override
    protected void onPause() {
        // Paired with the registration in onResume, so registration broadcasts arrive only while
        // the activity is in the foreground.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(registrationReceiver);
                super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(registrationReceiver,
                new IntentFilter("registrationComplete"));
    }

    private void styleViewPager(){
        viewPager.setBackgroundColor(getResources().getColor(R.color.cards_stream_bg));
    }

    private void registerForPush() {
        //first create the registration receiver
        registrationReceiver = new TokenReceiver(this);
        // When Play services are missing the receiver still exists, so onResume and onPause work
        // unchanged, but no registration service is started.
        if (checkPlayServices()) {
            //if play services are available then start the registration service
            Intent intent = new Intent(this, RegistrationIntentService.class);
            startService(intent);
        }
    }

	@Override
    public void onEntityLoaded(StreamEntity targetPost){
        EntityRegistry.putItem(targetPost);
        openLiveBroadcast(targetPost.getEntityId());
    }

    /**
     * Returns true only on SUCCESS. A user-recoverable result also shows the Play services error
     * dialog with request code 9000, and any other failure is just logged; both return false.
     */
    private boolean checkPlayServices() {
        int resultCode = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
        if (resultCode != ConnectionResult.SUCCESS) {
            if (GooglePlayServicesUtil.isUserRecoverableError(resultCode)) {
                GooglePlayServicesUtil.getErrorDialog(resultCode, this,
                        9000).show();
            } else {
                CraveLog.logMessage("This device is not supported.");
            }
            return false;
        }
        return true;
    }

    /**
     * "mixed_actions" opens the notifications tab; "follow" opens the profile only when exactly
     * one profile is listed; "like" and "comment" open the post only when exactly one content id
     * is listed, else the notifications tab. For example, a "like" with ids [a, b] shows the
     * notifications tab. "push_live" loads the first id and then opens it through
     * TokenResultCallback. "social_dist_failed", "content_ready" and unknown types open the first
     * id only when a payload is present, and only "social_dist_failed" passes true as the third
     * argument.
     */
    private void handleNotificationIntent(Intent intent){
        PushNotification notification = intent.getParcelableExtra("notification");
        String action = notification.getType();
        List<String> targets = notification.getContentIds();
        List<String> profiles = notification.getProfiles();
        if("mixed_actions".equals(action)) {
            //go to notifications tab
            showNotificationsTab();
        } else if ("follow".equals(action)) {
            if(1 == profiles.size()) {//show the profile
                String actor = profiles.get(0);
                openUserProfile(actor);
            } else {
                showNotificationsTab();
            }
        }else if ("like".equals(action)) {
            if(1 == targets.size()) {//show the post
                String postId = targets.get(0);
                openPostView(postId,false, false);
            } else {
                showNotificationsTab();
            }
        }else if("comment".equals(action)) {
            if(1 == targets.size()) {//show the post
                String postId = targets.get(0);
                openPostView(postId, false, false);
            } else {
                showNotificationsTab();
            }
        }else if("push_live".equals(action)){
            // An empty id list leaves the screen unchanged; the same holds in the branches below.
            if(!targets.isEmpty()){
                String postId = targets.get(0);
                ensureContentLoaded(postId, new TokenResultCallback(this, postId));
            }
        } else if ("social_dist_failed".equals(action)) {
            if(!targets.isEmpty()){
                String postId = targets.get(0);
                if(notification.getPayload() != null){
                    openPostView(postId, false, true);
                }
            }
        } else if ("content_ready".equals(action)) {
            if(!targets.isEmpty()){
                String postId = targets.get(0);
                if(notification.getPayload() != null){
                    openPostView(postId, false, false);
                }
            }
        }
        else if(!targets.isEmpty()){
            //default to go to the target if there is one
            String postId = targets.get(0);
            if(notification.getPayload() != null){
                openPostView(postId,false, false);
            }
        }
    }

    /**
     * Jumps to page 2 without animation, highlights its icon, and switches that page's
     * ActivityPagerFragment to its inner tab 1.
     */
    private void showNotificationsTab() {
        viewPager.setCurrentItem(2, false);
        selectTab(tabs, 2);
        ActivityPagerFragment fragment = (ActivityPagerFragment) pagerAdapter.getItem(2);
        //on second tab
        fragment.setCurrentTab(1);
    }

    /**
     * MULTIPLY multiplies the colour into the icon's pixels, so transparent areas stay transparent
     * and only the drawn shape is tinted.
     */
    private void tintIcon(ImageView image, int color){
        Drawable drawable = image.getDrawable();
        ColorFilter filter =
                new PorterDuffColorFilter(color, PorterDuff.Mode.MULTIPLY);
        drawable.setColorFilter(filter);
    }

    /**
     * Walks every tab, giving the tab at position the selected colour and selected state and all
     * others the normal colour; a position outside the range leaves every tab unselected.
     */
    void selectTab(CraveStreamsTabs tabsComponent, int position){
        for(int i=0; i < tabsComponent.getTabs().size(); i++) {
            TabView tab = tabsComponent.getTabs().get(i);
            if(i == position){
                tintIcon(tab.getImageView(), getResources().getColor(R.color.main_pager_icon_selected));
                tab.getImageView().setSelected(true);
            } else {
                tintIcon(tab.getImageView(), getResources().getColor(R.color.main_pager_icon));
                tab.getImageView().setSelected(false);
            }
        }
    }

    /**********************
     * Upload Listener
     **********************/

    @Override
    public void onImageSelected(){
        // Image selection goes through the permission step first; LiveScheduleListener receives
        // the outcome.
        requestPermissions(new LiveScheduleListener(this));
    }

    @Override
    public void onError(Exception e) {
        // Removes the loading cover before the toast, so the screen is usable again after the
        // failure.
        hideLoadingCover();
        Toast.makeText(this, "failed to create live session", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onVideoSourceSelected(PickerSource source){
        // Only CAMERA needs the permission step; every other source goes straight to the picker.
        if(PickerSource.CAMERA == source) {
            requestPermissions(new SourceChooseListener(this, source));
        } else {
            openVideoPicker(source);
        }
    }

    @Override
    public void onUploadSourceSelected(PickerSource source){
        if(PickerSource.CAMERA == source) {
            requestPermissions(new SourcePickListener(this, source));
        } else {
            openImagePicker(source);
        }
    }


    /**
     * Maps the source to a pick type, CAMERA 1, GALLERY 2, SEARCH 3, and leaves -1 for any other
     * source. Distributor mode decides which upload activity receives it. All upload screens share
     * request code 2843, which onActivityResult checks to close the menu.
     */
    void openImagePicker(PickerSource source){
        int pickType = -1;
        switch(source){
            case CAMERA:
                pickType = 1;
                break;
            case GALLERY:
                pickType = 2;
                break;
            case SEARCH:
                pickType = 3;
                break;
        }
        final Intent imageIntent;
        if(CraveApplication.isDistributorMode()) {
            imageIntent = ImageDistributorActivity.createIntent(this, pickType);
        } else {
            imageIntent = UploadImageActivity.createIntent(this, pickType);
        }
        // When createIntent returns null, nothing is started and the menu stays open.
        if(imageIntent != null)
            startActivityForResult(imageIntent, 2843);
    }

    /**
     * Same mapping as openImagePicker but without a SEARCH case, so SEARCH yields -1 here.
     */
    void openVideoPicker(PickerSource source){
        int pickType = -1;
        switch(source){
            case CAMERA:
                pickType = 1;
                break;
            case GALLERY:
                pickType = 2;
                break;
        }
        final Intent videoIntent;
        if(CraveApplication.isDistributorMode()) {
            videoIntent = VideoDistributorActivity.createIntent(this, pickType);
        } else {
            videoIntent = UploadVideoActivity.createIntent(this, pickType);
        }

        if(videoIntent != null)
            startActivityForResult(videoIntent, 2843);
    }

    /*******************************
     * Upload Button View Listeners
     *******************************/

    @Override
    public void onPollSelected(){
        final Intent pollIntent = UploadPollActivity.createIntent(this);
        if(pollIntent != null)
            startActivityForResult(pollIntent, 2843);
    }

    @Override
    public void onQuizSelected(){
        final Intent quizIntent = UploadQuizActivity.createIntent(this);
        if(quizIntent != null)
            startActivityForResult(quizIntent, 2843);
    }

    @Override
    public void onLiveSelected(){
        // Live and search both pass through requestPermissions; their listeners carry on once
        // permission handling completes.
        requestPermissions(new VideoColabListener(this));
    }

    @Override
    public void onSearchSelected(){
        requestPermissions(new RefreshListener(this));
    }

    @Override
    public void onShareClicked(){
        final Intent textIntent = UploadTextActivity.createIntent(this);
        if(textIntent != null)
            startActivityForResult(textIntent, 2843);
    }

    @Override
    public void onLinkUploadSelected() {
        final Intent linkIntent = UploadLinkActivity.createIntent(this);
        if(null != linkIntent)
            startActivityForResult(linkIntent, 2843);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data){
        // Passes results on to the pages, e.g. the profile's reload after editing (request 10).
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from one of the 2843 upload screens closes the upload menu;
        // cancelled results leave it open.
        if(requestCode == 2843 && resultCode == RESULT_OK){
            uploadButton.closeMenu(); //close menu on result
        }
    }

    @Override
    public void onBackPressed() {
        // The first back press closes an open upload menu; only a press with the menu closed
        // leaves the activity.
        if(uploadButton.isMenuOpen()){
            uploadButton.closeMenu();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Mirrors showNotificationsTab for page 1, moving its SearchPagerFragment to inner page 1.
     */
    public void showFeedTab(){
        viewPager.setCurrentItem(1, false);
        selectTab(tabs, 1);
        SearchPagerFragment fragment = (SearchPagerFragment) pagerAdapter.getItem(1);
        fragment.setCurrentPage(1);
    }

    /**
     * Calls back at once when EntityRegistry already holds the post; otherwise it requests the
     * content details and hands the callback and id to CachedResultListener.
     */
    private void ensureContentLoaded(String postId, ResultCallback callback){
        if(null == EntityRegistry.getItem(postId)) {
            sendRequest(ContentDetailsRequest.create(postId), new CachedResultListener(this, callback, postId));
        } else {
            callback.onReady();
        }
    }

    /**
     * Sends the device's ANDROID_ID together with the push token; the response goes to
     * NoOpResponseListener.
     */
    void verifyDevice(String token){
        String localyticsId = Settings.Secure.getString(this.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        sendRequest(DeviceUpdateRequest.create(localyticsId, token), new NoOpResponseListener(this));
    }
}
