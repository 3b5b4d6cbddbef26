/*
 * Shows and edits one diary entry that comes either from a local day record, read from Realm by
 * day id, or from a server feed, fetched over the API by feed id. loadData picks the source from
 * ids given through setDayId/setFeedId or restored from saved state, and setMode then opens write
 * mode (placeholder image) or show mode (body and images). Pictures come from the image picker or
 * the image fetcher and are kept in imageArray for display and saving. Saving checks the body,
 * builds a DiaryDTO, uploads each image to S3 and then creates a new local Diary, updates the
 * local one, or updates the one matched by server id.
 */
package com.ixmero.application.mvc.controller.activity.diary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.draradex.proto.R;
import com.google.gson.Gson;
import com.ixnovik.framework.app.BaseFragment;
import com.ixnovik.framework.otto.OttoUtil;
import com.ixnovik.framework.util.AsyncProcessor;
import com.ixnovik.framework.util.ImageFileUtil;
import com.ixmero.android.application.aws.s3.Bucket;
import com.ixmero.android.application.aws.s3.Key;
import com.ixmero.android.application.aws.s3.S3;
import com.ixmero.android.application.database.realm.IxmeroRealm;
import com.ixmero.android.application.entity.realm.model.Day;
import com.ixmero.android.application.entity.realm.model.Diary;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog_;
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper;
import com.ixmero.android.application.mvp.group.feed.helper.FeedListAdpater;
import com.ixmero.android.application.server.APIManager;
import com.ixmero.android.application.server.RetrofitException;
import com.ixmero.android.application.server.ctrls.v1.FeedsCtrl;
import com.ixmero.android.application.server.error.UnexpectedError;
import com.ixmero.android.application.server.json.model.FeedJson;
import com.ixmero.android.application.server.json.sync.DiaryDTO;
import com.ixmero.android.application.server.sync.ISyncDataService;
import com.ixmero.android.application.util.RefreshHelper;
import com.ixmero.android.application.util.Snacker;
import com.ixmero.android.application.util.Snacker_;
import com.ixmero.android.application.util.Toaster;
import com.ixmero.android.application.util.Toaster_;
import com.ixmero.application.aws.s3.download.ImageFetcher;
import com.ixmero.application.mvc.controller.activity.image.ImagePickerDialogFragment;
import com.ixmero.application.mvc.controller.activity.image.gallery.GalleryItemData;
import com.ixmero.application.mvc.controller.activity.image.viewer.ImageViewerActivity;
import com.ixmero.application.mvc.controller.activity.image.viewer.ImageViewerAdapter;
import com.ixmero.application.mvc.controller.activity.image.viewer.ImageViewerItemFragment;
import com.ixmero.application.mvc.view.diary.DiaryFragmentLayout;
import com.ixmero.application.mvc.view.diary.DiaryFragmentLayoutListener;
import com.ixmero.application.util.DateUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import io.realm.Realm;
import io.realm.RealmList;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.api.BackgroundExecutor;

/**
 * Acts as the listener for its own layout, for the image picker's results and for the pages of the
 * image viewer.
 */
public class DiaryFragment extends BaseFragment implements DiaryFragmentLayoutListener, ImagePickerDialogFragment.OnImagePickedListener, ImageViewerItemFragment.OnImageViewerListener {
    /**
     * Intent extra keys put on the intent that onClickImage uses to start ImageViewerActivity.
     */
    public static final String IMAGE_POSITION = "imagePosition";
    public static final String IMAGE_NAME_ARRAY = "imageNameArray";
    /**
     * Mode value handed to every ImageViewerAdapter this fragment creates.
     */
    public static final int NO_TOCH_MODE = 3;

    /**
     * Bundle keys that keep the two source ids across recreation.
     */
    private static final String KEY_DAY_ID = "DiaryFragment.KEY_DAY_ID";
    private static final String KEY_FEED_MODIFY_DIARY_ID = "DiaryFragment.KEY_FEED_MODIFY_DIARY_ID";

    private DiaryFragmentLayout fragmentLayout;
    /**
     * Main-thread Realm, opened in onAttach and closed in onDetach; the background save paths each
     * open and close their own instance instead, because Realm instances are bound to the thread
     * that opened them.
     */
    private Realm realm;
    /**
     * UPDATE when no existing diary was found (saving creates a new one), SAVE when one was found
     * (saving edits it).
     */
    private DiaryMode diaryMode;
    /**
     * Both ids default to 0, and only a value above 0 selects that source.
     */
    private long dayId;
    private long feedId;
    /**
     * First diary of the loaded day, or null when the day has none.
     */
    private Diary diary;
    private LoadingDialog loadingDialog;
    /**
     * Passed to the image picker so it knows whether a picture is already set.
     */
    private boolean isExistImage;

    private ImageViewerAdapter imageViewerAdapter;

    Snacker snacker;
    /**
     * Image names shared by show mode, the picker callback, deletion and getDiary.
     */
    private List<String> imageArray;
    ISyncDataService syncDataService;
    /**
     * Diary of the fetched feed; when non-null its server id is copied into every DTO built for
     * saving.
     */
    DiaryDTO feedDiaryDTO;
    /**
     * Whole feed response, kept so buildCurrentFeedListItem can fill in author, task and counts.
     */
    FeedJson feedJson;

    private Toaster toaster;


    public DiaryFragment() {
        // Required empty public constructor
    }

    /**
     * A positive id must be set with setDayId or setFeedId before the view is created, or loadData
     * finishes the activity.
     */
    public static DiaryFragment newInstance() {
        DiaryFragment fragment = new DiaryFragment();
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Paired with realm.close() in onDetach, so the shared Realm is open for the whole time
        // the fragment is attached.
        realm = IxmeroRealm.get().ixmero();
        loadingDialog = LoadingDialog_.getInstance_(activity);
        toaster = Toaster_.getInstance_(activity);
    }

    @Override
    public void onDetach() {
        realm.close();
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        fragmentLayout = new DiaryFragmentLayout(this, this, inflater, container);
        snacker = Snacker_.getInstance_(getActivity());
        setHasOptionsMenu(true);

        // Paired with unregister in onDestroyView.
        OttoUtil.getInstance().register(this);

        // Restored ids replace the ones set through the setters; a missing key gives -1, which
        // fails both positive checks in loadData.
        if (savedInstanceState != null) {
            dayId = savedInstanceState.getLong(KEY_DAY_ID, -1);
            feedId = savedInstanceState.getLong(KEY_FEED_MODIFY_DIARY_ID, -1);
        }

        loadData();
        return fragmentLayout.getRootView();
    }

    /**
     * A positive dayId wins over feedId, so dayId 5 with feedId 9 loads only the local diary; with
     * neither positive the activity is finished.
     */
    final void loadData() {
        if (0 < dayId) {
            loadDiaryData(dayId);
            // The local read is synchronous, so the mode can be set at once; the feed path sets it
            // later, in its response callback.
            setMode();
        } else if (0 < feedId) {
            loadFeedDiaryData(feedId);
        } else {
            getActivity().finish();
        }

    }

    private void loadDiaryData(long dayId) {
        // The result of findFirst is used without a null check, so dayId has to match an existing
        // Day.
        Day day = realm.where(Day.class).equalTo(Day.Companion.get_id(), dayId).findFirst();
        RealmList<Diary> diaries = day.getDiaries();
        // Only the first diary of the day is used, and diary stays null for a day with none.
        if (!diaries.isEmpty()) {
            diary = diaries.first();
        }
    }

    private void loadFeedDiaryData(long feedId) {
        loadingDialog.show();
        // The request runs on the io scheduler and delivers its result on the main thread, which
        // lets the callback update the layout and the dialog directly.
        APIManager.Companion.getV1Client().getFeedByFeedId(String.valueOf(feedId), true, true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<FeedsCtrl.Feed.Get.Response>() {
            @Override
            public void accept(FeedsCtrl.Feed.Get.Response response) throws Exception {
                feedJson = response.feedJson;
                feedDiaryDTO = feedJson.feedDatasJson.getDiaryDTO();
                setMode(feedDiaryDTO);
                loadingDialog.dismiss();
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure the dialog is dismissed but no mode is set, so the layout keeps its
                // initial state.
                throwable.printStackTrace();
                loadingDialog.dismiss();
            }
        });
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both ids are saved so a recreated fragment reloads the same record.
        outState.putLong(KEY_DAY_ID, dayId);
        outState.putLong(KEY_FEED_MODIFY_DIARY_ID, feedId);
    }

    /**
     * A null diary gives UPDATE plus write mode; otherwise SAVE plus show mode with that diary's
     * content.
     */
    final void setMode() {
        if (diary == null) {
            diaryMode = DiaryMode.UPDATE;
            initWriteMode();
        } else {
            diaryMode = DiaryMode.SAVE;
            initShowMode(diary);
        }
    }

    /**
     * Same choice as setMode(), made from the feed's DiaryDTO instead of a local Diary.
     */
    private void setMode(DiaryDTO diaryDTO) {
        if (diaryDTO == null) {
            diaryMode = DiaryMode.UPDATE;
            initWriteMode();
        } else {
            diaryMode = DiaryMode.SAVE;
            initShowMode(diaryDTO);
        }
    }

    /**
     * No image yet, so a random placeholder is shown and the picker is told nothing exists.
     */
    private void initWriteMode() {
        fragmentLayout.setRandomImage();
        isExistImage = false;
    }

    private void initShowMode(Diary diary) {
        // The body stays editable in show mode too, so an existing entry can be changed and saved.
        fragmentLayout.setEditTextBodyEnabled(true);
        fragmentLayout.setBody(diary.getBody());
        imageArray = diary.getImagLists();
        // setImages calls size() on this list, so the diary's image list must not be null here.
        setImages(imageArray);
    }

    /**
     * Feed version of show mode: body and image names come from the fetched DTO.
     */
    private void initShowMode(DiaryDTO feedDiaryDTO) {
        fragmentLayout.setEditTextBodyEnabled(true);
        fragmentLayout.setBody(feedDiaryDTO.getBody());
        imageArray = feedDiaryDTO.getImageArray();
        setImages(imageArray);
    }

    @Override
    public void onClickImage(int position) {
        // With no images there is nothing to view, so the tap is ignored.
        if (imageArray != null && !imageArray.isEmpty()) {
            // Copied into an ArrayList because putStringArrayListExtra accepts only that type.
            ArrayList<String> imageArrayList = new ArrayList<>();
            imageArrayList.addAll(imageArray);
            Intent intent = new Intent(getActivity(), ImageViewerActivity.class);
            intent.putStringArrayListExtra(IMAGE_NAME_ARRAY, imageArrayList);
            intent.putExtra(IMAGE_POSITION, position);
            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onClickToSettingImage() {
        // Goes through the permission dispatcher, which calls doOnClickToSettingImage once the
        // permission check passes.
        DiaryFragmentPermissionsDispatcher.doOnClickToSettingImageWithCheck(this);
    }

    public void doOnClickToSettingImage() {
        try {
            // The picker allows up to 10 images, no cropping, and is told whether an image is
            // already set.
            ImagePickerDialogFragment
                    .newInstance()
                    .setExistImage(isExistImage)
                    .setMaxImageCount(10)
                    .setCropEnable(false)
                    .showDialog(getFragmentManager(), this);
        } catch (IllegalStateException e) {
            // The dialog cannot be shown in this state; ignored.
        }
    }

    @Override
    public void onImagePicked(ArrayList<String> serverImageNames) {
        // Picked names replace the previous list entirely.
        imageArray = serverImageNames;

        ArrayList<GalleryItemData> galleryItemDataList = new ArrayList<>();
        for (int i = 0; i < serverImageNames.size(); i++) {
            GalleryItemData galleryItemData = new GalleryItemData();
            // Each picked name is mapped to its local file path, which becomes one page of the
            // viewer.
            galleryItemData.setData(ImageFileUtil.from(getActivity()).getFilePath(serverImageNames.get(i)));
            galleryItemDataList.add(galleryItemData);
        }
        imageViewerAdapter = new ImageViewerAdapter(getChildFragmentManager(), galleryItemDataList, NO_TOCH_MODE, this);
        fragmentLayout.setAdapter(imageViewerAdapter);
        // Marks an image as present so a later picker call knows one exists.
        isExistImage = true;
    }

    @Override
    public void onDeleteImage() {
        // Clears the list in place, so imageArray must be non-null when the viewer reports a
        // deletion.
        imageArray.clear();
        fragmentLayout.setRandomImage();
        isExistImage = false;
    }

    @Override
    public void onSaveDiary() {
        // Branch order matters: UPDATE mode always creates a new diary; otherwise a positive dayId
        // edits the local diary, else a positive feedId edits the feed's diary. For example, SAVE
        // mode with dayId 0 and feedId 12 reaches updateFeedDiary.
        fragmentLayout.hideSoftKey();
        DiaryDTO diaryDTO = getDiary();

        if (isValidDiary(diaryDTO)) {
            if (diaryMode == DiaryMode.UPDATE) {
                saveNewDiary(diaryDTO);
            } else if (dayId > 0){
                updateDiary(diaryDTO);
            } else if (feedId > 0){
                updateFeedDiary(diaryDTO,new OnResponseDiaryModifyListner() {
                    @Override
                    public void onSuccess(Diary model) {
                        // The calling activity receives the edited feed item as JSON under the
                        // "str_feed" extra before this one finishes.
                        getActivity().setResult(Activity.RESULT_OK,
                                getActivity().getIntent().putExtra("str_feed", getCurrentFeedString(model)));
                        getActivity().finish();
                    }

                    @Override
                    public void onFailed(Exception e) {
                        // Both callbacks are invoked from the background task inside
                        // updateFeedDiary.
                        e.printStackTrace();
                        toaster.show(R.string.message_unexpected_error_has_occurred);
                    }
                });
            }
        }
    }
    /**
     * Result callback for updateFeedDiary: onSuccess gets the Diary found by server id, onFailed
     * gets the exception thrown during the update.
     */
    interface OnResponseDiaryModifyListner{
        void onSuccess(Diary diary);
        void onFailed(Exception e);
    }
    /**
     * Only the body is checked: a null or empty body shows a toast and stops the save, while
     * images are optional.
     */
    private boolean isValidDiary(DiaryDTO diaryDTO) {
        String body = diaryDTO.getBody();
        if (TextUtils.isEmpty(body)) {
            fragmentLayout.showToast(R.string.message_input_body);
            return false;
        }
        return true;
    }

    /**
     * Builds a new DTO from the current screen on every call, stamped with the current time.
     */
    private DiaryDTO getDiary() {
        DiaryDTO diaryDTO = new DiaryDTO();
        diaryDTO.setBody(fragmentLayout.getBody());
        diaryDTO.setTimestamp(DateUtil.getTimestamp());

        if (feedDiaryDTO != null) {
            // The server id is set only on the feed path, and updateFeedDiary uses it to find the
            // local diary.
            diaryDTO.setServerId(feedDiaryDTO.getServerId());
        }

        if (diary != null) {
            // The local id is set only when a local diary was loaded, and updateDiary looks the
            // diary up by it.
            diaryDTO.setLocalId(diary.getId());
        }
        if (imageArray != null && !imageArray.isEmpty()) {
            // Images are stored as a JSON array string, and only when the list is non-empty;
            // otherwise the DTO's images stay unset.
            diaryDTO.setImages(new Gson().toJson(imageArray));
        }

        return diaryDTO;
    }

    /**
     * Runs on AsyncProcessor: uploads every image first, then in one transaction creates a Diary,
     * links it to its Day in both directions and flags both as dirty. The result passed to the
     * listener is null on success or the caught exception.
     */
    final void saveNewDiary(final DiaryDTO diaryDTO) {
        AsyncProcessor.newProcessor(null, new AsyncProcessor.Processor<Object, Object>() {
            @Override
            public Object process(Object aVoid) {
                loadingDialog.show();
                Realm ixmero = IxmeroRealm.get().ixmero();
                try {
                    List<String> imageArray = diaryDTO.getImageArray();
                    if (imageArray != null && !imageArray.isEmpty()) {
                        for (String imageString : imageArray) {
                            String image = ImageFileUtil.from(getActivity()).getFilePath(imageString);
                            // Each image is uploaded from its local file, using its name as the
                            // object name in the image bucket.
                            S3.getInstance(getActivity()).upload(Bucket.IMAGE, Key.getDefaultKey(), new File(image), imageString, false);
                        }
                    }

                    // The Day is looked up again through this thread's own Realm, because the
                    // fragment's shared instance belongs to the main thread.
                    Day day = ixmero.where(Day.class).equalTo(Day.Companion.get_id(), dayId).findFirst();
                    ixmero.beginTransaction();
                    Diary diary = new Diary();
                    diary.add(ixmero);
                    diary.setBody(diaryDTO.getBody());
                    diary.setImages(diaryDTO.getImages());
                    diary.setDay(day);
                    diary.setDirty(true);
                    // The new diary is added to the day's list as well as pointing to the day, so
                    // both sides of the link are set.
                    day.getDiaries().add(diary);
                    day.setDirty(true);

                    ixmero.commitTransaction();

                } catch (Exception e) {
                    // The exception is returned rather than thrown, so the listener receives it as
                    // the processed result.
                    return e;
                } finally {
                    // The background Realm is closed and the dialog dismissed on both success and
                    // failure.
                    ixmero.close();
                    loadingDialog.dismiss();
                }
                return null;
            }
        }).setListener(new AsyncProcessor.Listener<Object>() {
            @Override
            public void onProcessed(Object aVoid) {

                // After a successful save the day now has a diary, so reloading switches the
                // screen into SAVE mode and show mode.
                loadData();
                setMode();

                RefreshHelper.INSTANCE.refresh(this);

                // A null result means success, and the activity is finished if the fragment is
                // still attached. An UnexpectedError or a NetworkException shows a snackbar whose
                // action retries with the same DTO; any other exception shows nothing.
                if (aVoid != null) {
                    if (aVoid instanceof UnexpectedError) {
                        snacker.show(R.string.message_unexpected_error_has_occurred, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // The retry is posted to a Handler so it runs after the snackbar
                                // click has been handled.
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        saveNewDiary(diaryDTO);
                                    }
                                });
                            }
                        });
                    } else if (aVoid instanceof RetrofitException.NetworkException) {
                        snacker.show(R.string.message_connect_network, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        saveNewDiary(diaryDTO);
                                    }
                                });
                            }
                        });
                    }
                } else {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }
        }).process();

    }

    /**
     * Same flow as saveNewDiary, except the transaction opens before the uploads and the existing
     * diary, found by its local id, has its body and images overwritten.
     */
    final void updateDiary(final DiaryDTO diaryDTO) {
        AsyncProcessor.newProcessor(null, new AsyncProcessor.Processor<Object, Object>() {
            @Override
            public Object process(Object aVoid) {
                loadingDialog.show();
                Realm realm = IxmeroRealm.get().ixmero();
                realm.beginTransaction();
                try {

                    List<String> imageArray = diaryDTO.getImageArray();
                    if (imageArray != null && !imageArray.isEmpty()) {
                        for (String imageString : imageArray) {
                            String image = ImageFileUtil.from(getActivity()).getFilePath(imageString);
                            S3.getInstance(getActivity()).upload(Bucket.IMAGE, Key.getDefaultKey(), new File(image), imageString, false);
                        }
                    }
                    // The local id exists because this path is reached only in SAVE mode with a
                    // positive dayId, which means a diary was loaded.
                    Diary diary = realm.where(Diary.class).equalTo(Diary.Companion.get_id(), diaryDTO.getLocalId()).findFirst();
                    diary.setBody(diaryDTO.getBody());
                    diary.setImages(diaryDTO.getImages());
                    diary.setDirty(true);

                    realm.commitTransaction();
                } catch (Exception e) {
                    return e;
                } finally {
                    realm.close();
                    loadingDialog.dismiss();
                }
                return null;
            }
        }).setListener(new AsyncProcessor.Listener<Object>() {
            @Override
            public void onProcessed(Object aVoid) {
                // Reloads so the screen shows the stored values after the update.
                loadData();
                setMode();

                RefreshHelper.INSTANCE.refresh(this);

                if (aVoid != null) {
                    if (aVoid instanceof UnexpectedError) {
                        snacker.show(R.string.message_unexpected_error_has_occurred, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        updateDiary(diaryDTO);
                                    }
                                });
                            }
                        });
                    } else if (aVoid instanceof RetrofitException.NetworkException) {
                        snacker.show(R.string.message_connect_network, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                new Handler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        updateDiary(diaryDTO);
                                    }
                                });
                            }
                        });
                    }
                } else {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            }
        }).process();
    }

    /**
     * Runs on BackgroundExecutor. It uploads the images, then finds the local diary by server id
     * and updates it if found. The transaction is committed and onSuccess called even when no
     * diary matched, so the listener may receive null.
     */
    private void updateFeedDiary(final DiaryDTO diaryDTO, final OnResponseDiaryModifyListner listner) {
        BackgroundExecutor.execute(new BackgroundExecutor.Task("", 0l, "") {
            @Override
            public void execute() {
                loadingDialog.show();
                Realm realm = null;
                try {
                    realm = IxmeroRealm.get().ixmero();
                    AccountHelper.from(getContext()).getSignedUser(realm);
                    realm.beginTransaction();
                    List<String> imageArray = diaryDTO.getImageArray();
                    if (imageArray != null && !imageArray.isEmpty()) {
                        for (String imageString : imageArray) {
                            String image = ImageFileUtil.from(getActivity()).getFilePath(imageString);
                            S3.getInstance(getActivity()).upload(Bucket.IMAGE, Key.getDefaultKey(), new File(image), imageString, false);
                        }
                    }
                    Diary diary = realm.where(Diary.class).equalTo(Diary.Companion.get_serverId(), diaryDTO.getServerId()).findFirst();
                    if (diary != null) {
                        diary.setBody(diaryDTO.getBody());
                        diary.setImages(diaryDTO.getImages());
                        // The edited flag is set only on this feed path, alongside the dirty flag.
                        diary.setEdited(true);
                        diary.setDirty(true);
                    }

                    realm.commitTransaction();
                    listner.onSuccess(diary);
                } catch (Exception e) {
                    // A failed update cancels any open transaction before the Realm is closed in
                    // finally.
                    if (realm != null && realm.isInTransaction()) {
                        realm.cancelTransaction();
                    }
                    listner.onFailed(e);
                } finally {
                    if (realm != null) {
                        realm.close();
                    }
                    loadingDialog.dismiss();
                }
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the result to the dispatcher so a pending image-picker request can go ahead.
        DiaryFragmentPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The layout gets the first chance to handle a menu item; unhandled items fall through to
        // the base class.
        if (fragmentLayout.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * A non-empty list marks an image as present and downloads the files asynchronously into a new
     * viewer adapter; an empty list shows the placeholder instead.
     */
    private void setImages(final List<String> serverImageNames) {
        if (serverImageNames.size() > 0) {
            isExistImage = true;
            ImageFetcher.getInstance(getActivity()).fetchImages(serverImageNames, new ImageFetcher.OnImageFetchedListener<List<File>>() {
                @Override
                public void onImageDownloaded(List<File> files) {
                    // The pages belong to this fragment's own manager, which a detached fragment
                    // no longer has.
                    if (!isAdded()) return;
                    ArrayList<GalleryItemData> galleryItemDataList = new ArrayList<>();
                    for (File file : files) {
                        GalleryItemData galleryItemData = new GalleryItemData();
                        galleryItemData.setData(file.getPath());
                        galleryItemDataList.add(galleryItemData);
                    }
                    // DiaryFragment.this is passed because inside the anonymous listener, this
                    // would refer to the listener.
                    imageViewerAdapter = new ImageViewerAdapter(getChildFragmentManager(), galleryItemDataList, NO_TOCH_MODE, DiaryFragment.this);
                    fragmentLayout.setAdapter(imageViewerAdapter);
                }
            });
        } else {
            fragmentLayout.setRandomImage();
            isExistImage = false;
        }
    }

    @Override
    public void onDestroyView() {
        OttoUtil.getInstance().unregister(this);
        super.onDestroyView();
    }

    /**
     * Fluent setter, meant to be called before the view is created so loadData sees the id.
     */
    public DiaryFragment setDayId(long dayId) {
        this.dayId = dayId;
        return this;
    }

    /**
     * Same as setDayId; only used by loadData when dayId is not positive.
     */
    public DiaryFragment setFeedId(long feedId) {
        this.feedId = feedId;
        return this;
    }

    /**
     * Combines the edited diary's body and images with author, task and counts from feedJson, so
     * it works only after the feed fetch has filled feedJson.
     */
    private FeedListAdpater.FeedListItem buildCurrentFeedListItem(Diary diary) {
        FeedListAdpater.FeedListItem item = new FeedListAdpater.FeedListItem();
        item.id = feedId;
        item.userId = feedJson.userDTO.getServerId();
        item.diaryContent = diary.getBody();
        item.diaryImages = diary.getImagLists();
        item.feedAbleType = FeedJson.FeedAbleType.STUDY_DIARY;
        item.isEdited = true;
        item.userName = feedJson.userDTO.getName();
        item.taskName = feedJson.feedDatasJson.getTaskDTO().getName();
        item.userProfileImage = feedJson.userDTO.getProfileImage();
        // loggedAt is in seconds and is scaled to milliseconds before truncation, e.g. 1.5 becomes
        // 1500.
        item.dateTime = (long) (feedJson.loggedAt * 1000.0);
        item.commentCount = feedJson.commentsCount;
        item.likesCount = feedJson.likesCount;
        item.isLike = feedJson.voted;
        return item;
    }
    /**
     * Serializes the rebuilt feed item to JSON for the activity result.
     */
    public String getCurrentFeedString(Diary diary){
        return new Gson().toJson(buildCurrentFeedListItem(diary));
    }

    /**
     * SAVE means an existing diary is being edited; UPDATE means a new one will be created.
     */
    public enum DiaryMode {
        SAVE, UPDATE
    }
}
