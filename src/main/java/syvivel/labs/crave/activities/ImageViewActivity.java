/*
 * Shows one entity's image full screen with the same like, repost, comment and share footer as the
 * video player. onCreate looks the entity up in EntityRegistry by the "entitiy_id" extra and
 * finishes without animation when it is missing. Otherwise it loads "image_url" with Picasso and
 * fills the footer. Footer callbacks act on that entity through PostActionsController, and
 * onFooterRefresh re-reads its counts.
 */
package syvivel.labs.crave.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.actions.PostActionsController;
import syvivel.labs.crave.listeners2.AccountCallback;
import syvivel.labs.crave.customviews.CardMediaFooterView;
import syvivel.labs.crave.customviews.FooterActionListener;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.fragments.UserListType;
import syvivel.labs.crave.listeners.EntityListener;
import syvivel.labs.crave.util.EntityRegistry;
import syvivel.labs.crave.util.Helpers;

public class ImageViewActivity extends BaseCraveActivity implements EntityListener, FooterActionListener,
    AccountCallback {
  private StreamEntity entity;
  private CardMediaFooterView mediaFooterView;

  private PostActionsController entityController;

  /**
   * Returns null when the context, entity id or image URL is missing; the extra keys must match
   * the ones onCreate reads.
   */
  public static Intent createIntent(Context context, String entityId, String imageUrl) {
    if (context == null || TextUtils.isEmpty(entityId) || TextUtils.isEmpty(imageUrl)) {
      return null;
    } else {
      Intent intent = new Intent(context, ImageViewActivity.class);
      intent.putExtra("entitiy_id", entityId);
      intent.putExtra("image_url", imageUrl);
      return intent;
    }
  }

  /**
   * Has no exception handling and sets no share flag; onCreate calls it only after confirming the
   * entity is non-null.
   */
  private void updateFooter() {
    mediaFooterView.setLikesCount(entity.getLikeCount());
    mediaFooterView.setRepostsCount(entity.getRepostCount());
    mediaFooterView.setCommentsCount(entity.getCommentCount());
    mediaFooterView.setLiked(entity.isLikedByUser());
    mediaFooterView.setReposted(entity.isRepostedByUser());
  }

  @Override
  public void onEntityBlocked(StreamEntity item) {

  }

  @Override
  public void onLikedChanged(StreamEntity item, boolean isLiked) {
    entityController.toggleLike(item, isLiked);
  }

  @Override
  public void onUserListRequested(UserListType fragmentMode) {
    openUsersList(entity.getEntityId(), fragmentMode, null);
  }

  /**
   * Unlike the one-argument variant, this one goes through PostActionsController for the given
   * user id.
   */
  @Override
  public void onUserListRequested(String userId, UserListType type) {
    entityController.showUsers(this, userId, type);
  }

  @Override
  public void onUpdated(StreamEntity entity) {

  }

  @Override
  public void onRepostedChanged(StreamEntity entity, boolean isReposted) {
    entityController.toggleRepost(this, entity, isReposted);
  }

  /**
   * Forwards to the overload with the displayed entity; onRepostedChanged(boolean) below does the
   * same.
   */
  @Override
  public void onLikedChanged(boolean isLiked) {
    onLikedChanged(entity, isLiked);
  }

  @Override
  public void onPublished(StreamEntity item) {

  }

  @Override
  public void onRepostedChanged(boolean isReposted) {
    onRepostedChanged(entity, isReposted);
  }

  @Override
  public void onEntityDeleted(StreamEntity item) {

  }

  /**
   * No screen opens when CommentsActivity.createIntent returns null.
   */
  @Override
  public void onCommentsClicked() {
    Intent intent = CommentsActivity.createIntent(this, entity.getEntityId());
    if (intent != null) {
      startActivity(intent);
    }
  }

  @Override
  public void onShareClicked() {
    Helpers.shareText(this, entity.getShareLink());
  }

  /**
   * Shares the passed entity's link, the same action onShareClicked performs for the displayed
   * entity.
   */
  @Override
  public void openEntityProfile(StreamEntity entity) {
    Helpers.shareText(this, entity.getShareLink());
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_imageview);
    entityController = new PostActionsController(this);

    String id = getIntent().getStringExtra("entitiy_id");

    entity = EntityRegistry.getItem(id);
    // With no entity there is nothing to show, so the activity closes, and
    // overridePendingTransition(0, 0) suppresses the exit animation.
    if (entity == null) {
      finish();
      overridePendingTransition(0, 0);
    } else {
      String url = getIntent().getStringExtra("image_url");
      // An empty URL skips the load and leaves the image view blank.
      if (!TextUtils.isEmpty(url)) {
        ImageView imageView = (ImageView) findViewById(R.id.imgImage);
        com.squareup.picasso.Picasso.with(getBaseContext()).load(url).into(imageView);
      }
      ImageButton backButton = (ImageButton) findViewById(R.id.btnBack);
      backButton.setOnClickListener(new ImageViewBackClickListener(this));

      mediaFooterView = (CardMediaFooterView) findViewById(R.id.mediaFooterView);
      mediaFooterView.setFooterClickListener(this);

      updateFooter();
    }
  }

  @Override
  public void onFooterRefresh() {
    updateFooter();
  }
}
