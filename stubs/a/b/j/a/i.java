// Stand-in for the support library's AlertDialog: its Builder (a_2) shows a platform android.app.AlertDialog.
package a.b.j.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertController;

public class i {

    public static class a_2 {

        public final AlertController.b_2 a_5 = new AlertController.b_2();
        private final Context context;

        public a_2(Context context) {
            this.context = context;
        }

        public a_2 b(int textId, DialogInterface.OnClickListener listener) {
            a_5.i = context.getText(textId);
            a_5.j = listener;
            return this;
        }

        public a_2 d(int textId, DialogInterface.OnClickListener listener) {
            a_5.g = context.getText(textId);
            a_5.h = listener;
            return this;
        }

        public a_2 e(CharSequence[] items, int checkedItem, DialogInterface.OnClickListener listener) {
            a_5.o = items;
            a_5.checkedItem = checkedItem;
            a_5.q = listener;
            a_5.isSingleChoice = true;
            return this;
        }

        public a_2 f(int titleId) {
            a_5.d = context.getText(titleId);
            return this;
        }

        /**
         * Builds and shows a platform android.app.AlertDialog and returns it, unlike the support
         * library's builder, whose dialogs are its own AlertDialog class, not the platform one.
         */
        public AlertDialog h() {
            AlertDialog.Builder builder = new AlertDialog.Builder(context)
                    .setTitle(a_5.d).setMessage(a_5.f).setCancelable(a_5.m);
            if (a_5.g != null) {
                builder.setPositiveButton(a_5.g, a_5.h);
            }
            if (a_5.i != null) {
                builder.setNegativeButton(a_5.i, a_5.j);
            }
            if (a_5.isSingleChoice) {
                builder.setSingleChoiceItems(a_5.o, a_5.checkedItem, a_5.q);
            } else if (a_5.o != null) {
                builder.setItems(a_5.o, a_5.q);
            }
            AlertDialog dialog = builder.create();
            dialog.show();
            return dialog;
        }
    }
}
