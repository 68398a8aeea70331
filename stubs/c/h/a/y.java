// Stand-in for Picasso's RequestCreator: sets the resource drawable, or shows the placeholder while the address is
// fetched through OkHttp and decoded with BitmapFactory; a failure sets the error drawable when one was given.
package c.h.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

public class y {
    public boolean d, e;
    private final t loader;
    private final Uri uri;
    private final int resId;
    private int placeholderRes, errorRes;

    public y(t loader, Uri uri, int resId) {
        this.loader = loader;
        this.uri = uri;
        this.resId = resId;
    }

    public void a() {
    }

    public void c(int errorRes) {
        this.errorRes = errorRes;
    }

    public void h(int placeholderRes) {
        this.placeholderRes = placeholderRes;
    }

    public void f(ImageView view, Object callback) {
        view.setImageResource(resId != 0 ? resId : placeholderRes);
        loader.targets.put(view, this);
        if (resId != 0 || uri == null) {
            return;
        }
        loader.executor.execute(() -> {
            Bitmap bitmap = null;
            try (okhttp3.Response response = loader.client.newCall(new okhttp3.Request.Builder().url(uri.toString()).build()).execute()) {
                if (response.isSuccessful()) {
                    bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                }
            } catch (Exception ex) {
                // A failed fetch is shown like an undecodable body.
            }
            final Bitmap result = bitmap;
            loader.mainThread.post(() -> {
                if (loader.targets.get(view) != this) {
                    return;
                }
                if (result != null) {
                    view.setImageBitmap(result);
                } else if (errorRes != 0) {
                    view.setImageResource(errorRes);
                }
            });
        });
    }
}
