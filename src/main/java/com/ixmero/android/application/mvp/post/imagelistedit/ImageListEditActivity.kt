/*
 * items is the single list behind the screen: the intent fills it, removals and picker results
 * change it, and done posts the entries that have an S3 path. The adapter shows one row per item
 * plus a last add row. Each change calls notifyDataSetChanged, because removing or adding shifts
 * positions and moves the flag that marks the last image.
 */
package com.ixmero.android.application.mvp.post.imagelistedit

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.ViewGroup

import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.draradex.proto.R
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixnovik.framework.otto.OttoUtil
import com.ixmero.android.application.event.FinishImageEditEvent
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvp.post.write.PostWriteActivity

import me.iwf.photopicker.PhotoPicker

/**
 * Lists the images of a post being written: each can be removed, more can be picked, and done
 * hands the list back to the writer through FinishImageEditEvent. Started by ImageCollageView
 * with the images as JSON in the "images" extra.
 */
class ImageListEditActivity : BaseActivity() {

    private val items: MutableList<ImageListEditItem> = ArrayList()

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        // Example: three images give four rows, positions 0 to 2 for images and 3 for the add row;
        // an empty list still shows the add row.
        override fun getItemCount(): Int = items.size + 1

        override fun getItemViewType(position: Int): Int = if (position == items.size) TYPE_ADD else TYPE_IMAGE

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            return if (viewType == TYPE_ADD) AddImageItemView(inflater.inflate(R.layout.view_add_image_item, parent, false))
            else EditImageItemView(inflater.inflate(R.layout.view_edit_image_item, parent, false))
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder) {
                is AddImageItemView -> holder.bindView { showPhotoPicker() }
                is EditImageItemView -> holder.bindView(items[position], { removeImage(it) }, position == items.size - 1, requestManager, recyclerView.width)
            }
        }

        override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
            (holder as? EditImageItemView)?.onViewRecycled()
        }
    }

    private val recyclerView: RecyclerView by lazy { findViewById<RecyclerView>(R.id.recyclerView_images) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing images extra leaves the list empty, so only the add row shows.
        intent.getStringExtra("images")?.let {
            items.addAll(Gson().fromJson<List<ImageListEditItem>>(it, object : TypeToken<List<ImageListEditItem>>() {}.type))
        }
        setContentView(R.layout.activity_image_list_edit)
    }

    override fun afterViews() {
        super.afterViews()
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    private fun removeImage(position: Int) {
        // Out-of-range positions are ignored rather than throwing.
        if (position < 0 || position >= items.size) return
        items.removeAt(position)
        adapter.notifyDataSetChanged()
    }

    private fun showPhotoPicker() {
        PhotoPicker.builder()
                .setPhotoCount(PostWriteActivity.MAX_SELECTED_PICTURE - items.size)
                .setShowCamera(true)
                .setPreviewEnabled(true)
                .start(this, PhotoPicker.REQUEST_CODE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick, another request code or no data leaves the list untouched.
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE && data != null) {
            data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS)?.forEach {
                // New entries carry only the picked file path.
                items.add(ImageListEditItem(imageFilePath = it))
            }
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The comment edit screen's menu is reused for its done item.
        menuInflater.inflate(R.menu.activity_comment_edit, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuItem_done -> {
                // Items whose local file is still being saved have no S3 path yet and are left out.
                OttoUtil.getInstance().post(FinishImageEditEvent(items.filter { it.imageS3Path != null }))
                finish()
            }
            // Home posts no FinishImageEditEvent, so edits made here are not handed back.
            android.R.id.home -> onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    companion object {
        private const val TYPE_IMAGE = 0
        private const val TYPE_ADD = 1
    }
}
