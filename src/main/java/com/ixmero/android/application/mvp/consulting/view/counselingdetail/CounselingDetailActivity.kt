/*
 * Shows one counseling and its reply thread as a passive view over the detail presenter. The
 * presenter gets the counseling and reply ids from the launching intent and pushes back text,
 * visibility, refresh state and scroll positions. Editing the counseling or a reply happens in
 * other screens started for result, and onActivityResult hands their output back to the presenter.
 * On leaving, the caller gets the counseling id plus either the last reply body or a deleted flag,
 * which the list screen reads.
 */
package com.ixmero.android.application.mvp.consulting.view.counselingdetail

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.draradex.proto.R
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvp.counseling.view.CounselingActivity
import com.ixmero.android.application.mvp.group.feed.view.CommentEditActivity
import com.ixmero.android.application.mvp.group.feed.widget.CommentsView
import com.ixmero.android.application.mvp.main.view.MainActivity
import com.ixmero.android.application.setImage
import com.ixmero.android.application.show

/**
 * One counseling: the question with its package answers, and the replies, to which the user can
 * reply, which the user can edit or delete.
 */
class CounselingDetailActivity : BaseActivity(), CounselingDetailInterfaces.View {

    /**
     * The type extra selects the presenter's behaviour and falls back to TYPE_COUNSELING; the
     * presenter is built on first access, in afterViews.
     */
    override val presenter: CounselingDetailInterfaces.Presenter by lazy {
        CounselingDetailInterfacelmpls.Presenter(this, intent.getStringExtra(EXTRA_TYPE) ?: CounselingActivity.TYPE_COUNSELING)
    }

    /**
     * These lazy lookups need the content view, so they are touched only after setContentView.
     */
    private val commentsView by lazy { findViewById<CommentsView>(R.id.commentsView) }
    private val swipeRefreshLayout by lazy { findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout) }
    private val editTextComment by lazy { findViewById<EditText>(R.id.editText_comment) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_counseling_detail)
    }

    override fun afterViews() {
        super.afterViews()
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setTitle(R.string.label_counseling)

        // The detail list gets the presenter's adapter before onAfterViews, so loaded data has
        // somewhere to show.
        findViewById<RecyclerView>(R.id.recyclerView).run {
            layoutManager = LinearLayoutManager(this@CounselingDetailActivity)
            adapter = presenter.getCounselingDetailParentItemAdapter()
        }
        // A missing extra arrives as -1; both ids reach the presenter in this one call.
        presenter.onAfterViews(intent.getLongExtra(EXTRA_COUNSELING_ID, -1L), intent.getLongExtra(EXTRA_REPLY_ID, -1L))
    }

    override fun setListener() {
        super.setListener()
        swipeRefreshLayout.setOnRefreshListener { presenter.onRefresh() }
        findViewById<View>(R.id.linearLayout_counselingDetail).setOnClickListener { presenter.onClickCounselingDetail() }
        findViewById<Button>(R.id.button_comment_reply).setOnClickListener {
            // Empty or whitespace-only text sends nothing; the field's text changes only through
            // setTextToEditComment.
            val comment = editTextComment.text.toString()
            if (comment.isNotBlank()) presenter.onClickCommentReply(comment)
        }
        // Delete and edit requests from the reply widget carry the comment id and list position;
        // onNotifyChanged uses the given value as the scroll view's y offset.
        commentsView.listener = object : CommentsView.CommentActoinListener {
            override fun onDelete(commentId: Long, position: Int) {
                presenter.onDeleteComment(commentId, position)
            }

            override fun onNotifyChanged(position: Int) {
                findViewById<NestedScrollView>(R.id.nestedScrollView).scrollTo(0, position)
            }

            override fun onUpdate(commentId: Long, position: Int) {
                presenter.onUpdateComment(commentId, position)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.activity_counseling_detail, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_edit -> presenter.onClickEdit()
            R.id.action_delete -> presenter.onClickDelete()
            // Home goes through onBackPressed, so the same result extras are set as for the back
            // key.
            android.R.id.home -> onBackPressed()
        }
        // Super runs for every item, so handled items are not reported as consumed here.
        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled screens and results with no data leave the screen as it is.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            // The counseling edit screen returns its data as a string under "updateData"; if that
            // is absent, nothing is updated.
            REQUEST_EDIT_COUNSELING -> data.getStringExtra("updateData")?.let { presenter.onUpdate(it) }
            // The body falls back to an empty string, and the id and position to -1; the id and
            // position are the extras put in by startForResultWhereCommentUpdateActivity.
            REQUEST_EDIT_COMMENT -> presenter.onUpdateComment(data.getStringExtra(CommentEditActivity.BODY) ?: "",
                    data.getLongExtra(EXTRA_COMMENT_ID, -1L), data.getIntExtra(EXTRA_POSITION, -1))
        }
    }

    override fun onBackPressed() {
        // The list shows the last reply of each counseling, so it gets the last one back.
        setResult(Activity.RESULT_OK, Intent()
                .putExtra(EXTRA_COUNSELING_ID, presenter.getCounselingId())
                .putExtra(EXTRA_MESSAGE, presenter.getLastCommentBody()))
        // The result is set before super, because super finishes the activity and the result is
        // delivered at finish.
        super.onBackPressed()
        // When opened from a push there may be no main screen beneath, so one is started;
        // CLEAR_TOP with SINGLE_TOP reuses an existing main instance instead of stacking a new
        // one.
        if (intent.getBooleanExtra(EXTRA_IS_ENTER_TO_PUSH, false)) {
            startActivity(Intent(this, MainActivity::class.java)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        }
    }

    override fun startForResultWhereCommentUpdateActivity(body: String, counselingId: Long, position: Int) {
        // The position goes out with the body so the edit result can name the row it belongs to.
        startActivityForResult(Intent(this, CommentEditActivity::class.java).putExtra(CommentEditActivity.BODY, body)
                .putExtra(EXTRA_COMMENT_ID, counselingId).putExtra(EXTRA_POSITION, position), REQUEST_EDIT_COMMENT)
    }

    override fun setImageCounseleeProfile(profileImage: String) {
        // The default profile drawable is passed along with the image string.
        findViewById<ImageView>(R.id.imageView_profile).setImage(profileImage, R.drawable.ic_default_profile, true)
    }

    override fun setTextCounseleeName(name: String) {
        findViewById<TextView>(R.id.textView_name).text = name
    }

    override fun setTextAnswerState(text: String) {
        findViewById<TextView>(R.id.textView_answerState).text = text
    }

    override fun setTextBody(body: String) {
        findViewById<TextView>(R.id.textView_body).text = body
    }

    override fun setTextCounselingCategoryName(categoryName: String) {
        findViewById<TextView>(R.id.textView_categoryName).text = categoryName
    }

    override fun showCounselingNotCompleted(isShow: Boolean) {
        findViewById<View>(R.id.textView_notCompleted).show(isShow)
    }

    override fun setDataToComments(datas: List<CommentsView.CommentItem>, commentCount: Long) {
        commentsView.feedUserId = commentCount
        commentsView.setData(datas)
    }

    override fun showCounselingDetail(isShow: Boolean) {
        findViewById<View>(R.id.linearLayout_counselingDetail).show(isShow)
    }

    override fun moveToCommentPosition(position: Int) {
        // Posting waits for layout, so top and getScrollY give measured values; the target is the
        // widget's top plus the row's offset inside it, then that row is highlighted.
        commentsView.post {
            findViewById<NestedScrollView>(R.id.nestedScrollView).scrollTo(0, commentsView.top + commentsView.getScrollY(position))
            commentsView.showHighlighting(position)
        }
    }

    override fun setRefresh(isRefresh: Boolean) {
        swipeRefreshLayout.isRefreshing = isRefresh
    }

    override fun isShowCommentWrite(isShow: Boolean) {
        findViewById<View>(R.id.linearLayout_commentWrite).show(isShow)
    }

    override fun goEditCounseling(counselingId: Long) {
        startActivityForResult(Intent(this, CounselingActivity::class.java)
                .putExtra(CounselingActivity.EXTRA_COUNSELING_ID, counselingId), REQUEST_EDIT_COUNSELING)
    }

    override fun finishToDelete(counselingId: Long) {
        // A deleted counseling returns its id with the deleted flag and no message, so the list
        // removes the row instead of updating it.
        setResult(Activity.RESULT_OK, Intent()
                .putExtra(EXTRA_COUNSELING_ID, counselingId)
                .putExtra(EXTRA_IS_DELETED, true))
        finish()
    }

    override fun showCounselingDetailList(isShow: Boolean) {
        findViewById<View>(R.id.recyclerView).show(isShow)
    }

    override fun isShowHorizontalDivider(isShow: Boolean) {
        findViewById<View>(R.id.view_horizontalDivider).show(isShow)
    }

    override fun rotateExpendIcon(isExpend: Boolean) {
        // 180 degrees flips the arrow for the expanded state; 0 puts it back.
        findViewById<ImageView>(R.id.imageView_expend).rotation = if (isExpend) 180f else 0f
    }

    override fun notifyDataChange(counselingDetailItemAdapterDataPosition: Int?, counselingDetailItemAdapterCommentPosition: Int?, counselingDetailListDataPosition: Int?, needNotifyItemChanged: Boolean, needNotifyItemRemoved: Boolean, needNotifyParentDataSetChanged: Boolean, needNotifyDatasetChanged: Boolean) {
        // All positions and flags pass straight through; the widget decides which notifications to
        // run.
        commentsView.notifyDataChange(counselingDetailItemAdapterDataPosition, counselingDetailItemAdapterCommentPosition,
                counselingDetailListDataPosition, needNotifyItemChanged, needNotifyItemRemoved,
                needNotifyParentDataSetChanged, needNotifyDatasetChanged)
    }

    override fun setTextToEditComment(commentBody: String) {
        editTextComment.setText(commentBody)
    }

    /**
     * Extra keys read by this screen, the list screen and the edit screens; the request codes tell
     * the returns apart in onActivityResult.
     */
    companion object {
        const val EXTRA_COUNSELING_ID = "counselingId"
        const val EXTRA_REPLY_ID = "replyId"
        const val EXTRA_TYPE = "type"
        const val EXTRA_IS_ENTER_TO_PUSH = "isEnterToPush"
        const val EXTRA_IS_DELETED = "isDeleted"
        const val EXTRA_MESSAGE = "message"
        const val EXTRA_COMMENT_ID = "commentId"
        const val EXTRA_POSITION = "position"

        const val REQUEST_EDIT_COUNSELING = 1
        const val REQUEST_EDIT_COMMENT = 2
    }
}
