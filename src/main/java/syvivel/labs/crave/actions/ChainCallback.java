/*
 * Passes the result of a save request to the MembersPresenter's view: success calls
 * onSaveComplete, and any failure shows error code 55.
 */
package syvivel.labs.crave.actions;

import org.json.JSONObject;

import syvivel.labs.crave.network.callbacks.ResponseCallback;

class ChainCallback
  implements ResponseCallback
{
  final MembersPresenter presenter;
  
  ChainCallback(MembersPresenter presenter)
  {
    this.presenter = presenter;
  }
  
  @Override
  public void onError(Exception e)
  {
    this.presenter.presenterView.showError(55);
  }
  
  @Override
  public void onSuccess(JSONObject response)
  {
    this.presenter.presenterView.onSaveComplete();
  }
}
