// Stand-in for android.support.v4.content.ContextCompat (support library): getDrawable only (the library is not served here).
package android.support.v4.content;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class ContextCompat {

    /**
     * Always calls Context.getDrawable, which needs API 21, unlike the support library, which
     * falls back to Resources.getDrawable on older versions.
     */
    public static Drawable getDrawable(Context context, int id) {
        return context.getDrawable(id);
    }
}
