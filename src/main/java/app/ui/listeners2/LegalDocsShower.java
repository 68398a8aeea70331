/*
 * Runnable that shows LegalDocsFragment.newInstance(false) under the tag "legalDocsFragment". It
 * does so only while fragment.J() is true and fragment.o is false. Any exception is printed and
 * swallowed.
 */
package app.ui.listeners2;

public final class LegalDocsShower implements Runnable {

    public final VideoListFragment fragment;

    public LegalDocsShower(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        try {
            if (fragment.J() && !fragment.o) {
                LegalDocsFragment.newInstance(false).M0(fragment.q(), "legalDocsFragment");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
