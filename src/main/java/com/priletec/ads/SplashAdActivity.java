/*
 * Full-screen splash that loads a vivo splash ad in the configured orientation and places the view
 * it receives in onAdReady into the container. It finishes itself when the ad fails, is skipped or
 * times out, or when the activity resumes after having been paused.
 */
package com.priletec.ads;

import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.example.feature_vivo.R;
import com.ixsatra.feature.BaseActivity;
import com.library.feature_ads_base.util.UtilLog;
import com.vivo.mobilead.unified.base.AdParams;
import com.vivo.mobilead.unified.base.VivoAdError;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAd;
import com.vivo.mobilead.unified.splash.UnifiedVivoSplashAdListener;

public class SplashAdActivity extends BaseActivity {

    private ViewGroup mContainerView;
    // 用于检验是否已经离开过当前开屏页
    private boolean isForceMain = false;

    private View adView;
    private AdParams adParams;

    /**
     * Every callback that ends the ad leads to goToMainActivity, which only finishes this
     * activity.
     */
    private final UnifiedVivoSplashAdListener splashAdListener = new UnifiedVivoSplashAdListener() {
        @Override
        public void onAdShow() {
            UtilLog.printLog("splash onAdShow :");
            //广告已经展示
        }

        @Override
        public void onAdFailed(VivoAdError vivoAdError) {
            goToMainActivity();
        }

        @Override
        public void onAdReady(View view) {
            // The container is cleared before adding, so a repeated ready callback still shows a
            // single ad view.
            if (view != null) {
                mContainerView.setVisibility(View.VISIBLE);
                mContainerView.removeAllViews();
                mContainerView.addView(view);
                adView = view;
            }
            //广告对象已经准备好，需要用户把该view添加到媒体布局中
        }

        @Override
        public void onAdClick() {
            //广告已经被用户点击
        }

        @Override
        public void onAdSkip() {
            if (adView != null) {
                adView = null;
            }
            //广告已经跳过
            goToMainActivity();
        }

        @Override
        public void onAdTimeOver() {
            if (adView != null) {
                adView = null;
            }
            //广告已经自动跳过
            goToMainActivity();
        }
    };

    protected void initAdParams() {
    }

    protected int getLayoutRes() {
        // requestWindowFeature only works if called before the content view is set, so this method
        // must run before that happens.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.act_splash_ad;
    }

    // 初始化View
    protected void initView() {
        // The orientation resource must parse as an integer. 0 builds portrait params (SDK
        // orientation 1), and 1 builds landscape params (SDK orientation 2). Any other number
        // throws, and a non-number throws NumberFormatException.
        int orientation = Integer.parseInt(getString(R.string.splash_orientation));
        if (orientation == 0) {
            initPortraitParams();
        } else if (orientation == 1) {
            initLandscapeParams();
        } else {
            throw new RuntimeException("splash orientation is not be allowed");
        }
        UnifiedVivoSplashAd unifiedVivoSplashAd = new UnifiedVivoSplashAd(this, splashAdListener, adParams);
        unifiedVivoSplashAd.loadAd();
        mContainerView = findViewById(R.id.container_splash_ad_view);
    }

    private void initPortraitParams() {
        String posId = getString(R.string.splash_id);
        AdParams.Builder builder = new AdParams.Builder(posId);
        // The two builders differ only in the SDK orientation value; both use the same fetch
        // timeout of 3000.
        builder.setFetchTimeout(3000);
        builder.setSplashOrientation(1);
        adParams = builder.build();
    }

    private void initLandscapeParams() {
        String posId = getString(R.string.splash_id);
        AdParams.Builder builder = new AdParams.Builder(posId);
        builder.setFetchTimeout(3000);
        builder.setSplashOrientation(2);
        adParams = builder.build();
    }

    @Override
    protected void showAd() {
        super.showAd();
    }

    /* ********************** ActivityLifeCycle ********************** */

    @Override
    protected void onResume() {
        super.onResume();
        // 没能及时跳转，这里再次跳转
        if (isForceMain) {
            goToMainActivity();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Any pause, such as leaving the app after a click on the ad, marks the splash as left, so
        // the next onResume closes it.
        isForceMain = true;
    }

    /* ********************** Others ********************** */

    // 关闭开屏页
    private void goToMainActivity() {
        finish();
    }

    /**
     * It does not call super, so the back key does not close the splash; the splash closes only
     * through the ad callbacks or on resume after a pause.
     */
    public void onBackPressed() {

    }

}
