/*
 * Builds the /unfollow request carrying un as a form field; create returns null when un is null.
 */
package syvivel.labs.crave.network.analytics;

import syvivel.labs.crave.network.RequestBuilder;

public class UnfollowRequest extends RequestBuilder {
   private UnfollowRequest(String un) {
      super(2, "http://api.example:80/unfollow");

      addFormField("un", un);
   }

   public static UnfollowRequest create(String un) {
      if (un == null)
         return null;

      return new UnfollowRequest(un);
   }
}
