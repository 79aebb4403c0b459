/*
 * Shows grouped notifications in three row layouts: one for follow groups, and for other actions
 * either a user-centred or a content-centred row, depending on the NotificationMode. Groups are
 * filtered on entry by filterRenderable, which keeps only those whose header template exists as a
 * string resource, found through resolveTitleId. Each row builder resolves the same template, then
 * fills its LinkableTextView header with the viewer's username, counts, owner and linked users,
 * and adds thumbnails and content images. Rows are reused by view type, so each builder resets the
 * header before binding.
 */
package syvivel.labs.crave.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.splay.jockiboijonna.R;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.listeners.ItemActionListener;
import syvivel.labs.crave.customviews.ActivityFollowRow;
import syvivel.labs.crave.customviews.FollowListener;
import syvivel.labs.crave.customviews.LinkableTextView;
import syvivel.labs.crave.customviews.LinkClickListener;
import syvivel.labs.crave.customviews.MultiContentView;
import syvivel.labs.crave.customviews.MultiUserView;
import syvivel.labs.crave.entities.NotificationAction;
import syvivel.labs.crave.entities.NotificationGroup;
import syvivel.labs.crave.entities.User;
import syvivel.labs.crave.fragments.UserListType;
import syvivel.labs.crave.util.CraveLog;

public class NotificationAdapter extends BaseAdapter {


    /**
     * Holds only groups that passed filterRenderable; the constructor and addItems both filter,
     * and clearItems empties it.
     */
    private List<NotificationGroup> items;
    private NotificationMode mode;
    private Context context;
    /**
     * User and content rows receive this only when they are first created, so it should be set
     * before the list draws; follow rows receive it on every bind.
     */
    private ItemActionListener notificationClickListener;
    private LinkClickListener linkListener;
    private FollowListener followListener;

    public NotificationAdapter(Context context, NotificationMode mode, ArrayList<NotificationGroup> items, LinkClickListener linkListener, FollowListener followListener) {
        this.context = context;
        this.items = filterRenderable(items);
        this.mode = mode;
        this.linkListener = linkListener;
        this.followListener = followListener;
    }

    /**
     * Builds a resource name from parts and looks it up at runtime; getIdentifier gives 0 when no
     * such string exists. For example, "like" on "photo", plural and not self, gives
     * x_male_liked_y_photos, while "post" on "video" gives x_male_post_a_video, because post
     * actions skip the owner part. An unlisted action adds nothing, and an unlisted content type
     * is appended in lower case, so contentType must not be null there.
     */
    private int resolveTitleId(String actionType, String contentType, boolean isPlural, boolean isSelf) {
        int idToUse = 0;
        String idStr = "x_male_";
        if ("post".equals(actionType)) {
            idStr += "post_a_";
        } else if ("like".equals(actionType)) {
            idStr += "liked_";
        } else if ("follow".equals(actionType)) {
            idStr += "started_following_";
        } else if ("repost".equals(actionType)) {
            idStr += "reposted_";
        } else if ("comment".equals(actionType)) {
            idStr += "commented_";
        } else if ("vote".equals(actionType)) {
            idStr += "voted_";
        } else if ("answer".equals(actionType)) {
            idStr += "answered_";
        }
        // Owner part: "your_" when the viewer owns the affected item, otherwise "y_".
        if (!"post".equals(actionType)) {
            if (isSelf) {
                idStr += "your_";
            } else {//check if logged in user owns title to determine your or y_

                idStr += "y_";
            }
        }

        if ("post".equals(contentType)) {
            idStr += "post";
        } else if ("video".equals(contentType)) {
            idStr += "video";
        } else if ("photo".equals(contentType)) {
            idStr += "photo";
        } else if ("link".equals(contentType)) {
            idStr += "link";
        } else if ("text".equals(contentType)) {
            idStr += "post";
        } else if ("poll".equals(contentType)) {
            idStr += "poll";
        } else if ("quiz".equals(contentType)) {
            idStr += "quiz";
        } else if ("video_collab_completed".equals(contentType)) {
            idStr += "vidcollab";
        } else if ("video_collab".equals(contentType)) {
            idStr += "vidcollab_incomplete";
        } else {
            idStr += contentType.toLowerCase();
        }

        // Plural is a trailing s, e.g. ..._photo becomes ..._photos.
        if (isPlural) {
            idStr += "s";
        }
        CraveLog.logMessage("idStr:" + idStr);
        idToUse = context.getResources().getIdentifier(idStr, "string", context.getPackageName());
        return idToUse;

    }

    /**
     * User-mode row: one notifier with several content items. The owner phrase switches to "your"
     * when the affected user is the viewer.
     */
    private View createUserView(View row, int position) {

        MultiContentView imageHolder;
        if (row == null) {
            imageHolder = new MultiContentView(context);
            imageHolder.getHeaderText().setLinkableTextViewListener(linkListener);
            imageHolder.setNotificationContentClickListener(notificationClickListener);
        } else {
            imageHolder = (MultiContentView) row;
        }
        NotificationGroup entry = items.get(position);
        User user = entry.getNotifier();
        String actionType = items.get(position).getActionType();
        // reset clears what a reused row showed before the new values go in.
        imageHolder.getHeaderText().reset();
        imageHolder.getHeaderText().setMyUsername((CraveApplication.getSession()).getUsername());
        imageHolder.getHeaderText().setUser(user);
        String contentType = items.get(position).getContentType();
        User affected = null;
        String loggedInUsername = null;
        boolean loggedInUserOwnsTitle = false;
        if (position >= 0 && position < items.size()) {


            affected = items.get(position).getAffected();
            if (affected != null) {
                loggedInUsername = (CraveApplication.getSession()).getUsername();
                loggedInUserOwnsTitle = affected.getUsername().equals(loggedInUsername);
            }
        }

        // More than one item in the group picks the plural template, e.g. two liked photos.
        int templateID = resolveTitleId(actionType, contentType, items.get(position).getItems().size() > 1, loggedInUserOwnsTitle);
        imageHolder.getHeaderText().setTemplate(templateID);
        imageHolder.getHeaderText().setCount(items.get(position).getItems().size());
        imageHolder.getHeaderText().setTimeStamp(items.get(position).getTimestamp());
        // Only non-follow actions name the affected user as owner.
        if ("follow".equals(actionType)) {
            bindHeaderText(imageHolder.getHeaderText(), contentType, items.get(position).getItems());
        } else {


            User owner = items.get(position).getAffected();
            imageHolder.getHeaderText().setOwner(owner);
            bindHeaderText(imageHolder.getHeaderText(), contentType, items.get(position).getItems());
        }
        imageHolder.setUserThumbnail(items.get(position).getNotifier());

        // Only items with a non-empty content URL get an image; URLs and ids are kept at matching
        // indices.
        List<String> contentUrls = new ArrayList<>();
        List<String> contentIds = new ArrayList<>();
        for (int i = 0; i < items.get(position).getItems().size(); i++) {
            if (items.get(position).getItems().get(i).getContentUrl() != null && !"".equals(items.get(position).getItems().get(i).getContentUrl())) {
                contentUrls.add(items.get(position).getItems().get(i).getContentUrl());
                contentIds.add(items.get(position).getItems().get(i).getContentId());
            }
        }
        imageHolder.setImages(contentUrls, contentIds);

        return imageHolder;
    }

    /**
     * Only like, repost and comment map to a user list; any other action gives null.
     */
    private UserListType listTypeFor(String actionType) {
        UserListType listType = null;
        if ("like".equals(actionType)) {
            listType = UserListType.LIKERS;
        } else if ("repost".equals(actionType)) {
            listType = UserListType.REPOSTERS;
        } else if ("comment".equals(actionType)) {
            listType = UserListType.COMMENTERS;
        }
        return listType;
    }

    /**
     * One action links its content id; several link the content type with no id.
     */
    private void bindHeaderText(LinkableTextView textView, String contentType, List<NotificationAction> actions) {
        if (actions.size() == 1) {
            textView.addUserRef(contentType, actions.get(0).getContentId());
        } else {
            textView.addUserRef(contentType, null);
        }
    }

    /**
     * Content-mode row: one content item with several users. The template is always singular, and
     * the group size goes in through setCount. The thumbnail is the first item's notifier, so the
     * group needs at least one item.
     */
    private View createContentView(View row, int position) {

        MultiUserView imageHolder;
        if (row == null) {
            imageHolder = new MultiUserView(context);
            imageHolder.getHeaderText().setLinkableTextViewListener(linkListener);
            imageHolder.setNotificationContentClickListener(notificationClickListener);
        } else {
            imageHolder = (MultiUserView) row;
        }

        String loggedInUsername = (CraveApplication.getSession()).getUsername();
        final String contentId = items.get(position).getContentId();
        List<User> userList = items.get(position).getItemNotifierList();
        User owner = items.get(position).getAffected();
        String actionType = items.get(position).getActionType();
        String contentType = items.get(position).getContentType();
        imageHolder.getHeaderText().reset();
        imageHolder.getHeaderText().setMyUsername(CraveApplication.getSession().getUsername());
        imageHolder.getHeaderText().setTimeStamp(items.get(position).getTimestamp());
        // The title is always singular here, and the count goes in through setCount. A missing
        // owner is treated as not the logged-in user.
        int templateID = resolveTitleId(actionType, contentType, false, owner != null && owner.getUsername().equals(loggedInUsername));
        imageHolder.getHeaderText().setTemplate(templateID);
        imageHolder.getHeaderText().setCount(items.get(position).getItems().size());
        imageHolder.getHeaderText().setUserGroup(contentId, userList, listTypeFor(actionType));
        // With one user, the owner is named only when that user does not equal the owner; with
        // several users, the owner is always named.
        if (userList.size() == 1) {
            //only name the owner when the single user isn't the owner
            if (!userList.get(0).equals(owner)) {
                imageHolder.getHeaderText().setOwner(owner);
            }
        } else {
            imageHolder.getHeaderText().setOwner(owner);
        }
        imageHolder.getHeaderText().addUserRef(contentType, contentId);
        imageHolder.setUserThumbnail(items.get(position).getItems().get(0).getNotifier());//get the avatar to show
        imageHolder.setImage(items.get(position).getContentUrl(), items.get(position).getContentId());
        return imageHolder;
    }

    /**
     * Keeps a group when both types are non-empty and resolveTitleId finds a resource, e.g. a
     * "like" on a "photo". A "follow" with an empty content type is always kept, and any other
     * group with an empty type is dropped. Ownership counts as false when there is no session or
     * no affected user.
     */
    private List<NotificationGroup> filterRenderable(List<NotificationGroup> items) {
        List<NotificationGroup> renderable = new ArrayList<>();
        NotificationGroup group;
        String actionType, contentType;
        for (int i = 0; i < items.size(); i++) {
            group = items.get(i);
            actionType = group.getActionType();
            contentType = group.getContentType();
            User affected = group.getAffected();
            boolean loggedInUserOwnsTitle = false;
            if (affected != null && CraveApplication.getSession() != null) {
                String loggedInUsername = (CraveApplication.getSession()).getUsername();
                loggedInUserOwnsTitle = affected.getUsername().equals(loggedInUsername);
            }

            boolean isPlural = group.getItems().size() > 1;
            if (!TextUtils.isEmpty(actionType) && !TextUtils.isEmpty(contentType)) {
                int templateID = resolveTitleId(actionType, contentType, isPlural, loggedInUserOwnsTitle);
                if (templateID != 0) {
                    renderable.add(group);
                }
            } else if ("follow".equals(actionType)) {
                renderable.add(group);
            }
        }
        return renderable;
    }


    /**
     * Follow row. With a notifier, the header says the notifier started following the affected
     * users; without one, the affected users are shown as the viewer's new followers.
     */
    private View createFollowView(View row, int position) {
        ActivityFollowRow followRow;
        if (row == null) {
            followRow = new ActivityFollowRow(context);
            followRow.getHeaderText().setLinkableTextViewListener(linkListener);
        } else {
            followRow = (ActivityFollowRow) row;
        }
        followRow.setNotificationContentClickListener(notificationClickListener);
        followRow.getHeaderText().reset();
        followRow.getHeaderText().setMyUsername((CraveApplication.getSession()).getUsername());
        //when more than one user follows the same user
        //set the group and the header will reflect the fact
        List<User> users = items.get(position).getItemAffectedList();
        User owner = items.get(position).getNotifier();
        if (items.get(position).getNotifier() != null) {
            followRow.getHeaderText().setUser(owner);
            followRow.setUserThumbnail(owner);
            followRow.getHeaderText().setOwnerGroup(owner.getUsername(), users, UserListType.FOLLOWING);
            followRow.getHeaderText().setTemplate(R.string.x_male_started_following_y);


        } else {

            followRow.getHeaderText().setUserGroup((CraveApplication.getSession()).getUsername(), users, UserListType.FOLLOWERS);
            followRow.getHeaderText().setTemplate(R.string.x_male_started_following_you);
        }

        // The follow button appears only for a single user: the notifier if there is one,
        // otherwise the sole affected user.
        if (users.size() == 1) {
            followRow.bindFollow(followListener, owner != null ? owner : users.get(0));
        } else {
            followRow.hideFollow();
        }
        followRow.getHeaderText().setTimeStamp(items.get(position).getTimestamp());

        return followRow;
    }


    public void clearItems() {
        items.clear();
        notifyDataSetChanged();
    }

    public void addItems(List<NotificationGroup> items) {
        this.items.addAll(filterRenderable(items));
        notifyDataSetChanged();
    }


    public void setNotificationClickListener(ItemActionListener notificationClickListener) {
        this.notificationClickListener = notificationClickListener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever items are added or cleared.
        return position;
    }

    /**
     * Four types cover the values 0 to 3 from getItemViewType; 0 comes back only when the mode is
     * neither value.
     */
    @Override
    public int getViewTypeCount() {
        return 4;
    }

    /**
     * Follow groups are type 1 in either mode, so the convertView that getView hands to each
     * builder is always the kind that builder casts it to.
     */
    @Override
    public int getItemViewType(int position) {
        int type = 0;
        if ("follow".equals(items.get(position).getActionType())) {
            type = 1;
        } else if (mode == NotificationMode.USER) {
            type = 2;
        } else if (mode == NotificationMode.CONTENT) {
            type = 3;
        }
        return type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = null;
        if ("follow".equals(items.get(position).getActionType())) {
            row = createFollowView(convertView, position);
        } else if (mode == NotificationMode.USER) {
            row = createUserView(convertView, position);
        } else if (mode == NotificationMode.CONTENT) {
            row = createContentView(convertView, position);
        }
        return row;
    }

}
