package syvivel.labs.crave.listeners2;

import java.util.List;

import syvivel.labs.crave.entities.SocialAccount;

/**
 * Delivers social account lists, when first loaded and on change, plus status codes.
 */
public interface ListCallback {
    void onListLoaded(List<SocialAccount> accountList);

    void onStatus(int status);

    void onListChanged(List<SocialAccount> accountList);
}
