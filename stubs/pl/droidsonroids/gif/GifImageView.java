/*
 * Stand-in for android-gif-drawable's GifImageView (see GifDrawable): an ImageView whose
 * android:src, when it names a GIF, is shown as a GifDrawable.
 */
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.widget.ImageView;

import java.io.IOException;

/**
 * Shows its GIF source as a {@link GifDrawable}, and any other source as an ImageView does.
 */
public class GifImageView extends ImageView {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only android:src is decoded here; the library's GifImageView also decodes a GIF
        // background and GIFs given to setImageResource.
        int id = attrs == null ? 0 : attrs.getAttributeResourceValue(ANDROID_NS, "src", 0);
        if (id == 0) {
            return;
        }
        TypedValue value = new TypedValue();
        getResources().getValue(id, value, true);
        if (value.string != null && value.string.toString().endsWith(".gif")) {
            try {
                setImageDrawable(new GifDrawable(getResources(), id));
            } catch (IOException e) {
                Log.w("GifImageView", "cannot decode " + value.string + ": " + e);
            }
        }
    }
}
