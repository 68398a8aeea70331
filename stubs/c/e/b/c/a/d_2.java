// Stand-in for AdMob's AdSize.
package c.e.b.c.a;

public class d_2 {
    public static final d_2 a = new d_2();
    public static final d_2 e = new d_2();
    public static final d_2 g = new d_2();
}
