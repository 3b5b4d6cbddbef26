/*
 * Shows installed apps in a four-column grid, each with a checkbox, and saves the checked package
 * names as a JSON list in LockPrefs_ when confirmed. bindView builds the view and starts a
 * background load. That load merges launcher apps with non-system installed apps, drops duplicates
 * and this app's own package, and marks the apps already stored as allowed. The sorted result
 * becomes the dialog's list and is handed to the adapter on the UI thread, so the adapter and
 * save() share one MutableList. Checkbox changes replace entries in that list, and only the
 * confirm button calls save(); cancel just dismisses.
 */
package com.ixmero.android.application.mvp.setting.helper

import android.app.Dialog
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draradex.proto.R
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.ixmero.android.application.preference.LockPrefs_
import com.ixmero.application.mvc.controller.IxmeroApplication
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.onClick
import org.jetbrains.anko.uiThread

class AllowAppsDialog : DialogFragment() {
    /**
     * Falls back to the application context when the fragment has no context, so the lazy value
     * can be built before attachment.
     */
    val pkgManager by lazy {
        val context = context ?: IxmeroApplication.get().applicationContext
        context.packageManager
    }
    /**
     * Each pair holds an app and whether it is allowed; the background load replaces the whole
     * list.
     */
    var list = mutableListOf<Pair<ApplicationInfo, Boolean>>()
    val lockPref by lazy { LockPrefs_(context) }

    class Adapter(val pkgManager: PackageManager, val glide: RequestManager) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        var list = mutableListOf<Pair<ApplicationInfo, Boolean>>()

        inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

        override fun getItemCount(): Int = list.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val item = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_allow_app, parent, false)
            return ViewHolder(item)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as? ViewHolder)?.apply {
                glide.load("")
                        .placeholder(pkgManager.getApplicationIcon(list[position].first))
                        .override(25, 25)
                        .into(itemView.findViewById<ImageView>(R.id.icon))

                itemView.findViewById<TextView>(R.id.name).setText(pkgManager.getApplicationLabel(list[position].first))
                // The old listener is removed before setting isChecked, or a recycled view's
                // listener would write this row's state into its previous position.
                itemView.findViewById<CheckBox>(R.id.checkbox).setOnCheckedChangeListener(null)
                itemView.findViewById<CheckBox>(R.id.checkbox).isChecked = list[position].second

                // Tapping anywhere in the cell toggles the checkbox, which triggers the listener
                // set below.
                itemView.onClick {
                    itemView.findViewById<CheckBox>(R.id.checkbox).isChecked = !itemView.findViewById<CheckBox>(R.id.checkbox).isChecked
                }

                // The list is shared with the dialog, so the change is seen by save()
                itemView.findViewById<CheckBox>(R.id.checkbox).setOnCheckedChangeListener({ compoundButton, b ->
                    list[position] = Pair(list[position].first, b)
                })
            }
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // activity!! throws if the fragment is not attached when the dialog is created.
        return AlertDialog.Builder(activity!!)
                .setTitle(R.string.label_absolute_lock_allow_setting)
                .setMessage(R.string.label_absolute_lock_allow_setting_description)
                .setView(bindView())
                .create()
    }

    private fun bindView(): View {
        val view =  LayoutInflater.from(activity).inflate(R.layout.dialog_allow_app, null)
        val list = view.findViewById<RecyclerView>(R.id.list)
        val glide = Glide.with(requireActivity())
        val adapter = Adapter(pkgManager, glide)

        val done= view.findViewById<View>(R.id.button_confirm)
        done.onClick {
            save()
            dismiss()
        }
        val cancel = view.findViewById<View>(R.id.button_cancel)
        cancel.onClick { dismiss() }
        // Four apps per row.
        list.layoutManager = GridLayoutManager(context, 4)
        list.setHasFixedSize(true)
        list.adapter = adapter
        doAsync {
            val allowApps = Gson().fromJson<List<String>>(lockPref.allowApps().get(), object : TypeToken<List<String>>() {}.type)

            val intent = Intent(Intent.ACTION_MAIN, null)
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // Apps that have an ACTION_MAIN activity in CATEGORY_LAUNCHER, mapped to their
            // ApplicationInfo.
            val installedLauncherapp = pkgManager.queryIntentActivities(intent, PackageManager.GET_META_DATA).map { it.activityInfo.applicationInfo }
            val installedApp = pkgManager.getInstalledApplications(PackageManager.GET_META_DATA)

            // Skip system apps unless they were updated or are call related
            val packages = (installedApp.filter { !(it.flags and ApplicationInfo.FLAG_UPDATED_SYSTEM_APP == 0 && it.flags and ApplicationInfo.FLAG_SYSTEM != 0 && !it.packageName.contains("call")) } union installedLauncherapp)
                    .fold(HashSet<String>() to listOf<ApplicationInfo>()) { product, item ->
                        if (product.first.add(item.packageName)) {
                            // Keeps the first ApplicationInfo for each package name. HashSet.add
                            // returns false for a name already seen, so a package found by both
                            // queries is listed once.
                            product.first to product.second.toMutableList().apply { add(item) }
                        } else {
                            product
                        }
                    }.second.filterNot { it.packageName == context?.packageName }.map {
                        // An app starts checked only if its package name is in the stored list.
                        it to allowApps.contains(it.packageName)
                    }
                    .sortedBy {

                        // Sorts by label first. sortedByDescending is stable, so checked apps come
                        // first and each group stays alphabetical.
                        pkgManager.getApplicationLabel(it.first).toString()
                    }
                    .sortedByDescending { it.second }
                    .toMutableList()
            // Assigned before posting to the UI thread, so the adapter receives this same instance
            // and its checkbox edits are visible to save().
            this@AllowAppsDialog.list = packages

            uiThread {
                adapter.list = this@AllowAppsDialog.list
                adapter.notifyDataSetChanged()
            }

        }
        return view
    }

    private fun save() {
        // If the list is still empty, for example when confirm is tapped before loading finishes,
        // the stored value is left unchanged rather than overwritten with an empty array.
        if (list.isEmpty()) return
        lockPref.allowApps().put(
                Gson().toJson(
                        list.filter { it.second }.map {
                            it.first.packageName
                        }))
    }
}
