/*
 * Shows a fullscreen gallery of drawable backgrounds named "dragon1" to "dragon51". The user steps
 * through them with next and prev, and ok sets the current one as the system wallpaper. onCreate
 * requests consent information, starts AdMob and Unity Ads, loads the banner and enqueues a
 * one-off MyWorker job. The shared index cont, starting at 1, picks the drawable in every handler.
 * The static settings in ads decide which network shows an interstitial on ok and at certain
 * indexes.
 */
package com.melteto.dragonwallpaperbattlefighter;

import android.app.WallpaperManager;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.ConsentForm;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import com.unity3d.ads.IUnityAdsListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.ads.metadata.MetaData;

import java.io.IOException;
import java.util.Random;

public class MainActivity extends AppCompatActivity {

    private ConsentInformation consentInformation;
    private ConsentForm consentForm;
    WallpaperManager myWallpaperManager;
    Resources res;
    /**
     * Drawable resource id last resolved by prev.
     */
    int id;
    /**
     * The three pieces are joined in onCreate and compared with the running package name.
     */
    String valide1 = "com.validea";
    String valide2 = "pp.dragonwallpaper";
    String valide3 = "battlefighter";
    /**
     * Index of the shown background, kept in 1..51 by the wrap-around in next and prev.
     */
    int cont=1;
    /**
     * Static counter; starting at 0, each increment brings it to 1 and it is reset to 0 straight
     * away.
     */
    static int count = 0;
    /**
     * Calls through this reference reach the static methods and shared state of ads.
     */
    private ads adMob = new ads();
    LinearLayout layout;
    /**
     * Unity placement that must be ready before DisplayInterstitialAd shows anything.
     */
    private String placementId = "video";
    private Boolean testMode = false;
    /**
     * Passed to UnityAds.initialize; its callbacks are all empty, so ready, finish and error
     * events are not acted on.
     */
    final UnityAdsListener myAdsListener = new UnityAdsListener();


    private class UnityAdsListener implements IUnityAdsListener {
        @Override
        public void onUnityAdsReady(String placement) {

        }

        @Override
        public void onUnityAdsStart(String placement) {

        }

        @Override
        public void onUnityAdsFinish(String placement, UnityAds.FinishState finishState) {

        }

        @Override
        public void onUnityAdsError(UnityAds.UnityAdsError unityAdsError, String message) {

        }




    }
    /** @noinspection NullableProblems*/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String pn = getPackageName();
        // compareTo gives 0 only for equal strings; any other package name reaches the null
        // dereference below, which throws NullPointerException and ends onCreate.
        if(pn.compareTo(valide1 + valide2 + valide3) != 0) {
            String r = null;
            byte b[] = r.getBytes();
        }

        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_main);

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        ConsentRequestParameters params = new ConsentRequestParameters
                .Builder()
                .build();
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // Asynchronous; the form is loaded later, and only when one is available. A failed update
        // is ignored.
        consentInformation.requestConsentInfoUpdate(
                this,
                params,
                new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
                    @Override
                    public void onConsentInfoUpdateSuccess() {
                        // The consent information state was updated.
                        // You are now ready to check if a form is available.
                        if (consentInformation.isConsentFormAvailable()) {
                            loadForm();
                        }
                    }
                },
                new ConsentInformation.OnConsentInfoUpdateFailureListener() {
                    @Override
                    public void onConsentInfoUpdateFailure(FormError formError) {
                    }
                });


        // Initialize Unity Ads with the listener.
        UnityAds.initialize(MainActivity.this, ads.uniid, myAdsListener, testMode);

        // Set GDPR Consent.
        MetaData gdprMetaData = new MetaData(MainActivity.this);
        // Under the IAB TCF key IABTCF_PurposeConsents, the first character records consent to the
        // first purpose. The empty default therefore sends false. The key is read once, at this
        // point.
        gdprMetaData.set("gdpr.consent", PreferenceManager.getDefaultSharedPreferences(this).getString("IABTCF_PurposeConsents", "").startsWith("1"));
        gdprMetaData.commit();

        AdView adView = findViewById(R.id.adViewBanner);
        // inter is true by default, so only the banner loads here. The interstitial branch in ads
        // runs only after ok, next or prev set inter to false.
        adMob.showNonPersonalizedAds(MainActivity.this, adView);

        count = count + 1;
        layout = findViewById(R.id.relative);
        // Starts on dragon1 to match the initial cont of 1.
        layout.setBackgroundResource(R.drawable.dragon1);


        myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        res=this.getResources();
        // A new MyWorker request is enqueued on every onCreate, including after recreation.
        WorkManager.getInstance(this).enqueue(OneTimeWorkRequest.from(MyWorker.class));

        if(count==1){
            count = 0;
        }
    }

    /**
     * If the placement is not ready, nothing is shown and no retry is made.
     */
    public void DisplayInterstitialAd() {
        if (UnityAds.isReady(placementId)) {
            UnityAds.show(MainActivity.this);
        }
    }

    //ok button
    public void ok(View view) {
        // Setting inter to false makes showNonPersonalizedAds load a fresh interstitial that shows
        // itself once loaded. Passing null skips the banner.
        if (ads.adNetwork.equals("1")) {
            ads.inter = false;
            adMob.showNonPersonalizedAds(MainActivity.this, null);
        } else if (ads.adNetwork.equals("2")) {
            DisplayInterstitialAd();
        } else if (ads.adNetwork.equals("3")) {

            Random rand = new Random();
            // nextInt(4) + 1 gives 1..4: 1 or 2 uses AdMob and 3 or 4 uses Unity, so each gets
            // about half the taps.
            int cx = rand.nextInt((4 - 1) + 1) + 1;
            if((cx == 1) || (cx == 2)) {
                ads.inter = false;
                adMob.showNonPersonalizedAds(MainActivity.this, null);
            } else {
                DisplayInterstitialAd();
            }
        }
        // The drawable is found by name at run time, e.g. cont 7 resolves "dragon7".
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), res.getIdentifier("dragon" + cont, "drawable", getApplicationContext().getPackageName()));
        Display display = getWindowManager().getDefaultDisplay();
        try {
            // Scales to the display size in pixels, e.g. a 1080x1920 screen gives a 1080x1920
            // bitmap. An IOException is only printed.
            myWallpaperManager.setBitmap(Bitmap.createScaledBitmap(bitmap, display.getWidth(), display.getHeight(), true));
        } catch (IOException e) {
            e.printStackTrace();
        }
        Toast.makeText(getApplicationContext(), "Wallpaper Was Set", Toast.LENGTH_SHORT).show();
    }

    //next button
    public void next(View view) {
        count = count + 1;
        if (count == 1) {
            count = 0;
        }
        // Moving past the last image wraps around: 51 + 1 = 52 becomes 1.
        cont=cont+1;
        if (cont == 52) {
            cont = 1;
        }
        // Going forward, an interstitial appears on reaching 3 or 24. Any adNetwork other than
        // "1", including "3", uses Unity here.
        if ((cont==3) || (cont==24)){
            if (ads.adNetwork.equals("1")) {
                ads.inter = false;
                adMob.showNonPersonalizedAds(MainActivity.this, null);
            } else {
                DisplayInterstitialAd();
            }
        }

        layout.setBackgroundResource(res.getIdentifier("dragon" + cont, "drawable", getApplicationContext().getPackageName()));
    }

    //previous button
    public void prev(View view) {
        count = count + 1;
        if (count == 1) {
            count = 0;
        }
        // Moving before the first image wraps around: 1 - 1 = 0 becomes 51.
        cont = cont - 1;
        if (cont == 0) {
            cont = 51;
        }
        // Going backward, the only interstitial stop is index 44.
        if (cont==44){
            if (ads.adNetwork.equals("1")) {
                ads.inter = false;
                adMob.showNonPersonalizedAds(MainActivity.this, null);
            }else{
                DisplayInterstitialAd();
            }
        }
        id = res.getIdentifier("dragon" + cont, "drawable", getApplicationContext().getPackageName());
        layout.setBackgroundResource(id);
    }

    //menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu, menu);
        // Returning true lets the inflated menu be displayed.
        return true;
    }

    @Override
    //menu routine
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.privacy:
                // ACTION_VIEW hands the privacy page URL to whatever app handles it, usually a
                // browser.
                Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.vendor.example/privacy-policy-app-games/"));
                startActivity(browser);
                return true;
            case R.id.close:
                // Closes this activity, not the whole process.
                finish();
                return true;
            case R.id.share:
                // Any exception from building or starting the chooser is swallowed, and the item
                // still counts as handled.
                try {
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "Share");
                    String shareBody = "\n Dragon wallpaper battle fighter \n" + "https://play.google.com/store/apps/details?id="
                            + "com.melteto.dragonwallpaperbattlefighter\n";
                    i.putExtra(Intent.EXTRA_TEXT, shareBody);
                    startActivity(Intent.createChooser(i, "Select:"));
                } catch (Exception e) {
                }
                return true;
            default:
                // Items not handled above go to the default handling.
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Loads the consent form and stores it. The form is shown only while the status is REQUIRED.
     * Each dismissal calls loadForm again, so the form returns until the status is no longer
     * REQUIRED. A load failure is ignored.
     */
    public void loadForm() {
        UserMessagingPlatform.loadConsentForm(
                this,
                new UserMessagingPlatform.OnConsentFormLoadSuccessListener() {
                    @Override
                    public void onConsentFormLoadSuccess(ConsentForm consentForm) {
                        MainActivity.this.consentForm = consentForm;
                        if (consentInformation.getConsentStatus() == ConsentInformation.ConsentStatus.REQUIRED) {
                            consentForm.show(
                                    MainActivity.this,
                                    new ConsentForm.OnConsentFormDismissedListener() {
                                        @Override
                                        public void onConsentFormDismissed(FormError formError) {
                                            loadForm();
                                        }
                                    }
                            );
                        }
                    }
                },
                new UserMessagingPlatform.OnConsentFormLoadFailureListener() {
                    @Override
                    public void onConsentFormLoadFailure(FormError formError) {
                    }
                }

          );
    }
}
