/*
 * A selectable row view that toggles a selection flag on tap and restyles its message text and
 * right-hand check image to match. Setting isSelect runs selectCheckItem, so taps and code that
 * assign the flag share one styling path, and callers hear about changes through the
 * function-typed listener fields. While attached, the view listens on the Otto bus and hands the
 * package from a completion event carrying its own hash code to onAddPackageComplete.
 */
package com.ixmero.android.application.mvp.counseling.widget

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.squareup.otto.Subscribe

import com.draradex.proto.R
import com.ixnovik.framework.otto.OttoUtil
import com.ixmero.android.application.bold
import com.ixmero.android.application.inflate
import com.ixmero.android.application.show
import com.ixmero.android.application.event.CounslingAddPackageCompleteEvent
import com.ixmero.android.application.mvp.counseling.view.CounselingActivity
import com.ixmero.android.application.server.json.consulting.CounselingPackageJson

import org.jetbrains.anko.onClick
import org.jetbrains.anko.onLongClick

/**
 * context is force-unwrapped, so passing null throws before the layout is built.
 */
class CheckIconWithBoldView @JvmOverloads constructor(
        context: Context?,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RelativeLayout(context!!, attrs, defStyleAttr) {

    init {
        // Inflating first ensures the child views exist before any accessor calls findViewById;
        // the click lambdas read the properties declared below only when a click occurs, after
        // their initializers have run.
        inflate(R.layout.view_check_icon_with_bold)
        setListener()
    }

    //버튼 클릭 가능 여부
    var isPreventClick = false

    /**
     * The initial false goes straight to the field without calling the setter; later assignments
     * run selectCheckItem.
     */
    var isSelect=false
        set(value){
            field=value
            selectCheckItem()
        }

    var onSelectChangedListener:(isSelect:Boolean)->Unit= {}

    var onClickListener:()->Unit= {}

    var onLongClickListener:()->Unit= {}

    var onAddPackageComplete:(CounselingPackageJson) -> Unit ={}

    //클라이트 리스너 세팅
    private fun setListener() {
        onClick {
            // When clicks are prevented, the toggle and onSelectChangedListener are skipped, but
            // onClickListener still runs on every tap.
            if (!isPreventClick) {
                // Assigning through the property restyles the row before the listener receives the
                // new value.
                isSelect = !isSelect
                onSelectChangedListener(isSelect)
            }
            onClickListener()
        }
        onLongClick {
            onLongClickListener()
            // Returning false leaves the long press unconsumed.
            false
        }
    }

    //view로 접근하는 속성 form==================================)

    val textMessage:CharSequence
        get() = findViewById<TextView>(R.id.textView_message).getText()

    fun setTextMessage(msg:String?) {
        findViewById<TextView>(R.id.textView_message).text = msg ?: ""
    }

    fun setTextColorMessage(color:Int) {
        findViewById<TextView>(R.id.textView_message).setTextColor(ContextCompat.getColor(context, color))
    }

    fun setBoldTextMessage(bold:Boolean) {
        findViewById<TextView>(R.id.textView_message).bold(bold)
    }

    fun setIcon(urL:String?) {

        Glide.with(context)
                .load(urL)
                .fitCenter()
                .into(findViewById<ImageView>(R.id.imageView_icon))
        // show gets true only for a non-empty URL; null and "" both give false.
        findViewById<ImageView>(R.id.imageView_icon).show(urL?.isNotEmpty() ?: false)
    }

    fun setIcon(res:Int) {
        findViewById<ImageView>(R.id.imageView_icon).setImageResource(res)
        findViewById<ImageView>(R.id.imageView_icon).show(true)
    }

    fun setImageToRight(image:Int) {
        findViewById<ImageView>(R.id.imageView_isSelected).setImageResource(image)
        findViewById<ImageView>(R.id.imageView_isSelected).show(true)
    }

    fun setClickListenerTorightImage(action:() -> Unit) {
        findViewById<ImageView>(R.id.imageView_isSelected).onClick {
            action()
        }
    }

    fun setTextLabel(msg:String) {
        findViewById<TextView>(R.id.textView_label).text=msg
    }

    fun showTextLabel(isHidden:Boolean) {
        findViewById<TextView>(R.id.textView_label).show(isHidden)
    }

    fun showCheckIcon(isHidden:Boolean?) {
        // A null flag is treated as false.
        findViewById<ImageView>(R.id.imageView_isSelected).show(isHidden?:false)
    }

    fun goCouinslingAddViewActivity(counselingPackage:CounselingPackageJson) {
        // The view's hashCode is sent as the "tag" extra so the completion event can be matched
        // back here; FLAG_ACTIVITY_NEW_TASK is needed to start an Activity from a non-Activity
        // context.
        context.startActivity(Intent(context, CounselingActivity::class.java)
                .putExtra("tag", this.hashCode())
                .putExtra("packageData", Gson().toJson(counselingPackage))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }


    //==========================ottto
    @Subscribe
    fun onAddViewCompleteEvent(e:CounslingAddPackageCompleteEvent) {
        // Every registered view receives each event, so only the view whose hash code matches
        // forwards the package.
        if (e.hashCode == this.hashCode()) {
            onAddPackageComplete(e.`package`)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Events posted while the view is detached are not delivered to it.
        OttoUtil.getInstance().register(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        OttoUtil.getInstance().unregister(this)
    }


    //기타===========================)

    fun selectCheckItem() {
        // Selected rows show the check image and a bold message in color4a4a4a; unselected rows
        // pass false to both and use coloraeaeae.
        showCheckIcon(isSelect)
        setBoldTextMessage(isSelect)
        setTextColorMessage(if (isSelect) R.color.color4a4a4a else R.color.coloraeaeae)
        setTextColorMessage(if (!isSelect) R.color.coloraeaeae else R.color.color4a4a4a)
    }
}
