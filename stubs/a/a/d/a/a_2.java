// Stand-in for the SQLite support library's SimpleSQLiteQuery: SQL text and its arguments.
package a.a.d.a;

public class a_2 {

    public final String sql;
    public final Object[] args;

    public a_2(String sql, Object[] args) {
        this.sql = sql;
        this.args = args;
    }
}
