// Stand-in for Picasso's RequestCreator: sets the resource (else placeholder) drawable, no network fetch.
package c.h.a;

import android.net.Uri;
import android.widget.ImageView;

public class y {
    public boolean d, e;
    private final int resId;
    private int placeholderRes;

    public y(t loader, Uri uri, int resId) {
        this.resId = resId;
    }

    public void a() {
    }

    public void c(int errorRes) {
    }

    public void h(int placeholderRes) {
        this.placeholderRes = placeholderRes;
    }

    public void f(ImageView view, Object callback) {
        view.setImageResource(resId != 0 ? resId : placeholderRes);
    }
}
