/*
 * Shows one paged feed of posts in a swipe-refresh list and handles the card actions raised by its
 * adapter. The ids on screen live in the "items" list of the fragment arguments, which is also
 * handed to CardsAdapter. The adapter's selected value holds the paging state: null before the
 * first page, "" once no pages remain, otherwise the next page token. fetchItems requests the page
 * for that token, onSuccess registers the entities in EntityRegistry and appends their ids, and
 * onError shows a footer error or the full error view.
 */
package syvivel.labs.crave.fragments;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import com.splay.jockiboijonna.R;

import syvivel.labs.crave.listeners3.EntityActionCallbacks;
import syvivel.labs.crave.adapter.CardsAdapter;
import syvivel.labs.crave.adapter.CollectionAdapter;
import syvivel.labs.crave.listeners2.AccountCallback;
import syvivel.labs.crave.customviews.ErrorLayout;
import syvivel.labs.crave.customviews.StreamListView;
import syvivel.labs.crave.entities.FeedType;
import syvivel.labs.crave.entities.SourceFilter;
import syvivel.labs.crave.entities.StreamEntity;
import syvivel.labs.crave.entities.StreamEntityList;
import syvivel.labs.crave.entities.content.Collab;
import syvivel.labs.crave.entities.content.Content;
import syvivel.labs.crave.entities.content.Link;
import syvivel.labs.crave.entities.content.LiveEvent;
import syvivel.labs.crave.entities.content.Media;
import syvivel.labs.crave.entities.content.Repost;
import syvivel.labs.crave.entities.content.Video;
import syvivel.labs.crave.listeners.EntityListener;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.analytics.ExclusiveStreamRequest;
import syvivel.labs.crave.network.analytics.OfficialStreamRequest;
import syvivel.labs.crave.network.callbacks.ApiResponse;
import syvivel.labs.crave.network.callbacks.ResponseCallback;
import syvivel.labs.crave.network.callbacks.StreamResponse;
import syvivel.labs.crave.actions.PostActionsController;
import syvivel.labs.crave.util.CraveLog;
import syvivel.labs.crave.util.EntityRegistry;
import syvivel.labs.crave.util.Helpers;

public class StreamFragment
  extends BaseStreamFragment
  implements EntityListener, AccountCallback, EntityActionCallbacks, ResponseCallback
{
  protected Context context;
  protected CardsAdapter adapter;
  protected StreamListView streamList;
  protected SwipeRefreshLayout refreshLayout;
  protected ErrorLayout errorView;
  /**
   * Set from the "stream_type" ordinal in onCreateView. buildRequest returns null for any type
   * other than Main or Exclusive, and then nothing loads.
   */
  private FeedType streamType;
  private View rootView;
  /**
   * Holds the last list that getItems read from the arguments.
   */
  private List<String> items;
  /**
   * The most recent parsed response, set by parseResponse and read by getResponseEntity. It stays
   * null until the first success.
   */
  private StreamResponse response;
  /**
   * Created in onCreate and used for the like and repost toggles.
   */
  private PostActionsController presenter;

  /**
   * Enums are stored as ordinals, so reordering FeedType changes which feed a recreated fragment
   * restores. A null "page" makes the first fetch load the first page, and the id list starts
   * empty.
   */
  public static StreamFragment newInstance(FeedType feedType, SourceFilter filter, String title, int iconOn, int iconOff)
  {
    StreamFragment fragment = new StreamFragment();
    
    Bundle args = new Bundle();
    args.putInt("filter", filter.ordinal());
    args.putInt("stream_type", feedType.ordinal());
    args.putString("stream_title", title);
    args.putStringArrayList("items", new ArrayList());
    args.putString("page", null);
    args.putInt("stream_icon_on", iconOn);
    args.putInt("stream_icon_off", iconOff);
    args.putInt("stream_id", 0);
    fragment.setArguments(args);
    
    return fragment;
  }
  
  @Override
  protected void onBecameVisible()
  {
    loadStream();
  }
  
  @Override
  public String getTrackingName()
  {
    return getArguments().getString("stream_title");
  }
  
  protected RequestBuilder buildRequest()
  {
    // The request is built for the adapter's current page token, so the same call serves the first
    // page and later ones.
    RequestBuilder request = null;
    switch (streamType)
    {
    case Main: 
      request = OfficialStreamRequest.create(adapter.getSelected());
      break;
    case Exclusive: 
      request = ExclusiveStreamRequest.create(adapter.getSelected());
    }
    return request;
  }
  
  protected void loadStream()
  {
    fetchItems();
  }
  
  protected StreamEntityList getResponseEntity()
  {
    return response != null ? response.getContents() : null;
  }
  
  protected void showError()
  {
    // Skipped when the fragment is detached, since getResources needs an attached activity.
    if (getActivity() != null)
    {
      errorView.setTitle(getResources().getString(R.string.error_stream_title));
      errorView.setDescription(getResources().getString(R.string.error_stream_description));
      
      errorView.setVisibility(View.VISIBLE);
    }
  }
  
  protected void refresh()
  {
    // Resetting the token to null makes fetchItems treat this as a first load (markFetching) and
    // request the first page. This holds even after the feed had reached its end with "".
    adapter.setSelected((String)null);
    adapter.clear();
    loadStream();
  }
  
  protected List<String> getItems()
  {
    // Each call re-reads the list from the arguments and caches it in items.
    items = getArguments().getStringArrayList("items");
    return items;
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    if (getArguments() != null) {
      streamType = FeedType.values()[getArguments().getInt("stream_type")];
    }
    rootView = inflater.inflate(R.layout.fragment_stream, null);
    
    context = rootView.getContext();
    
    refreshLayout = ((SwipeRefreshLayout)rootView.findViewById(R.id.swipeRefreshLayout));
    streamList = ((StreamListView)rootView.findViewById(R.id.lstStream));
    errorView = ((ErrorLayout)rootView.findViewById(R.id.errorLayout));
    
    // The adapter gets the list that getItems returns, and this fragment as both of its listeners.
    adapter = new CardsAdapter(getActivity(), getItems(), this, this);
    
    refreshLayout.setColorSchemeColors(new int[] { Color.BLUE, Color.RED, Color.GREEN });
    refreshLayout.setOnRefreshListener(new RefreshListener(this));
    
    // Restores the saved page token, so a recreated fragment continues paging where it stopped.
    adapter.setSelected(getArguments().getString("page"));
    streamList.setFetchMoreItemsListener(new FetchMoreListener(this));
    streamList.setAdapter(adapter);
    
    // Loads at once only when the user can see this page. Otherwise markPendingVisible is called
    // instead of loading now.
    if (isVisibleToUser()) {
      onBecameVisible();
    } else {
      markPendingVisible();
    }
    return rootView;
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);
    
    presenter = new PostActionsController(this);
  }
  
  @Override
  public void onError(Exception e)
  {
    // onSuccess also calls this with null when a response is flagged with an error.
    CraveLog.logException(e);
    
    refreshLayout.setRefreshing(false);
    // When ids are already shown, only the list footer reports the failure and the loaded cards
    // stay. When none are shown, fetching stops and the full error view is shown.
    if (getItems().size() > 0) {
      streamList.showFooterError();
    } else {
      streamList.setFetching(false);
      showError();
    }
  }
  
  @Override
  public void openSection(String entityId, UserListType listType)
  {
    getStreamServices().onUsersListRequested(entityId, listType);
  }
  
  @Override
  public void onSuccess(JSONObject json)
  {
    ApiResponse apiResponse = parseResponse(json);
    // A response flagged with an error is shown the same way as a failed request.
    if (!apiResponse.hasError())
    {
      hideError();
      
      // A missing next page becomes "", which fetchItems treats as the end of the feed. Example:
      // the first response gives token p2, so the next fetch sends p2. A later response without a
      // token stores "", and further fetches send nothing.
      adapter.setSelected(apiResponse.getNextPage());
      if (adapter.getSelected() == null) {
        adapter.setSelected("");
      }
      // getResponseEntity reads the response that parseResponse just stored. Ids are appended, so
      // earlier pages stay in the list.
      if (getResponseEntity() != null)
      {
        EntityRegistry.putItems(getResponseEntity());
        getItems().addAll(getResponseEntity().getEntityIds());
        adapter.notifyDataSetChanged();
      }
      streamList.setFetching(false);
      
      refreshLayout.setRefreshing(false);
    }
    else
    {
      onError(null);
    }
  }
  
  @Override
  public void onUserListRequested(String entityId, UserListType listType) {}
  
  @Override
  public void submitVote(CollectionAdapter collectionAdapter, StreamEntity entity, Content content, String collectionId)
  {
    getStreamServices().loadCollection(collectionAdapter, entity, content, collectionId, this);
  }
  
  @Override
  public void onPublished(StreamEntity entity)
  {
    // A published post reloads the whole feed from the first page instead of inserting one card.
    refresh();
  }
  
  @Override
  public void onUpdated(StreamEntity entity)
  {
    adapter.notifyDataSetChanged();
  }
  
  @Override
  public void onEntityBlocked(StreamEntity entity)
  {
    // Removes the first matching id, and the adapter redraws without that card.
    getItems().remove(entity.getEntityId());
    adapter.notifyDataSetChanged();
  }
  
  @Override
  public void onEntityDeleted(StreamEntity entity)
  {
    getItems().remove(entity.getEntityId());
    adapter.notifyDataSetChanged();
  }
  
  @Override
  public void setPosition(StreamEntity entity, int optionPosition)
  {
    getStreamServices().onVoteClicked(entity, optionPosition, this);
  }
  
  @Override
  public void setTag(StreamEntity entity, String mentionId)
  {
    getStreamServices().onUserOpened(entity, mentionId);
  }
  
  @Override
  public void reportOption(StreamEntity entity, Collab collab)
  {
    getStreamServices().onCollabOpened(entity, collab);
  }
  
  @Override
  public void actionOption(StreamEntity entity, Link link)
  {
    getStreamServices().onLinkOpened(entity, link);
  }
  
  @Override
  public void openOption(StreamEntity entity, LiveEvent liveEvent)
  {
    getStreamServices().onLiveEventOpened(entity, liveEvent);
  }
  
  @Override
  public void answerOption(StreamEntity entity, Media media)
  {
    getStreamServices().onMediaOpened(entity, media);
  }
  
  @Override
  public void videoOption(StreamEntity entity, Video video)
  {
    getStreamServices().onVideoOpened(entity, video);
  }
  
  @Override
  public void onRepostedChanged(StreamEntity entity, boolean isReposted)
  {
    // Redraws the cards first, then hands the change to the presenter. The like handler below
    // keeps the same order.
    adapter.notifyDataSetChanged();
    presenter.toggleRepost(getActivity(), entity, isReposted);
  }
  
  @Override
  public void onLikedChanged(StreamEntity entity, boolean isLiked)
  {
    adapter.notifyDataSetChanged();
    presenter.toggleLike(entity, isLiked);
  }
  
  @Override
  public void onFooterRefresh()
  {
    adapter.notifyDataSetChanged();
  }
  
  public int getIconOn()
  {
    return getArguments().getInt("stream_icon_on", 0);
  }
  
  public int getIconOff()
  {
    return getArguments().getInt("stream_icon_off", 0);
  }
  
  public int getStreamId()
  {
    return getArguments().getInt("stream_id", 0);
  }
  
  protected void fetchItems()
  {
    RequestBuilder request = buildRequest();
    // An empty page token means there is nothing more to load
    if ((request != null) && (!"".equals(adapter.getSelected())))
    {
      // A non-null token means a later page, shown with setFetching(true). A null token means the
      // first load, which is marked with markFetching instead.
      if (adapter.getSelected() != null) {
        streamList.setFetching(true);
      } else {
        streamList.markFetching();
      }
      requestData(request, this);
    }
  }
  
  protected void hideError()
  {
    errorView.setVisibility(View.GONE);
  }
  
  /**
   * Keeps the parsed response in a field so getResponseEntity can read its contents after hasError
   * is checked.
   */
  protected ApiResponse parseResponse(JSONObject json)
  {
    response = new StreamResponse(json);
    return response;
  }
  
  /**
   * Writes the current ids and page token under the same keys that newInstance uses; the token
   * goes into the arguments, where onCreateView reads it back with the id list.
   */
  @Override
  public void onSaveInstanceState(Bundle outState)
  {
    outState.putStringArrayList("items", (ArrayList)getItems());
    getArguments().putString("page", adapter.getSelected());
    super.onSaveInstanceState(outState);
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    // Redraws the cards each time the fragment resumes.
    adapter.notifyDataSetChanged();
  }
  
  @Override
  public void onEdit(StreamEntity entity)
  {
    getStreamServices().openPost(entity);
  }
  
  @Override
  public void onShare(StreamEntity entity)
  {
    getStreamServices().openPostDetails(entity);
  }
  
  public void setLoading(boolean autoLoad)
  {
    // The null check covers calls made before onCreateView has created the list.
    if (streamList != null) {
      streamList.setAutoLoad(autoLoad);
    }
  }
  
  @Override
  public void onDelete(StreamEntity entity)
  {
    // The delete, report, publish and block requests each pass this fragment to the stream
    // services along with the entity.
    getStreamServices().onDeleteRequested(entity, this);
  }
  
  @Override
  public void onReport(StreamEntity entity)
  {
    getStreamServices().onActionRequested(entity, this);
  }
  
  @Override
  public void onPublish(StreamEntity entity)
  {
    getStreamServices().onPublishRequested(entity, this);
  }
  
  @Override
  public void onBlock(StreamEntity entity)
  {
    getStreamServices().onBlockRequested(entity, this);
  }
  
  @Override
  public void onView(StreamEntity entity)
  {
    getStreamServices().openUrl(entity);
  }
  
  @Override
  public void onColab(StreamEntity entity)
  {
    // Precondition: the entity's media must be a Repost. Any other type makes the cast throw
    // ClassCastException.
    getStreamServices().onRepostOpened(entity, (Repost)entity.getMedia());
  }
  
  @Override
  public void openEntityProfile(StreamEntity entity)
  {
    // Shares the entity's share link as text, using rootView's context, so onCreateView must have
    // run first.
    Helpers.shareText(rootView.getContext(), entity.getShareLink());
  }
  
  @Override
  public void onVotersOpen()
  {
    getStreamServices().onVotersOpen();
  }
  
  @Override
  public void onAnswersOpen()
  {
    getStreamServices().onAnswersOpen();
  }
  
  @Override
  public void onPlay(StreamEntity entity)
  {
    getStreamServices().onPlay(entity);
  }
}
