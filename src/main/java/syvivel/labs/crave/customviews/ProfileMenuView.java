/*
 * Popup menu attached to a profile image that offers one block or unblock entry for the profile.
 * The listener and profile must both be set before the popup builds its content; without them the
 * menu layout is returned with no items. createContentView adds the item and hooks the dismiss
 * listener. setAction then rewrites the item's label and click listener to match the profile's
 * blocked state.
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

import syvivel.labs.crave.entities.User;
import syvivel.labs.crave.util.Helpers;

public class ProfileMenuView extends PopupImageView
{

  private View blockItem;
  ProfileMenuListener listener;
  User profile;

  public ProfileMenuView(Context context)
  {
    super(context);
  }

  public ProfileMenuView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
  }

  public ProfileMenuView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
  }

  private View createMenuItem(LayoutInflater inflater, String title, int icon)
  {
    View view = inflater.inflate(R.layout.post_menu_item, null);
    ((TextView) view.findViewById(R.id.text)).setText(title);
   ((ImageView) view.findViewById(R.id.icon)).setImageResource(icon);

    return view;
  }

  /**
   * A 1dp separator with margins from resources goes before every item except the first.
   */
  private void addItem(ViewGroup container, View view)
  {
    if(container.getChildCount() > 0)
    {
      ImageView separator = new ImageView(getContext());
      separator.setBackgroundColor(getResources().getColor(R.color.menu_separator));
      LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Helpers.dpToPx(getContext(), 1));
      params.leftMargin = getResources().getDimensionPixelSize(R.dimen.cards_menu_separator_margin_left);
      params.rightMargin = getResources().getDimensionPixelSize(R.dimen.cards_menu_separator_margin_right);
      separator.setLayoutParams(params);
      container.addView(separator);
    }
    container.addView(view);
  }

  @Override
  protected View createContentView(LayoutInflater inflater)
  {
    View view = inflater.inflate(R.layout.post_menu_layout_cards, null);

    if(null != listener && null != profile)
    {
      ViewGroup menuItemsLayout = (ViewGroup) view.findViewById(R.id.menu_items);

      // create block item
      blockItem = createMenuItem(inflater, getResources().getString(R.string.block_x).replace("%s", profile.getFullName()), R.drawable.general_post_source_indicators_side_menu_block);
      // setAction below replaces this listener right away.
      blockItem.setOnClickListener(new BlockMenuClickListener(this));
      addItem(menuItemsLayout, blockItem);

      // capture dismiss
      getPopupMenu().setOnDismissListener(new ProfileMenuDismissListener(this));
      setAction(profile.isBlocked() ? ProfileMenuAction.UNBLOCK : ProfileMenuAction.BLOCK);
    }

    return view;
  }

  @Override
  protected void showPopup()
  {
    // The listener is told only after the base class has shown the popup.
    super.showPopup();
    if(null != listener)
    {
      listener.onMenuShown();
    }
  }

  /**
   * Needs blockItem, so it only works after createContentView has run with a listener and profile.
   * The %s in the label resource is replaced by the full name with a plain text replace.
   */
  public void setAction(ProfileMenuAction action)
  {
    TextView text = (TextView) blockItem.findViewById(R.id.text);
    if(ProfileMenuAction.BLOCK == action)
    {
      text.setText(getResources().getString(R.string.block_x).replace("%s", profile.getFullName()));
      blockItem.setOnClickListener(new BlockMenuItemClickListener(this));
    }
    else if(ProfileMenuAction.UNBLOCK == action)
    {
      text.setText(getResources().getString(R.string.unblock_x).replace("%s", profile.getFullName()));
      blockItem.setOnClickListener(new UnblockMenuClickListener(this));
    }
  }

  public void setProfileViewListener(ProfileMenuListener listener)
  {
    this.listener = listener;
  }

  public void setUserProfile(User profile)
  {
    this.profile = profile;
  }
}
