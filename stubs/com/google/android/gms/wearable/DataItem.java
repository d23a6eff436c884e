// Stand-in for Google Play services' wearable DataItem: a path with its DataMap, sent by a node.
package com.google.android.gms.wearable;

import android.net.Uri;

public class DataItem {
    private final Uri uri;
    private final DataMap dataMap;

    DataItem(String nodeId, String path, DataMap dataMap) {
        this.uri = new Uri.Builder().scheme("wear").authority(nodeId).path(path).build();
        this.dataMap = dataMap;
    }

    public Uri getUri() {
        return uri;
    }

    DataMap getDataMap() {
        return dataMap;
    }
}
