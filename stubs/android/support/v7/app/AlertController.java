// Stand-in for the support library's AlertController: only its AlertParams (b_2), read by a.b.j.a.i.a_2.
package android.support.v7.app;

import android.content.DialogInterface;

public class AlertController {

    public static class b_2 {
        public CharSequence d;
        public CharSequence f;
        public CharSequence g;
        public DialogInterface.OnClickListener h;
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        public boolean m = true;
        public CharSequence[] o;
        public DialogInterface.OnClickListener q;
        public int checkedItem = -1;
        public boolean isSingleChoice;
    }
}
