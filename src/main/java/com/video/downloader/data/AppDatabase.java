package com.video.downloader.data;

import database.Database;

import media.MediaInfo;
import media.MediaInfoDao;

/** The app's Room database, app_info_db; VideoDownloaderApplication builds the one instance under lock. */
@androidx.room.Database(entities = {MediaInfo.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends Database {
    // It is volatile so that a thread reading it outside the lock sees the fully built instance.
    public static volatile AppDatabase instance;
    public static final Object lock = new Object();

    public abstract MediaInfoDao mediaInfoDao();
}
