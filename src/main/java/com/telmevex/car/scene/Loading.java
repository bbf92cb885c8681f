/*
 * Manages a single loading dialog tied to one Activity. create stores the instance, and
 * getInstance hands it out or throws if none exists. showDialogAsync and setProgress post work to
 * the Activity's decor view so it runs on the UI thread. close dismisses the dialog and clears the
 * singleton.
 */
package com.telmevex.car.scene;

import android.app.Activity;
import android.view.WindowManager;
import android.widget.ProgressBar;

import com.ledou.car.free.R;
import com.telmevex.car.display.ScreenSize;
import com.telmevex.car.view2d.dialog.LoadingDialog;
import com.telmevex.car.view2d.dialog.LoadingDialogBuilder;
import com.telmevex.woo3d.log.TagLogger;
import com.telmevex.woo3d.media.MediaManager;

public class Loading
{
    private Activity activity;

    private boolean shown;

    private LoadingDialog dialog;

    ProgressBar progressBar;

    private Loading(Activity activity)
    {
        this.activity = activity;
    }

    private static Loading instance;

    public static Loading getInstance()
    {
        if (instance == null)
        {
            throw new RuntimeException(
                    "should call Loading.createSingleton() first!");
        }
        return instance;
    }

    public static void create(Activity activity)
    {
        // A second create while an instance exists is ignored, keeping the first Activity. After
        // close, a new create binds the new Activity.
        if (instance == null)
        {
            instance = new Loading(activity);
        }
    }

    final void show()
    {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        // The window is sized to the full screen dimensions and kept on while loading.
        params.width = ScreenSize.width;
        params.height = ScreenSize.height;
        // FLAG_KEEP_SCREEN_ON
        params.flags = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;

        LoadingDialogBuilder builder = new LoadingDialogBuilder(activity);
        dialog = builder.create();
        dialog.getWindow().setAttributes(params);
        dialog.show();

        // The progress bar is looked up only after create, from the builder's content view, so it
        // stays null until show runs.
        progressBar = (ProgressBar) builder.getContentView().findViewById(R.id.progressBar);
        TagLogger.log("view2d", "show loading view");
    }

    public void setProgress(int progress)
    {
        Runnable action = new ProgressUpdater(this, progress);
        // Posting defers the update to the UI thread, so callers on other threads may use it. It
        // needs activity, so it must not run after close.
        activity.getWindow().getDecorView().post(action);
    }

    public void close()
    {
        MediaManager.getInstance().onLoadingClosed();
        // dialog is still null if close runs before show, and the dismiss is skipped then; every
        // other field is reset regardless.
        if (dialog != null)
        {
            dialog.dismiss();
        }
        progressBar = null;
        dialog = null;
        activity = null;
        instance = null;
        shown = false;
        TagLogger.log("view2d", "close loading view");
    }

    public void showDialogAsync()
    {
        // shown becomes true at once, before the posted task has run.
        shown = true;
        Runnable action = new ShowLoadingTask(this);
        activity.getWindow().getDecorView().post(action);
    }
}
