// Stand-in for Google Play services' wearable DataApi on the in-memory data layer.
package com.google.android.gms.wearable;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

public class DataApi {

    public interface DataListener {
        void onDataChanged(DataEventBuffer dataEvents);
    }

    public static class DataItemResult implements Result {
        private final DataItem dataItem;

        DataItemResult(DataItem dataItem) {
            this.dataItem = dataItem;
        }

        @Override
        public Status getStatus() {
            // Always success here; Play services can return failures.
            return Status.SUCCESS;
        }

        public DataItem getDataItem() {
            return dataItem;
        }
    }

    public static class GetFdForAssetResult implements Result {
        private final byte[] data;

        GetFdForAssetResult(byte[] data) {
            this.data = data;
        }

        @Override
        public Status getStatus() {
            return Status.SUCCESS;
        }

        public InputStream getInputStream() {
            return new ByteArrayInputStream(data);
        }
    }

    public PendingResult<DataItemResult> putDataItem(GoogleApiClient client, PutDataRequest request) {
        return new PendingResult<DataItemResult>(new DataItemResult(DataLayer.putDataItem(client.getDevice(), request)));
    }

    public PendingResult<DataItemBuffer> getDataItems(GoogleApiClient client) {
        return new PendingResult<DataItemBuffer>(new DataItemBuffer(DataLayer.dataItems()));
    }

    public PendingResult<GetFdForAssetResult> getFdForAsset(GoogleApiClient client, Asset asset) {
        return new PendingResult<GetFdForAssetResult>(new GetFdForAssetResult(asset.getData()));
    }

    public PendingResult<Status> addListener(GoogleApiClient client, DataListener listener) {
        return DataLayer.listen(client, device -> device.dataListeners, listener, true);
    }

    public PendingResult<Status> removeListener(GoogleApiClient client, DataListener listener) {
        return DataLayer.listen(client, device -> device.dataListeners, listener, false);
    }
}
