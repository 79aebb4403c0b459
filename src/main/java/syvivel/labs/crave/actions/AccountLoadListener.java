/*
 * Progress listener for the LinkSequence started by AccountPresenter.loadAccounts. On success it
 * hands the bundle's owner, filled in by the sequence, to the presenter's view, or an exception
 * when the owner is null. Progress values are ignored.
 */
package syvivel.labs.crave.actions;

import syvivel.labs.crave.network.task.ProgressListener;
import syvivel.labs.crave.network.task.bundle.ShareBundle;

class AccountLoadListener implements ProgressListener {
	final AccountPresenter presenter;
	final ShareBundle bundle;

	AccountLoadListener(AccountPresenter accountPresenter, ShareBundle shareBundle) {
		presenter = accountPresenter;
		bundle = shareBundle;
	}

	@Override
	public void onSuccess() {
		if (bundle.owner != null) {
			if (presenter.view != null)
				presenter.view.onEntityLoaded(bundle.owner);
		} else if (presenter.view != null) {
			presenter.view.onError(new Exception("Entity is null."));
		}
	}

	@Override
	public void onProgress(double p) {
	}

	@Override
	public void onFailure() {
		// Failure passes a null exception, so AccountLoadCallback.onError must accept null.
		if (presenter.view != null)
			presenter.view.onError(null);
	}
}
