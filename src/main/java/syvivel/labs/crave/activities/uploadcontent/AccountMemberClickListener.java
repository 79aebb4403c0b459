/*
 * Click handler for one account entry: it passes that entry's account to the owning activity's
 * membersPresenter through updateMembers.
 */
package syvivel.labs.crave.activities.uploadcontent;

import android.view.View;

import syvivel.labs.crave.adapter.AccountMember;

class AccountMemberClickListener implements View.OnClickListener {
    final AccountMembersActivity activity;
    final AccountMember member;

    AccountMemberClickListener(AccountMembersActivity owner, AccountMember accountMember){
        activity = owner;
        member = accountMember;
    }

    @Override
    public void onClick(View v) {
        // The member is fixed at construction, so each entry needs its own listener instance.
        activity.membersPresenter.updateMembers(member.getAccount());
    }
}
