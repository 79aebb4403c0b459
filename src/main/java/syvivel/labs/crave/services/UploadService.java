/*
 * Runs one queued upload at a time on the IntentService worker thread and mirrors it in
 * notifications. A subclass's createIntent packs the request, onHandleIntent resets per-upload
 * state and calls the subclass's upload, and the ConnectCallback methods turn the uploader's
 * start, progress, success and error into notifications. The ongoing notification uses
 * notificationId. The final success or failure notification uses notificationId + 1, shown after
 * the ongoing one is cancelled and pending progress runnables are dropped from the main-thread
 * handler.
 */
package syvivel.labs.crave.services;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import com.splay.jockiboijonna.R;

import java.util.concurrent.CountDownLatch;

import syvivel.labs.crave.actions.UploadPresenter;
import syvivel.labs.crave.activities.PostViewActivity;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.listeners2.ConnectCallback;

/**
 * Base for all upload services. onHandleIntent sets up notifications and the uploader, runs the
 * subclass's upload and waits until ConnectCallback reports its end, so the service lives while it
 * uploads; ConnectCallback events from the uploader update the notification.
 */
public class UploadService extends IntentService implements ConnectCallback {

	/**
	 * Last value accepted by postProgress; a repeat of it is skipped. It is not reset per intent,
	 * so a new upload whose first report equals the previous upload's last value skips that
	 * report.
	 */
	protected int lastProgress;
	/**
	 * Static, so it keeps rising across instances in the process. Each upload advances it by 10
	 * and uses the id and id + 1.
	 */
	protected static int notificationId;
	/**
	 * Created anew by onHandleIntent for each intent before upload is called; subclasses call into
	 * it from upload.
	 */
	protected UploadPresenter uploader;
	protected NotificationManager notificationManager;
	protected NotificationCompat.Builder notificationBuilder;
	protected boolean completed = false;
	/**
	 * Main-thread handler that runs the delayed progress runnables; each final notification clears
	 * its queue.
	 */
	protected Handler handler;
	/**
	 * One-count latch made per intent; counting it down lets onHandleIntent return.
	 */
	private CountDownLatch finished;

	public UploadService() {
		super("uploadService");
	}

	private void showFailureNotification() {

		// Reuses the shared builder, so setProgress(0, 0, false) removes any progress bar set on
		// it earlier.
		notificationBuilder.setSmallIcon(R.drawable.notification_star_icon)
				.setColor(getResources().getColor(R.color.master)).setProgress(0, 0, false)
				.setContentTitle(getResources().getString(R.string.notification_upload_failed));
		// Drops progress runnables still queued before cancelling the ongoing notification and
		// showing the failure under notificationId + 1.
		handler.removeCallbacksAndMessages(null);
		notificationManager.cancel(notificationId);
		notificationManager.notify(notificationId + 1,
				notificationBuilder.build());

	}

	@Override
	public void onStart() {
		showUploadingNotification();
	}

	@Override
	public void onProgress(int progress) {
		postProgress(progress);
	}

	/**
	 * onError and onSuccess are the only places that count the latch down. The next queued intent
	 * cannot start until one of them runs.
	 */
	@Override
	public void onError(Exception e) {
		showFailureNotification();
		finished.countDown();
	}
	
	@Override
	public void onSuccess(StreamEntity entity) {
		showCompletedNotification(entity);
		finished.countDown();
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		// Each upload gets its own range of notification ids
		notificationId += 10;
		// Example: the first intent in a process uses ids 10 and 11, the next one 20 and 21.
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		notificationBuilder = new NotificationCompat.Builder(this);
		uploader = new UploadPresenter(this, this);
		// Bound to the main thread, so progress runnables run while this worker thread waits.
		handler = new Handler(Looper.getMainLooper());
		completed = false;
		// Created before upload is called, since a callback may arrive before upload returns and
		// must find this intent's latch.
		finished = new CountDownLatch(1);
		upload(intent);
		try {
			// Blocks the worker thread with no timeout. An upload that reports neither success nor
			// error keeps the service waiting.
			finished.await();
		} catch (InterruptedException e) {
			// Restores the interrupt flag and lets onHandleIntent return without further waiting.
			Thread.currentThread().interrupt();
		}
	}

	/**
	 * Starts the upload that the intent describes; the subclasses do their work here.
	 */
	protected void upload(Intent intent) {
	}

	protected void showUploadingNotification() {

		notificationBuilder.setSmallIcon(R.drawable.upload_animation).setContentTitle(getResources().getString(R.string.notification_upload_uploading));
		
		notificationManager.notify(notificationId, notificationBuilder.build());
	}

	protected void postProgress(final int progress) {
		// Example: reports 40, 40, 55 post two runnables, for 40 and 55, each run 1500 ms later on
		// the main thread in that order.
		if (progress != lastProgress) {
			lastProgress = progress;

			handler.postDelayed(new ProgressRunnable(this, progress), 1500);
		}
	}

	protected void showCompletedNotification(StreamEntity entity) {
		// With a null entity nothing is shown. onSuccess still counts down, so the upload ends
		// with the ongoing notification left in place.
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

			// Request code notificationId + 1 differs per upload, so FLAG_UPDATE_CURRENT cannot
			// overwrite the PendingIntent of an earlier upload's notification.
			PendingIntent pIntent = PendingIntent.getActivity(this, notificationId + 1,
					PostViewActivity.createIntent(this, entity.getEntityId(), false, false),
					PendingIntent.FLAG_UPDATE_CURRENT);

			// A fresh local builder shadowing the field, so the completed notification carries
			// none of the uploading notification's settings, such as its progress bar.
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

			handler.removeCallbacksAndMessages(null);
			notificationManager.cancel(notificationId);
			notificationManager.notify(notificationId + 1,
					notificationBuilder.build());
		}
	}

}
