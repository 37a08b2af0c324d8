/* Stand-in for the channel's union (account and payment) SDK, which no registry serves: logs
 * (tag "Union") its start. */
package com.union;

import android.app.Application;
import android.util.Log;

public class UnionManager {
    private static final UnionManager INSTANCE = new UnionManager();

    public static UnionManager getInstance() {
        return INSTANCE;
    }

    public void initApplicationSdk(Application application) {
        Log.i("Union", "init " + application.getPackageName());
    }
}
