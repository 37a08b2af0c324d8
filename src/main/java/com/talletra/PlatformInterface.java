/*
 * Defines the branding and policy details each platform variant must return.
 */
package com.talletra;

import android.content.Context;

public interface PlatformInterface {
    String getAppName(Context context);

    int getIcon();

    String getCompanyName();

    String getCompanySoftName();

    String getPraUrl();

    String getUserUrl();
}
