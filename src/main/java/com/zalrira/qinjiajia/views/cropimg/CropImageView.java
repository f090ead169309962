package com.zalrira.qinjiajia.views.cropimg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

/**
 * Image view with a crop frame: shows a picture fitted to the view, with a rectangle the user can
 * move (drag inside) and resize (drag a corner). getCroppedImage returns the part of the picture
 * under the frame. The frame starts at the middle 80% of the picture.
 */
public class CropImageView extends ImageView {

    /**
     * Longest side, in pixels, the picture is decoded to.
     */
    private static final int MAX_DECODE_SIZE = 2048;
    private static final int DRAG_NONE = -1;
    private static final int DRAG_MOVE = 4;

    /**
     * Where the picture is drawn and where the frame is, both in view coordinates.
     */
    private final RectF imageRect = new RectF();
    private final RectF cropRect = new RectF();
    private final RectF tmpRect = new RectF();
    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint();
    private final float touchRadius;
    private final float minCropSize;
    /**
     * DRAG_NONE, DRAG_MOVE or the dragged corner: 0 top left, 1 top right, 2 bottom left,
     * 3 bottom right.
     */
    private int dragMode = DRAG_NONE;
    private float lastX;
    private float lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        float density = getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        minCropSize = 3 * touchRadius;
        maskPaint.setColor(0x99000000);
        framePaint.setColor(Color.WHITE);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(2 * density);
    }

    /**
     * Decodes the picture off the main thread, scaled down to at most MAX_DECODE_SIZE on its
     * longest side, and shows it. A picture that cannot be read leaves the view empty.
     */
    public void setImageUriAsync(final Uri uri) {
        final Context context = getContext().getApplicationContext();
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode(context, uri);
                post(new Runnable() {
                    @Override
                    public void run() {
                        setImageBitmap(bitmap);
                    }
                });
            }
        }).start();
    }

    private static Bitmap decode(Context context, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_DECODE_SIZE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * @return the part of the shown bitmap under the frame, or null while no bitmap is shown
     */
    public Bitmap getCroppedImage() {
        Drawable drawable = getDrawable();
        if (!(drawable instanceof BitmapDrawable) || !updateImageRect()) {
            return null;
        }
        Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
        float scale = bitmap.getWidth() / imageRect.width();
        int left = Math.max(0, Math.round((cropRect.left - imageRect.left) * scale));
        int top = Math.max(0, Math.round((cropRect.top - imageRect.top) * scale));
        int width = Math.max(1, Math.min(bitmap.getWidth() - left, Math.round(cropRect.width() * scale)));
        int height = Math.max(1, Math.min(bitmap.getHeight() - top, Math.round(cropRect.height() * scale)));
        return Bitmap.createBitmap(bitmap, left, top, width, height);
    }

    /**
     * Works out where the picture is drawn; when that has changed (new picture or new size) the
     * frame goes back to the middle 80% of the picture.
     *
     * @return false while there is no picture
     */
    private boolean updateImageRect() {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return false;
        }
        tmpRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        getImageMatrix().mapRect(tmpRect);
        tmpRect.offset(getPaddingLeft(), getPaddingTop());
        if (!tmpRect.equals(imageRect)) {
            imageRect.set(tmpRect);
            cropRect.set(imageRect);
            cropRect.inset(imageRect.width() * 0.1f, imageRect.height() * 0.1f);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!updateImageRect()) {
            return;
        }
        // Darkens the picture around the frame.
        canvas.drawRect(imageRect.left, imageRect.top, imageRect.right, cropRect.top, maskPaint);
        canvas.drawRect(imageRect.left, cropRect.bottom, imageRect.right, imageRect.bottom, maskPaint);
        canvas.drawRect(imageRect.left, cropRect.top, cropRect.left, cropRect.bottom, maskPaint);
        canvas.drawRect(cropRect.right, cropRect.top, imageRect.right, cropRect.bottom, maskPaint);
        canvas.drawRect(cropRect, framePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!updateImageRect()) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragMode = findCorner(x, y);
                if (dragMode == DRAG_NONE && cropRect.contains(x, y)) {
                    dragMode = DRAG_MOVE;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragMode == DRAG_MOVE) {
                    float dx = clamp(x - lastX, imageRect.left - cropRect.left, imageRect.right - cropRect.right);
                    float dy = clamp(y - lastY, imageRect.top - cropRect.top, imageRect.bottom - cropRect.bottom);
                    cropRect.offset(dx, dy);
                } else if (dragMode != DRAG_NONE) {
                    if (dragMode % 2 == 0) {
                        cropRect.left = clamp(x, imageRect.left, cropRect.right - minCropSize);
                    } else {
                        cropRect.right = clamp(x, cropRect.left + minCropSize, imageRect.right);
                    }
                    if (dragMode < 2) {
                        cropRect.top = clamp(y, imageRect.top, cropRect.bottom - minCropSize);
                    } else {
                        cropRect.bottom = clamp(y, cropRect.top + minCropSize, imageRect.bottom);
                    }
                }
                invalidate();
                break;
            default:
                dragMode = DRAG_NONE;
                break;
        }
        lastX = x;
        lastY = y;
        return dragMode != DRAG_NONE || event.getActionMasked() != MotionEvent.ACTION_DOWN;
    }

    private int findCorner(float x, float y) {
        float[] cornersX = {cropRect.left, cropRect.right, cropRect.left, cropRect.right};
        float[] cornersY = {cropRect.top, cropRect.top, cropRect.bottom, cropRect.bottom};
        for (int i = 0; i < 4; i++) {
            if (Math.abs(x - cornersX[i]) <= touchRadius && Math.abs(y - cornersY[i]) <= touchRadius) {
                return i;
            }
        }
        return DRAG_NONE;
    }

    /**
     * Keeps value within min..max; a max below min gives min.
     */
    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(value, max));
    }
}
