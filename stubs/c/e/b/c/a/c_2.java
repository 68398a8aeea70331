// Stand-in for AdMob's AdRequest.
package c.e.b.c.a;

public class c_2 {
    public static class a_2 {
        public c_2 a() {
            return new c_2();
        }
    }
}
