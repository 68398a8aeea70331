// Stand-in for Room's RoomSQLiteQuery: SQL text with 1-based bound arguments.
package a.a.d.b;

public class h {

    public final String sql;
    private final Object[] args;

    private h(String sql, int argCount) {
        this.sql = sql;
        this.args = new Object[argCount];
    }

    public static h f(String sql, int argCount) {
        // Always allocates, unlike Room's pooled acquire.
        return new h(sql, argCount);
    }

    public void g(int index, long value) {
        args[index - 1] = value;
    }

    public void k(int index) {
        args[index - 1] = null;
    }

    public void l(int index, String value) {
        args[index - 1] = value;
    }

    public Object[] args() {
        return args.clone();
    }
}
