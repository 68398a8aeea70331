// Stand-in for Google Play services' OnFailureListener.
package c.e.b.c.o;

public interface d_2 {
    void d(Exception e);
}
