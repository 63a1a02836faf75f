// Stand-in for Google Mobile Ads' AdView, which can't be had here: the Mobile Ads SDK is not
// served by the registries this build uses. It shows a plain local placeholder banner, no network.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A banner ad view. {@link #loadAd(AdRequest)} shows a placeholder banner reading "Iklan".
 */
public class AdView extends FrameLayout {

    private TextView placeholder;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the placeholder banner (added once) and makes this view visible.
     */
    public void loadAd(AdRequest request) {
        if (placeholder == null) {
            int height = Math.round(50 * getResources().getDisplayMetrics().density);
            placeholder = new TextView(getContext());
            placeholder.setText("Iklan");
            placeholder.setTextColor(0xFF333333);
            placeholder.setBackgroundColor(0xFFFFF59D);
            placeholder.setGravity(Gravity.CENTER);
            addView(placeholder, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, height));
        }
        setVisibility(View.VISIBLE);
    }
}
