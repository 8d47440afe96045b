// Stand-in for the Google Mobile Ads SDK (an ad service, not rebuilt): every ad load answers "no fill".
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.google.android.gms.ads.MediaContent;

public final class MediaView extends FrameLayout {
    private MediaContent mediaContent;
    private ImageView.ScaleType imageScaleType;

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMediaContent(MediaContent mediaContent) {
        this.mediaContent = mediaContent;
    }

    public void setImageScaleType(ImageView.ScaleType scaleType) {
        this.imageScaleType = scaleType;
    }
}
