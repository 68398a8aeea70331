// Stand-in for Room's EntityInsertionAdapter: inserts entities through one compiled statement.
package a.a.d.b;

import android.database.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public abstract class InsertionAdapter<T> {

    private final e_2 db;
    private final String table;

    public InsertionAdapter(e_2 db, String table) {
        this.db = db;
        this.table = table;
    }

    protected abstract String createQuery();

    protected abstract void bind(SQLiteStatement stmt, T entity);

    public void e(Iterable<? extends T> entities) {
        insertAll(entities);
    }

    public List<Long> g(Collection<? extends T> entities) {
        return insertAll(entities);
    }

    public long insert(T entity) {
        return insertAll(Collections.singletonList(entity)).get(0);
    }

    private List<Long> insertAll(Iterable<? extends T> entities) {
        List<Long> ids = new ArrayList<>();
        // Opens its own transaction and reports the table as changed; in Room, the generated DAO
        // code and the invalidation tracker do this work.
        db.b();
        SQLiteStatement stmt = db.getDb().compileStatement(createQuery());
        try {
            for (T entity : entities) {
                stmt.clearBindings();
                bind(stmt, entity);
                ids.add(stmt.executeInsert());
            }
            db.notifyChanged(table);
            db.k();
        } finally {
            stmt.close();
            db.f();
        }
        return ids;
    }
}
