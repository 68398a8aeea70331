// Stand-in for the SQLite support library's SupportSQLiteDatabase: wraps the platform database.
package a.a.d.a;

import android.database.sqlite.SQLiteDatabase;

public class b_2 {

    public final SQLiteDatabase db;

    public b_2(SQLiteDatabase db) {
        this.db = db;
    }
}
