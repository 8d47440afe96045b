package com.garvavia.ads;

public final class AdIds {
    public static final int nativeAdView = R.id.nativeAdView;
    public static final int mediaView = R.id.ad_media;
    public static final int headline = R.id.ad_headline;
    public static final int body = R.id.ad_body;
    public static final int callToAction = R.id.ad_call_to_action;
    public static final int icon = R.id.ad_app_icon;
    public static final int price = R.id.ad_price;
    public static final int starRating = R.id.ad_stars;
    public static final int store = R.id.ad_store;
    public static final int advertiser = R.id.ad_advertiser;
}
