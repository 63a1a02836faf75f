/*
 * Loads and shows an app-open ad whenever the app process comes to the foreground. The constructor
 * registers this object through mainActivity.registerActivityLifecycleCallbacks and as an observer
 * of the process lifecycle. Activity start and resume events record currentActivity, the activity
 * used to show the ad. On process ON_START, showAdIfAvailable shows a cached ad loaded under four
 * hours ago if none is showing, otherwise it starts a load; dismissing an ad clears it and loads
 * the next one.
 */
package id.my.match.dataku.utility;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import id.my.match.dataku.MainActivity;
import id.my.match.dataku.R;

import java.util.Date;

public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private final MainActivity mainActivity;
    private AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Holds the cached ad; loadTime is its load time in milliseconds, and 0 means never loaded,
     * which makes wasLoadedWithin return false.
     */
    private AppOpenAd appOpenAd = null;
    private long loadTime = 0;
    private Activity currentActivity;
    /**
     * Static, so one flag is shared by every instance.
     */
    private static boolean isShowingAd = false;

    public AppOpenManager(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
        this.mainActivity.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }

    private AdRequest createAdRequest() {
        return new AdRequest.Builder().build();
    }

    /**
     * Hours are truncated by integer division: 3h59m gives 3, under 4, so true; 4h59m gives 4, not
     * under 4, so false.
     */
    private boolean wasLoadedWithin(long hours) {
        long currentTime = new Date().getTime();
        long diffInMs = currentTime - loadTime;
        long milliSecondsPerHour = 3600000;
        long diffInHrs = diffInMs / milliSecondsPerHour;
        return diffInHrs < hours;
    }

    public void loadAd() {
        // A fresh cached ad makes this return at once; a stale or absent one starts a new load. On
        // failure the callback does nothing, so appOpenAd keeps its previous value.
        if (this.isAdAvailable()) return;
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                appOpenAd = ad;
                loadTime = new Date().getTime();
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
            }
        };
        AdRequest request = this.createAdRequest();
        AppOpenAd.load(this.mainActivity, this.mainActivity.getString(R.string.ad_id_open), request, AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, this.loadCallback);
    }

    public boolean isAdAvailable() {
        return appOpenAd != null && wasLoadedWithin(4);
    }

    public void showAdIfAvailable() {
        // isShowingAd becomes true only when onAdShowedFullScreenContent runs.
        if (!isShowingAd && isAdAvailable()) {
            Log.d("AppOpenManager", "Will show ad.");
            FullScreenContentCallback fullScreenContentCallback = new FullScreenContentCallback() {
                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError) {
                }

                @Override
                public void onAdDismissedFullScreenContent() {
                    // Clearing appOpenAd first makes isAdAvailable false, so the loadAd call below
                    // starts a new request instead of returning early.
                    appOpenAd = null;
                    isShowingAd = false;
                    loadAd();
                }

                @Override
                public void onAdShowedFullScreenContent() {
                    isShowingAd = true;
                }
            };
            appOpenAd.setFullScreenContentCallback(fullScreenContentCallback);
            // currentActivity is the activity that last started or resumed, and becomes null when
            // any activity is destroyed.
            appOpenAd.show(currentActivity);
        } else {
            Log.d("AppOpenManager", "Can not show ad.");
            // loadAd returns early here if a fresh ad is already cached, as when another ad is
            // showing.
            loadAd();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        // Runs on process ON_START, when the app as a whole returns to the foreground.
        showAdIfAvailable();
        Log.d("AppOpenManager", "onStart");
    }
}
