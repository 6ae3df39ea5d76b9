// Stand-in for com.m7.imkfsdk.KfStartHelper (7moor customer-chat SDK, a hosted service): logs the chat
// request and does nothing more (the library is not served here).
package com.m7.imkfsdk;

import android.app.Activity;
import android.util.Log;

public class KfStartHelper {

    private final Activity activity;

    public KfStartHelper(Activity activity) {
        this.activity = activity;
    }

    public void initSdkChat(String accessId, String userName, String userId) {
        Log.i("KfStartHelper", activity.getClass().getSimpleName() + " chat request: accessId=" + accessId
                + " userName=" + userName + " userId=" + userId);
    }
}
