/*
 * Shows a four-column grid of launcher apps whose package names are stored as a JSON string list
 * in the lock preferences. Construction inflates the layout, wires the cancel button, attaches the
 * adapter and loads the list once. The adapter reads the shared `packages` field, which
 * `reloadAllowApps` replaces before asking for a full refresh. Tapping a cell passes that app's
 * package name to `onClickAppOfAllows`.
 */
package com.ixmero.android.application.mvp.stopwatch

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import com.draradex.proto.R
import com.ixmero.android.application.preference.LockPrefs_
import com.ixmero.android.application.inflate
import com.ixmero.android.application.show

import org.jetbrains.anko.onClick

class AllowAppsView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context!!, attrs, defStyleAttr) {

    /**
     * Receives the tapped app's package name; while null, taps do nothing.
     */
    var onClickAppOfAllows : ((packageName: String) -> Unit)? = null

    private val lockPrefs by lazy { LockPrefs_(context) }

    internal val glide by lazy { Glide.with(context) }

    private val adapter = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int {
            // A null list, before loading or without a context, shows an empty grid.
            return packages?.size ?: 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The app's icon from the package manager is passed as the placeholder drawable for
            // the icon view.
            glide.load("")
                    .placeholder(context?.packageManager?.getApplicationIcon(packages?.getOrNull(position)?.activityInfo?.applicationInfo))
                    .into(holder.itemView.findViewById<ImageView>(R.id.icon))

            holder.itemView.findViewById<TextView>(R.id.name).text = context?.packageManager?.getApplicationLabel(packages?.getOrNull(position)?.activityInfo?.applicationInfo)

            val check = holder.itemView.findViewById<CheckBox>(R.id.checkbox)
            check.show(false)

            // The package is looked up by the bound position when the tap happens, so it reflects
            // whatever `packages` holds at that moment.
            holder.itemView.setOnClickListener {
                onClickAppOfAllows?.invoke(packages?.getOrNull(position)?.activityInfo?.packageName!!)
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.viewholder_allow_app, parent, false))
        }

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
    }

    init {
        inflate(R.layout.view_allowapps)

        // Cancel hides the parent container rather than this view; the nullable cast makes this a
        // no-op when there is no parent.
        findViewById<Button>(R.id.button_cancel).onClick {
            (parent as View?)?.show(false)
        }

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = GridLayoutManager(context, 4)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter

        // Runs after the adapter is attached, so the first layout already has data.
        reloadAllowApps()
    }

    internal var packages : List<ResolveInfo>? = null
    private fun loadPackages() : List<ResolveInfo>? {
        val gson = Gson()

        // The stored preference is read as a JSON array of package names.
        val strings = gson.fromJson<List<String>>(lockPrefs.allowApps().get(),  object : TypeToken<List<String>>() {}.type)

        val mainIntent = Intent(Intent.ACTION_MAIN, null)
        mainIntent.addCategory(Intent.CATEGORY_LAUNCHER)

        // Launcher activities are kept only if their package is in the stored list; `distinctBy`
        // keeps the first activity per package, so an app with two launcher entries fills one
        // cell.
        return context?.packageManager?.queryIntentActivities(mainIntent, PackageManager.GET_META_DATA)?.filterTo(ArrayList<ResolveInfo>(), { (it as ResolveInfo).activityInfo.packageName in strings })
                ?.distinctBy { it.activityInfo.packageName }
    }

    /**
     * Call after the allowed list changes; it reloads everything and refreshes every cell.
     */
    fun reloadAllowApps() {
        packages = loadPackages()
        findViewById<RecyclerView>(R.id.recyclerView).adapter?.notifyDataSetChanged()
    }
}
