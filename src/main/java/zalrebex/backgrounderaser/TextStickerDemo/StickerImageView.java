package zalrebex.backgrounderaser.TextStickerDemo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

/**
 * A sticker that shows an image: a text rendered to a bitmap, or a sticker drawable.
 */
public class StickerImageView extends DemoStickerView {

    // Left without an initializer: getMainView runs in the superclass constructor.
    public ImageView imageView;

    public StickerImageView(Context context, StickerListener stickerListener) {
        super(context, stickerListener);
    }

    @Override
    public View getMainView() {
        // The superclass constructor calls this first. The null check keeps a later call from
        // replacing the view already added.
        if (imageView == null) {
            imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        return imageView;
    }

    public void setImageBitmap(Bitmap bitmap) {
        // imageView is created during construction, so this works right after the constructor.
        imageView.setImageBitmap(bitmap);
    }

    public void setImageDrawable(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }
}
