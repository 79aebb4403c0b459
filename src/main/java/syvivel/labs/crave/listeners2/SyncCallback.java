package syvivel.labs.crave.listeners2;

import java.util.List;

import syvivel.labs.crave.entities.SocialAccount;

/**
 * Sync lifecycle callbacks; onSynced carries the resulting social account list.
 */
public interface SyncCallback {
    void onSynced(List<SocialAccount> accountList);

    void onSyncStarted();

    void onSyncFinished();
}
