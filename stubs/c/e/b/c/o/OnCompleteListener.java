// Stand-in for Google Play services' OnCompleteListener.
package c.e.b.c.o;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
