/*
 * Builds in-memory sample notes of six kinds (text, checklist, audio, image, sketch and PDF file)
 * for the onboarding pages, and supplies shared helpers to open the matching editor screen, run a
 * looping hint animation and tint the status bar. Each builder fills a ZNote with id -1, the
 * onboarding flag and a type template. Where needed, it copies bundled assets into app storage on
 * first use and attaches ZResources from the list helpers at the end of the class. It then asks
 * getPath for three snapshot paths. openSelectedNote maps a type string to a launcher, which sends
 * fixed extras plus optional x, y and radius values and then calls startActivityAnimation to pick
 * the transition. Builders and transitions rely on onAttach having stored the activity and created
 * StorageUtils.
 */
package com.zoho.notebook.onboarding;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.a.j;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

import com.zoho.notebook.R;
import com.zoho.notebook.activities.AddNoteActivity;
import com.zoho.notebook.activities.AudioNoteActivity;
import com.zoho.notebook.activities.CheckNoteActivity;
import com.zoho.notebook.activities.FileCardActivity;
import com.zoho.notebook.activities.ImageNoteActivity;
import com.zoho.notebook.editor.helper.HtmlHelper;
import com.zoho.notebook.handdraw.HandDrawActivity;
import com.zoho.notebook.utils.ColorUtil;
import com.zoho.notebook.utils.DisplayUtils;
import com.zoho.notebook.utils.StorageUtils;
import com.zoho.notebook.utils.filecard.FileCardUtils;
import com.zoho.notebook.zusermodel.ZNote;
import com.zoho.notebook.zusermodel.ZNoteTypeTemplate;
import com.zoho.notebook.zusermodel.ZResource;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Subclasses such as OnboardingHomePage inherit the note builders, launchers and layout helpers
 * below.
 */
public class OnboardingBaseFragment extends j {
    /**
     * Created in onAttach, once the host activity is available as its context.
     */
    private StorageUtils storageUtils;

    /**
     * Set in onAttach and read for pending transitions, the multi-window check and the file note
     * title, so those calls need the fragment attached.
     */
    protected Activity mActivity;

    /**
     * Returns the host activity as the context, so it is null whenever getActivity is null, that
     * is before attach or after detach.
     */
    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Both fields must be set before any note builder runs: the builders read storageUtils,
        // and getFileNote reads mActivity.
        this.mActivity = activity;
        this.storageUtils = new StorageUtils(activity);
    }

    /**
     * The localized body is wrapped in a div and converted by HtmlHelper into an array. Index 0 is
     * used as both full and short content, and index 1 as both full and short structure JSON.
     */
    public ZNote getTextNote() {
        ZNote zNote = new ZNote();
        // Every builder and resource helper here uses id -1, and the launchers also pass -1 as id
        // and notebookId.
        zNote.setId(-1L);
        // 8002 is the status shared by these builders and their resources; only the note from
        // getFileNote sets no status.
        zNote.setStatus(8002);
        zNote.setColor(getResources().getColor(R.color.onboarding_textnote_bg_color));
        zNote.setTitle(getString(R.string.COM_ONBOARDING_TEXTCARD));

        String content = getResources().getString(R.string.COM_ONBOARDING_TEXTNOTE_CONTENT);
        content = HtmlHelper.encloseWithDiv(content);
        String[] structures = HtmlHelper.getJSONForHTML(getContext(), content, zNote.getId());
        zNote.setContent(structures[0]);
        zNote.setShortContent(structures[0]);
        zNote.setStructureJSON(structures[1]);
        zNote.setShortStructure(structures[1]);
        zNote.setIsOnboarding(true);
        zNote.setCreatedDate(new Date());
        zNote.setTrashed(false);
        zNote.setRemoved(false);
        zNote.setConflicted(false);
        zNote.setDirty(true);
        zNote.setIsEncrypted(false);

        // An empty, non-null list, since the text sample carries no attachments.
        List<ZResource> zResources = new ArrayList<>();
        zNote.setResources(zResources);
        zNote.setLastModifiedDate(new Date());

        ZNoteTypeTemplate zNoteTypeTemplate = new ZNoteTypeTemplate();
        zNoteTypeTemplate.setType("note/mixed");
        zNote.setZNoteTypeTemplate(zNoteTypeTemplate);

        // getPath reads the type template, so the template must be set before this call; for
        // note/mixed it picks the png extension.
        String filePath = getPath("onboarding_textNote_grid_portrait", zNote);
        zNote.setSnapshotGrid(filePath);

        filePath = getPath("onboarding_textNote_list_landscape", zNote);
        zNote.setSnapshotListLandscape(filePath);

        filePath = getPath("onboarding_textNote_list_portrait", zNote);
        zNote.setSnapshotListPortrait(filePath);

        return zNote;
    }

    /**
     * The four checklist items go through setNoteStructure, which sets structure, short structure
     * and content, and sets the title a second time.
     */
    public ZNote getCheckListNote() {
        ZNote zNote = new ZNote();

        zNote.setId(-1L);

        zNote.setTitle(getString(R.string.COM_ONBOARDING_CHECKLISTCARD));
        zNote.setStatus(8002);
        zNote.setIsOnboarding(true);
        zNote.setDirty(true);
        zNote.setRemoved(false);
        zNote.setConflicted(false);
        zNote.setColor(getResources().getColor(R.color.onboarding_checklist_bg_color));

        // Pipe-separated pairs of item text and a 0/1 flag. The first two items get 0 and the last
        // two get 1, giving eight fields after splitting.
        String noteStructure = getResources().getString(R.string.COM_ONBOARDING_CHECKLIST_ITEM1) + "|0|"
                + getResources().getString(R.string.COM_ONBOARDING_CHECKLIST_ITEM2) + "|0|"
                + getResources().getString(R.string.COM_ONBOARDING_CHECKLIST_ITEM3) + "|1|"
                + getResources().getString(R.string.COM_ONBOARDING_CHECKLIST_ITEM4) + "|1";
        setNoteStructure(zNote,noteStructure);

        zNote.setCreatedDate(new Date());
        zNote.setTrashed(false);
        zNote.setIsEncrypted(false);

        zNote.setLastModifiedDate(new Date());

        ZNoteTypeTemplate zNoteTypeTemplate = new ZNoteTypeTemplate();
        zNoteTypeTemplate.setType("note/checklist");
        zNote.setZNoteTypeTemplate(zNoteTypeTemplate);

        String filePath = getPath("onboarding_checkNote_grid_portrait", zNote);
        zNote.setSnapshotGrid(filePath);

        filePath = getPath("onboarding_checkNote_list_landscape", zNote);
        zNote.setSnapshotListLandscape(filePath);

        filePath = getPath("onboarding_checkNote_list_portrait", zNote);
        zNote.setSnapshotListPortrait(filePath);

        return zNote;
    }

    /**
     * Builds the audio sample from a bundled m4a clip and a png thumbnail kept under the app
     * storage path.
     */
    public ZNote getAudioNote() {
        ZNote zNote = new ZNote();
        zNote.setId(-1L);
        zNote.setStatus(8002);
        zNote.setIsOnboarding(true);
        zNote.setTitle(getString(R.string.COM_ONBOARDING_AUDIOCARD));
        zNote.setRemoved(false);
        zNote.setConflicted(false);
        zNote.setDirty(true);

        String audioPath = storageUtils.getStoragePath() + File.separator + "onboarding_audiocard.m4a";
        String thumpPath = storageUtils.getStoragePath() + File.separator + "onboarding_audiocard_thumb.png";

        // Assets are copied only when the stored file is missing, so later calls reuse the copy.
        // The path returned by the copy replaces the computed one.
        if (!new File(audioPath).exists()) {
            audioPath = storageUtils.copyFileFromAssests("onboarding_audiocard.m4a");
        }

        if (!new File(thumpPath).exists()) {
            thumpPath = storageUtils.copyFileFromAssests("onboarding_audiocard_thumb.png");
        }

        zNote.setResources(getAudioResourceList(audioPath, thumpPath));
        zNote.setColor(getResources().getColor(R.color.onboarding_audionote_bg_color));
        zNote.setCreatedDate(new Date());
        zNote.setIsEncrypted(false);
        zNote.setTrashed(false);

        zNote.setLastModifiedDate(new Date());

        ZNoteTypeTemplate zNoteTypeTemplate = new ZNoteTypeTemplate();
        zNoteTypeTemplate.setType("note/audio");
        zNote.setZNoteTypeTemplate(zNoteTypeTemplate);

        String filePath = getPath("onboarding_audioNote_grid_portrait", zNote);
        zNote.setSnapshotGrid(filePath);

        filePath = getPath("onboarding_audioNote_list_landscape", zNote);
        zNote.setSnapshotListLandscape(filePath);

        filePath = getPath("onboarding_audioNote_list_portrait", zNote);
        zNote.setSnapshotListPortrait(filePath);

        return zNote;
    }

    /**
     * Builds the image sample with two bundled photos as ordered resources.
     */
    public ZNote getImageNote() {
        ZNote zNote = new ZNote();
        zNote.setId(-1L);
        zNote.setStatus(8002);
        zNote.setIsOnboarding(true);

        zNote.setTitle(getString(R.string.COM_ONBOARDING_IMAGECARD));
        zNote.setTrashed(false);
        zNote.setCreatedDate(new Date());
        zNote.setDirty(true);
        zNote.setIsEncrypted(false);
        zNote.setRemoved(false);
        zNote.setConflicted(false);

        zNote.setLastModifiedDate(new Date());

        ZNoteTypeTemplate zNoteTypeTemplate = new ZNoteTypeTemplate();
        zNoteTypeTemplate.setType("note/image");
        zNote.setZNoteTypeTemplate(zNoteTypeTemplate);
        zNote.setRemoved(false);

        String filePath = storageUtils.getStoragePath() + File.separator + "onboarding_photocard.jpg";
        String filePath1 = storageUtils.getStoragePath() + File.separator + "onboarding_photocard1.jpg";

        if(!new File(filePath).exists()){
            filePath = storageUtils.copyFileFromAssests("onboarding_photocard.jpg");
        }

        if(!new File(filePath1).exists()){
            filePath1 = storageUtils.copyFileFromAssests("onboarding_photocard1.jpg");
        }

        List<ZResource> zResources = getImageResourceList(filePath,filePath1);
        zNote.setResources(zResources);

        // All three snapshot sources point at the first photo; the second photo appears only in
        // the resource list.
        zNote.setSnapshotSourceForGrid(filePath);
        zNote.setSnapshotSourceForListPortrait(filePath);
        zNote.setSnapshotSourceForListLandscape(filePath);

        // Because the type is note/image, getPath picks jpg for these three paths, while every
        // other sample gets png.
        filePath = getPath("onboarding_imageNote_grid_portrait", zNote);
        zNote.setSnapshotGrid(filePath);

        filePath = getPath("onboarding_imageNote_list_landscape", zNote);
        zNote.setSnapshotListLandscape(filePath);

        filePath = getPath("onboarding_imageNote_list_portrait", zNote);
        zNote.setSnapshotListPortrait(filePath);

        return zNote;
    }

    /**
     * Builds the sketch sample from one bundled jpg, used both as its single resource and as the
     * source of all three snapshots.
     */
    public ZNote getSketchNote() {
        ZNote zNote = new ZNote();
        zNote.setId(-1L);
        zNote.setStatus(8002);
        zNote.setIsOnboarding(true);
        zNote.setTitle(getString(R.string.COM_ONBOARDING_SKETCHCARD));
        zNote.setTrashed(false);
        zNote.setCreatedDate(new Date());
        zNote.setDirty(true);
        zNote.setIsEncrypted(false);
        zNote.setRemoved(false);
        zNote.setConflicted(false);

        zNote.setLastModifiedDate(new Date());

        ZNoteTypeTemplate zNoteTypeTemplate = new ZNoteTypeTemplate();
        zNoteTypeTemplate.setType("note/sketch");
        zNote.setZNoteTypeTemplate(zNoteTypeTemplate);
        zNote.setRemoved(false);

        String filePath = storageUtils.getStoragePath() + File.separator + "onboarding_sketchcard.jpg";

        if(!new File(filePath).exists()){
            filePath = storageUtils.copyFileFromAssests("onboarding_sketchcard.jpg");
        }
        List<ZResource> zResources = getSketchResourceList(filePath);

        zNote.setResources(zResources);
        zNote.setSnapshotSourceForGrid(filePath);
        zNote.setSnapshotSourceForListPortrait(filePath);
        zNote.setSnapshotSourceForListLandscape(filePath);

        // note/sketch is not note/image, so these snapshot paths get png even though the source
        // image is a jpg.
        filePath = getPath("onboarding_sketchNote_grid_portrait", zNote);
        zNote.setSnapshotGrid(filePath);

        filePath = getPath("onboarding_sketchNote_list_landscape", zNote);
        zNote.setSnapshotListLandscape(filePath);

        filePath = getPath("onboarding_sketchNote_list_portrait", zNote);
        zNote.setSnapshotListPortrait(filePath);

        return zNote;
    }


    /**
     * Builds the PDF sample. Unlike the other builders it sets no status, encryption or conflict
     * flag, and its color comes from FileCardUtils for application/pdf.
     */
    public ZNote getFileNote() {
        String filePath = storageUtils.getStoragePath() + File.separator + "onboarding_filecard.pdf";

        if(!new File(filePath).exists()){
            filePath = storageUtils.copyFileFromAssests("onboarding_filecard.pdf");
        }

        ZNote zNote = new ZNote();
        zNote.setId(-1L);
        zNote.setIsOnboarding(true);
        // The title is read through mActivity, so this builder throws if onAttach has not run.
        zNote.setTitle(mActivity.getResources().getString(R.string.COM_ONBOARDING_FILECARD));
        zNote.setDirty(true);
        zNote.setTrashed(false);
        zNote.setRemoved(false);
        zNote.setCreatedDate(new Date());
        zNote.setLastModifiedDate(new Date());
        zNote.setColor(FileCardUtils.getFileNoteColor("application/pdf"));

        ZNoteTypeTemplate zNoteTypeTemplate = new ZNoteTypeTemplate();
        zNoteTypeTemplate.setType("note/file");
        zNote.setZNoteTypeTemplate(zNoteTypeTemplate);

        List<ZResource> zResources = getFileResourceList(filePath);
        zNote.setResources(zResources);
        // The snapshot sources point at the PDF file itself.
        zNote.setSnapshotSourceForGrid(filePath);
        zNote.setSnapshotSourceForListPortrait(filePath);
        zNote.setSnapshotSourceForListLandscape(filePath);

        filePath = getPath("onboarding_fileNote_grid_portrait", zNote);
        zNote.setSnapshotGrid(filePath);

        filePath = getPath("onboarding_fileNote_list_landscape", zNote);
        zNote.setSnapshotListLandscape(filePath);

        filePath = getPath("onboarding_fileNote_list_portrait", zNote);
        zNote.setSnapshotListPortrait(filePath);

        return zNote;
    }

    /**
     * Returns the path that StorageUtils.saveSnapshot gives for the fixed first argument
     * "snapshot", the key and an extension. The extension is jpg only for note/image and png
     * otherwise. The note needs a type template, since its type is read.
     */
    public String getPath(String key, ZNote zNote) {
        // Builds its own StorageUtils from getContext instead of using the field, so it also
        // depends on getActivity being non-null.
        StorageUtils storageUtils = new StorageUtils(getContext());
        String type=zNote.getZNoteTypeTemplate().getType().equals("note/image")?"jpg":"png";
        return storageUtils.saveSnapshot("snapshot",key,type);
    }

    /**
     * Loops a hint on view: it moves between the from and to offsets over 1000 ms each way while
     * alpha fades between 0.8 and 0.3, and both reverse forever. Only the translate part is
     * returned, not the set that actually runs on the view.
     */
    public TranslateAnimation startTranslateAnimation(View view, int fromX, int fromY, int toX, int toY) {
        AnimationSet animationSet = new AnimationSet(true);
        // TranslateAnimation takes fromX, toX, fromY, toY, so the arguments are reordered from
        // this method's x and y pairs.
        TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
        animation.setDuration(1000);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setInterpolator(new LinearInterpolator());
        animationSet.addAnimation(animation);

        AlphaAnimation alphaAnimation = new AlphaAnimation(0.8f, 0.3f);
        alphaAnimation.setDuration(1000);
        alphaAnimation.setRepeatCount(Animation.INFINITE);
        alphaAnimation.setRepeatMode(Animation.REVERSE);
        alphaAnimation.setInterpolator(new LinearInterpolator());
        animationSet.addAnimation(alphaAnimation);

        view.startAnimation(animationSet);
        return animation;
    }

    /**
     * Folds x into the range 0 to displayWidth minus one by adding or subtracting whole widths,
     * writes it back into the given array and returns that same array; y is left unchanged. With
     * width 1080, x 2300 becomes 140 and x -200 becomes 880. The width must be positive for the
     * loops to end.
     */
    protected int[] getExactCoordinateOfView(int[] xy) {
        int displayWidth = DisplayUtils.getDisplayWidth(getContext());
        int x = xy[0];
        while (x >= displayWidth) {
            x = x - displayWidth;
        }
        while (x < 0) {
            x = x + displayWidth;
        }
        xy[0] = x;
        return xy;
    }

    @TargetApi(Build.VERSION_CODES.N)
    protected boolean isInMultiWindowModeActive() {
        // The version check runs first, so isInMultiWindowMode, added in API 24, is never called
        // on older devices.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && mActivity.isInMultiWindowMode();
    }

    /**
     * Mixed and text types share AddNoteActivity, and any unlisted type starts nothing. A null
     * type throws, as a switch on a String does.
     */
    public void openSelectedNote(String type, Bundle bundle) {
        switch (type) {
            case "note/mixed":
            case "note/text":
                startAddNoteActivity(bundle);
                break;
            case "note/checklist":
                startCheckNoteActivity(bundle);
                break;
            case "note/audio":
                startAudioNoteActivity(bundle);
                break;
            case "note/image":
                startImageNoteActivity(bundle);
                break;
            case "note/sketch":
                startSketchNoteActivity(bundle);
                break;
            case "note/file":
                startFileNoteActivity(bundle);
                break;
        }
    }

    /**
     * Each launcher sends notebookId -1, id -1, setGenerateSnap false and actionType 1032, and
     * uses 1032 as the request code too. When bundle is non-null it copies x, y and radius, with
     * getInt yielding 0 for absent keys. It then sets the transition.
     */
    public void startCheckNoteActivity(Bundle bundle) {
        Intent intent = new Intent(getActivity(), CheckNoteActivity.class);
        intent.putExtra("notebookId", -1);
        intent.putExtra("setGenerateSnap", false);
        intent.putExtra("id", -1);
        intent.putExtra("actionType", 1032);
        if (bundle != null) {
            intent.putExtra("x", bundle.getInt("x"));
            intent.putExtra("y", bundle.getInt("y"));
            intent.putExtra("radius", bundle.getInt("radius"));
        }
        // REORDER_TO_FRONT brings an existing instance of the activity forward instead of creating
        // another.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Started through the host activity, so the result reaches the activity's onActivityResult
        // rather than this fragment's, unlike the other launchers.
        getActivity().startActivityForResult(intent, 1032);
        // Must run right after starting the activity, since overridePendingTransition applies to
        // the transition just requested.
        startActivityAnimation(bundle);
    }

    public void startAudioNoteActivity(Bundle bundle) {
        Intent intent = new Intent(getActivity(), AudioNoteActivity.class);
        // Differs from the other launchers only by the extra noteAudioRecord, set to false.
        intent.putExtra("notebookId", -1)
                .putExtra("setGenerateSnap", false)
                .putExtra("id", -1)
                .putExtra("noteAudioRecord", false);
        intent.putExtra("actionType", 1032);
        if (bundle != null) {
            intent.putExtra("x", bundle.getInt("x"));
            intent.putExtra("y", bundle.getInt("y"));
            intent.putExtra("radius", bundle.getInt("radius"));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(intent, 1032);
        startActivityAnimation(bundle);
    }

    public void startAddNoteActivity(Bundle bundle) {
        Intent intent = new Intent(getActivity(), AddNoteActivity.class);
        intent.putExtra("actionType", 1032)
                .putExtra("notebookId", -1)
                .putExtra("setGenerateSnap", false)
                .putExtra("id", -1);
        if (bundle != null) {
            intent.putExtra("x", bundle.getInt("x"));
            intent.putExtra("y", bundle.getInt("y"));
            intent.putExtra("radius", bundle.getInt("radius"));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // Only this launcher also adds CLEAR_TOP, which closes activities above an existing
        // instance in the task.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivityForResult(intent, 1032);
        startActivityAnimation(bundle);
    }

    private void startImageNoteActivity(Bundle bundle) {
        Intent intent = new Intent(getActivity(), ImageNoteActivity.class);
        intent.putExtra("actionType", 1032)
                .putExtra("notebookId", -1)
                .putExtra("setGenerateSnap", false)
                .putExtra("id", -1);
        if (bundle != null) {
            intent.putExtra("x", bundle.getInt("x"));
            intent.putExtra("y", bundle.getInt("y"));
            intent.putExtra("radius", bundle.getInt("radius"));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(intent, 1032);
        startActivityAnimation(bundle);
    }

    private void startSketchNoteActivity(Bundle bundle) {
        Intent intent = new Intent(getActivity(), HandDrawActivity.class);
        intent.putExtra("actionType", 1032)
                .putExtra("notebookId", -1)
                .putExtra("setGenerateSnap", false)
                .putExtra("id", -1);
        if (bundle != null) {
            intent.putExtra("x", bundle.getInt("x"));
            intent.putExtra("y", bundle.getInt("y"));
            intent.putExtra("radius", bundle.getInt("radius"));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(intent, 1032);
        startActivityAnimation(bundle);
    }

    private void startFileNoteActivity(Bundle bundle) {
        Intent intent = new Intent(getActivity(), FileCardActivity.class);
        intent.putExtra("actionType", 1032)
                .putExtra("notebookId", -1)
                .putExtra("setGenerateSnap", false)
                .putExtra("id", -1);
        if (bundle != null) {
            intent.putExtra("x", bundle.getInt("x"));
            intent.putExtra("y", bundle.getInt("y"));
            intent.putExtra("radius", bundle.getInt("radius"));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivityForResult(intent, 1032);
        startActivityAnimation(bundle);
    }

    /**
     * On phones at API 21 or later, a non-null bundle keeps both screens still with the stay
     * animation. Phones without a bundle, tablets and older versions slide the new screen in from
     * the bottom.
     */
    private void startActivityAnimation(Bundle bundle) {
        if (!DisplayUtils.isTablet() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            if (bundle != null) {
                mActivity.overridePendingTransition(R.anim.stay, R.anim.stay);
            } else {
                mActivity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay);
            }
        } else {
            mActivity.overridePendingTransition(R.anim.slide_from_bottom, R.anim.stay);
        }
    }

    /**
     * Acts only above API 21. On a landscape tablet the status bar becomes transparent; otherwise
     * it becomes a darker shade of color computed by ColorUtil.
     */
    public void setStatusBarColor(int color) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();

            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // finally change the color
            if (DisplayUtils.isTablet() && DisplayUtils.isLandscape(getContext())) {
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                window.setStatusBarColor(ColorUtil.getDarkerColor(color));
            }
        }
    }

    /**
     * Stores the raw string as structure JSON, then walks it as text/flag pairs. Content gets
     * every item text followed by a space. The short structure keeps at most the first 10 pairs,
     * because noOfItems grows by 2 per pair and stops at 20. The four onboarding items give
     * content of the four texts with a trailing space, and a short structure equal to the input.
     */
    private void setNoteStructure(ZNote zNote,String noteStructure) {
        zNote.setTitle(getString(R.string.COM_ONBOARDING_CHECKLISTCARD));

        zNote.setStructureJSON(noteStructure);
        String shortNoteStructure = "",shortNoteContent = "";
        int noOfItems = 0;
        String[] structures = noteStructure.split("\\|");
        // Needs an even number of fields, because an odd count makes structures[i + 1] go out of
        // bounds; item texts therefore must not contain a pipe.
        for (int i = 0; i < structures.length; i += 2) {
            shortNoteContent += structures[i] + " ";
            if (noOfItems < 20) {
                shortNoteStructure += structures[i] + "|" + structures[i + 1] + "|";
            }
            noOfItems += 2;
        }

        // Drops the trailing pipe. The loop has always added at least one pair by this point, so
        // the string is non-empty.
        shortNoteStructure = shortNoteStructure.substring(0, (shortNoteStructure.length() - 1));

        zNote.setShortStructure(shortNoteStructure);
        zNote.setContent(shortNoteContent);
    }

    /**
     * Looks up the platform dimen status_bar_height by name. getIdentifier returns 0 when it is
     * absent, and the method then returns 0.
     */
    public int getStatusBarHeight() {
        int statusBarHeight = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * A single audio/m4a resource whose preview and thumbnail both use the png path.
     */
    public List<ZResource> getAudioResourceList(String audioPath, String thumpPath) {
        List<ZResource> zResourceList = new ArrayList<>();
        ZResource zResource = new ZResource();
        zResource.setId(-1L);
        zResource.setPath(audioPath);
        zResource.setPreviewPath(thumpPath);
        zResource.setThumbPath(thumpPath);
        zResource.setMimeType("audio/m4a");
        zResource.setStatus(8002);
        zResourceList.add(zResource);

        return zResourceList;
    }

    /**
     * Two image/jpg resources with order 1 and 2: the first uses filePath and the second uses
     * filePath1, each as its own preview.
     */
    public List<ZResource> getImageResourceList(String filePath,String filePath1) {
        List<ZResource> zResourceList = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            ZResource zResource = new ZResource();
            zResource.setId(-1L);
            zResource.setRemoved(false);
            zResource.setOrder(i + 1);
            if (i == 0) {
                zResource.setPath(filePath);
                zResource.setPreviewPath(filePath);
            } else {
                zResource.setPath(filePath1);
                zResource.setPreviewPath(filePath1);
            }
            zResource.setMimeType("image/jpg");
            zResource.setStatus(8002);
            zResourceList.add(zResource);
        }
        return zResourceList;
    }

    /**
     * A single image/jpg resource at order 1, with the drawing as its own preview.
     */
    public List<ZResource> getSketchResourceList(String filePath) {
        List<ZResource> zResourceList = new ArrayList<>();
        ZResource zResource = new ZResource();
        zResource.setId(-1L);
        zResource.setRemoved(false);
        zResource.setOrder(1);
        zResource.setPath(filePath);
        zResource.setPreviewPath(filePath);
        zResource.setMimeType("image/jpg");
        zResource.setStatus(8002);

        zResourceList.add(zResource);
        return zResourceList;
    }

    /**
     * One PDF resource whose size is read from the file on disk. Its display name is fixed to
     * Filecard.pdf whatever the stored file is called.
     */
    public List<ZResource> getFileResourceList(String filePath) {
        List<ZResource> zResourceList = new ArrayList<>();
        ZResource zResource = new ZResource();
        zResource.setId(-1L);
        zResource.setRemoved(false);
        zResource.setOrder(1);
        zResource.setPath(filePath);
        zResource.setPreviewPath(filePath);

        long sizeLong = FileCardUtils.getFileSizeInBytes(new File(filePath));
        zResource.setFileSize(sizeLong);
        zResource.setFileName("Filecard.pdf");
        zResource.setMimeType("application/pdf");
        zResource.setStatus(8002);
        zResourceList.add(zResource);

        return zResourceList;
    }
}
