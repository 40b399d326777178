/*
 * Retrofit service with a single GET of ads.json, resolved against the client's base URL.
 */
package com.ixretec.PIPCameraNBestPhotoEditor.api;

import retrofit2.Call;
import retrofit2.http.GET;

public interface API {


    @GET("ads.json")
    Call<AdsResponse> getAds();


}
