package syvivel.labs.crave.actions;

import org.json.JSONObject;

import syvivel.labs.crave.network.callbacks.ResponseCallback;

/**
 * Any failure becomes error code 55. Any reply, even one carrying an API error, counts as
 * completed.
 */
class ChainCallback
  implements ResponseCallback
{
  final MembersPresenter presenter;
  
  ChainCallback(MembersPresenter paramMembersPresenter)
  {
    this.presenter = paramMembersPresenter;
  }
  
  @Override
  public void onError(Exception paramException)
  {
    this.presenter.presenterView.showError(55);
  }
  
  @Override
  public void onSuccess(JSONObject paramJSONObject)
  {
    this.presenter.presenterView.onSaveComplete();
  }
}
