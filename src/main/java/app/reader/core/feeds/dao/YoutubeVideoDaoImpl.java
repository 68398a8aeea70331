package app.reader.core.feeds.dao;

import a.a.d.b.InsertionAdapter;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.reader.core.feeds.model.VideoItem;

import com.brisalor.ufugajinamatibabu.db.AppDatabase;

import java.util.List;

/** The youtube_video table. */
public class YoutubeVideoDaoImpl {
    public final AppDatabase db;
    public final InsertionAdapter<VideoItem> insertionAdapter;

    public YoutubeVideoDaoImpl(AppDatabase db) {
        this.db = db;
        insertionAdapter = new InsertionAdapter<VideoItem>(db, "youtube_video") {
            @Override
            protected String createQuery() {
                return "INSERT INTO youtube_video (type_id, video_id, title, thumb_url, date, date_millis) VALUES (?, ?, ?, ?, ?, ?)";
            }

            @Override
            protected void bind(SQLiteStatement stmt, VideoItem v) {
                QueryFactory.bindAll(stmt, v.typeId, v.videoId, v.title, v.thumbUrl, EntryDaoImpl.formatDate(v.dateMillis), v.dateMillis);
            }
        };
    }

    /** A youtube_video.* row. */
    public static VideoItem toVideo(Cursor c) {
        VideoItem v = new VideoItem();
        v.id = c.getInt(0);
        v.typeId = c.getInt(1);
        v.videoId = c.getString(2);
        v.title = c.getString(3);
        v.thumbUrl = c.getString(4);
        v.date = c.getString(5);
        v.dateMillis = c.getLong(6);
        return v;
    }

    /** Stores the type's videos (replace: drops its stored ones first); a video id already stored for the type is skipped. */
    public void insertVideos(int typeId, List<VideoItem> videos, boolean replace) {
        db.b();
        try {
            // Deleting nothing changes nothing, so an empty type's list is not renewed into a new sync.
            if (replace && db.execute("DELETE FROM youtube_video WHERE type_id = ?", typeId) > 0) {
                db.notifyChanged("youtube_video");
            }
            for (VideoItem v : videos) {
                v.typeId = typeId;
                if (QueryFactory.readInt(db.query("SELECT COUNT(*) FROM youtube_video WHERE type_id = ? AND video_id = ?", typeId, v.videoId)) == 0)
                    insertionAdapter.insert(v);
            }
            db.k();
        } finally {
            db.f();
        }
    }
}
