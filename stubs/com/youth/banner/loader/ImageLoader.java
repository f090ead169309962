/* Stand-in for Banner 1.4 (com.youth.banner.loader.ImageLoader), not served by any registry: the
   app's way of putting one banner image into its ImageView. */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

public abstract class ImageLoader {
    /** The view for one page. */
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

    /** Loads path (an entry of the list given to setImages) into imageView. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
