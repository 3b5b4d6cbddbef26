/*
 * Shows server-provided FAQ entries in a vertical list whose rows expand and collapse, plus a
 * button that opens a mail draft to a support address. onCreate sets up the toolbar, padding and
 * list, then calls init. init requests the FAQs on an IO thread and hands the resulting array to
 * the adapter on the main thread. Each row writes its expanded state back into its FaqJson, so the
 * state survives row recycling while the adapter keeps that array.
 */
package com.ixmero.android.application.mvp.counseling.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draradex.proto.R
import com.ixmero.android.application.database.realm.IxmeroRealm
import com.ixmero.android.application.mvc.controller.BaseActivity
import com.ixmero.android.application.mvc.helper.global.authentication.AccountHelper
import com.ixmero.android.application.mvp.counseling.widget.ToggleContentsView
import com.ixmero.android.application.server.APIManager
import com.ixmero.android.application.server.json.consulting.FaqJson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_counseling_add_view.*

class FaqViewActivity : BaseActivity() {
    private var data: Array<FaqJson> = arrayOf()
    private val layoutManager by lazy {
        LinearLayoutManager(this)
    }
    private val adapter by lazy {
        // Starts with an empty array, so the list shows no rows until the request in init
        // succeeds.
        RecyclerAdapter(arrayOf())
    }

    private fun init() {
        loadingDialog.show()

        // Nothing is requested until subscribe; subscribeOn runs the call on an IO thread, and
        // observeOn delivers the result on the main thread, where the adapter may be touched.
        val key = APIManager.v2Client.getFaqs()
        key.doOnSubscribe {
            loadingDialog.dismiss()
        }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // Replaces the whole array rather than merging, so notifyDataSetChanged is needed to
            // redraw every row.
            adapter.data = it
            adapter.notifyDataSetChanged()
        }) {
            // On failure the error is only printed and the list keeps its previous contents.
            it.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_counseling_add_view)

        toolbar.title = ""
        toolbar.setNavigationIcon(R.drawable.ic_group_cancel_g)
        setSupportActionBar(toolbar)
        supportActionBar?.setDefaultDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        setPaddingToNavigation(rootView)

        setPaddingTopStatusBar(rootView)

        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = adapter

        // Opens a mail draft to the support address that matches the signed-in account type
        button_faq.setOnClickListener {
            // use closes the Realm instance after the block; if no user is signed in, the click
            // does nothing.
            IxmeroRealm.get().ixmero().use {
                AccountHelper.from(this).getSignedUser(it)?.let {
                    if (it.isStudyMate) {
                        startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:android@mail.example")))
                    } else {
                        startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@mail.example")))
                    }
                }
            }
        }

        init()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            com.ixnovik.framework.R.id.home, android.R.id.home -> {
                onBackPressed()
            }
        }
        // The home handling falls through, so the superclass still sees every item.
        return super.onOptionsItemSelected(item)
    }

    // data is a var so init can swap in the fetched array after the adapter is attached.
    private class RecyclerAdapter(var data: Array<FaqJson>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun getItemCount(): Int = data.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            (holder as ViewHolder).bind(data[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Every row is a ToggleContentsView and there is a single view type, so any holder can
            // bind any position.
            return ViewHolder(ToggleContentsView(parent.context))
        }

        private class ViewHolder : RecyclerView.ViewHolder {
            constructor(itemView: View) : super(itemView)

            fun bind(data: FaqJson) = (itemView as? ToggleContentsView)?.let {
                it.isExpend = data.isExpand
                it.message = data.title
                it.text = data.description
                // Stores the toggled state in the FaqJson so a recycled row rebinds with the right
                // expansion.
                it.onExpanded = {
                    data.isExpand = it
                }
            }
        }
    }
}
