/*
 * Starts loading the current account's entity. loadAccounts builds a ShareBundle with a blank
 * UploadBundle, empty message and id, and unsynced state. It hands the bundle to a LinkSequence
 * whose AccountLoadListener reports the bundle's owner to view.
 */
package syvivel.labs.crave.actions;

import syvivel.labs.crave.listeners2.AccountLoadCallback;
import syvivel.labs.crave.network.task.bundle.ShareBundle;
import syvivel.labs.crave.network.task.bundle.UploadBundle;
import syvivel.labs.crave.network.task.builder.LinkSequence;

public class AccountPresenter extends BaseRequest {
    AccountLoadCallback view;

    public AccountPresenter(AccountLoadCallback view) {
        this.view = view;
    }

    public void loadAccounts() {
        ShareBundle shareBundle = new ShareBundle();
        shareBundle.media = new UploadBundle();
        shareBundle.message = "";
        shareBundle.id = "";
        shareBundle.isSynced = false;
        // The same bundle instance goes to the listener, which reads owner from it once the
        // sequence succeeds.
        new LinkSequence(shareBundle).setListener(new AccountLoadListener(this, shareBundle));
    }
}
