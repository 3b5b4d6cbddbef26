/*
 * Lists every Curriculum value as an image tile. Tapping a tile downloads that curriculum's tasks
 * and opens a dialog that creates them. getAdapter builds the adapter once, wires the tile click
 * handler and fills the list. A click checks a per-curriculum preference flag, which is set after
 * an earlier successful creation, and asks for confirmation when it is set.
 * tryShowCurriculumDialog fetches the task list between showing and dismissing the loading dialog,
 * then hands it to CurriculumTaskCreateDialog, whose success callback sets the flag and finishes
 * the activity.
 */
package com.ixmero.android.application.mvc.controller.curriculum;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixmero.android.application.R;
import com.ixmero.android.application.mvc.controller.BaseActivity;
import com.ixmero.android.application.mvc.controller.dialog.LoadingDialog;
import com.ixmero.android.application.mvc.helper.curriculum.Curriculum;
import com.ixmero.android.application.mvc.helper.curriculum.CurriculumLoader;
import com.ixmero.android.application.mvc.view.curriculum.CurriculumActivityView;
import com.ixmero.android.application.preference.GlobalPrefs_;
import com.ixmero.android.application.server.json.model.TaskJson;
import com.ixmero.android.application.util.Toaster;
import com.ixmero.application.mvc.controller.activity.browser.WebViewActivity;
import com.ixnovik.framework.widget.adapterview.ItemData;
import com.ixnovik.framework.widget.adapterview.ManjongRecyclerAdapter;
import com.ixnovik.framework.widget.adapterview.RecyclerItemView;

import java.util.List;

/**
 * 커리큘럼 리스트를 보여주는 화면
 */
public class CurriculumActivity extends BaseActivity implements CurriculumActivityView.Listener {

    /**
     * None of these fields is assigned in this class; the subclass's init_ fills them before
     * super.onCreate runs.
     */
    CurriculumActivityView view;
    GlobalPrefs_ prefs;
    CurriculumLoader curriculumLoader;
    Toaster toaster;
    LoadingDialog loadingDialog;

    RecyclerAdapter recyclerAdapter;

    /**
     * Registering as listener is what lets the view later call getAdapter and obtain the list.
     */
    void initAfterInject(){
        view.setListener(this);
    }

    public static CurriculumActivity_.IntentBuilder_ intent(Context context) {
        return CurriculumActivity_.intent(context);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // Built only on the first call, so the click listener is attached and the list is loaded
        // once; later calls return the same adapter.
        if (recyclerAdapter == null) {
            recyclerAdapter = new RecyclerAdapter(this);
            recyclerAdapter.setListener(new CurriculumItemView.Listener() {
                @Override
                public void onClickEvent(CurriculumItemData data) {
                    /** 해당 커리큘럼에 대해 재확인될 경우 */
                    Curriculum curriculum = data.curriculum;
                    // When a download was already recorded, tryShowCurriculumDialog runs only if
                    // the user confirms; otherwise it runs directly.
                    if(isDuplicatedCurriculum(curriculum)){
                        showDuplicatedCurriculumDialog(curriculum);
                    }else {
                        tryShowCurriculumDialog(curriculum);
                    }
                    showInitialCurriculumDialog(curriculum);
                }
            });
            // Must follow the assignment above, because loadCurriculumList adds items straight to
            // recyclerAdapter.
            loadCurriculumList();
        }
        return recyclerAdapter;
    }

    void loadCurriculumList() {
        loadingDialog.show();
        // Adds one tile per enum constant, in declaration order, each carrying its jacket image
        // URL and the constant itself.
        for (Curriculum curriculum : Curriculum.values()) {
            recyclerAdapter.add(new CurriculumItemData(curriculum.getJacketImageUrl(),
                    curriculum));
        }
        loadingDialog.dismiss();
    }

    final void showInitialCurriculumDialog(Curriculum curriculum){
    }

    /** 해당 커리큘럼에 대해 재확인될 경우 */
    final boolean isDuplicatedCurriculum(Curriculum curriculum) {
        // Only these two constants have stored flags; any other constant reaches the false return
        // and is never asked for confirmation.
        switch (curriculum) {
            case KOREAN_HISTORY:
                return prefs.curriculumTry().get();
            case KOREAN_HISTORY_PROBLEMS:
                return prefs.curriculumTry2().get();
        }
        return false;
    }

    /** 해당 커리큘럼에 대해 재확인될 경우의 다이얼로그 보여줌 */
    final void showDuplicatedCurriculumDialog(final Curriculum curriculum){
        // The negative button has a null listener, so it only closes the dialog and nothing is
        // downloaded.
        new AlertDialog.Builder(this).setTitle("다시 한번 받아보시겠어요?").setMessage("기존 일정은 하나하나 삭제해야하는 번거로움이 있으니ㅠㅠ <시작날짜를 변경해야만 하는 경우>에만 이용해주세요!")
                .setPositiveButton("넵", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tryShowCurriculumDialog(curriculum);
                    }
                })
                .setNegativeButton("앗 실수", null)
                .create().show();
    }

    void tryShowCurriculumDialog(Curriculum curriculum) {
        loadingDialog.show();
        // The download sits between show and dismiss so the loading dialog covers its whole
        // duration.
        List<TaskJson> taskJsons = curriculumLoader.downloadCurriculum(curriculum);
        loadingDialog.dismiss();

        if (checkCurriculumValidity(taskJsons)) {
            showDownloadCurriculumDialog(curriculum, taskJsons);
        } else {
            toaster.show("예기치않은 오류입니다");
        }
    }

    private boolean checkCurriculumValidity(List<TaskJson> taskJsons) {
        return true;
    }

    /** 커리큘럼 생성 다이얼로그를 보여주고 성공하면 받은 커리큘럼을 기록 */
    private void showDownloadCurriculumDialog(final Curriculum curriculum, final List<TaskJson> tasktemplates) {
        // The term goes in through the fragment builder's arguments, while the title and task list
        // are set on the built dialog before it is shown with the support fragment manager.
        CurriculumTaskCreateDialog.builder().term(curriculum.getTerm()).build()
                .setTitle(curriculum.getCurriculumTitle())
                .setCurriculum(tasktemplates)
                .setListener(new CurriculumTaskCreateDialog.Listener() {
                    @Override
                    public void onCompleteCreateTasks(boolean success) {
                        if (success) {
                            // Setting the flag here is what makes isDuplicatedCurriculum return
                            // true on the next tap; finish then closes the list.
                            switch (curriculum) {
                                case KOREAN_HISTORY:
                                    prefs.curriculumTry().put(true);
                                    break;
                                case KOREAN_HISTORY_PROBLEMS:
                                    prefs.curriculumTry2().put(true);
                                    break;
                            }
                            finish();
                        } else {
                            toaster.show("커리큘럼을 받는 데에 실패했습니다.");
                        }
                    }
                })
                .show(getSupportFragmentManager());
    }

    private void startWebViewActivity(String url) {
        Intent i = new Intent(this, WebViewActivity.class);
        // The extra key is this literal string, so the receiving activity must read the same
        // string.
        i.putExtra("WebViewActivity.KEY_URL", url);
        startActivity(i);
    }

    /**
     * Pairs a tile's image URL with its Curriculum constant; the click handler reads only the
     * constant.
     */
    static class CurriculumItemData extends ItemData {
        String imageUrl;
        Curriculum curriculum;
        public CurriculumItemData(String imageUrl, Curriculum curriculum) {
            this.imageUrl = imageUrl;
            this.curriculum = curriculum;
        }
    }

    public static class CurriculumItemView extends RecyclerItemView<CurriculumItemData> {
        private static final int LAYOUT_ID = R.layout.view_curriculum_item;
        /**
         * This initializer runs after the super constructor returns and before the constructor
         * body, so the container exists when its click listener is attached below.
         */
        private FrameLayout frameLayout_container = (FrameLayout) findViewById(R.id.frameLayout_container);
        private ImageView imageView_event;
        Listener listener;

        public CurriculumItemView(Context context, View view) {
            super(context, view);
            frameLayout_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read when the click happens, so a listener set after
                    // construction still takes effect.
                    if (listener != null) {
                        listener.onClickEvent(getData());
                    }
                }
            });
            imageView_event = (ImageView) findViewById(R.id.imageView_event);
        }

        @Override
        protected void refreshView(CurriculumItemData data) {
            // thumbnail(0.1f) has Glide first show the same image at a tenth of its size while the
            // full image loads.
            Glide.with(getContext())
                    .load(data.imageUrl)
                    .thumbnail(0.1f)
                    .into(imageView_event);
        }

        public void setListener(Listener listener) {
            this.listener = listener;
        }

        public interface Listener {
            void onClickEvent(CurriculumItemData data);
        }
    }

    /**
     * Holds one listener and passes it to each holder as that holder is created, so setListener
     * must come before any holders exist, as getAdapter ensures.
     */
    static class RecyclerAdapter extends ManjongRecyclerAdapter<CurriculumItemData, CurriculumItemView> {

        private CurriculumItemView.Listener listener;

        public RecyclerAdapter(Context context) {
            super(context, CurriculumItemView.class, R.layout.view_curriculum_item);
        }

        @Override
        public CurriculumItemView onCreateViewHolder(ViewGroup parent, int viewType) {
            CurriculumItemView view = super.onCreateViewHolder(parent, viewType);
            view.setListener(listener);
            return view;
        }

        public void setListener(CurriculumItemView.Listener listener) {
            this.listener = listener;
        }
    }

}
