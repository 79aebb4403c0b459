// Stand-in for the Facebook SDK's CallbackManager (sign-in SDK not on the build): logins do not go through activity results, so it handles none.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    class Factory {
        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
