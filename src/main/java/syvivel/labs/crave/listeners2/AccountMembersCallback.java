package syvivel.labs.crave.listeners2;

/**
 * Result of saving account members: an error code (55 when the save fails) or completion.
 */
public interface AccountMembersCallback {
    void showError(int error);

    void onSaveComplete();
}
