package syvivel.labs.crave.services;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.actions.UploadPresenter;
import syvivel.labs.crave.activities.PostViewActivity;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.listeners2.ConnectCallback;

/**
 * Base for all upload services. onStart sets up notifications and the uploader, and
 * ConnectCallback events from the uploader update the notification. onHandleIntent does nothing,
 * so work begins in each subclass's onStart.
 */
public class UploadService extends IntentService implements ConnectCallback {

	protected int lastProgress;
	/**
	 * Static, so it is shared by all instances and keeps growing for the life of the process.
	 */
	protected static int notificationId;
	protected UploadPresenter uploader;
	protected NotificationManager notificationManager;
	protected NotificationCompat.Builder notificationBuilder;
	protected boolean completed = false;
	protected Handler handler;

	public UploadService() {
		super("uploadService");
	}

	private void showFailureNotification() {

		notificationBuilder.setSmallIcon(R.drawable.notification_star_icon)
				.setColor(getResources().getColor(R.color.master)).setProgress(0, 0, false)
				.setContentTitle(getResources().getString(R.string.notification_upload_failed));
		// The progress notification is removed and the result is posted under notificationId + 1,
		// a separate id from the progress one.
		notificationManager.cancel(notificationId);
		notificationManager.notify(notificationId + 1,
				notificationBuilder.build());

	}

	@Override
	public void onUploadStarted() {
		showUploadingNotification();
	}

	@Override
	public void onProgressChanged(int progress) {
		postProgress(progress);
	}

	@Override
	public void onUploadFailed(Exception e) {
		showFailureNotification();
	}
	
	@Override
	public void onUploadCompleted(StreamEntity entity) {
		showCompletedNotification(entity);
	}

	@Override
	protected void onHandleIntent(Intent arg0) {

	}

	protected void showUploadingNotification() {

		notificationBuilder.setSmallIcon(R.drawable.upload_animation).setContentTitle(getResources().getString(R.string.notification_upload_uploading));
		
		notificationManager.notify(notificationId, notificationBuilder.build());
	}

	/**
	 * Repeated values are ignored; each new value is shown 1500 ms later through ProgressRunnable.
	 */
	protected void postProgress(final int progress) {
		if (progress != lastProgress) {
			lastProgress = progress;

			handler.postDelayed(new ProgressRunnable(this, progress), 1500);
		}
	}

	protected void showCompletedNotification(StreamEntity entity) {
		// A null entity leaves the progress notification and the completed flag unchanged.
		if (entity != null) {
			completed = true;
			
			String contentTitle;
			String contentText;

			if (entity.isProcessing()) {
				contentTitle = getResources().getString(
						R.string.notification_upload_file_completed);
				contentText = getResources().getString(
						R.string.notification_upload_completed_notify);
			} else {
				contentTitle = getResources().getString(
						R.string.notification_upload_completed);
				contentText = getResources().getString(
						R.string.notification_upload_completed_view);
			}

			PendingIntent pIntent = PendingIntent.getActivity(this, 0,
					PostViewActivity.createIntent(this, entity.getEntityId(), false, false),
					PendingIntent.FLAG_UPDATE_CURRENT);

			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);

			notificationBuilder
					.setSmallIcon(R.drawable.notification_uploaded_v_icon)
					.setColor(getResources().getColor(R.color.master))
					.setContentTitle(contentTitle)
					.setContentText(contentText);
					
			// Posts still being processed can't be opened yet
			if (!entity.isProcessing()) {
				notificationBuilder.setContentIntent(pIntent);
			}

			// Clears pending ProgressRunnable posts before the progress notification is cancelled.
			handler.removeCallbacksAndMessages(null);
			notificationManager.cancel(notificationId);
			notificationManager.notify(notificationId + 1,
					notificationBuilder.build());
		}
	}

	@Override
	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// Each upload gets its own range of notification ids
		notificationId += 10;
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notificationBuilder = new NotificationCompat.Builder(this);
		uploader = new UploadPresenter(this, this);
		// Bound to the thread calling onStart, the main thread for a service, so progress
		// runnables run there.
		handler = new Handler();
	}
}
