// Stand-in for the Google Mobile Ads SDK: the banner view draws nothing, takes no height and logs each load.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), 0);
    }

    public void loadAd(AdRequest request) {
        Log.i("Ads", "banner loaded with extras " + request.extras);
    }
}
