/*
 * Supplies fixed branding and policy details through PlatformInterface: the app name comes from a
 * string resource, the icon from a drawable id, and the company names and both policy links are
 * constant strings.
 */
package com.talletra;

import android.content.Context;

import com.qq.e.R;

public class HwPlatFrom implements PlatformInterface {
    @Override
    public String getAppName(Context context) {
        return context.getString(R.string.app_name);
    }

    @Override
    public int getIcon() {
        return com.unity3d.player.R.drawable.app_pp;
    }

    @Override
    public String getCompanyName() {
        return "示例工作室";
    }

    @Override
    public String getCompanySoftName() {
        return "2022SRE027898";
    }

    @Override
    public String getPraUrl() {
        return "https://docs.example/document/pplcq/pplcq_privacy_policy.html";
    }

    @Override
    public String getUserUrl() {
        return "https://docs.example/document/pplcq/pplcq_service_policy.html";
    }
}
