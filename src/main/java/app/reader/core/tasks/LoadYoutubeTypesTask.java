/*
 * Reads the YouTube types from the view model's repository on the thread that runs this task, then
 * hands them to the view model's youtubeTypes.
 */
package app.reader.core.tasks;

import com.brisalor.ufugajinamatibabu.viewmodel.YoutubeViewModel;

/** Posts the YouTube types into the view model. */
public class LoadYoutubeTypesTask implements Runnable {
    public final YoutubeViewModel viewModel;

    public LoadYoutubeTypesTask(YoutubeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public void run() {
        viewModel.youtubeTypes.i(viewModel.repository.getYoutubeVideos());
    }
}
