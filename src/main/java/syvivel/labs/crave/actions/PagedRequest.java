/*
 * Pages through a stream endpoint using a cursor. Subclasses build the request, and fetch sends it
 * with this object as the callback. onSuccess stores the items in EntityRegistry, moves the cursor
 * forward and reports the new ids to the TagCallback store. The loading flag stops a second fetch
 * while one is in progress. refresh resets the cursor to null to start again from the first page.
 */
package syvivel.labs.crave.actions;

import android.text.TextUtils;

import org.json.JSONObject;

import syvivel.labs.crave.listeners2.TagCallback;
import syvivel.labs.crave.network.RequestBuilder;
import syvivel.labs.crave.network.callbacks.ResponseCallback;
import syvivel.labs.crave.network.callbacks.StreamResponse;
import syvivel.labs.crave.util.EntityRegistry;

public abstract class PagedRequest
  extends BaseRequest
  implements ResponseCallback
{
  protected String cursor;
  private boolean loading = false;
  private TagCallback store;
  
  public PagedRequest(TagCallback store)
  {
    this.store = store;
  }
  
  protected abstract RequestBuilder buildRequest();
  
  // An empty cursor means there are no more pages
  public void fetch()
  {
    RequestBuilder request = buildRequest();
    // A null cursor is allowed and means the first page, since only the empty string stops
    // fetching.
    if ((request != null) && (!"".equals(this.cursor)) && (!this.loading))
    {
      this.loading = true;
      this.store.onLoadStarted(this.cursor);
      send(request, this);
    }
  }
  
  public String getCursor()
  {
    return this.cursor;
  }
  
  @Override
  public void onError(Exception e)
  {
    reportError();
  }
  
  @Override
  public void onSuccess(JSONObject json)
  {
    this.loading = false;
    StreamResponse response = new StreamResponse(json);
    if (!response.hasError())
    {
      this.cursor = response.getNextPage();
      if (this.cursor == null) {
        // A missing next page becomes "", which blocks further fetch calls until refresh or
        // setCursor.
        this.cursor = "";
      }
      EntityRegistry.putItems(response.getContents());
      this.store.onItemsLoaded(response.getContents().getEntityIds());
      return;
    }
    reportError();
  }
  
  public void refresh()
  {
    this.cursor = null;
    fetch();
  }
  
  protected void reportError()
  {
    this.loading = false;
    // Code 1 reports a failure while the cursor is null or empty, i.e. on the first page. Code 2
    // reports a failure on a later page.
    if (TextUtils.isEmpty(this.cursor))
    {
      this.store.onLoadError(1);
      return;
    }
    this.store.onLoadError(2);
  }
  
  public void setCursor(String cursor)
  {
    this.cursor = cursor;
  }
  
  public void setStore(TagCallback store)
  {
    this.store = store;
  }
}
