/*
 * Handles the result of a link upload for UploadLinkPresenter. If the response has no API error,
 * it parses the body into a Link and asks the presenter to show a preview. The view's visibility
 * indicator is turned off on both success and failure, and a failure also calls onDone. The view
 * may be null, so each use of it is checked first.
 */
package syvivel.labs.crave.actions;

import android.util.Log;

import org.json.JSONObject;

import syvivel.labs.crave.entities.content.Link;
import syvivel.labs.crave.network.callbacks.ApiResponse;
import syvivel.labs.crave.network.callbacks.ResponseCallback;

class UploadLinkCallback
  implements ResponseCallback
{
  final UploadLinkPresenter presenter;
  
  UploadLinkCallback(UploadLinkPresenter presenter)
  {
    this.presenter = presenter;
  }
  
  @Override
  public void onError(Exception e)
  {
    Log.e("UploadLinkActivity", "Error: ", e);
    if (this.presenter.view != null)
    {
      this.presenter.view.onVisibilityChanged(false);
      this.presenter.view.onDone();
    }
  }
  
  @Override
  public void onSuccess(JSONObject response)
  {
    ApiResponse apiResponse = new ApiResponse(response);
    if (!apiResponse.hasError())
    {
      Link link = new Link();
      link.parse(apiResponse.getResponse());
      this.presenter.showPreview(link);
    }
    if (this.presenter.view != null) {
      this.presenter.view.onVisibilityChanged(false);
    }
  }
}
