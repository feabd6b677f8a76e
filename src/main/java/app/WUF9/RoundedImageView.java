/*
 * Image view that draws its bitmap as a circle centred in the view, with the view's shorter side
 * as its diameter. It falls back to normal drawing when the drawable is not a bitmap or the view
 * has zero size.
 */
package app.WUF9;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable drawable = getDrawable();
        int size = Math.min(getWidth(), getHeight());
        if (!(drawable instanceof BitmapDrawable) || size == 0) {
            super.onDraw(canvas);
            return;
        }
        // The bitmap is stretched to a size-by-size square without keeping its aspect ratio, and a
        // new scaled copy is made on every draw.
        Bitmap bitmap = Bitmap.createScaledBitmap(((BitmapDrawable) drawable).getBitmap(), size, size, true);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        canvas.save();
        // Centres the square: in a 120×80 view size is 80, so drawing shifts 20 right and 0 down.
        canvas.translate((getWidth() - size) / 2f, (getHeight() - size) / 2f);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        canvas.restore();
    }
}
