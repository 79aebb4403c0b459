/*
 * Builds rich activity text from a string-resource template whose space-separated tokens become
 * clickable spans. Link tokens take the objects registered through addUserRef, in order. _USER_
 * and _OWNER_ expand to one user or to a group of names, and any other token is copied as text.
 * Callers set the template, users, count and time stamp, and drawing then calls onPreDraw.
 * onPreDraw rebuilds the text in a loop, listing one fewer name per pass until the text fits in
 * the max lines or 20 passes are made, and reset() clears the per-bind state so the view can be
 * rebound.
 */
package syvivel.labs.crave.customviews;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v4.util.Pair;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;

import com.splay.jockiboijonna.R;

import java.util.ArrayList;
import java.util.List;

import syvivel.labs.crave.entities.User;
import syvivel.labs.crave.fragments.UserListType;
import syvivel.labs.crave.util.Helpers;

public class LinkableTextView extends CustomTextView
{
  private static final String LINK_TAG = "_l_";
  private static final String USER_TAG = "_u_";
  private static final String NO_TAG_FOUND = "_no_tag_found";
  private static final String ITEM_COUNT = "_COUNT_";
  private static final String OWNER = "_OWNER_";
  private static final String USER_TOKEN = "_USER_";
  private static final String ARTIST_NAME = "_ARTIST_";

  private SpannableStringBuilder builder;
  private List<LinkableSpanData> usernameRefs;
  private String myUsername;
  private List<Object> items;
  private MentionData userGroup;
  private User user;
  private MentionData ownerGroup;
  private User owner;
  /**
   * Value from setCount, printed for ITEM_COUNT; onPreDraw has its own local count of rebuild
   * passes, so it reads this one as this.count.
   */
  private int count;
  private int template;
  private boolean finished;
  private String timeAgoFormat;
  private String timeStamp;

  LinkClickListener listener;

  public LinkableTextView(Context context)
  {
    super(context);
    init();
  }

  public LinkableTextView(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    init();
  }

  public LinkableTextView(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    init();
  }

  /**
   * Returns the token that starts at pos and the index just past it. With a space tag the token
   * runs up to the next space, or to the end of the text. With another tag both ends are widened
   * by the tag length, so the token keeps its opening and closing tags. Example: for "_l_Bob
   * Ross_l_ liked", onPreDraw calls this with pos 3 and LINK_TAG; it finds the closing tag at 11
   * and returns "_l_Bob Ross_l_" with 14.
   */
  private Pair<String, Integer> findToken(int pos, String tag, String text)
  {
    int index = text.indexOf(tag, pos);
    if(-1 == index)
    {
      index = text.length();
    }

    int offset = 0;
    if(!tag.equals(" "))
    {
      offset = tag.length();
    }

    String token = text.substring(pos - offset, index + offset);
    return new Pair<String, Integer>(token, index + offset);
  }

  /**
   * Appends a possessive ending chosen by the device locale's ISO3 language. Hebrew leaves the
   * name unchanged and Swedish adds "s". Every other language adds "'" after a trailing s ("James"
   * gives "James'") and "'s" otherwise ("Anna" gives "Anna's").
   */
  private String getPossessiveForm(String fullName)
  {
    String lang = getResources().getConfiguration().locale.getISO3Language();
    if(lang.equals("heb"))
    {
      // no possessive suffix for Hebrew
    }
    else if(lang.equals("swe"))
    {
      fullName += "s";
    }
    else
    {
      if(fullName.endsWith("s"))
      {
        fullName += "'";
      }
      else
      {
        fullName += "'s";
      }
    }
    return fullName;
  }

  private String getYourOrName(String username, String fullName)
  {
    return username.equals(myUsername) ? getResources().getString(R.string.your) : fullName;
  }

  private String getYouOrName(String username, String fullName)
  {
    return username.equals(myUsername) ? getResources().getString(R.string.you) : fullName;
  }

  private void init()
  {
    builder = new SpannableStringBuilder();
    myUsername = "";
    items = new ArrayList<Object>();
    usernameRefs = new ArrayList<LinkableSpanData>();
    timeAgoFormat = getResources().getString(R.string.activity_time_ago);
    // LinkMovementMethod routes taps to the clickable spans, and a zero highlight color keeps a
    // tapped link from being drawn with a highlight background.
    setMovementMethod(LinkMovementMethod.getInstance());
    setHighlightColor(0);

  }

  private void appendTimeAgo(String timeStamp)
  {
    if(!TextUtils.isEmpty(timeStamp))
    {
      // The stamp is formatted into the activity_time_ago string, shown at 70% size in gray and
      // set off from the text by a space; a null or empty stamp appends nothing.
      SpannableString spannable = new SpannableString(String.format(timeAgoFormat, Helpers.parseTimeAgo(timeStamp)));
      spannable.setSpan(new RelativeSizeSpan(0.7f), 0, spannable.length(), 0);
      ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(getResources().getColor(R.color.stream_gray));
      spannable.setSpan(foregroundSpan, 0, spannable.length(), 0);
      builder.append(" ");
      builder.append(spannable);
    }
  }

  private void appendOthersLink(int count, MentionData mentionData)
  {
    if(count > 0)
    {
      // A count of 1 picks the singular resource and anything higher picks the plural; the whole
      // "N others" text is one MentionSpan carrying the full group.
      int resid = (1 == count) ? R.string.x_other : R.string.x_others;

      SpannableString spannable = new SpannableString(String.format(getResources().getString(resid), count));
      spannable.setSpan(new MentionSpan(this, mentionData), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      builder.append(spannable);
    }
  }

  private void appendLink(String username, Object obj)
  {
    SpannableString spannable = new SpannableString(username);
    spannable.setSpan(new ObjectLinkSpan(this, obj), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    builder.append(spannable);
  }

  private void appendClickable(String username)
  {
    SpannableString spannable = new SpannableString(username);
    spannable.setSpan(new UserNameSpan(this, username), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    builder.append(spannable);
  }

  private void appendUserLink(String displayName, String userName)
  {
    SpannableString spannable = new SpannableString(displayName);
    spannable.setSpan(new UrlSpan(this, displayName, userName), 0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    builder.append(spannable);
  }

  private void appendText(String text)
  {
    builder.append(text);
  }

  private String tagOf(String text)
  {
    return text.startsWith(LINK_TAG) ? LINK_TAG : NO_TAG_FOUND;
  }

  /**
   * Lists the first size - startingPos users as user links joined by ", " and " and ", then folds
   * the rest into an others link. Example with three users: startingPos 0 gives "A, B and C";
   * startingPos 1 gives "A, B and 1 other"; startingPos 2 gives "A and 2 others"; startingPos 3
   * gives "3 others".
   */
  private void appendNames(MentionData group, int startingPos)
  {
    int count = 0;
    if(group.getUsers().size() > startingPos)
    {
      for(int i = 0; i < group.getUsers().size() - startingPos; i++)
      {
        if(i == group.getUsers().size() - 1 && count > 0)
        {
          appendText(" " + getResources().getString(R.string.and) + " ");
        }
        else if(count > 0)
        {
          appendText(", ");
        }
        User user = group.getUsers().get(i);
        appendUserLink(getYouOrName(user.getUsername(), user.getFullName()), user.getUsername());
        count++;
      }
    }

    // Users not listed go into the others link, preceded by " and " only when at least one name
    // was written.
    if(count < group.getUsers().size())
    {
      if(count > 0)
      {
        appendText(" " + getResources().getString(R.string.and) + " ");
      }
      appendOthersLink(group.getUsers().size() - count, group);
    }
  }

  /**
   * This clears the per-bind state and finished, so the next draw rebuilds the text. owner,
   * timeStamp, myUsername and the listener keep their values.
   */
  public void reset()
  {
    items.clear();
    builder = new SpannableStringBuilder();
    usernameRefs.clear();
    userGroup = null;
    user = null;
    ownerGroup = null;
    count = 0;
    template = 0;
    finished = false;
  }

  /**
   * Null usernames or objects are dropped, so the Nth LINK_TAG token in the template receives the
   * data of the Nth accepted reference.
   */
  public void addUserRef(String username, Object object)
  {
    if(null != object && null != username)
    {
      usernameRefs.add(new LinkableSpanData(this, username, object));
    }
  }

  /**
   * A null list leaves any earlier group in place; a group takes precedence over a single user set
   * with setUser.
   */
  public void setUserGroup(String caption, List<User> users, UserListType listType)
  {
    if(null != users)
    {
      userGroup = new MentionData(this, users, listType, caption);
    }
  }

  public void setUser(User user)
  {
    this.user = user;
  }

  /**
   * A null list leaves any earlier group in place; a group takes precedence over a single owner
   * set with setOwner.
   */
  public void setOwnerGroup(String caption, List<User> users, UserListType listType)
  {
    if(null != users)
    {
      ownerGroup = new MentionData(this, users, listType, caption);
    }
  }

  public void setOwner(User owner)
  {
    this.owner = owner;
  }

  @Override
  protected void onDraw(Canvas canvas)
  {
    super.onDraw(canvas);
    // Once the text is settled, drawing no longer rebuilds it; reset() turns rebuilding back on.
    if(!finished)
    {
      onPreDraw();
    }
  }

  @Override
  public boolean onPreDraw()
  {
    // With no template the text is emptied and finished stays false.
    if(0 == template)
    {
      setText("");
      return super.onPreDraw();
    }

    // Pass number of the fit loop; it is passed to appendNames as startingPos, so each pass lists
    // one fewer name.
    int count = 0;
    while(!finished)
    {
      int pos = 0;
      builder = new SpannableStringBuilder();
      String text = getResources().getString(template);
      Pair<String, Integer> pair = null;
      String token = null;
      String tag = null;
      int objectIndex = 0;

      while(pos < text.length())
      {
        // Tokens are split on spaces first. A LINK_TAG token whose first piece lacks the closing
        // tag is re-read up to that tag, so link text may contain spaces.
        pair = findToken(pos, " ", text);
        token = pair.first;
        tag = tagOf(token);

        if(!tag.equals(NO_TAG_FOUND) && !token.endsWith(tag))
        {
          pair = findToken(pos + tag.length(), tag, text);
          token = pair.first;
        }

        if(token.startsWith(LINK_TAG))
        {
          final String usernameToken = token.substring(LINK_TAG.length(), token.length() - LINK_TAG.length());
          if(null != usernameRefs && objectIndex < usernameRefs.size())
          {
            appendLink(usernameToken, usernameRefs.get(objectIndex).getData());
            objectIndex++;
          }
          else
          {
            appendText(usernameToken);
          }
        }
        else if(token.equals(ITEM_COUNT))
        {
          // A count of 1 or less drops the number but keeps the spaces around it.
          if(this.count > 1)
          {
            appendText(String.valueOf(this.count));
          }
        }
        else if(token.startsWith(USER_TAG))
        {
          String userId = token.substring(USER_TAG.length(), token.length() - USER_TAG.length());
          appendClickable(userId);
        }
        else if(token.equals(OWNER))
        {
          // The name is made possessive before the your-or-name choice, so the viewer's own item
          // reads with the "your" string instead of a possessive of their name.
          if(null == ownerGroup && null != owner)
          {
            String fullName = getPossessiveForm(owner.getFullName());
            appendUserLink(getYourOrName(owner.getUsername(), fullName), owner.getUsername());
          }
          else if(null != ownerGroup)
          {
            appendNames(ownerGroup, count);
          }
        }
        else if(token.equals(USER_TOKEN))
        {
          if(null == userGroup && null != user)
          {
            appendUserLink(getYouOrName(user.getUsername(), user.getFullName()), user.getUsername());
          }
          else if(null != userGroup)
          {
            appendNames(userGroup, count);
          }
        }
        else if(token.startsWith(ARTIST_NAME))
        {
          // Every ARTIST_NAME marker is removed from the token, and what remains follows the
          // localized artist_name prefix.
          String artistName = token.replace(ARTIST_NAME, "");
          appendText(getResources().getString(R.string.artist_name) + artistName);
        }
        else
        {
          appendText(token);
        }

        // pair.second is the index just past the token, so +1 skips the separating space; a space
        // is written back only when more template text follows.
        pos = pair.second + 1;
        if(pos < text.length())
        {
          appendText(" ");
        }
      }
      appendTimeAgo(timeStamp);

      setText(builder);

      // rebuild with fewer listed names until the text fits in the max
      // number of lines, giving up after 20 attempts
      if(getLineCount() > getMaxLines())
      {
        // When the text overflows, finished is true only if the last allowed line already ends
        // where the full text ends; otherwise the next pass lists one name fewer.
        finished = getLayout().getLineEnd(getMaxLines() - 1) >= getLayout().getLineEnd(getLineCount() - 1);
      }
      else
      {
        finished = true;
      }
      count++;
      if(count >= 20)
      {
        finished = true;
      }
    }

    return super.onPreDraw();
  }

  public void setCount(int count)
  {
    this.count = count;
  }

  public void setLinkableTextViewListener(LinkClickListener listener)
  {
    this.listener = listener;
  }

  public void setMyUsername(String username)
  {
    myUsername = username;
  }

  public void setTemplate(int template)
  {
    // invalidate() requests a draw, which rebuilds the text only while finished is false.
    this.template = template;
    invalidate();
  }

  public void setTimeStamp(String timeStamp)
  {
    this.timeStamp = timeStamp;
  }
}
