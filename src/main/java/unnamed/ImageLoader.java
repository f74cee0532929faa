package unnamed;

import android.content.Context;

import com.squareup.picasso.Picasso;

/** Loads pictures into views through Picasso: with(context).load(uri).into(imageView). */
public final class ImageLoader {
    private ImageLoader() {
    }

    public static Picasso with(Context context) {
        return Picasso.with(context);
    }
}
