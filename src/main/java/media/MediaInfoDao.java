package media;

import androidx.concurrent.futures.ResolvableFuture;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Update;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.List;

import database.Database;

/** The media_info table. Room writes the abstract methods; callers run them on the database's executors. */
@Dao
public abstract class MediaInfoDao {
    public final Database database;

    public MediaInfoDao(Database database) {
        this.database = database;
    }

    /**
     * REPLACE overwrites an existing row with the same key instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void insert(List<MediaInfo> mediaInfos);

    @Delete
    public abstract int delete(List<MediaInfo> mediaInfos);

    @Update
    public abstract int update(List<MediaInfo> mediaInfos);

    /** Deletes the rows on the transaction executor; the future gives the number deleted. */
    public ListenableFuture<Object> deleteAll(List<MediaInfo> mediaInfos) {
        // Resolved on the executor's thread; a thrown error reaches the future instead of being
        // lost.
        ResolvableFuture<Object> future = ResolvableFuture.create();
        // Kind 1 deletes, so call() returns the number of rows deleted.
        MediaInfoTransaction transaction = new MediaInfoTransaction(this, mediaInfos, 1);
        database.getC().execute(() -> {
            try {
                future.set(transaction.call());
            } catch (Throwable t) {
                future.setException(t);
            }
        });
        return future;
    }
}
