/*
 * Stores YouTube playlists and channels in the youtube_type table as YoutubeVideo objects. The
 * adapter inserts unique_id, title, type and position, and toType maps rows back for both readers.
 * updatePosition rewrites one row's order and then calls notifyChanged on the table.
 */
package c.j.a.l.f;

import a.a.d.b.InsertionAdapter;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import app.reader.core.feeds.dao.QueryFactory;
import app.reader.core.feeds.model.YoutubeVideo;

import com.brisalor.ufugajinamatibabu.db.AppDatabase;

import java.util.List;

/** The youtube_type table (playlists and channels). */
public class YoutubeDaoImpl {
    public final AppDatabase db;
    public final InsertionAdapter<YoutubeVideo> insertionAdapter;

    public YoutubeDaoImpl(AppDatabase db) {
        this.db = db;
        insertionAdapter = new InsertionAdapter<YoutubeVideo>(db, "youtube_type") {
            @Override
            protected String createQuery() {
                return "INSERT INTO youtube_type (unique_id, title, type, position) VALUES (?, ?, ?, ?)";
            }

            @Override
            protected void bind(SQLiteStatement stmt, YoutubeVideo v) {
                QueryFactory.bindAll(stmt, v.uniqueId, v.title, v.type, v.position);
            }
        };
    }

    /**
     * The constructor takes unique_id, title, type and position from columns 1 to 4, and id comes
     * from column 0 afterwards. Every select here lists the columns in that order.
     */
    static YoutubeVideo toType(Cursor c) {
        YoutubeVideo v = new YoutubeVideo(c.getString(1), c.getString(2), c.getInt(3), c.getInt(4));
        v.id = c.getInt(0);
        return v;
    }

    /** Stored order (position), then title. */
    public List<YoutubeVideo> getYoutubeVideos() {
        // Rows with equal position fall back to title, so two rows at position 0 titled B and A
        // come out A, then B.
        return QueryFactory.readAll(db.query("SELECT id, unique_id, title, type, position FROM youtube_type ORDER BY position, title"), YoutubeDaoImpl::toType);
    }

    public YoutubeVideo getYoutubeType(int id) {
        List<YoutubeVideo> types = QueryFactory.readAll(db.query("SELECT id, unique_id, title, type, position FROM youtube_type WHERE id = ?", id), YoutubeDaoImpl::toType);
        // An id with no row gives null; id is the primary key, so at most one row can match.
        return types.isEmpty() ? null : types.get(0);
    }

    public void updatePosition(int position, int id) {
        db.execute("UPDATE youtube_type SET position = ? WHERE id = ?", position, id);
        // Called after the update so anything reacting to the notification sees the new position.
        db.notifyChanged("youtube_type");
    }
}
