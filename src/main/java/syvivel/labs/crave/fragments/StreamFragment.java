package syvivel.labs.crave.fragments;

import android.content.Context;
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

/**
 * Feed page that loads a stream in pages. The adapter's selected value is the page token: null
 * means load the first page, "" means there are no more pages, and anything else is the next page
 * to request.
 */
public class StreamFragment
  extends BaseStreamFragment
  implements EntityListener, AccountCallback, EntityActionCallbacks, ResponseCallback
{
  protected Context context;
  protected CardsAdapter adapter;
  protected StreamListView streamList;
  protected SwipeRefreshLayout refreshLayout;
  protected ErrorLayout errorView;
  private FeedType streamType;
  private View rootView;
  private List<String> items;
  private StreamResponse response;
  private PostActionsController presenter;

  /**
   * Arguments start with an empty id list and a null page, so the first fetch asks for the first
   * page. The feed type is stored by ordinal and read back through values() in onCreateView, so
   * reordering FeedType changes which feed stored arguments select.
   */
  public static StreamFragment newInstance(FeedType paramFeedType, SourceFilter paramSourceFilter, String paramString, int paramInt1, int paramInt2)
  {
    StreamFragment localStreamFragment = new StreamFragment();
    
    Bundle localBundle = new Bundle();
    localBundle.putInt("filter", paramSourceFilter.ordinal());
    localBundle.putInt("stream_type", paramFeedType.ordinal());
    localBundle.putString("stream_title", paramString);
    localBundle.putStringArrayList("items", new ArrayList());
    localBundle.putString("page", null);
    localBundle.putInt("stream_icon_on", paramInt1);
    localBundle.putInt("stream_icon_off", paramInt2);
    localBundle.putInt("stream_id", 0);
    localStreamFragment.setArguments(localBundle);
    
    return localStreamFragment;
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
  
  /**
   * Only Main and Exclusive get a request. Any other type yields null, and fetchItems then sends
   * nothing.
   */
  protected RequestBuilder buildRequest()
  {
    RequestBuilder localRequestBuilder = null;
    switch (streamType)
    {
    case Main: 
      localRequestBuilder = OfficialStreamRequest.create(adapter.getSelected());
      break;
    case Exclusive: 
      localRequestBuilder = ExclusiveStreamRequest.create(adapter.getSelected());
    }
    return localRequestBuilder;
  }
  
  protected void loadStream()
  {
    fetchItems();
  }
  
  protected StreamEntityList getResponseEntity()
  {
    return response != null ? response.getContents() : null;
  }
  
  /**
   * Skipped when the fragment has no activity, since the strings come from getResources.
   */
  protected void showError()
  {
    if (getActivity() != null)
    {
      errorView.setTitle(getResources().getString(R.string.error_stream_title));
      errorView.setDescription(getResources().getString(R.string.error_stream_description));
      
      errorView.setVisibility(0);
    }
  }
  
  /**
   * Resets the page token to null so the next fetch starts again from the first page.
   */
  protected void refresh()
  {
    adapter.setSelected((String)null);
    adapter.clear();
    loadStream();
  }
  
  /**
   * Reads the id list from the arguments on every call. Additions and removals go through this
   * list, and the adapter was built on it in onCreateView.
   */
  protected List<String> getItems()
  {
    items = getArguments().getStringArrayList("items");
    return items;
  }
  
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    if (getArguments() != null) {
      streamType = FeedType.values()[getArguments().getInt("stream_type")];
    }
    rootView = paramLayoutInflater.inflate(R.layout.fragment_stream, null);
    
    context = rootView.getContext();
    
    refreshLayout = ((SwipeRefreshLayout)rootView.findViewById(R.id.swipeRefreshLayout));
    streamList = ((StreamListView)rootView.findViewById(R.id.lstStream));
    errorView = ((ErrorLayout)rootView.findViewById(R.id.errorLayout));
    
    // This fragment serves as both callback arguments of the adapter.
    adapter = new CardsAdapter(getActivity(), getItems(), this, this);
    
    refreshLayout.setColorSchemeColors(new int[] { -16776961, -65536, -16711936 });
    refreshLayout.setOnRefreshListener(new RefreshListener(this));
    
    // The page token is restored before the first load below, so that load continues from it.
    adapter.setSelected(getArguments().getString("page"));
    streamList.setFetchMoreItemsListener(new FetchMoreListener(this));
    streamList.setAdapter(adapter);
    
    // A page that is already visible when its view is created loads straight away.
    if (isVisibleToUser()) {
      onBecameVisible();
    } else {
      markPendingVisible();
    }
    return rootView;
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    
    presenter = new PostActionsController(this);
  }
  
  /**
   * With items already on screen the error goes to the list footer and the list stays. With none,
   * the full error view replaces it.
   */
  @Override
  public void onError(Exception paramException)
  {
    CraveLog.logException(paramException);
    
    refreshLayout.setRefreshing(false);
    if (getItems().size() > 0) {
      streamList.showFooterError();
    } else {
      streamList.setFetching(false);
      showError();
    }
  }
  
  @Override
  public void openSection(String paramString, UserListType paramUserListType)
  {
    getStreamServices().onUsersListRequested(paramString, paramUserListType);
  }
  
  @Override
  public void onSuccess(JSONObject paramJSONObject)
  {
    ApiResponse localApiResponse = parseResponse(paramJSONObject);
    // A response flagged with an error is shown the same way as a failed request.
    if (!localApiResponse.hasError())
    {
      hideError();
      
      adapter.setSelected(localApiResponse.getNextPage());
      // A missing next page is stored as "" so fetchItems stops asking for more.
      if (adapter.getSelected() == null) {
        adapter.setSelected("");
      }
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
      refreshLayout.setRefreshing(false);
      if (getItems().size() > 0) {
        streamList.showFooterError();
      } else {
        streamList.setFetching(false);
        showError();
      }
    }
  }
  
  @Override
  public void onUserListRequested(String paramString, UserListType paramUserListType) {}
  
  @Override
  public void submitVote(CollectionAdapter paramCollectionAdapter, StreamEntity paramStreamEntity, Content paramContent, String paramString)
  {
    getStreamServices().loadCollection(paramCollectionAdapter, paramStreamEntity, paramContent, paramString, this);
  }
  
  /**
   * A changed post reloads the whole stream from the first page.
   */
  @Override
  public void onPublished(StreamEntity paramStreamEntity)
  {
    refresh();
  }
  
  @Override
  public void onUpdated(StreamEntity paramStreamEntity)
  {
    adapter.notifyDataSetChanged();
  }
  
  /**
   * Only the id leaves this stream's list; the card disappears on the redraw.
   */
  @Override
  public void onEntityBlocked(StreamEntity paramStreamEntity)
  {
    getItems().remove(paramStreamEntity.getEntityId());
    adapter.notifyDataSetChanged();
  }
  
  @Override
  public void onEntityDeleted(StreamEntity paramStreamEntity)
  {
    getItems().remove(paramStreamEntity.getEntityId());
    adapter.notifyDataSetChanged();
  }
  
  @Override
  public void setPosition(StreamEntity paramStreamEntity, int paramInt)
  {
    getStreamServices().onVoteClicked(paramStreamEntity, paramInt, this);
  }
  
  @Override
  public void setTag(StreamEntity paramStreamEntity, String paramString)
  {
    getStreamServices().onUserOpened(paramStreamEntity, paramString);
  }
  
  @Override
  public void reportOption(StreamEntity paramStreamEntity, Collab paramCollab)
  {
    getStreamServices().onCollabOpened(paramStreamEntity, paramCollab);
  }
  
  @Override
  public void actionOption(StreamEntity paramStreamEntity, Link paramLink)
  {
    getStreamServices().onLinkOpened(paramStreamEntity, paramLink);
  }
  
  @Override
  public void openOption(StreamEntity paramStreamEntity, LiveEvent paramLiveEvent)
  {
    getStreamServices().onLiveEventOpened(paramStreamEntity, paramLiveEvent);
  }
  
  @Override
  public void answerOption(StreamEntity paramStreamEntity, Media paramMedia)
  {
    getStreamServices().onMediaOpened(paramStreamEntity, paramMedia);
  }
  
  @Override
  public void videoOption(StreamEntity paramStreamEntity, Video paramVideo)
  {
    getStreamServices().onVideoOpened(paramStreamEntity, paramVideo);
  }
  
  /**
   * The list redraws with the new state before the presenter sends the change.
   */
  @Override
  public void onRepostedChanged(StreamEntity paramStreamEntity, boolean paramBoolean)
  {
    adapter.notifyDataSetChanged();
    presenter.toggleRepost(getActivity(), paramStreamEntity, paramBoolean);
  }
  
  @Override
  public void onLikedChanged(StreamEntity paramStreamEntity, boolean paramBoolean)
  {
    adapter.notifyDataSetChanged();
    presenter.toggleLike(paramStreamEntity, paramBoolean);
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
  
  /**
   * A null token (first page) uses markFetching, and a non-empty token uses setFetching(true).
   */
  protected void fetchItems()
  {
    RequestBuilder localRequestBuilder = buildRequest();
    // An empty page token means there is nothing more to load
    if ((localRequestBuilder != null) && (!"".equals(adapter.getSelected())))
    {
      if (adapter.getSelected() != null) {
        streamList.setFetching(true);
      } else {
        streamList.markFetching();
      }
      requestData(localRequestBuilder, this);
    }
  }
  
  protected void hideError()
  {
    errorView.setVisibility(8);
  }
  
  protected ApiResponse parseResponse(JSONObject paramJSONObject)
  {
    response = new StreamResponse(paramJSONObject);
    return response;
  }
  
  /**
   * Writes the current ids and page token under the same keys that newInstance uses; the token
   * goes into the arguments, where onCreateView reads it back with the id list.
   */
  @Override
  public void onSaveInstanceState(Bundle paramBundle)
  {
    // getItems comes from getStringArrayList, so the cast to ArrayList holds.
    paramBundle.putStringArrayList("items", (ArrayList)getItems());
    getArguments().putString("page", adapter.getSelected());
    super.onSaveInstanceState(paramBundle);
  }
  
  @Override
  public void onResume()
  {
    super.onResume();
    adapter.notifyDataSetChanged();
  }
  
  @Override
  public void onEdit(StreamEntity paramStreamEntity)
  {
    getStreamServices().openPost(paramStreamEntity);
  }
  
  @Override
  public void onShare(StreamEntity paramStreamEntity)
  {
    getStreamServices().openPostDetails(paramStreamEntity);
  }
  
  /**
   * The pager turns auto-loading on only for its current page. streamList is null until
   * onCreateView, so earlier calls do nothing.
   */
  public void setLoading(boolean paramBoolean)
  {
    if (streamList != null) {
      streamList.setAutoLoad(paramBoolean);
    }
  }
  
  @Override
  public void onDelete(StreamEntity paramStreamEntity)
  {
    getStreamServices().onDeleteRequested(paramStreamEntity, this);
  }
  
  @Override
  public void onReport(StreamEntity paramStreamEntity)
  {
    getStreamServices().onActionRequested(paramStreamEntity, this);
  }
  
  @Override
  public void onPublish(StreamEntity paramStreamEntity)
  {
    getStreamServices().onPublishRequested(paramStreamEntity, this);
  }
  
  @Override
  public void onBlock(StreamEntity paramStreamEntity)
  {
    getStreamServices().onBlockRequested(paramStreamEntity, this);
  }
  
  @Override
  public void onView(StreamEntity paramStreamEntity)
  {
    getStreamServices().openUrl(paramStreamEntity);
  }
  
  @Override
  public void onColab(StreamEntity paramStreamEntity)
  {
    getStreamServices().onRepostOpened(paramStreamEntity, (Repost)paramStreamEntity.getMedia());
  }
  
  @Override
  public void openEntityProfile(StreamEntity paramStreamEntity)
  {
    Helpers.shareText(rootView.getContext(), paramStreamEntity.getShareLink());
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
  public void onPlay(StreamEntity paramStreamEntity)
  {
    getStreamServices().onPlay(paramStreamEntity);
  }
}
