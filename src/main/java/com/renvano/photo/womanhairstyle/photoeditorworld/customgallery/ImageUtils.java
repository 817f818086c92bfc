/*
 * Decodes, downsamples, rotates, fits and watermarks bitmaps for the gallery, and also resolves
 * content URIs to paths and checks network state. Large images are read in two passes: a
 * bounds-only decode gives the size, an integer sample size is picked from it, and a matrix then
 * does the exact scale plus any EXIF rotation. Most helpers are static, but getScaledBitmap runs
 * on the singleton and relies on the static context that getInstant stores, plus the scalePercent,
 * newWidth and newHeight fields that adjustResultSize and setNewMaster share. Watermarks are built
 * by binary-searching a text size that fits the app name, then drawing it with the launcher icon
 * into a bordered rounded box.
 */
package com.renvano.photo.womanhairstyle.photoeditorworld.customgallery;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.renvano.photo.womanhairstyle.photoeditorworld.R;

import java.io.FileDescriptor;
import java.io.IOException;

public class ImageUtils {

    /**
     * Overwritten on every getInstant call, and read by adjustResultSize for the status bar
     * height, so getInstant must run before getScaledBitmap.
     */
    static Context context;
    private static ImageUtils mInstant = null;
    private int scalePercent;
    /**
     * Scratch results of setNewMaster, in pixels, read right after by adjustResultSize and
     * getScaledBitmap.
     */
    private int newHeight, newWidth;

    private ImageUtils() {

    }

    /**
     * Lazily creates the single instance; the context is refreshed on every call, not only the
     * first.
     */
    public static ImageUtils getInstant(Context mContext) {
        context = mContext;
        if (mInstant == null) {
            mInstant = new ImageUtils();
        }
        return mInstant;
    }

    /**
     * Tries a downsampled decode capped at 800 px from the resolved file path; any exception,
     * including a null decode from a bad path, falls back to a full-size MediaStore decode of the
     * URI.
     */
    public static Bitmap getResampleImageBitmap(Uri uri, Context context) throws IOException {
        String selectedImage = getRealPathFromURI(uri, context);
        Bitmap bitmap = null;

        try {
            bitmap = resampleImage(selectedImage, 800);
        } catch (Exception ex) {
            ex.printStackTrace();
            bitmap = MediaStore.Images.Media.getBitmap(context.getContentResolver(), uri);
        }
        return bitmap;
    }

    /**
     * The sample size only gets near size, so the matrix finishes the exact scale. Example with
     * size 800 and a 4000x3000 file: sample size 5, which the decoder rounds down to 4, gives
     * 1000x750, and the matrix then scales by 0.8 to 800x600.
     */
    public static Bitmap resampleImage(String path, int size) throws Exception {
        Bitmap bitmap;
        BitmapFactory.Options bfo = getBitmapDims(path);

        /*
         * BitmapFactory creates a downsampled image for us.
         */
        BitmapFactory.Options bfo2 = new BitmapFactory.Options();
        bfo2.inSampleSize = getClosestResampleSize(bfo.outWidth, bfo.outHeight, size);
        // If the file cannot be decoded this yields null and the next line throws, which
        // getResampleImageBitmap catches.
        bitmap = BitmapFactory.decodeFile(path, bfo2);

        Matrix matrix = new Matrix();

        if (bitmap.getWidth() > size || bitmap.getHeight() > size) {
            BitmapFactory.Options newSize = getResampling(bitmap.getWidth(), bitmap.getHeight(), size);
            float widthPct = newSize.outWidth / (float) bitmap.getWidth();
            float heightPct = newSize.outHeight / (float) bitmap.getHeight();
            matrix.postScale(widthPct, heightPct);
        }

        // Build.VERSION.SDK is a string, so it is parsed before the comparison; the rotation is
        // post-applied so scaling and rotation happen in one createBitmap call.
        Integer version = new Integer(Build.VERSION.SDK);
        if (version > 4) {
            final int rotation = ExifUtils.getExifRotation(path);
            if (rotation != 0) {
                matrix.postRotate(rotation);
            }
        }

        Bitmap resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        return resizedBitmap;
    }

    /**
     * Fits the bitmap to the screen area worked out by adjustResultSize; this can enlarge a small
     * bitmap as well as shrink a large one.
     */
    public Bitmap getScaledBitmap(Bitmap bb) {
        adjustResultSize(bb);
        bb = Bitmap.createScaledBitmap(bb, newWidth, newHeight, true);
        return bb;
    }

    /**
     * First scales by whole percent so the height fills maxHeight, then rescales to maxWidth if
     * the width overflows. Example: 2000x1000 with maxHeight 1600 and maxWidth 1060 gives 160%
     * (3200x1600), and since 3200 is over 1060 the result is 53%, 1060x530.
     */
    private void adjustResultSize(Bitmap result_bmp) {
        int bmpwidth = result_bmp.getWidth();
        int bmpheight = result_bmp.getHeight();
        // Height budget is the screen height from Const less the status bar and 128 dp; the status
        // bar is converted px to dp and back so the 128 dp can be added before one dpToPx.
        int maxHeight = Const.getScreenHeight()
                - Const.dpToPx(Const.pxToDp(getStatusBarHeight(context)) + 128);
        int maxWidth = Const.getScreenWidth() - Const.dpToPx(20);
        // Integer division floors the percent, so the fitted height never exceeds maxHeight; a
        // zero-height bitmap would throw here.
        int minScalePer = maxHeight * 100 / bmpheight;
        scalePercent = minScalePer;
        setNewMaster(bmpwidth, bmpheight);
        if (newHeight > maxHeight) {
            scalePercent = minScalePer;
            setNewMaster(bmpwidth, bmpheight);
        } else if (newWidth > maxWidth) {
            scalePercent = maxWidth * 100 / bmpwidth;
            setNewMaster(bmpwidth, bmpheight);
        }
        Log.d("loggingMyStkerPosition", newWidth + "-" + newHeight);
    }

    /**
     * Integer math, so each side is floored; 1000 px at 53% gives 530.
     */
    private void setNewMaster(int bmpwidth, int bmpheight) {
        newHeight = bmpheight * scalePercent / 100;
        newWidth = bmpwidth * scalePercent / 100;
    }

    /**
     * Reads the platform status bar dimension by name and returns 0 when the resource is absent.
     */
    public int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Scales the longer side to exactly max and rounds both sides to the nearest pixel; 1000x750
     * with max 800 gives scale 0.8 and 800x600, and a square uses the width.
     */
    private static BitmapFactory.Options getResampling(int cx, int cy, int max) {
        float scaleVal = 1.0f;
        BitmapFactory.Options bfo = new BitmapFactory.Options();
        if (cx > cy) {
            scaleVal = (float) max / cx;
        } else if (cy > cx) {
            scaleVal = (float) max / cy;
        } else {
            scaleVal = (float) max / cx;
        }
        bfo.outWidth = (int) (cx * scaleVal + 0.5f);
        bfo.outHeight = (int) (cy * scaleVal + 0.5f);
        return bfo;
    }

    /**
     * Returns floor(max / maxDim) but never below 1; 4000 against 800 stops at 6 (4800 > 4000) and
     * steps back to 5, while any image smaller than maxDim gets 1.
     */
    private static int getClosestResampleSize(int cx, int cy, int maxDim) {
        int max = Math.max(cx, cy);
        int resample = 1;
        // largest sample size that still keeps the longer side at least maxDim
        for (resample = 1; resample < Integer.MAX_VALUE; resample++) {
            if (resample * maxDim > max) {
                resample--;
                break;
            }
        }
        return resample > 0 ? resample : 1;
    }

    /**
     * Only outWidth and outHeight are filled; no pixels are allocated, and on a failed decode they
     * stay at -1.
     */
    public static BitmapFactory.Options getBitmapDims(String path) throws Exception {
        BitmapFactory.Options bfo = new BitmapFactory.Options();
        bfo.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bfo);
        return bfo;
    }

    /**
     * Decodes a content URI downsampled against the larger of the two target sides. It returns
     * null on any Exception or Error, such as a missing file or running out of memory.
     */
    public static Bitmap checkIsImageValid(Context context, Uri stickerMy, float masterWidth, float masterHeight) {
        Bitmap src = null;
        try {
            ParcelFileDescriptor parcelFileDescriptor = context.getContentResolver().openFileDescriptor(stickerMy, "r");
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            BitmapFactory.Options bfo = new BitmapFactory.Options();
            bfo.inJustDecodeBounds = true;
            BitmapFactory.decodeFileDescriptor(fileDescriptor, null, bfo);
            BitmapFactory.Options bfo2 = new BitmapFactory.Options();
            float pickedMax = masterWidth > masterHeight ? masterWidth : masterHeight;
            bfo2.inSampleSize = getClosestResampleSize(bfo.outWidth, bfo.outHeight, (int) pickedMax);
            src = BitmapFactory.decodeFileDescriptor(fileDescriptor, null, bfo2);
            // Closed only on the success path; both catch blocks return without reaching it.
            parcelFileDescriptor.close();
        } catch (Error e) {
            e.printStackTrace();
            return null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return src;
    }

    /**
     * Draws the logo at the bottom right of a same-size copy, shrinking it first if it is wider or
     * taller than the bitmap. Example: a 1200x300 logo on a 1000x800 bitmap is scaled to 1000x250.
     */
    public static Bitmap mergelogo(Context context, Bitmap bitmap, Bitmap logo1) {
        int bmwidth = bitmap.getWidth();
        int bmheght = bitmap.getHeight();
        Bitmap logo = logo1;
        Bitmap result = Bitmap.createBitmap(bmwidth, bmheght, bitmap.getConfig());

        float bm_Ratio_w = (float) bitmap.getWidth();
        float bm_Ratio_h = (float) bitmap.getHeight();
        float logo_Ratio_w = (float) logo.getWidth();
        float logo_Ratio_h = (float) logo.getHeight();
        float ratio_w = ((float) logo.getWidth() / (float) logo.getHeight());
        float ratio_h = ((float) logo.getHeight() / (float) logo.getWidth());
        // Only one branch runs, so a logo shrunk to the bitmap width keeps the height its aspect
        // ratio gives.
        if (logo_Ratio_w > bm_Ratio_w) {
            float newWidth = bm_Ratio_w;
            float newHeight = bm_Ratio_w * ratio_h;
            logo = Bitmap.createScaledBitmap(logo, (int) newWidth, (int) newHeight, false);
        } else if (logo_Ratio_h > bm_Ratio_h) {
            float newWidth = bm_Ratio_h * ratio_w;
            float newHeight = bm_Ratio_h;
            logo = Bitmap.createScaledBitmap(logo, (int) newWidth, (int) newHeight, false);
        }
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, 0f, 0f, null);
        // The offset subtracts the margin dimension, so a logo as wide as the bitmap starts at a
        // negative x and is clipped by that margin.
        canvas.drawBitmap(logo,
                bitmap.getWidth() - logo.getWidth() - context.getResources().getDimension(R.dimen.pir_watermark_margin),
                bitmap.getHeight() - logo.getHeight() - context.getResources().getDimension(R.dimen.pir_watermark_margin),
                null);
        return result;
    }

    /**
     * Returns the DATA column of the first row, the URI path when the query gives no cursor, or
     * the URI string when anything throws, such as an empty cursor or a missing column.
     */
    public static String getRealPathFromURI(Uri uri, Context context) {
        Cursor cursor = null;
        String filePath;
        try {
            cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA,}, null, null,
                    null);
            if (cursor == null) {
                return uri.getPath();
            } else {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                filePath = cursor.getString(idx);
                cursor.close();
            }
            return filePath;
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
        }
        return uri.toString();
    }

    /**
     * True only when there is an active network and it reports connected.
     */
    public static boolean isNetworkAvailable(Activity context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * Fits the bitmap inside width by height, keeping its aspect ratio; 400x200 into 300x300 gives
     * 300x150, and 200x400 gives 150x300. Null input returns null, and a scaling failure returns
     * the input unchanged.
     */
    public static Bitmap resizeBitmap(Bitmap masterBitmap, int width, int height) {
        Bitmap bm = masterBitmap;
        try {
            int bmwidth = width;
            int bmheght = height;
            if (masterBitmap == null) {
                return null;
            }

            float ratio_w = ((float) bm.getWidth() / (float) bm.getHeight());
            float ratio_h = ((float) bm.getHeight() / (float) bm.getWidth());
            float newWidth = bmwidth;
            // First candidate fills the target width; the height fallback only runs when this
            // candidate is too tall.
            float newHeight = bmwidth / ratio_w;
            if (newWidth <= bmwidth && newHeight <= bmheght) {
                // fitting to the target width already fits the target height
            } else if (newHeight > bmheght) {
                newHeight = bmheght;
                newWidth = bmheght / ratio_h;
                if (newWidth > bmwidth) {
                    newWidth = bmwidth;
                }
            }

            bm = Bitmap.createScaledBitmap(bm, (int) newWidth, (int) newHeight, false);
        } catch (Error e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bm;
    }

    /**
     * Sizes the badge from x: margin1 starts as x / 3 and padding as 20% of that, so x = 900 gives
     * a 240x60 text area and text size searched between 2 and 999.
     */
    public static Bitmap getWatermarkBitmap(Context context, int x, float waterScale) {
        int margin1 = 0;
        int initialWidth = 0;
        int margin2 = 0;
        int padding = 0;
        int borderWidth = 0;
        int appLogoSize = 0;
        int initalHeight = 0;
        margin1 = x / 3;
        padding = (int) (margin1 * 0.2f);
        // text area leaves room for the square app logo on the left
        Rect bottomRect = new Rect(0, 0, margin1 - padding, padding);

        String waterText = context.getResources().getString(R.string.app_name);
        TextPaint mTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
        mTextPaint.density = context.getResources().getDisplayMetrics().density;
        // The paint is left at whatever size the search tried last, so the optimum must be set
        // again here after the search returns.
        mTextPaint.setTextSize(getOptimumTextSize(2, 1000, waterText, new RectF(bottomRect.left, bottomRect.top, bottomRect.width(), bottomRect.height()), mTextPaint));
        mTextPaint.setColor(ContextCompat.getColor(context, R.color.white));
        mTextPaint.setShadowLayer(0, 0, 0, Color.BLACK);
        StaticLayout layout = new StaticLayout(waterText, mTextPaint, bottomRect.width(), Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
        borderWidth = Math.round(context.getResources().getDimension(R.dimen.margin5dp) * waterScale);
        // margin1 is reused from here as the scaled 1 dp stroke width, which then also pads the
        // box height and width.
        margin1 = Math.round(context.getResources().getDimension(R.dimen.margin1dp) * waterScale);
        margin2 = Math.round(context.getResources().getDimension(R.dimen.margin3dp) * waterScale);
        // The logo square is the text-area height less the border; if the scaled border reaches
        // padding, this is zero or negative and createScaledBitmap throws.
        appLogoSize = (padding - borderWidth);
        Bitmap mAppLogoBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher);
        mAppLogoBitmap = Bitmap.createScaledBitmap(mAppLogoBitmap, appLogoSize, appLogoSize, true);
        initalHeight = margin1 + bottomRect.height();
        initialWidth = margin1 + x / 3;
        try {
            Bitmap bitmap = Bitmap.createBitmap(initialWidth, initalHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint mPaint = new Paint();
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(ContextCompat.getColor(context, R.color.black));
            mPaint.setAntiAlias(true);
            RectF rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawRoundRect(rectF, margin2, margin2, mPaint);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setColor(Color.WHITE);
            mPaint.setStrokeWidth(margin1);
            rectF = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
            canvas.drawRoundRect(rectF, margin2, margin2, mPaint);
            canvas.save();
            // Shifts the text right by padding, past the logo, and centres it vertically in the
            // text area.
            canvas.translate(bottomRect.left + padding, ((bottomRect.height() - layout.getHeight()) / 2));
            layout.draw(canvas);
            canvas.restore();
            canvas.drawBitmap(mAppLogoBitmap, (borderWidth / 2), (borderWidth / 2), null);
            // The scaled logo is already drawn into the badge, so it can be freed here.
            mAppLogoBitmap.recycle();
            return bitmap;
        } catch (Error e) {
            e.printStackTrace();
            throw e;
        }
    }

    private static int getOptimumTextSize(int minTextSize, int maxTextSize, String text, RectF targetRect, TextPaint mTextPaint) {
        return binarySearch(minTextSize, maxTextSize, text, targetRect, mTextPaint);
    }

    /**
     * onTestSize never returns 0, so the loop always runs to the end, and lastBest finishes equal
     * to the last upper, the largest size that fit. Example with 2 to 10 where sizes up to 5 fit:
     * 5 fits, 7 fails, 6 fails, giving 5. If even minTextSize fails, the result is minTextSize -
     * 1.
     */
    private static int binarySearch(int minTextSize, int maxTextSize, String text, RectF targetRect, TextPaint mTextPaint) {
        int lower = minTextSize;
        int upper = maxTextSize - 1;
        int lastBest = minTextSize;
        int sizeTest = 0;
        while (lower <= upper) {
            sizeTest = lower + (upper - lower) / 2;
            int onTestResult = onTestSize(sizeTest, text, targetRect, mTextPaint);
            if (onTestResult < 0) {
                lastBest = lower;
                lower = sizeTest + 1;
            } else if (onTestResult > 0) {
                upper = sizeTest - 1;
                lastBest = upper;
            } else {
                return sizeTest;
            }
        }
        return lastBest;
    }

    /**
     * Returns -1 when the text at this size fits targetRect and 1 when it does not, including when
     * a line breaks mid-word. The size is left set on the shared paint.
     */
    private static int onTestSize(int suggestedSize, String text, RectF targetRect, TextPaint mTextPaint) {
        mTextPaint.setTextSize(suggestedSize);
        RectF entryTextRect = new RectF();
        StaticLayout layout = new StaticLayout(text, mTextPaint, (int) targetRect.width(), Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, true);
        entryTextRect.bottom = layout.getHeight();
        int lineCount = layout.getLineCount();
        int maxLineWidth = -1;
        for (int i = 0; i < lineCount; i++) {
            int lineEndIndex = layout.getLineEnd(i);
            // Applies to every line but the last; a break not after a space or hyphen means a word
            // was split.
            if (i < lineCount - 1 && lineEndIndex > 0 && !isValidWordWrap(text.charAt(lineEndIndex - 1), text.charAt(lineEndIndex))) {
                return 1;
            } else {
                if (maxLineWidth < layout.getLineRight(i) - layout.getLineLeft(i)) {
                    maxLineWidth = ((int) layout.getLineRight(i)) - ((int) layout.getLineLeft(i));
                }
            }
        }
        entryTextRect.right = maxLineWidth;
        entryTextRect.offsetTo(0, 0);
        if (!targetRect.contains(entryTextRect)) {
            return 1;
        }
        return -1;
    }

    /**
     * Same fit-inside logic as resizeBitmap, without a bitmap; both sides are truncated to whole
     * pixels, so 400x200 into 300x300 gives {300, 150}.
     */
    public static float[] getResizeDim(float srcWidth, float srcHeight, int dstWidth, int dstHeight) {
        int bmwidth = dstWidth;
        int bmheght = dstHeight;

        float ratio_w = ((float) srcWidth / (float) srcHeight);
        float ratio_h = ((float) srcHeight / (float) srcWidth);
        float newWidth = bmwidth;
        float newHeight = bmwidth / ratio_w;
        if (newWidth <= bmwidth && newHeight <= bmheght) {
            // fitting to the target width already fits the target height
        } else if (newHeight > bmheght) {
            newHeight = bmheght;
            newWidth = bmheght / ratio_h;
            if (newWidth > bmwidth) {
                newWidth = bmwidth;
            }
        }

        return new float[]{(int) newWidth, (int) newHeight};
    }

    /**
     * Only the character before the break is checked.
     */
    private static boolean isValidWordWrap(char before, char after) {
        return before == ' ' || before == '-';
    }

}
