package app.reader.core.feeds.dao;

import a.a.c.d_2;
import a.a.d.b.h;

import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteProgram;

import com.brisalor.ufugajinamatibabu.db.AppDatabase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

/**
 * Base of the paging data-source factories: runs the query through the DAO's database one page
 * at a time and maps each row. A source is invalidated when its table changes. Also holds the
 * cursor and binding helpers the DAOs share.
 */
public abstract class QueryFactory<T> extends d_2.a_2<Integer, T> {
    public final AppDatabase db;
    public final String table;
    public final h query;
    public final Function<Cursor, T> mapper;

    protected QueryFactory(AppDatabase db, String table, h query, Function<Cursor, T> mapper) {
        this.db = db;
        this.table = table;
        this.query = query;
        this.mapper = mapper;
    }

    @Override
    public d_2<Integer, T> create() {
        final d_2<Integer, T> source = new d_2<Integer, T>() {
            @Override
            public List<T> loadRange(int startPosition, int count) {
                Object[] args = query.args();
                args = Arrays.copyOf(args, args.length + 2);
                args[args.length - 2] = count;
                args[args.length - 1] = startPosition;
                return readAll(db.query("SELECT * FROM (" + query.sql + ") LIMIT ? OFFSET ?", args), mapper);
            }
        };
        db.addObserver(table, new Runnable() {
            @Override
            public void run() {
                db.removeObserver(table, this);
                source.invalidate();
            }
        });
        return source;
    }

    /** Maps every row and closes the cursor. */
    public static <R> List<R> readAll(Cursor c, Function<Cursor, R> mapper) {
        List<R> list = new ArrayList<>();
        try {
            while (c.moveToNext()) list.add(mapper.apply(c));
        } finally {
            c.close();
        }
        return list;
    }

    public static int readInt(Cursor c) {
        return readAll(c, r -> r.getInt(0)).get(0);
    }

    /** Binds values from index 1 (null, numbers, booleans as 1/0, strings). */
    public static void bindAll(SQLiteProgram program, Object... values) {
        for (int i = 0; i < values.length; i++) DatabaseUtils.bindObjectToProgram(program, i + 1, values[i]);
    }
}
