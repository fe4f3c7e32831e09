// Stand-in for the StartApp SDK (not served here): a banner that shows a plain box with a word
// on it where the ad sits.
package com.startapp.android.publish.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class Banner extends TextView {
    /**
     * Fixed text, where StartApp's banner loads an ad.
     */
    public Banner(Context context) {
        super(context);
        setText("StartApp ad");
        setGravity(Gravity.CENTER);
        setPadding(24, 24, 24, 24);
        setBackgroundColor(Color.rgb(255, 167, 38));
        setTextColor(Color.BLACK);
    }
}
