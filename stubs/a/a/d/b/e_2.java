// Stand-in for Room's RoomDatabase: SQLiteOpenHelper-backed, with transactions and table observers.
package a.a.d.b;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteProgram;
import android.database.sqlite.SQLiteStatement;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class e_2 {

    public SQLiteOpenHelper openHelper;
    private final Map<String, List<Runnable>> observers = new ConcurrentHashMap<>();
    private final ThreadLocal<Set<String>> pending = ThreadLocal.withInitial(HashSet::new);

    protected abstract void createAllTables(SQLiteDatabase db);

    public void init(Context ctx, String name, List<b_2> callbacks) {
        // The version is fixed at 1 and onUpgrade does nothing, unlike Room, which runs migrations
        // or throws when no migration fits.
        openHelper = new SQLiteOpenHelper(ctx, name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                createAllTables(db);
                if (callbacks != null) {
                    for (b_2 callback : callbacks) callback.a(new a.a.d.a.b_2(db));
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    public SQLiteDatabase getDb() {
        // Has no main-thread check, unlike Room, which throws on main-thread queries unless the
        // builder allows them.
        return openHelper.getWritableDatabase();
    }

    public void b() {
        getDb().beginTransaction();
    }

    public void k() {
        getDb().setTransactionSuccessful();
    }

    public void f() {
        getDb().endTransaction();
        if (!getDb().inTransaction()) {
            Set<String> tables = pending.get();
            String[] changed = tables.toArray(new String[0]);
            tables.clear();
            notifyChanged(changed);
        }
    }

    public Cursor query(h q) {
        return query(q.sql, q.args());
    }

    public Cursor query(String sql, Object... args) {
        return getDb().rawQueryWithFactory((db, driver, table, query) -> {
            bind(query, args);
            return new SQLiteCursor(driver, table, query);
        }, sql, null, null);
    }

    public int execute(String sql, Object... args) {
        SQLiteStatement st = getDb().compileStatement(sql);
        try {
            bind(st, args);
            if (sql.trim().toUpperCase().startsWith("INSERT")) return (int) st.executeInsert();
            return st.executeUpdateDelete();
        } finally {
            st.close();
        }
    }

    public void addObserver(String table, Runnable r) {
        observers.computeIfAbsent(table, t -> new CopyOnWriteArrayList<>()).add(r);
    }

    public void removeObserver(String table, Runnable r) {
        List<Runnable> list = observers.get(table);
        if (list != null) list.remove(r);
    }

    // Inside a transaction the tables are kept until the outermost f().
    public void notifyChanged(String... tables) {
        if (getDb().inTransaction()) {
            pending.get().addAll(Arrays.asList(tables));
            return;
        }
        // Observers run at once on the calling thread, unlike Room, whose invalidation tracker
        // checks for changes later on a background executor.
        for (String table : tables) {
            List<Runnable> list = observers.get(table);
            if (list != null) {
                for (Runnable r : list) r.run();
            }
        }
    }

    private static void bind(SQLiteProgram program, Object[] args) {
        for (int i = 0; i < args.length; i++) {
            Object arg = args[i];
            if (arg == null) program.bindNull(i + 1);
            else if (arg instanceof Number) program.bindLong(i + 1, ((Number) arg).longValue());
            else program.bindString(i + 1, arg.toString());
        }
    }

    public static class a_2 {
        public final Context context;
        public final Class<? extends e_2> klass;
        public final String name;
        public List<b_2> d;

        public a_2(Context context, Class<? extends e_2> klass, String name) {
            this.context = context;
            this.klass = klass;
            this.name = name;
        }

        public e_2 b() {
            try {
                Class<?> impl = Class.forName(klass.getName() + "_Impl", true, klass.getClassLoader());
                e_2 db = (e_2) impl.getDeclaredConstructor().newInstance();
                db.init(context, name, d);
                // Opens the database right away, unlike Room, which waits for first use.
                db.getDb();
                return db;
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }

    public abstract static class b_2 {
        public void a(a.a.d.a.b_2 db) {
        }
    }
}
