/*
 * A popup menu for a stream card that builds its items from the bound StreamEntity each time
 * createContentView runs. Items are added conditionally: a collab link for completed collab
 * reposts, publish for private items, a view-at-source item for non-"ugc" posts with a share link,
 * delete for owners or admins, report always, and block for authors who are not members and not
 * the current user. Each item gets its own click listener built with this view, and addMenuItem
 * puts thin separators between items. Items appear only when both a listener and an entity are
 * set, and showPopup tells the listener that the card was tapped.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.User;
import syvivel.labs.crave.entities.content.Repost;
import syvivel.labs.crave.util.Helpers;

public class CardPostMenuView extends PopupImageView {

    StreamEntity streamEntity;
    CardPostMenuListener listener;

    public CardPostMenuView(Context context) {
        super(context);
    }

    public CardPostMenuView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardPostMenuView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Maps a source name to its side-menu drawable; an unrecognised source returns 0, and a null
     * source makes the switch throw NullPointerException.
     */
    public static int getSourceIconRes(String source)
    {
        int icon = 0;
        switch (source)
        {
            case "facebook":
                icon = R.drawable.general_post_source_indicators_side_menu_facebook;
                break;
            case "twitter":
                icon = R.drawable.general_post_source_indicators_side_menu_twitter;
                break;
            case "youtube":
                icon = R.drawable.general_post_source_indicators_side_menu_youtube;
                break;
            case "instagram":
                icon = R.drawable.general_post_source_indicators_side_menu_instagram;
                break;
            case "rss":
                icon = R.drawable.general_post_source_indicators_side_menu_rss;
                break;
            case "vine":
                icon = R.drawable.general_post_source_indicators_side_menu_vine;
                break;
            default:
        }

        return icon;
    }

    private View createMenuItem(LayoutInflater inflater, String text, int icon)
    {
        // Inflated without a parent; the item is attached later through addMenuItem.
        View menuItem = inflater.inflate(R.layout.post_menu_item, null);
        TextView txtMenuText = (TextView) menuItem.findViewById(R.id.text);
        ImageView imgMenuIcon = (ImageView) menuItem.findViewById(R.id.icon);

        txtMenuText.setText(text);
        imgMenuIcon.setImageResource(icon);

        return menuItem;
    }


    private void addMenuItem(ViewGroup menuContainer, View item)
    {
        // A separator goes only before items that are not first; for example, three items give
        // item, line, item, line, item, and each line is 1dp high with dimension-resource side
        // margins.
        if (menuContainer.getChildCount() > 0) {
            ImageView separator = new ImageView(getContext());
            separator.setBackgroundColor(getResources().getColor(R.color.menu_separator));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    Helpers.dpToPx(getContext(), 1)
            );

            // Add margins to this as appropriate.
            params.leftMargin = getResources().getDimensionPixelSize(R.dimen.cards_menu_separator_margin_left);
            params.rightMargin = getResources().getDimensionPixelSize(R.dimen.cards_menu_separator_margin_right);

            separator.setLayoutParams(params);
            menuContainer.addView(separator);
        }

        menuContainer.addView(item);
    }

    /**
     * Returns null for an unrecognised source; "rss" uses the web label rather than a
     * source-specific one.
     */
    private String getSourceLabel(String source)
    {
        String label = null;

        switch (source)
        {
            case "facebook":
                label = getResources().getString(R.string.post_menu_view_facebook);
                break;
            case "twitter":
                label = getResources().getString(R.string.post_menu_view_twitter);
                break;
            case "youtube":
                label = getResources().getString(R.string.post_menu_view_youtube);
                break;
            case "instagram":
                label = getResources().getString(R.string.post_menu_view_instagram);
                break;
            case "vine":
                label = getResources().getString(R.string.post_menu_view_vine);
                break;
            case "rss":
                label = getResources().getString(R.string.post_menu_view_web);
                break;

            default:
        }

        return label;
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        View menuLayout = inflater.inflate(R.layout.post_menu_layout_cards, null);

        // Without both a listener and an entity, the bare menu layout is returned with no items
        // and no dismiss listener.
        if(this.listener != null && streamEntity != null)
        {
            // Add the menu items to the container
            ViewGroup menuContainer = (ViewGroup) menuLayout.findViewById(R.id.menu_items);

            // - Collab
            if(streamEntity.getMedia() != null && streamEntity.getMedia().getType().equals("video_collab_completed")) {

                // Only completed collabs that are also Reposts get this item; its text fills the
                // format string with the repost's creator name.
                if(streamEntity.getMedia() instanceof Repost) {
                    Repost repost = (Repost)streamEntity.getMedia();

                    View view_item = createMenuItem(inflater, String.format(getResources().getString(R.string.collab_menu), repost.getCreatorName()), R.drawable.general_post_source_indicators_side_menu_collab);
                    view_item.setOnClickListener(new CardPostMenuClickListener(this));
                    addMenuItem(menuContainer, view_item);
                }
            }

            // Private items get a publish entry.
            if(streamEntity.isPrivateItem()) {
                View publish_item = createMenuItem(inflater, getResources().getString(R.string.post_menu_publish), R.drawable.general_publish_icon);
                publish_item.setOnClickListener(new PublishClickListener(this));
                addMenuItem(menuContainer, publish_item);
            }

            //  If it was not created inside the app, show the view title
            if(!streamEntity.getPost().getSource().equals("ugc") && streamEntity.getShareLink() != null && !"".equals(streamEntity.getShareLink()))
            {

                // Reached only for a non-"ugc" source with a non-empty share link; an unrecognised
                // source gives a null label and icon 0.
                View view_item = createMenuItem(inflater, getSourceLabel(streamEntity.getPost().getSource()), getSourceIconRes(streamEntity.getPost().getSource()));
                view_item.setOnClickListener(new ViewClickListener(this));
                addMenuItem(menuContainer, view_item);
            }

            // - Delete on ( me )
            if(streamEntity.isOwnedByCurrentUser() || CraveApplication.isAdmin()) {
                // Events get the delete-schedule text and "video_collab" media get the
                // delete-collab text, while everything else uses the generic text; all three share
                // DeleteClickListener.
                View delete_item = null;

                if(streamEntity.isEvent())
                {
                    delete_item = createMenuItem(inflater, getResources().getString(R.string.post_menu_delete_schedule), R.drawable.general_post_source_indicators_side_menu_delete);
                }
                else if(streamEntity.getMedia() != null && streamEntity.getMedia().getType().equals("video_collab"))
                {
                    delete_item = createMenuItem(inflater, getResources().getString(R.string.post_menu_delete_collab), R.drawable.general_post_source_indicators_side_menu_delete);
                }
                else
                    delete_item = createMenuItem(inflater, getResources().getString(R.string.post_menu_delete), R.drawable.general_post_source_indicators_side_menu_delete);


                delete_item.setOnClickListener(new DeleteClickListener(this));
                addMenuItem(menuContainer, delete_item);
            }

            // - Report
            View report_item = createMenuItem(inflater, getResources().getString(R.string.post_menu_report), R.drawable.general_post_source_indicators_side_menu_flag);
            // Report is added whenever items are built, so the menu always has at least this
            // entry.
            report_item.setOnClickListener(new ReportClickListener(this));
            addMenuItem(menuContainer, report_item);

            User user = streamEntity.getPost().getAuthor();
            // Block is offered only for non-member authors other than the current user; the name
            // is trimmed before it replaces "%s".
            if( !user.isMember() && !CraveApplication.isCurrentUser(user)) {
                // - Block
                View block_item = createMenuItem(inflater, getResources().getString(R.string.block_x).replace("%s", streamEntity.getPost().getAuthor().getFullName().trim()), R.drawable.general_post_source_indicators_side_menu_block);
                block_item.setOnClickListener(new BlockClickListener(this));
                addMenuItem(menuContainer, block_item);
            }


            // We want to notify the card layout when the popup is dismissed.
            this.getPopupMenu().setOnDismissListener(new MenuDismissListener(this));
        }

        return menuLayout;
    }

    @Override
    protected void showPopup() {
        // The popup is shown first, and the listener is notified afterwards.
        super.showPopup();

        if(listener != null)
            listener.onCardTapped();
    }

    public void setPostMenuViewListener(CardPostMenuListener listener)
    {
        // Without a listener, createContentView adds no items.
        this.listener = listener;
    }

    public void setStreamEntity(StreamEntity streamEntity) {
        // Only stores the entity; the items reflect it the next time createContentView builds the
        // content.
        this.streamEntity = streamEntity;
    }
}
