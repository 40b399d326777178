/*
 * Gson model for the ads.json response, in which @SerializedName maps each snake_case JSON key to
 * a field. Missing keys leave the field null. Every value, including the counter and the
 * visibility flag, arrives as a String, so callers parse or compare it themselves.
 */
package com.ixretec.PIPCameraNBestPhotoEditor.api;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdsResponse {

    @SerializedName("ads_visibility")
    @Expose
    private String adsVisibility;
    /**
     * Held as a String, so turning it into a count needs parsing, which fails on null or
     * non-numeric text.
     */
    @SerializedName("ads_counter")
    @Expose
    private String adsCounter;
    @SerializedName("open_ads_id")
    @Expose
    private String openAdsId;
    @SerializedName("int_ads_id")
    @Expose
    private String intAdsId;
    @SerializedName("ban_ads_id")
    @Expose
    private String banAdsId;
    /**
     * The JSON key is native_id while the field is nativeAdsId.
     */
    @SerializedName("native_id")
    @Expose
    private String nativeAdsId;

    public String getAdsVisibility() {
        return adsVisibility;
    }

    public void setAdsVisibility(String adsVisibility) {
        this.adsVisibility = adsVisibility;
    }

    public String getAdsCounter() {
        return adsCounter;
    }

    public void setAdsCounter(String adsCounter) {
        this.adsCounter = adsCounter;
    }

    public String getOpenAdsId() {
        return openAdsId;
    }

    public void setOpenAdsId(String openAdsId) {
        this.openAdsId = openAdsId;
    }

    public String getIntAdsId() {
        return intAdsId;
    }

    public void setIntAdsId(String intAdsId) {
        this.intAdsId = intAdsId;
    }

    public String getBanAdsId() {
        return banAdsId;
    }

    public void setBanAdsId(String banAdsId) {
        this.banAdsId = banAdsId;
    }

    public String getNativeAdsId() {
        return nativeAdsId;
    }

    public void setNativeAdsId(String nativeAdsId) {
        this.nativeAdsId = nativeAdsId;
    }
}
