/*
 * Data for one mention span: the owning view, the users it refers to, the list type to request,
 * and the label text that MentionSpan passes to onUserListClick.
 */
package syvivel.labs.crave.customviews;

import java.util.List;

import syvivel.labs.crave.entities.User;
import syvivel.labs.crave.fragments.UserListType;

/**
 * Data linked to a mention.
 */
class MentionData {
    final LinkableTextView view;
    
    private UserListType listType;
    private List<User> users;
    private String text;
    
    public MentionData(LinkableTextView view, List users, UserListType listType, String text) {
        this.view = view;
        // The list is stored by reference, not copied.
        this.users = users;
        this.listType = listType;
        this.text = text;
    }
    
    public String getText() {
        return this.text;
    }
    
    public List<User> getUsers() {
        return this.users;
    }
    
    public UserListType getListType() {
        return this.listType;
    }
}
