/*
 * Button handler for one step of DistributorPresenter's sequence of share dialogs. Each dialog
 * covers the platform at index sharedCount, a counter kept on the presenter and shared by every
 * dialog in the run. A press moves the counter on by one. It then opens the dialog for the next
 * platform, or calls the view's onFinished once the counter reaches the platform count.
 */
package syvivel.labs.crave.actions;

import android.content.Context;

import java.io.File;
import java.util.List;

import syvivel.labs.crave.entities.PlatformAccount;
import syvivel.labs.crave.util.ShareUtil;

/**
 * Share dialog callbacks: onPositive() shares the file to the current platform before advancing; onNegative()
 * advances without sharing.
 */
class DistributorDialogCallback extends com.afollestad.materialdialogs.MaterialDialog.ButtonCallback {
	final DistributorPresenter presenter;
	final Context context;
	final File file;
	final PlatformAccount platform;
	/**
	 * platforms holds PlatformAccount items and accounts holds SocialAccount items. Both are
	 * passed back unchanged to showShareDialog.
	 */
	final List platforms;
	final List accounts;

	DistributorDialogCallback(DistributorPresenter distributorPresenter, Context con, File mediaFile, PlatformAccount platformAccount, List platformList, List accountList) {
		presenter = distributorPresenter;
		context = con;
		file = mediaFile;
		platform = platformAccount;
		platforms = platformList;
		accounts = accountList;
	}

	@Override
	public void onPositive(com.afollestad.materialdialogs.MaterialDialog dialog) {
		super.onPositive(dialog);
		presenter.sharedCount++;
		ShareUtil.shareFile(context, file, platform);
		// For example, with 2 platforms the first press makes the count 1 and shows the second
		// dialog. The next press makes it 2 and finishes.
		if (presenter.sharedCount < platforms.size())
			presenter.showShareDialog(context, file, accounts, platforms);
		else
			presenter.view.onFinished();
		dialog.dismiss();
	}

	@Override
	public void onNegative(com.afollestad.materialdialogs.MaterialDialog dialog) {
		super.onNegative(dialog);
		// The outer check keeps the count from passing the list size if a dialog is pressed after
		// the run has ended.
		if (presenter.sharedCount < platforms.size()) {
			presenter.sharedCount++;
			if (presenter.sharedCount < platforms.size())
				presenter.showShareDialog(context, file, accounts, platforms);
			else
				presenter.view.onFinished();
		}
		dialog.dismiss();
	}
}
