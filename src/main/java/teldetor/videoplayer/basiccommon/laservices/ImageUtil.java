package teldetor.videoplayer.basiccommon.laservices;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import java.io.IOException;
import java.io.InputStream;

/**
 * Bitmap helpers of the promo screens.
 */
public class ImageUtil {

    /**
     * Decodes an image from the app's assets, or returns null when it can't be read.
     */
    public static Bitmap loadBitmap(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Scales by the screen width over base: on a 1080-pixel-wide screen, base 1080 keeps the size
     * and base 720 makes it half as large again.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, Context context, int base) {
        float factor = context.getResources().getDisplayMetrics().widthPixels / (float) base;
        int width = Math.max(1, Math.round(bitmap.getWidth() * factor));
        int height = Math.max(1, Math.round(bitmap.getHeight() * factor));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    /**
     * A box-blurred copy of the given size, with the corners rounded whose flag is true.
     */
    public static Bitmap applyBlur(Context context, Bitmap bitmap, int radius, int width, int height,
                                   boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        Bitmap sized = Bitmap.createScaledBitmap(bitmap, width, height, true);
        int[] pixels = new int[width * height];
        sized.getPixels(pixels, 0, width, 0, 0, width, height);
        pixels = blurPass(pixels, width, height, radius, 1, width);
        pixels = blurPass(pixels, height, width, radius, width, 1);
        Bitmap blurred = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, width, 0, 0, width, height);
        return roundCorners(blurred, topLeft, topRight, bottomLeft, bottomRight);
    }

    /**
     * Averages each pixel with its neighbours up to radius away along one direction: step is the
     * distance between neighbours, lineStep between the starts of two lines.
     */
    private static int[] blurPass(int[] in, int length, int lines, int radius, int step, int lineStep) {
        int[] out = new int[in.length];
        for (int line = 0; line < lines; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                for (int k = Math.max(0, i - radius); k <= Math.min(length - 1, i + radius); k++) {
                    int p = in[start + k * step];
                    a += p >>> 24;
                    r += (p >> 16) & 0xff;
                    g += (p >> 8) & 0xff;
                    b += p & 0xff;
                    n++;
                }
                out[start + i * step] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
            }
        }
        return out;
    }

    private static Bitmap roundCorners(Bitmap bitmap, boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        float r = Math.min(bitmap.getWidth(), bitmap.getHeight()) / 8f;
        float tl = topLeft ? r : 0, tr = topRight ? r : 0, bl = bottomLeft ? r : 0, br = bottomRight ? r : 0;
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        Path path = new Path();
        path.addRoundRect(new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                new float[]{tl, tl, tr, tr, br, br, bl, bl}, Path.Direction.CW);
        new Canvas(output).drawPath(path, paint);
        return output;
    }

    /**
     * Rounds all four corners of an app icon.
     */
    public static Bitmap processBitmap(Bitmap bitmap) {
        return roundCorners(bitmap, true, true, true, true);
    }

    /**
     * Frames the bitmap in a border of the given width and colour.
     */
    public static Bitmap addBorder(Bitmap bitmap, int width, int colour) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth() + 2 * width, bitmap.getHeight() + 2 * width, bitmap.getConfig());
        Canvas canvas = new Canvas(output);
        canvas.drawColor(colour);
        canvas.drawBitmap(bitmap, width, width, null);
        return output;
    }
}
