/*
 * Binds stream entities to recycled feed list views. bindItem chooses between a post card and a
 * horizontal carousel, and the matching holder is reused from the view's tag or created and stored
 * there. bindPost fills the header (author or reposters line and avatar), the source icon, time,
 * footer counts and body text, then sends the entity to one per-type method keyed on the media
 * type string. bindCarousel reuses a CollectionAdapter cached per entity id in EntityRegistry and
 * restores a saved scroll position. Every click listener is built from this adapter and the
 * entity, and reaches the package-private source and listener fields; the compact and expanded
 * flags change layout choice and text clamping on the next bind.
 */
package syvivel.labs.crave.listeners3;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.splay.jockiboijonna.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Picasso.Builder;
import com.squareup.picasso.Transformation;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import syvivel.labs.crave.CraveApplication;
import syvivel.labs.crave.adapter.CollectionAdapter;
import syvivel.labs.crave.adapter.CollectionLayoutManager;
import syvivel.labs.crave.adapter.SpacingItemDecoration;
import syvivel.labs.crave.holders.CardHolder;
import syvivel.labs.crave.holders.CollabCardHolder;
import syvivel.labs.crave.holders.CollabCompleteCardHolder;
import syvivel.labs.crave.holders.CollectionCardHolder;
import syvivel.labs.crave.holders.ImageCardHolder;
import syvivel.labs.crave.holders.LinkCardHolder;
import syvivel.labs.crave.holders.LiveCardHolder;
import syvivel.labs.crave.holders.PollCardHolder;
import syvivel.labs.crave.holders.QuizCardHolder;
import syvivel.labs.crave.holders.TextCardHolder;
import syvivel.labs.crave.holders.VideoCardHolder;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.User;
import syvivel.labs.crave.entities.content.Banner;
import syvivel.labs.crave.entities.content.Collab;
import syvivel.labs.crave.entities.content.Content;
import syvivel.labs.crave.entities.content.Link;
import syvivel.labs.crave.entities.content.LiveEvent;
import syvivel.labs.crave.entities.content.Media;
import syvivel.labs.crave.entities.content.Poll;
import syvivel.labs.crave.entities.content.Quiz;
import syvivel.labs.crave.entities.content.Repost;
import syvivel.labs.crave.entities.content.Video;
import syvivel.labs.crave.entities.post.BasePost;
import syvivel.labs.crave.fragments.UserListType;
import syvivel.labs.crave.listeners2.AccountCallback;
import syvivel.labs.crave.util.EntityRegistry;
import syvivel.labs.crave.util.Helpers;
import syvivel.labs.crave.util.UrlCache;
import syvivel.labs.crave.util.ViewUtils;

public class FeedAdapter extends EntityHolderBase {

    private final Context context;
    /**
     * Static, so every FeedAdapter instance shares one Picasso loader and one memory cache. The
     * first constructor call builds it.
     */
    private static Picasso sharedImageLoader;
    private final Picasso imageLoader;
    /**
     * Rounded, non-oval transformation for header avatars, with the corner radius set to the
     * thumbnail size and a stroke border. It is built once per adapter and applied to every avatar
     * load, including the placeholder.
     */
    private final Transformation avatarOptions;
    /**
     * Package-private so the listener classes created here can call back through the adapter.
     */
    final AccountCallback source;
    /**
     * Receives user actions from every card; for example FeedLinkableTextListener calls setTag and
     * openSection on it.
     */
    final EntityActionCallbacks listener;
    /**
     * When true, bindItem forces the post layout, text banners get false as bindText's second
     * argument, and body text is shown at full length.
     */
    boolean compact = false;
    /**
     * Read only through bindViews, where it decides whether an empty body text view stays visible.
     */
    private boolean expanded = false;
    /**
     * Maps an entity id to the carousel item position that bindCarousel scrolls back to; ids
     * without an entry start at position 0.
     */
    HashMap<String, Integer> scrollPositions;

    public FeedAdapter(Context context, AccountCallback source, EntityActionCallbacks listener) {
        this.context = context;
        this.source = source;
        this.listener = listener;
        // Built once for all adapters, so every card shares the same loader.
        if (sharedImageLoader == null) {
            // The application context is used so the static loader and its cache do not hold on to
            // the activity that created the first adapter.
            Context appContext = context.getApplicationContext();
            // ARGB_8888 keeps full colour depth for decoded bitmaps, and the memory cache is
            // UrlCache instead of Picasso's default.
            sharedImageLoader = new Builder(appContext).defaultBitmapConfig(Bitmap.Config.ARGB_8888).memoryCache(new UrlCache(appContext)).build();
        }
        // Copied into an instance field so every load in bindPost goes through the shared loader.
        this.imageLoader = sharedImageLoader;
        this.avatarOptions = new com.makeramen.roundedimageview.RoundedTransformationBuilder()
                .borderColor(this.context.getResources().getColor(R.color.cards_thumbnail_stroke_color))
                .borderWidth(this.context.getResources().getDimension(R.dimen.cards_header_thumbnail_stroke_width))
                .cornerRadius(this.context.getResources().getDimension(R.dimen.cards_header_thumbnail_size))
                .oval(false)
                .build();

        // Created empty for each adapter, so saved carousel positions do not carry over between
        // adapters.
        scrollPositions = new HashMap<>();
    }

    /**
     * Binds a completed-collab card. The rank and new badge are set before initialize(), and the
     * remaining flags after it.
     */
    private void bindVideoCollabCompletedCard(CardHolder holder, StreamEntity entity, Repost repost) {
        holder.collabCompleteMedia.setColabImage(repost.getCreatorPicture());
        holder.collabCompleteMedia.setRank(entity.getRank());
        holder.collabCompleteMedia.setNew(entity.isNewBadge());
        holder.collabCompleteMedia.initialize();
        holder.collabCompleteMedia.setExclusive(entity.isExclusive());
        holder.collabCompleteMedia.setPrivate(entity.isPrivateItem());
        holder.collabCompleteMedia.setArtistCommented(entity.isCommentedByArtist());
        holder.collabCompleteMedia.setArtistReposted(entity.isRepostedByArtist());
        holder.collabCompleteMedia.setArtistLiked(entity.isLikedByArtist());

        // The view count is applied after initialize(), together with the flags, before the card
        // is shown.
        holder.collabCompleteMedia.setViewCount(repost.getViewCount());
        holder.collabCompleteMedia.show();

        if (!TextUtils.isEmpty(repost.getTitle())) {
            holder.collabCompleteMedia.setVideoTitle(repost.getTitle());
        }

        // Clicking the card builds a listener from this adapter, the entity and the repost.
        holder.collabCompleteMedia.setOnClickListener(new BlockOptionClickListener(this, entity, repost));
    }

    /**
     * Binds a collaboration in progress: flags are set on a fresh layout, the card is shown, and
     * thumbnail, title and collab count follow.
     */
    private void bindVideoCollabCard(CardHolder holder, StreamEntity entity, Collab collab) {
        holder.collabMedia.addLayout();
        holder.collabMedia.setExclusive(entity.isExclusive());
        holder.collabMedia.setPrivate(entity.isPrivateItem());
        holder.collabMedia.setArtistCommented(entity.isCommentedByArtist());
        holder.collabMedia.setArtistReposted(entity.isRepostedByArtist());
        holder.collabMedia.setArtistLiked(entity.isLikedByArtist());

        holder.collabMedia.show();

        String imageUrl = collab.getThumbnail();
        holder.collabMedia.setImageUrl(imageUrl);
        holder.collabMedia.setTitle(collab.getTitle());
        holder.collabMedia.setCount(collab.getCollabsCount());
        // The collab counter and the card body get separate listeners, so a tap on the count does
        // not reach the card's own click handler.
        holder.collabMedia.setOnCollabsCounterClickListener(new EntityPlayListener(this, entity));
        holder.collabMedia.setOnClickListener(new ReportOptionClickListener(this, entity, collab));
    }

    private void bindLiveCard(CardHolder holder, StreamEntity entity, LiveEvent live) {
        // startsAt is parsed through Helpers.parseDate before it reaches the view; the parsed Date
        // goes in unchecked.
        Date liveDate = Helpers.parseDate(live.getStartsAt());
        holder.liveMedia.setDate(liveDate);

        // Any status other than these two leaves setStarted untouched, and this card has no
        // clearing call.
        if (live.getLiveStatus().equals("NOTSTARTED")) {
            holder.liveMedia.setStarted(false);
        } else if (live.getLiveStatus().equals("RUNNING")) {
            holder.liveMedia.setStarted(true);
        }

        holder.liveMedia.setImageUrl(live.getThumbnail());
        // A single listener object handles the live view's events for this entity.
        holder.liveMedia.setLiveMediaListener(new ActionOpenListener(this, entity, live));
    }

    private void bindPhotoCard(CardHolder holder, StreamEntity entity, Content content) {
        // Layout and flags are set first, and the image is resized to the content's width and
        // height before show(), so the card takes its final size before the image URL is set.
        holder.imageMedia.addLayout();
        holder.imageMedia.setExclusive(entity.isExclusive());
        holder.imageMedia.setPrivate(entity.isPrivateItem());
        holder.imageMedia.setArtistCommented(entity.isCommentedByArtist());
        holder.imageMedia.setArtistReposted(entity.isRepostedByArtist());
        holder.imageMedia.setArtistLiked(entity.isLikedByArtist());
        holder.imageMedia.resizeImage(content.getWidth(), content.getHeight());
        holder.imageMedia.show();

        // bindPost only sends "photo" media here, and the content is cast to Media for its
        // thumbnail and title; a photo type whose object is not a Media would throw
        // ClassCastException.
        String imageUrl = ((Media) content).getThumbnail();
        holder.imageMedia.setImageUrl(imageUrl);
        holder.imageMedia.setTitle(((Media) content).getTitle());
        holder.imageMedia.setOnClickListener(new AnswerClickListener(this, entity, content));
    }

    private void bindPollCard(final CardHolder holder, StreamEntity entity, Poll poll) {
        // Clears vote state left on a recycled view before the new poll's flags, images and
        // answers are applied.
        holder.pollMedia.resetVotes();
        holder.pollMedia.setExclusive(entity.isExclusive());
        holder.pollMedia.setPrivate(entity.isPrivateItem());
        holder.pollMedia.setArtistCommented(entity.isCommentedByArtist());
        holder.pollMedia.setArtistReposted(entity.isRepostedByArtist());
        holder.pollMedia.setArtistLiked(entity.isLikedByArtist());
        holder.pollMedia.setArtistVotePoll(entity.isVotedByArtist());
        // Tapping the voter list goes through VotersOpenListener for this entity.
        holder.pollMedia.setOnPollUserListClickedListener(new VotersOpenListener(this, entity));

        // Image1 alone gives a single image, and both images give a pair. With no image1, neither
        // call is made, so whatever resetVotes() left stays shown.
        if (TextUtils.isEmpty(poll.getImage2()) && !TextUtils.isEmpty(poll.getImage1())) {
            holder.pollMedia.setSingleImage(poll.getImage1());
        } else if (!TextUtils.isEmpty(poll.getImage2()) && !TextUtils.isEmpty(poll.getImage1())) {
            holder.pollMedia.setImages(poll.getImage1(), poll.getImage2());
        }

        holder.pollMedia.setQuestion(poll.getQuestion());
        // Only two answers are supported: answer1 and answer2 fill the two slots.
        holder.pollMedia.setAnswerTexts(poll.getAnswer1(), poll.getAnswer2());
        holder.pollMedia.setUserVote(poll.getUserVote());
        holder.pollMedia.setOnPollAnsweredListener(new SeekListener(this, entity));
        holder.pollMedia.show();

        // The counts are read as votes[0] and votes[1], so the array needs at least two entries,
        // in answer order.
        final int[] votes = poll.getVotes();
        if (poll.hasVoted()) {
            // When the user already voted, the counts are handed to VoteSubmitListener, which runs
            // once the poll view has a measured size; otherwise they are set right away.
            ViewUtils.waitForSize(holder.pollMedia, new VoteSubmitListener(this, holder, poll, votes));
        } else {
            holder.pollMedia.setVotes(votes[0], votes[1]);
        }
    }

    private void bindQuizCard(final CardHolder holder, StreamEntity entity, Quiz quiz) {
        // Same reset-then-bind order as bindPollCard, with the quiz's correct answer added before
        // show().
        holder.quizMedia.resetVotes();
        holder.quizMedia.setExclusive(entity.isExclusive());
        holder.quizMedia.setPrivate(entity.isPrivateItem());
        holder.quizMedia.setArtistCommented(entity.isCommentedByArtist());
        holder.quizMedia.setArtistReposted(entity.isRepostedByArtist());
        holder.quizMedia.setArtistVoteQuiz(entity.isVotedByArtist());
        holder.quizMedia.setArtistLiked(entity.isLikedByArtist());
        holder.quizMedia.setOnPollUserListClickedListener(new AnswersOpenListener(this, entity));

        // Image choice follows the same rule as bindPollCard: image1 alone gives one image, both
        // give a pair, and no image1 makes neither call.
        if (TextUtils.isEmpty(quiz.getImage2()) && !TextUtils.isEmpty(quiz.getImage1())) {
            holder.quizMedia.setSingleImage(quiz.getImage1());
        } else if (!TextUtils.isEmpty(quiz.getImage2()) && !TextUtils.isEmpty(quiz.getImage1())) {
            holder.quizMedia.setImages(quiz.getImage1(), quiz.getImage2());
        }

        holder.quizMedia.setQuestion(quiz.getQuestion());
        holder.quizMedia.setAnswerTexts(quiz.getAnswer1(), quiz.getAnswer2());
        holder.quizMedia.setUserVote(quiz.getUserVote());
        // Answer events go through ProgressChangedListener, which also gets the holder so it can
        // update this card's views.
        holder.quizMedia.setOnPollAnsweredListener(new ProgressChangedListener(this, holder, entity));
        // The correct answer is set before show(), so the card is displayed with it already known.
        holder.quizMedia.setCorrectAnswer(quiz.getCorrectAnswer());
        holder.quizMedia.show();

        final int[] votes = quiz.getVotes();
        // An already-answered quiz takes no new answer, while an unanswered one does. The counts
        // follow the same split as in bindPollCard.
        if (quiz.hasVoted()) {
            holder.quizMedia.setVotingEnabled(false);
            ViewUtils.waitForSize(holder.quizMedia, new ChoiceVoteListener(this, holder, quiz, votes));
        } else {
            holder.quizMedia.setVotingEnabled(true);
            holder.quizMedia.setVotes(votes[0], votes[1]);
        }
    }

    private void bindTextCard(CardHolder holder, StreamEntity entity, Banner banner) {
        holder.textMedia.setExclusive(entity.isExclusive());
        holder.textMedia.setPrivate(entity.isPrivateItem());
        holder.textMedia.setArtistCommented(entity.isCommentedByArtist());
        holder.textMedia.setArtistReposted(entity.isRepostedByArtist());
        holder.textMedia.setArtistLiked(entity.isLikedByArtist());
        // The second argument is true only outside compact mode.
        holder.textMedia.bindText(banner.getText(), !compact);
        // Background colour, text colour and font size all come from the banner itself rather than
        // from resources.
        holder.textMedia.setBackgroundColor(banner.getColor());
        holder.textMedia.setTextColor(banner.getTextColor());
        holder.textMedia.setTextSize(banner.getFontSize());
        // A tap on the text is routed through GuardedEntityCallbackListener for this entity.
        holder.textMedia.setOnTextClickListener(new GuardedEntityCallbackListener(this, entity));
    }

    private void bindVideoCard(CardHolder holder, StreamEntity entity, Video video) {
        // Indicators are refreshed first, so the flag setters below start from the recycled view's
        // refreshed state.
        holder.videoMedia.refreshIndicators();
        holder.videoMedia.setExclusive(entity.isExclusive());
        holder.videoMedia.setPrivate(entity.isPrivateItem());
        holder.videoMedia.setArtistCommented(entity.isCommentedByArtist());
        holder.videoMedia.setArtistReposted(entity.isRepostedByArtist());
        holder.videoMedia.setArtistLiked(entity.isLikedByArtist());

        // Playback is held off and any player of the recycled card is stopped before the new source
        // plays, so binding a card never starts it.
        holder.videoMedia.getPlayer().setPlayWhenReady(false);
        holder.videoMedia.getPlayer().setVideo(video.getUrl());
        holder.videoMedia.getPlayer().stopPlayer();

        // The equalizer is hidden on every bind, so a recycled card never shows another card's
        // playing state.
        holder.videoMedia.hideEqualizer();
        holder.videoMedia.getPlayer().setThumbnail(video.getThumbnail());

        if (!TextUtils.isEmpty(video.getTitle())) {
            holder.videoMedia.setVideoTitle(video.getTitle());
            holder.videoMedia.showTitle();
        } else {
            holder.videoMedia.hideTitle();
        }

        // The view count depends on an application-wide switch rather than on the video itself;
        // when it is off the count is hidden rather than left blank.
        if (CraveApplication.shouldShowViewCount()) {
            holder.videoMedia.setViewCount(video.getViewCount());
        } else {
            holder.videoMedia.hideViewCount();
        }

        holder.videoMedia.setDuration(video.getDuration());
        // Three separate listeners are attached: one for the media view, one for the card click
        // and one for playback progress, each built with this adapter, the entity and the holder.
        holder.videoMedia.setVideoMediaClickListener(new VideoOpenListener(this, video, holder, entity));
        holder.videoMedia.setOnClickListener(new VideoProgressClickListener(this, video, holder, entity));
        holder.videoMedia.setVideoProgressListener(new VideoTrackingListener(this, entity, holder));
    }

    public void bindLinkCard(CardHolder holder, StreamEntity entity, Link link) {
        holder.linkMedia.initialize();
        holder.linkMedia.setExclusive(entity.isExclusive());
        holder.linkMedia.setPrivate(entity.isPrivateItem());
        holder.linkMedia.setArtistCommented(entity.isCommentedByArtist());
        holder.linkMedia.setArtistReposted(entity.isRepostedByArtist());
        holder.linkMedia.setArtistLiked(entity.isLikedByArtist());
        holder.linkMedia.setImageUrl(link.getThumbnail());
        holder.linkMedia.setTitle(link.getTitle());

        String description = link.getDescription();

        // A link without a description shows its URL on one line instead; with a description, up
        // to two lines are allowed. For example, an empty description with URL "a.b/c" shows
        // "a.b/c" clamped to one line.
        if (TextUtils.isEmpty(description)) {
            holder.linkMedia.getDescriptionTextView().setMaxLines(1);
            holder.linkMedia.setDescription(link.getUrl());
        } else {
            holder.linkMedia.getDescriptionTextView().setMaxLines(2);
            holder.linkMedia.setDescription(description);
        }

        // The whole link card opens through ActionClickListener for this entity and link.
        holder.linkMedia.setOnClickListener(new ActionClickListener(this, entity, link));
    }

    private CollectionCardHolder getCarouselHolder(View convertView, StreamEntity entity) {
        final CollectionCardHolder holder;

        // A view already tagged with a CollectionCardHolder reuses it; any other view gets a new
        // holder, which is stored as its tag for the next bind.
        if (convertView.getTag() != null && convertView.getTag() instanceof CollectionCardHolder) {
            holder = (CollectionCardHolder) convertView.getTag();
        } else {
            holder = new CollectionCardHolder(convertView);
            convertView.setTag(holder);
        }

        return holder;
    }

    private CardHolder getPostHolder(View convertView, StreamEntity entity) {
        final CardHolder holder;

        // A tagged CardHolder is reused whatever its subclass, so the media type only chooses the
        // holder class the first time a view is seen.
        if (convertView.getTag() != null && convertView.getTag() instanceof CardHolder) {
            holder = (CardHolder) convertView.getTag();
        } else {
            // An entity without media gets a plain CardHolder.
            if (entity.getMedia() == null) {
                holder = new CardHolder(convertView);
                convertView.setTag(holder);
            } else {
                // The media type string picks the holder subclass, and any type not listed falls
                // back to a plain CardHolder.
                switch (entity.getMedia().getType()) {
                    case "video":
                        holder = new VideoCardHolder(convertView);
                        break;
                    case "photo":
                        holder = new ImageCardHolder(convertView);
                        break;
                    case "link":
                        holder = new LinkCardHolder(convertView);
                        break;
                    case "text":
                        holder = new TextCardHolder(convertView);
                        break;
                    case "poll":
                        holder = new PollCardHolder(convertView);
                        break;
                    case "quiz":
                        holder = new QuizCardHolder(convertView);
                        break;
                    case "live":
                        holder = new LiveCardHolder(convertView);
                        break;
                    case "video_collab_completed":
                        holder = new CollabCompleteCardHolder(convertView);
                        break;
                    case "video_collab":
                        holder = new CollabCardHolder(convertView);
                        break;
                    default:
                        holder = new CardHolder(convertView);
                        break;
                }

                // Tagging the view lets getPostHolder skip construction when this view is
                // recycled.
                convertView.setTag(holder);
            }
        }

        return holder;
    }


    /**
     * Binds a collaborative entity as a horizontal carousel of its items, reusing a cached adapter
     * and restoring the last scroll position.
     */
    public View bindCarousel(View holderView, CollectionCardHolder holder, StreamEntity entity) {
        // The whole card view opens the entity through EntityClickListener.
        holderView.setOnClickListener(new EntityClickListener(this, entity));
        holder.collectionView.setMainEntityId(entity.getEntityId());

        CollectionAdapter adapter;

        // Adapters are cached per entity id in EntityRegistry, so rebinding the same entity reuses
        // the existing adapter and its state instead of building a new one each time.
        if (EntityRegistry.getScreen(entity.getEntityId()) != null) {
            adapter = EntityRegistry.getScreen(entity.getEntityId());
        } else {
            adapter = new CollectionAdapter(context, entity, source, listener);
            EntityRegistry.putScreen(entity.getEntityId(), adapter);
        }

        // horizontal, not reversed
        final CollectionLayoutManager layoutManager = new CollectionLayoutManager(context, 0, false);
        // A new layout manager is created on every bind, so it starts at the beginning until the
        // saved position is applied below.
        holder.collectionView.setOnPositionChangedListener(new PlaybackPositionListener(this, entity));
        holder.collectionView.setLayoutManager(layoutManager);

        // Item decorations accumulate on a RecyclerView, so the spacing is added only once per
        // view; otherwise each rebind of a recycled view would add the spacing again.
        if (!holder.collectionView.hasItemDecorations()) {
            holder.collectionView.addItemDecoration(new SpacingItemDecoration(-20));
        }

        if (adapter != null) {
            // The adapter's listener is replaced on every bind, so a cached adapter always reports
            // through this adapter and entity.
            adapter.setListener(new CommentSubmitListener(this, adapter, entity));
        }

        holder.collectionView.setAdapter(adapter);

        // A saved position is scrolled to with an offset of 20 pixels and also passed to the view
        // as its current position; with no saved entry the carousel starts at 0. For example, a
        // saved 3 scrolls to item 3 offset by 20.
        if (scrollPositions.containsKey(entity.getEntityId())) {
            int pos = scrollPositions.get(entity.getEntityId());
            layoutManager.scrollToPositionWithOffset(pos, 20);
            holder.collectionView.setCurrentPos(pos);
        } else {
            holder.collectionView.setCurrentPos(0);
        }

        return holderView;
    }

    public View bindPost(View holderView, final CardHolder holder, StreamEntity entity) {
        // Card, footer area and menu dots each get their own listener, built from this adapter and
        // the entity.
        holderView.setOnClickListener(new GuardedEntityViewListener(this, entity));
        holder.footerLayout.setOnClickListener(new EntityShareClickListener(this, entity));
        holder.menuDots.setStreamEntity(entity);
        holder.menuDots.setPostMenuViewListener(new EntityMenuListener(this));

        // Stays null when the entity has no post; the header, source icon, time and body text are
        // then skipped, while the footer and media are still bound.
        BasePost post = null;

        if (entity.getPost() != null) {
            post = entity.getPost();
            User author = post.getAuthor();

            if (author != null) {
                // The name text is reset before reuse, so templates and users from a recycled card
                // do not carry over.
                holder.nameText.reset();
                holder.nameText.setMyUsername(CraveApplication.getCurrentAccount().getUsername());

                // Reposters without duplicates, followed by the current user if they reposted too
                List<User> users = new ArrayList<>();

                // Duplicates are found by username with a linear scan over the users collected so
                // far. For example, reposters a, b, a give users a, b; if the current user also
                // reposted, the list becomes a, b and the current user.
                if (entity.getReposters().size() > 0) {
                    for (int i = 0; i < entity.getReposters().size(); i++) {
                        String username = entity.getReposters().get(i).getUsername();
                        boolean isDuplicate = false;

                        for (int j = 0; !isDuplicate && j < users.size(); j++) {
                            if (username.equals(users.get(j).getUsername()))
                                isDuplicate = true;
                        }

                        if (!isDuplicate) {
                            // Each kept reposter is copied into a new User with username, full
                            // name and picture only.
                            User repostedUser = new User(entity.getReposters().get(i).getUsername(), entity.getReposters().get(i).getFullName());
                            repostedUser.setPicture(entity.getReposters().get(i).getPicture());
                            users.add(repostedUser);
                        }
                    }
                }

                if (entity.isRepostedByUser()) {
                    User currentUser = new User(CraveApplication.getCurrentAccount().getUsername(), CraveApplication.getCurrentAccount().getFullName());
                    currentUser.setPicture(CraveApplication.getCurrentAccount().getPicture());
                    users.add(currentUser);
                }

                // Item type 2 always shows the post author with the x_user template and ignores
                // the reposter list.
                if (2 == entity.getItemType()) {
                    holder.nameText.setUser(entity.getPost().getAuthor());
                    holder.nameText.setTemplate(R.string.x_user);
                } else {
                    // author1 is a new User holding only username and full name, so it carries no
                    // picture; the avatar further down is taken from the author or from the users
                    // list instead.
                    User author1 = new User(entity.getPost().getAuthor().getUsername(), entity.getPost().getAuthor().getFullName());
                    boolean isFiltered = false;
                    if (author1 != null) {
                        // True when the post's author is the signed-in account, which selects the
                        // "your" wording below.
                        isFiltered = author1.getUsername().equals(CraveApplication.getCurrentAccount().getUsername());
                    }

                    // With at least one reposter, the header reads as a repost line; with none, it
                    // reads as a share by the author.
                    if (users.size() > 0) {
                        int rId = 0;

                        // Each media type maps to a template string: text posts use the post
                        // wording and both collab types use the video wording. A type not listed
                        // leaves rId at 0.
                        if (isFiltered) {
                            if (entity.getMedia() == null) {
                                rId = R.string.x_male_reposted_your_post;
                            } else if (entity.getMedia().getType().equals("video")) {
                                rId = R.string.x_male_reposted_your_video;
                            } else if (entity.getMedia().getType().equals("photo")) {
                                rId = R.string.x_male_reposted_your_photo;
                            } else if (entity.getMedia().getType().equals("link")) {
                                rId = R.string.x_male_reposted_your_link;
                            } else if (entity.getMedia().getType().equals("live")) {
                                rId = R.string.x_male_reposted_your_live;
                            } else if (entity.getMedia().getType().equals("text")) {
                                rId = R.string.x_male_reposted_your_post;
                            } else if (entity.getMedia().getType().equals("poll")) {
                                rId = R.string.x_male_reposted_your_poll;
                            } else if (entity.getMedia().getType().equals("quiz")) {
                                rId = R.string.x_male_reposted_your_quiz;
                            } else if (entity.getMedia().getType().equals("video_collab")) {
                                rId = R.string.x_male_reposted_your_video;
                            } else if (entity.getMedia().getType().equals("video_collab_completed")) {
                                rId = R.string.x_male_reposted_your_video;
                            }
                        } else {
                            if (entity.getMedia() == null) {
                                rId = R.string.x_male_reposted_y_post;
                            } else if (entity.getMedia().getType().equals("video")) {
                                rId = R.string.x_male_reposted_y_video;
                            } else if (entity.getMedia().getType().equals("photo")) {
                                rId = R.string.x_male_reposted_y_photo;
                            } else if (entity.getMedia().getType().equals("link")) {
                                rId = R.string.x_male_reposted_y_link;
                            } else if (entity.getMedia().getType().equals("live")) {
                                rId = R.string.x_male_reposted_y_live;
                            } else if (entity.getMedia().getType().equals("text")) {
                                rId = R.string.x_male_reposted_y_post;
                            } else if (entity.getMedia().getType().equals("poll")) {
                                rId = R.string.x_male_reposted_y_poll;
                            } else if (entity.getMedia().getType().equals("quiz")) {
                                rId = R.string.x_male_reposted_y_quiz;
                            } else if (entity.getMedia().getType().equals("video_collab")) {
                                rId = R.string.x_male_reposted_y_video;
                            } else if (entity.getMedia().getType().equals("video_collab_completed")) {
                                rId = R.string.x_male_reposted_y_video;
                            }
                        }

                        // The reposters are handed over as a REPOSTERS group keyed by entity id,
                        // and the author is set as owner so the template can name both sides.
                        holder.nameText.setUserGroup(entity.getEntityId(), users, UserListType.REPOSTERS);
                        holder.nameText.setOwner(author1);
                        holder.nameText.setTemplate(rId);
                    } else {
                        // Here the author shared the post directly, so the "shared a" templates
                        // apply; the two collab types have their own wording, split by completion.
                        int rId = 0;

                        if (entity.getMedia() == null) {
                            rId = R.string.x_male_shared_a_post;
                        } else if (entity.getMedia().getType().equals("video")) {
                            rId = R.string.x_male_shared_a_video;
                        } else if (entity.getMedia().getType().equals("photo")) {
                            rId = R.string.x_male_shared_a_photo;
                        } else if (entity.getMedia().getType().equals("link")) {
                            rId = R.string.x_male_shared_a_link;
                        } else if (entity.getMedia().getType().equals("live")) {
                            rId = R.string.x_male_shared_a_live;
                        } else if (entity.getMedia().getType().equals("text")) {
                            rId = R.string.x_male_shared_a_post;
                        } else if (entity.getMedia().getType().equals("poll")) {
                            rId = R.string.x_male_shared_a_poll;
                        } else if (entity.getMedia().getType().equals("quiz")) {
                            rId = R.string.x_male_shared_a_quiz;
                        } else if (entity.getMedia().getType().equals("poll")) {
                            rId = R.string.x_male_shared_a_video;
                        } else if (entity.getMedia().getType().equals("video_collab")) {
                            rId = R.string.x_male_shared_a_vidcollab_incomplete;
                        } else if (entity.getMedia().getType().equals("video_collab_completed")) {
                            rId = R.string.x_male_shared_a_vidcollab;
                        }

                        // The template is set before the user here, while the repost branch sets
                        // the group and owner first.
                        holder.nameText.setTemplate(rId);
                        holder.nameText.setUser(author1);
                    }
                }

                // The avatar comes from the first entry in users when there is one, otherwise from
                // the author. For example, with reposters b, c the avatar and username are b's;
                // with no reposters they are the author's.
                String imageUrl = "";
                String username = "";

                if (users.size() > 0) {
                    // The username is only taken together with a non-empty picture, so both stay
                    // empty when the chosen user has no picture.
                    if (users.get(0).getPicture() != null && !"".equals(users.get(0).getPicture())) {
                        imageUrl = users.get(0).getPicture();
                        username = users.get(0).getUsername();
                    }
                } else {
                    if (author.getPicture() != null && !"".equals(author.getPicture())) {
                        imageUrl = author.getPicture();
                        username = author.getUsername();
                    }
                }

                // Both a username and a URL are needed to load a remote avatar; otherwise the male
                // placeholder drawable is loaded with the same crop and transformation.
                if (!"".equals(username) && !"".equals(imageUrl)) {
                    this.imageLoader.load(imageUrl).centerCrop().fit().noFade()
                            .transform(avatarOptions)
                            .error(R.drawable.general_male_placeholder)
                            .placeholder(R.drawable.general_male_placeholder)
                            .into(holder.thumbnail);
                } else {
                    this.imageLoader.load(R.drawable.general_male_placeholder).centerCrop().fit().noFade()
                            .transform(avatarOptions)
                            .into(holder.thumbnail);
                }

                // The avatar click gets the chosen username, which is empty when no picture was
                // found.
                holder.thumbnail.setOnClickListener(new TagClickListener(this, entity, username));
                // Links in the header text go through FeedLinkableTextListener, which forwards
                // them to this adapter's listener.
                holder.nameText.setLinkableTextViewListener(new FeedLinkableTextListener(this, entity));
            }
        }

        if (post != null) {
            // A result of 0 means there is no indicator for the post's source, so the icon is
            // removed from layout with GONE rather than left blank.
            int sourceId = Helpers.getSourceIndicatorResId(post.getSource());

            if (sourceId == 0) {
                holder.platformIcon.setVisibility(View.GONE);
            } else {
                holder.platformIcon.setVisibility(View.VISIBLE);
                holder.platformIcon.setImageResource(sourceId);
            }

            if (post.getCreateTime() != null) {
                holder.postTimeText.setText(Helpers.parseTimeAgo(post.getCreateTime()));
            }
        }

        // The footer is bound for every entity, with or without a post, from the entity's own
        // counts and flags.
        holder.footerView.setShareEnabled(entity.isAllowed());
        holder.footerView.setLikesCount(entity.getLikeCount());
        holder.footerView.setRepostsCount(entity.getRepostCount());
        holder.footerView.setCommentsCount(entity.getCommentCount());
        holder.footerView.setLiked(entity.isLikedByUser());
        holder.footerView.setReposted(entity.isRepostedByUser());
        holder.footerView.setFooterClickListener(new EntityCardListener(this, entity));

        if (post != null) {
            if (!TextUtils.isEmpty(post.getText())) {
                holder.bodyText.setVisibility(View.VISIBLE);
                holder.bodyText.setText(post.getText());
                holder.bodyText.setLinkTextColor(context.getResources().getColor(R.color.text_links));

                // Compact mode shows the whole text with no ellipsis; otherwise the text is
                // clamped to three lines ending in an ellipsis.
                if (compact) {
                    holder.bodyText.setMaxLines(Integer.MAX_VALUE);
                    holder.bodyText.setEllipsize(null);
                } else {
                    holder.bodyText.setMaxLines(3);
                    holder.bodyText.setEllipsize(TextUtils.TruncateAt.END);
                }

                // The body text gets its own click listener only when there is text to show.
                holder.bodyText.setOnClickListener(new GuardedEntityClickListener(this, entity));
            } else {
                // Empty text is cleared and its click listener removed, so a recycled card does
                // not keep the previous post's text or action.
                holder.bodyText.setText("");
                holder.bodyText.setOnClickListener(null);
                // The view is hidden only when the expanded flag is off; when it is on, the empty
                // view keeps whatever visibility it already had.
                if (!bindViews()) {
                    holder.bodyText.setVisibility(View.GONE);
                }
            }
        }

        Content content = entity.getMedia();

        if (content != null) {
            // A type that matches no case binds nothing to the media area.
            switch (content.getType()) {
                case "photo":
                    bindPhotoCard(holder, entity, content);
                    break;
                case "link":
                    bindLinkCard(holder, entity, (Link) content);
                    break;
                case "video":
                    bindVideoCard(holder, entity, (Video) content);
                    break;
                case "live":
                    bindLiveCard(holder, entity, (LiveEvent) content);
                    break;
                case "poll":
                    bindPollCard(holder, entity, (Poll) content);
                    break;
                case "quiz":
                    bindQuizCard(holder, entity, (Quiz) content);
                    break;
                case "text":
                    bindTextCard(holder, entity, (Banner) content);
                    // Text cards show their text inside the banner, so the body text is hidden
                    // even if it was made visible above.
                    holder.bodyText.setVisibility(View.GONE);
                    break;
                case "video_collab":
                    bindVideoCollabCard(holder, entity, (Collab) content);
                    break;
                case "video_collab_completed":
                    bindVideoCollabCompletedCard(holder, entity, (Repost) content);
                    break;
            }
        } else {
            // With no media the container is emptied, so a recycled card shows no media from its
            // previous entity.
            holder.mediaContainer.removeAllViews();
        }

        return holderView;
    }

    public View bindItem(View convertView, StreamEntity entity) {
        // Item type 2 and items without media take the post layout. Compact mode forces the
        // post layout even for collaborative media.
        if (entity.getItemType() == 2 || entity.getMedia() == null || !entity.getMedia().isCollaborative() || inflateLayout()) {
            return bindPost(convertView, getPostHolder(convertView, entity), entity);
        } else {
            // Only a collaborative media item whose item type is not 2, outside compact mode,
            // reaches this branch.
            return bindCarousel(convertView, getCarouselHolder(convertView, entity), entity);
        }
    }

    public void setCompact(boolean compact) {
        // The new value takes effect only on the next bind; cards already on screen keep their
        // current layout.
        this.compact = compact;
    }

    public boolean inflateLayout() {
        // bindItem reads this to force the post layout in compact mode.
        return compact;
    }

    public void setExpanded(boolean expand) {
        this.expanded = expand;
    }

    public boolean bindViews() {
        // Read by bindPost to decide whether an empty body text is hidden.
        return expanded;
    }

}
