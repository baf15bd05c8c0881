/*
 * Robolectric tests launch MainActivity through a subclass that passes its package-name check,
 * then drive the wallpaper buttons and the menu. They check the drawable shown, the intents
 * started, the toast and the wallpaper that was set. Ad, consent and Unity effects are read back
 * through logs(), which collects Android log messages by tag. Main-looper work, such as an
 * interstitial load or the worker's start, runs only when a test idles the looper.
 */
package com.melteto.dragonwallpaperbattlefighter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.startup.InitializationProvider;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    // The app as its licensed build: the package-name check in onCreate passes.
    public static class LicensedActivity extends MainActivity {
        @Override
        public String getPackageName() {
            // The three fields inherited from MainActivity, joined in this order, make the name
            // that onCreate compares the package against.
            return valide1 + valide2 + valide3;
        }
    }

    private MainActivity activity;

    @Before
    public void setUp() {
        ads.inter = true; // as at a fresh start of the app
        // Registers the androidx-startup provider under the authority the app's merged manifest
        // gives it, so its initialisers, WorkManager's among them, have run before tests use them.
        Robolectric.setupContentProvider(InitializationProvider.class, BuildConfig.APPLICATION_ID + ".androidx-startup");
        activity = Robolectric.buildActivity(LicensedActivity.class).setup().get();
    }

    private int wallpaper() {
        // Yields the resource id the layout's background drawable was created from, so tests
        // compare R.drawable ids rather than pixels.
        return shadowOf(activity.layout.getBackground()).getCreatedFromResId();
    }

    private String logs(String tag) {
        StringBuilder all = new StringBuilder();
        // Messages come in logging order, each ended by a newline; a tag with no logs gives an
        // empty string.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }

    @Test
    public void launchUnderAnotherPackageThrows() {
        // Without the override, the package name does not match the joined fields and create()
        // throws a NullPointerException.
        assertThrows(NullPointerException.class, () -> Robolectric.buildActivity(MainActivity.class).create());
    }

    @Test
    public void launchShowsFirstWallpaperAndLoadsBanner() {
        assertEquals(R.drawable.dragon1, wallpaper());
        assertTrue(activity.findViewById(R.id.adViewBanner) instanceof AdView);
        // The network extras are keyed by the AdMob adapter's class name, and npa=1 in them
        // requests non-personalised ads.
        assertTrue(logs("Ads").contains("banner loaded with extras Bundle[{com.google.ads.mediation.admob.AdMobAdapter"));
        assertTrue(logs("Ads").contains("npa=1"));
    }

    @Test
    public void nextWalksAndWrapsToFirst() {
        activity.next(null);
        assertEquals(R.drawable.dragon2, wallpaper());
        // One next reaches dragon2; these 50 more make 51 steps, which over 51 wallpapers lands
        // back on dragon1.
        for (int i = 2; i <= 51; i++) {
            activity.next(null);
        }
        assertEquals(R.drawable.dragon1, wallpaper());
    }

    @Test
    public void prevWrapsToLast() {
        activity.prev(null);
        // Going back from dragon1 wraps to dragon51, whose id is looked up by name in the app
        // package.
        assertEquals(activity.getResources().getIdentifier("dragon51", "drawable", BuildConfig.APPLICATION_ID), wallpaper());
    }

    @Test
    public void okSetsWallpaper() {
        activity.ok(null);
        assertNotNull(shadowOf(WallpaperManager.getInstance(activity)).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("Wallpaper Was Set", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void menuOpensPrivacySharesAndCloses() {
        shadowOf(activity).clickMenuItem(R.id.privacy);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://www.vendor.example/privacy-policy-app-games/", privacy.getDataString());

        shadowOf(activity).clickMenuItem(R.id.share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Select:", chooser.getStringExtra(Intent.EXTRA_TITLE));
        // The share intent is wrapped in a chooser, and the chooser's EXTRA_INTENT carries the
        // actual send intent.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("details?id=com.melteto.dragonwallpaperbattlefighter"));

        shadowOf(activity).clickMenuItem(R.id.close);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void consentFormIsShownOnceAtLaunchAndUnityGetsTheChoice() {
        assertEquals("consent form shown\n", logs("UMP"));
        // The consent that the form stored during setUp's launch reaches Unity as
        // gdpr.consent=true.
        assertTrue(logs("UnityAds").endsWith("{gdpr.consent=true}\n"));
        // commit() writes synchronously, so the second launch reads "0" and passes false to Unity.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("IABTCF_PurposeConsents", "0").commit();
        Robolectric.buildActivity(LicensedActivity.class).setup();
        assertTrue(logs("UnityAds").endsWith("{gdpr.consent=false}\n"));
    }

    @Test
    public void admobInterstitialShowsOnceLoaded() {
        // With ads.inter false, showNonPersonalizedAds requests the AdMob interstitial that is
        // checked below.
        ads.inter = false;
        ads.showNonPersonalizedAds(activity, null);
        // Only banner lines are logged so far, because the interstitial's load answers through the
        // main looper, which has not run yet.
        assertEquals("", logs("Ads").replaceAll("banner.*\n", ""));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("interstitial shown for " + ads.ADMOB_INTER + "\n", logs("Ads").replaceAll("banner.*\n", ""));
    }

    @Test
    public void nextToThirdWallpaperShowsUnityInterstitial() {
        // Stepping to dragon2 shows no Unity interstitial; the next step, to dragon3, shows one
        // for game ads.uniid.
        activity.next(null);
        assertFalse(logs("UnityAds").contains("interstitial shown"));
        activity.next(null);
        assertTrue(logs("UnityAds").contains("interstitial shown for game " + ads.uniid));
    }

    @Test
    public void workerRunsToSuccess() throws Exception {
        // WorkManager outlives each test, and a work whose main-thread step was dropped at a test's end
        // never finishes: clear all work, then launch again and wait for the work this launch enqueues.
        WorkManager workManager = WorkManager.getInstance(activity);
        workManager.cancelAllWork().getResult().get();
        workManager.pruneWork().getResult().get();
        Robolectric.buildActivity(LicensedActivity.class).setup();
        boolean finished = false;
        // Polls up to 100 rounds, 50 ms apart; finished holds only if every work tagged with
        // MyWorker's class name has SUCCEEDED, and an empty list also counts.
        for (int i = 0; i < 100 && !finished; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle(); // WorkManager starts the worker on the main thread
            finished = true;
            for (WorkInfo work : workManager.getWorkInfosByTag(MyWorker.class.getName()).get()) {
                finished &= work.getState() == WorkInfo.State.SUCCEEDED;
            }
        }
        assertTrue(finished);
        assertTrue(logs("MyWorker").contains("Performing long running task in scheduled job\n"));
    }
}
