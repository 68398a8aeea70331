package app.ui.listeners2;

public final class LegalDocsShower implements Runnable {

    public final VideoListFragment fragment;

    public LegalDocsShower(VideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        VideoListFragment frag = fragment;
        try {
            // Shown only when J() is true and o is false; any exception is logged and swallowed.
            if (frag.J() && !frag.o) {
                LegalDocsFragment.newInstance(false).M0(frag.q(), "legalDocsFragment");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
