// Stand-in for the ad library's CMSMain (the library isn't served by any registry): an ad service that never has an ad.
package com.kovacnicaCmsLibrary;

import android.app.Activity;
import android.util.Log;
import android.view.ViewGroup;

import java.util.Date;

public final class CMSMain {

    public interface CMSMainInterface {
        void onCMSReady(boolean isReady);

        void bannerAvaiableForActionID(String actionID);

        void bannerUnavaibleForActionID(String actionID);

        void fullScreenADdisplayedForActionID(String actionID);

        void fullScreenADclosedForActionID(String actionID);

        void stickeeAvaiableForActionID(String actionID);

        void stickeeViewAvaiableForActionID(String actionID);

        void onRewardForVideo();

        void onGetCurrentServerTime(Date currentDate);

        void nativeAvaiableForActionID(String actionID);

        void hideLoading();
    }

    private CMSMain() {
    }

    public static boolean showInterstitialForActionID(Activity activity, String actionID) {
        Log.i("CMSMain", "no interstitial for " + actionID);
        return false;
    }

    public static void pause(Activity activity) {
    }

    public static void resume(Activity activity, CMSMainInterface listener) {
        listener.bannerUnavaibleForActionID(null);
    }

    public static boolean onBackPressed() {
        return false;
    }

    public static ViewGroup bannerViewForActionID(Activity activity, String actionID) {
        return null;
    }

    public static ViewGroup stickyViewForActionID(Activity activity, String actionID) {
        return null;
    }

    public static void showStickeeForActionID(Activity activity, String actionID) {
    }
}
