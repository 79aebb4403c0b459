package syvivel.labs.crave.actions;

import android.util.Log;

import org.json.JSONObject;

import syvivel.labs.crave.entities.content.Link;
import syvivel.labs.crave.network.callbacks.ApiResponse;
import syvivel.labs.crave.network.callbacks.ResponseCallback;

/**
 * Handles the reply to a link upload. The view may be gone when the reply arrives, so every view
 * call first checks that it is non-null.
 */
class UploadLinkCallback
  implements ResponseCallback
{
  final UploadLinkPresenter presenter;
  
  UploadLinkCallback(UploadLinkPresenter paramUploadLinkPresenter)
  {
    this.presenter = paramUploadLinkPresenter;
  }
  
  @Override
  public void onError(Exception paramException)
  {
    Log.e("UploadLinkActivity", "Error: ", paramException);
    if (this.presenter.view != null)
    {
      this.presenter.view.onVisibilityChanged(false);
      this.presenter.view.onDone();
    }
  }
  
  @Override
  public void onSuccess(JSONObject paramJSONObject)
  {
    ApiResponse localApiResponse = new ApiResponse(paramJSONObject);
    // An error reply passes no Link on, but progress is still hidden below.
    if (!localApiResponse.hasError())
    {
      Link localLink = new Link();
      localLink.parse(localApiResponse.getResponse());
      this.presenter.showPreview(localLink);
    }
    if (this.presenter.view != null) {
      this.presenter.view.onVisibilityChanged(false);
    }
  }
}
