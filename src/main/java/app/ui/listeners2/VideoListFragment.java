/*
 * Shows one pager page per YouTube type. The view model's type list is observed from onCreate to
 * onDestroy; each delivery removes every child page and sets a new PagesAdapter over the types.
 * Without accepted terms, reload delivers an empty list and posts the terms dialog, and a(...)
 * keeps the types empty. Each VideoPage loads its videos from the parent's view model by type and
 * resyncs on pull to refresh.
 */
package app.ui.listeners2;

import android.app.FragmentTransaction;
import android.arch.lifecycle.LiveData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.ads.AdUtils;
import app.reader.core.feeds.model.VideoItem;
import app.reader.core.feeds.model.YoutubeVideo;
import com.brisalor.ufugajinamatibabu.R;
import com.brisalor.ufugajinamatibabu.ui.fragments.YoutubeTypeManagerFrag;
import com.brisalor.ufugajinamatibabu.viewmodel.YoutubeViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Videos: a pager with one page per YouTube type, in the stored order. Until the YouTube terms
 * are accepted it shows no pages and offers the terms dialog.
 */
public class VideoListFragment extends Fragment implements a.a.b.p<List<YoutubeVideo>> {

    /**
     * Shared with every VideoPage and with the type manager dialog.
     */
    public YoutubeViewModel viewModel;
    public ViewPager viewPager;
    /**
     * Read live by PagesAdapter; replaced only in a(...).
     */
    public List<YoutubeVideo> types = new ArrayList<>();
    public final TermsPrefListener termsListener = new TermsPrefListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        viewModel = new YoutubeViewModel(getActivity().getApplication());
        // Observed for the fragment's whole life, not just its view, hence the removal in
        // onDestroy.
        viewModel.youtubeTypes.observeForever(this);
        AdUtils.registerPreferenceListener(getActivity(), termsListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewPager = (ViewPager) inflater.inflate(R.layout.fragment_video_list, container, false);
        // Every new view triggers a fresh type sync or the terms prompt.
        reload();
        return viewPager;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        viewModel.youtubeTypes.removeObserver(this);
        AdUtils.unregisterPreferenceListener(getActivity(), termsListener);
    }

    public void reload() {
        if (AdUtils.isYoutubeTermsAccepted(getActivity())) {
            viewModel.syncYoutubeTypes();
        } else {
            // Clears the pages right away so nothing from before is left shown.
            a(new ArrayList<YoutubeVideo>());
            // Posted so the dialog is shown after view creation instead of during it.
            new Handler().post(new LegalDocsShower(this));
        }
    }

    /** A new type list: the old pages are removed and one page per type is built. */
    @Override
    public void a(List<YoutubeVideo> list) {
        // A list can arrive before the view exists or after the fragment has been detached; those
        // deliveries are dropped.
        if (list == null || viewPager == null || getActivity() == null) {
            return;
        }
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        for (android.app.Fragment page : getChildFragmentManager().getFragments()) {
            transaction.remove(page);
        }
        // FragmentPagerAdapter looks up existing fragments by tag, so the old pages must be gone
        // first or their fragments would come back for the new types.
        transaction.commitNowAllowingStateLoss();
        // Re-checks the terms so a list delivered while they are not accepted still produces no
        // pages.
        types = AdUtils.isYoutubeTermsAccepted(getActivity()) ? list : new ArrayList<YoutubeVideo>();
        viewPager.setAdapter(new PagesAdapter(this));
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_videos, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_search_options:
                int selected = AdUtils.getSearchOption(n());
                a.b.j.a.i.a_2 builder = new a.b.j.a.i.a_2(n());
                builder.f(R.string.videos_search_options);
                // Passes the stored option both as the shown selection and to DialogClickListener
                // as the previous choice.
                builder.e(B().getStringArray(R.array.youtube_search_options), selected, new DialogClickListener(this, selected));
                builder.h();
                return true;
            case R.id.action_type_order:
                YoutubeTypeManagerFrag manager = new YoutubeTypeManagerFrag();
                // The manager works on this fragment's view model and its type list.
                manager.viewModel = viewModel;
                manager.M0(q(), "typeManager");
                return true;
            case R.id.action_legal_docs:
                // Read-only once accepted, so accepted users see only OK; otherwise Accept and
                // Decline are offered.
                LegalDocsFragment.newInstance(AdUtils.isYoutubeTermsAccepted(n())).M0(q(), "legalDocsFragment");
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reads the parent's types on each call, so a new adapter must be set whenever types is
     * replaced.
     */
    public static class PagesAdapter extends FragmentPagerAdapter {

        public final VideoListFragment fragment;

        public PagesAdapter(VideoListFragment fragment) {
            super(fragment.childManager());
            this.fragment = fragment;
        }

        @Override
        public int getCount() {
            return fragment.types.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragment.types.get(position).title;
        }

        @Override
        public Fragment getItem(int position) {
            // A page gets its type's id, unique id and kind through arguments so it can be rebuilt
            // later.
            YoutubeVideo type = fragment.types.get(position);
            Bundle args = new Bundle();
            args.putInt("type_id", type.id);
            args.putString("unique_id", type.uniqueId);
            args.putInt("type", type.type);
            VideoPage page = new VideoPage();
            page.B0(args);
            return page;
        }
    }

    /** One type's videos: a channel's latest (type 1) or a playlist's (type 0). */
    public static class VideoPage extends ScrollableListFragment
            implements a.a.b.p<a.a.c.g_2<VideoItem>>, SwipeRefreshLayout.OnRefreshListener {

        public VideoAdapter adapter;
        public LiveData<a.a.c.g_2<VideoItem>> videos;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_video_page, container, false);
            swipeRefreshLayout = view.findViewById(R.id.swipe_refresh_layout);
            swipeRefreshLayout.setOnRefreshListener(this);
            recyclerView = view.findViewById(R.id.recycler_view);
            adapter = new VideoAdapter();
            recyclerView.setAdapter(adapter);
            YoutubeViewModel model = ((VideoListFragment) getParentFragment()).viewModel;
            int typeId = getArguments().getInt("type_id");
            String uniqueId = getArguments().getString("unique_id");
            // Type 1 loads the latest videos; any other value is loaded by id.
            videos = getArguments().getInt("type") == 1 ? model.loadLatestVideos(typeId, uniqueId) : model.loadVideosById(typeId, uniqueId);
            videos.observeForever(this);
            return view;
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // Pairs with the observeForever above; without it the page would keep receiving lists
            // after its view is gone.
            videos.removeObserver(this);
        }

        @Override
        public void a(a.a.c.g_2<VideoItem> list) {
            // Each new paged list is handed to the adapter.
            adapter.d.c(list);
        }

        @Override
        public void onRefresh() {
            // The first-page sync goes ahead only without a stored page token.
            int typeId = getArguments().getInt("type_id");
            AdUtils.setPageToken(getActivity(), typeId, "");
            // Passes true as the last argument only for type 1.
            YoutubeViewModel.syncTypeVideos(((VideoListFragment) getParentFragment()).viewModel, typeId, getArguments().getString("unique_id"), getArguments().getInt("type") == 1);
            // Like SearchableFragment, the indicator stop is posted rather than tied to the sync's
            // end.
            new Handler().post(new ListRefreshStopper(this));
        }
    }

    public static class VideoAdapter extends a.a.c.PagedListAdapter<VideoItem, VideoHolder> {

        @Override
        public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new VideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_video, parent, false));
        }

        @Override
        public void onBindViewHolder(VideoHolder holder, int position) {
            VideoItem video = getItem(position);
            // The holder keeps the id for its click handler, since it does not look the item up
            // again.
            holder.videoId = video.videoId;
            holder.title.setText(video.title);
            holder.date.setText(video.date);
            // A null or empty thumbUrl gives a null Uri instead of parsing an empty string.
            c.h.a.y request = new c.h.a.y(c.h.a.t.d(), TextUtils.isEmpty(video.thumbUrl) ? null : Uri.parse(video.thumbUrl), 0);
            request.h(R.color.drawer_header_image_placeholder);
            request.f(holder.image, null);
        }
    }

    /** A row; a click opens the video on YouTube. */
    public static class VideoHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public final TextView title;
        public final TextView date;
        public final ImageView image;
        public String videoId;

        public VideoHolder(View view) {
            super(view);
            title = view.findViewById(R.id.video_title);
            date = view.findViewById(R.id.video_date);
            image = view.findViewById(R.id.video_image);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            v.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoId)));
        }
    }
}
