// Stand-in for the support library's DrawerArrowDrawable: a ColorDrawable that keeps its arrow progress.
package a.b.j.e.a;

import android.graphics.drawable.ColorDrawable;

public class d_2 extends ColorDrawable {

    public float progress;

    public void setProgress(float progress) {
        this.progress = progress;
        invalidateSelf();
    }
}
