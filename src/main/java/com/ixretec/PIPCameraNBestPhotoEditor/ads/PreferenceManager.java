/*
 * Wraps one private SharedPreferences file holding ad unit IDs, an ad counter with its limit, and
 * a premium flag. The constructor opens the file and keeps a single Editor, which every setter
 * reuses. Getters read straight from the preferences.
 */
package com.ixretec.PIPCameraNBestPhotoEditor.ads;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {

    private static final String PREF_NAME = "PIPFrame_pref";
    private static final String AppOpenManagerAds = "AppOpenManagerAdUnitId";
    private static final String InterstitialAds = "InterstitialAdUnitId";
    private static final String NativeAds = "NativeAdUnitId";
    private static final String BannerAds = "BannerAdUnitId";

    private SharedPreferences pref;
    private SharedPreferences.Editor editor;
    private Context _context;

    public PreferenceManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        editor = pref.edit();
    }

    // ads
    public void setInterstitialAdsID(String interstitialAdsID) {
        editor.putString(InterstitialAds, interstitialAdsID);
        // commit() writes synchronously, so the ID is on disk before the setter returns; the
        // counter and premium setters use apply(), which writes in the background.
        editor.commit();
    }

    public void setAppOpenManagerAdsID(String appOpenManagerAdsID) {
        editor.putString(AppOpenManagerAds, appOpenManagerAdsID);
        editor.commit();
    }

    public String getInterstitialAdsID() {
        // Returns an empty string until an ID has been stored; the other ID getters behave the
        // same way.
        return pref.getString(InterstitialAds, "");
    }

    public void setNativeAdsID(String nativeAdsID) {
        editor.putString(NativeAds, nativeAdsID);
        editor.commit();
    }

    public String getNativeAdsID() {
        return pref.getString(NativeAds, "");
    }

    public String getAppOpenManagerAdsID() {
        return pref.getString(AppOpenManagerAds, "");
    }

    public void setBannerAdsID(String bannerAdsID) {
        editor.putString(BannerAds, bannerAdsID);
        editor.commit();
    }

    public String getBannerAdsID() {
        return pref.getString(BannerAds, "");
    }


    public void setAdsCount(int adsCount) {
        editor.putInt("AdsCount", adsCount);
        editor.apply();
    }

    public int getAdsCount() {
        return pref.getInt("AdsCount", 0);
    }

    public void setAdsTotalCount(int adsCount) {
        editor.putInt("AdsTotalCount", adsCount);
        editor.apply();
    }

    public int getAdsTotalCount() {
        // Defaults to 1 when never set; AdsUtility and handleAds compare the counter against this
        // limit.
        return pref.getInt("AdsTotalCount", 1);
    }


    public void setIsPremium(boolean isPremium) {
        editor.putBoolean("isPremium", isPremium);
        editor.apply();
    }

    public boolean isPremium() {
        return pref.getBoolean("isPremium", false);
    }

}
