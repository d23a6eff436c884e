package nl.ns.android.wear.rpx.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.net.Uri;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import nl.ns.commonandroid.util.StreamUtil;

/**
 * De foto's van de locaties, als PNG in de eigen bestanden van de app.
 */
public class BitmapUtils {

    private static final String TAG = BitmapUtils.class.getSimpleName();

    public static boolean existsFile(Context context, String naam) {
        // The files live in the app's own file directory. naam must be a plain file name without
        // path separators.
        return context.getFileStreamPath(naam).exists();
    }

    /**
     * @return de foto, of null als het bestand er niet is
     */
    public static Bitmap getBitmap(Context context, String naam) {
        if (!existsFile(context, naam)) {
            return null;
        }
        // decodeFile can still return null when the file is not a readable image.
        return BitmapFactory.decodeFile(context.getFileStreamPath(naam).getAbsolutePath());
    }

    /**
     * Bewaart de foto als PNG; zonder foto gebeurt er niets.
     */
    public static void saveBitMap(Context context, String naam, Bitmap bitmap) {
        if (bitmap == null) {
            Log.w(TAG, "Geen foto om te bewaren: " + naam);
            return;
        }
        FileOutputStream output = null;
        try {
            output = context.openFileOutput(naam, Context.MODE_PRIVATE);
            // PNG is lossless, so the quality value 100 has no effect on the result.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, output);
        } catch (FileNotFoundException e) {
            // The failure is only logged, and the caller is not told.
            Log.e(TAG, "Kan foto niet bewaren: " + naam, e);
        } finally {
            StreamUtil.close(output);
        }
    }

    /**
     * Leest de foto en schaalt hem zo dat de langste zijde {@code grootte} pixels is.
     */
    public static Bitmap scaleImage(Context context, Uri uri, int grootte) throws IOException {
        InputStream input = context.getContentResolver().openInputStream(uri);
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(input);
        } finally {
            StreamUtil.close(input);
        }
        if (bitmap == null) {
            throw new IOException("Geen foto: " + uri);
        }
        // Example: a 4000x3000 photo with grootte 400 gives a scale of 0.1, so 400x300. Each side
        // is at least 1 pixel.
        float schaal = (float) grootte / Math.max(bitmap.getWidth(), bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * schaal)),
                Math.max(1, Math.round(bitmap.getHeight() * schaal)), true);
    }

    /**
     * De ronde uitsnede uit het midden van de foto, zoals de schermen hem tonen.
     */
    public static Bitmap getCroppedBitmap(Bitmap bitmap) {
        // The side is the shorter edge. A 400x300 photo gives a 300-pixel circle, with 50 pixels
        // cut from the left and from the right.
        int zijde = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap output = Bitmap.createBitmap(zijde, zijde, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(zijde / 2f, zijde / 2f, zijde / 2f, paint);
        // SRC_IN keeps the photo only where the circle was drawn, so the circle must be drawn
        // first.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        int links = (bitmap.getWidth() - zijde) / 2;
        int boven = (bitmap.getHeight() - zijde) / 2;
        canvas.drawBitmap(bitmap, new Rect(links, boven, links + zijde, boven + zijde), new Rect(0, 0, zijde, zijde), paint);
        return output;
    }
}
