package syvivel.labs.crave.listeners2;

import java.util.List;

import syvivel.labs.crave.entities.SocialAccount;

/**
 * Sync lifecycle callbacks; onSuccess carries the resulting social account list.
 */
public interface SyncCallback {
    void onSuccess(List<SocialAccount> accountList);

    void onSingleAccount();

    void onError();
}
