/*
 * Static factory that gives either a storage that keeps nothing or a DatabaseSourceInfoStorage
 * built from the given Android context; each call makes a new instance.
 */
package com.lornenex.baselib.utils.cache.videocache.sourcestorage;

import android.content.Context;

public class SourceInfoStorageFactory {

    public static SourceInfoStorage createNoSourceStorage() {
        return new NoSourceInfoStorage();
    }

    public static SourceInfoStorage createDatabaseStorage(Context context){
        return new DatabaseSourceInfoStorage(context);
    }
}
