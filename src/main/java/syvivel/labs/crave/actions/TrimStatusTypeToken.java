/*
 * Gson TypeToken subclass that captures HashMap<String, Double[]> so
 * ShareController.loadTrimStatus can read back the saved trim map. The controller reference is
 * stored but not read here.
 */
package syvivel.labs.crave.actions;

import java.util.HashMap;

class TrimStatusTypeToken
  extends com.google.gson.reflect.TypeToken<HashMap<String, Double[]>>
{
  final ShareController controller;
  
  TrimStatusTypeToken(ShareController controller)
  {
    super();
    this.controller = controller;
  }
}
