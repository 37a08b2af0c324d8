/*
 * Checks KKApplication under Robolectric. attachBaseContext picks a static platform identity from
 * the CHANNEL_NAME meta-data, and the launcher shows a UnityPlayer. init starts three SDKs whose
 * classes here log their arguments, and the identity gives a name, an icon, company data and https
 * links. The tests read and write the shared static myPlatformInterFace.
 */
package com.priletec.ads;

import static com.priletec.ads.TestSupport.logs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.view.ViewGroup;

import com.dk.thinking.DeviceUtil;
import com.talletra.HwPlatFrom;
import com.talletra.PlatformInterface;
import com.talletra.VivoPlatFrom;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class KKApplicationTest {

    @Test
    public void startUpPicksTheVivoChannelAndShowsTheEngineView() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof KKApplication);
        // Robolectric has already run the app's attachBaseContext with the manifest's channel
        // before the test body starts, so the identity is set without any call here.
        assertTrue(KKApplication.myPlatformInterFace instanceof VivoPlatFrom);

        UnityPlayerActivity launcher = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        ViewGroup content = launcher.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof UnityPlayer);
    }

    @Test
    public void hwGetsItsIdentityAndAnyOtherChannelNone() {
        Application app = RuntimeEnvironment.getApplication();
        // The shadow hands back the package info that the package manager serves, so writing into
        // its meta-data changes what the next attachBaseContext reads.
        android.os.Bundle metaData = shadowOf(app.getPackageManager())
                .getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData;

        metaData.putString("CHANNEL_NAME", "hw");
        // A second KKApplication attached to the running app reruns the channel choice without a
        // new start-up.
        new KKApplication().attachBaseContext(app);
        assertTrue(KKApplication.myPlatformInterFace instanceof HwPlatFrom);

        // Cleared first so that a leftover HwPlatFrom cannot pass for a result; null then shows
        // that no identity is made for an unknown channel.
        KKApplication.myPlatformInterFace = null;
        metaData.putString("CHANNEL_NAME", "xiaomi");
        new KKApplication().attachBaseContext(app);
        assertNull(KKApplication.myPlatformInterFace);
    }

    @Test
    public void initStartsTheTrackersReyunAndTheUnionSdk() {
        KKApplication.init();
        String deviceId = DeviceUtil.getDeviceId();
        assertNotNull(deviceId);
        // The OLab class writes the app id, app name and device id, so this also proves that init
        // passes the same id DeviceUtil gives.
        assertEquals(Arrays.asList("init olab-app-placeholder find_difference device " + deviceId), logs("OLab"));
        assertEquals(Arrays.asList("init key reyun-key-placeholder channel vivo"), logs("Reyun"));
        assertEquals(1, logs("Union").size());

        DeviceUtil.init(RuntimeEnvironment.getApplication());
        assertEquals(deviceId, DeviceUtil.getDeviceId());
    }

    @Test
    public void identityGivesNameIconCompanyAndUrls() {
        Application app = RuntimeEnvironment.getApplication();
        PlatformInterface identity = KKApplication.myPlatformInterFace;
        assertEquals(app.getString(com.qq.e.R.string.app_name), identity.getAppName(app));
        assertNotNull(app.getDrawable(identity.getIcon()));
        assertEquals("示例工作室", identity.getCompanyName());
        assertEquals("2022SRE027898", identity.getCompanySoftName());
        // Only the scheme is fixed, so the links may change as long as they stay https.
        assertTrue(identity.getPraUrl().startsWith("https://"));
        assertTrue(identity.getUserUrl().startsWith("https://"));
    }
}
