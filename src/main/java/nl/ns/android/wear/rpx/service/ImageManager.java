package nl.ns.android.wear.rpx.service;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Asset;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataItemBuffer;
import com.google.android.gms.wearable.DataMap;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.Wearable;

import de.greenrobot.event.EventBus;

import java.io.InputStream;

import nl.ns.android.wear.rpx.WearApplication;
import nl.ns.android.wear.rpx.event.LocatieFotosZijnGeupdateEvent;
import nl.ns.android.wear.rpx.util.BitmapUtils;
import nl.ns.commonandroid.util.StreamUtil;

/**
 * Public klasse waarmee de locatiefoto's uit de data layer kunnen worden opgehaald.
 * Die worden naar de storage opgeslagen.
 */
public class ImageManager {

    private static final String TAG = ImageManager.class.getSimpleName();

    /**
     * Update alle images
     * @param googleApiClient
     */
    public static void updateImages(final GoogleApiClient googleApiClient) {

        Log.i(TAG, "Initieel updaten van locatie plaatjes");

        // Work happens on a new thread because await() blocks and must not run on the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                DataItemBuffer dataItems = Wearable.DataApi.getDataItems(googleApiClient).await();

                for (int x = 0; x < dataItems.getCount(); x++) {
                    DataItem dataItem = dataItems.get(x);
                    // Only items whose path ends in "/locaties" are processed; getLocatieImage
                    // checks the looser suffix "locaties".
                    if (dataItem.getUri().getPath().endsWith("/locaties")) {
                        Log.i(TAG, "DataItem: " + dataItem.getUri());
                        getLocatieImage(dataItem, googleApiClient);
                    }
                }
                // The buffer holds native resources and must be closed after the loop, or it
                // leaks.
                dataItems.close();
            }
        }).start();
    }

    /**
     * Haal alle locatie plaatjes op
     *
     * @param dataItem  dit veronderstelt een path met /locaties
     */
    public static void getLocatieImage(DataItem dataItem, GoogleApiClient googleApiClient) {

        // Items with any other path are ignored and no update event is posted.
        if (dataItem.getUri().getPath().endsWith("locaties")) {
            DataMap dataMap = DataMapItem.fromDataItem(dataItem).getDataMap();
            Log.i(TAG, "Aantal plaatjes verwerken: " + dataMap.keySet().size());
            for (String key : dataMap.keySet()) {
                Log.i(TAG, "Verwerk: " + key);
                Asset locatieImageAsset = dataMap.getAsset(key);
                Bitmap locatieImageBitmap = loadBitmapFromAsset(locatieImageAsset, googleApiClient);

                // Each map key becomes the file name, so key "x" is stored as "x.png"; a later key
                // with the same name overwrites the earlier file.
                BitmapUtils.saveBitMap(WearApplication.getAppContext(), key + ".png", locatieImageBitmap);
            }
            // Posted once after all images are saved, even when the map had no keys.
            EventBus.getDefault().post(new LocatieFotosZijnGeupdateEvent());
        }
    }


    /**
     * Haal een bitmap op uit een asset.
     *
     * @param asset
     * @param googleApiClient
     * @return gevonden bitmap of null als deze niet bestaat.
     */
    public static Bitmap loadBitmapFromAsset(Asset asset, GoogleApiClient googleApiClient) {

        if (asset == null) {
            throw new IllegalArgumentException("Asset must be non-null");
        }

        // convert asset into a file descriptor and block until it's ready
        InputStream assetInputStream = Wearable.DataApi.getFdForAsset(googleApiClient, asset).await().getInputStream();

        Bitmap bitmap = null;

        if (assetInputStream == null) {
            Log.w(TAG, "Requested an unknown Asset.");
        } else {

            // retrieve the stream
            bitmap = BitmapFactory.decodeStream(assetInputStream);
            StreamUtil.close(assetInputStream);
        }
        // Null when the asset is unknown or the stream cannot be decoded.
        return bitmap;
    }
}
