// Stand-in for the Facebook SDK (facebook-core): routes activity results to the SDK. The login stand-in
// answers its callback directly, so no result is ever the SDK's here.
package com.facebook;

import android.content.Intent;

public interface CallbackManager {
    boolean onActivityResult(int requestCode, int resultCode, Intent data);

    final class Factory {
        private Factory() {
        }

        public static CallbackManager create() {
            return (requestCode, resultCode, data) -> false;
        }
    }
}
