/*
 * View for the account manager. AccountManagerPresenter and its listeners report add failures, the
 * built ActionRequest rows and integer result codes such as 11, 12 or 13 through it.
 */
package syvivel.labs.crave.listeners2;

import java.util.List;

import syvivel.labs.crave.entities.ActionRequest;

public interface ProfileCallback {
    void onAddFailed(String platform);

    void onAddError(String platform, String error);

    void onAccountsLoaded(List<ActionRequest> list);

    void onAccountSelected(String platformId, String label);

    void onResultCode(int code);

    void onError(String error);
}
