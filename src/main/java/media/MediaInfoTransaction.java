/*
 * Runs one write on MediaInfoDao for a list of rows and hands back a count, as the Callable that
 * MediaInfoDao.deleteAll runs on the database's executor.
 */
package media;

import java.util.List;
import java.util.concurrent.Callable;

/** Writes media rows: kind 0 inserts, 1 deletes and 2 updates; the last two give the row count. */
public final class MediaInfoTransaction implements Callable<Object> {
    private final MediaInfoDao dao;
    private final List<MediaInfo> mediaInfos;
    private final int kind;

    public MediaInfoTransaction(MediaInfoDao dao, List<MediaInfo> mediaInfos, int kind) {
        this.dao = dao;
        this.mediaInfos = mediaInfos;
        this.kind = kind;
    }

    @Override
    public Object call() {
        switch (kind) {
            case 0:
                dao.insert(mediaInfos);
                // insert returns nothing, so the count is simply the list's size, including rows
                // that replaced existing ones.
                return mediaInfos.size();
            case 1:
                return dao.delete(mediaInfos);
            // Any kind other than 0 or 1 updates, not only 2.
            default:
                return dao.update(mediaInfos);
        }
    }
}
