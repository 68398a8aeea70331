// Stand-in for AdMob's AdListener.
package c.e.b.c.a;

public abstract class a_2 {
    public void a() {
    }

    public void b(int errorCode) {
    }

    public void e() {
    }

    public void f() {
    }
}
