/*
 * Base RecyclerView holder exposing containerView so Kotlin Android Extensions can cache item-view
 * lookups.
 */
package com.ixmero.android.application.widget.recyclerview

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.extensions.LayoutContainer

abstract class AndroidExtensionsViewHolder(override val containerView: View) : RecyclerView.ViewHolder(containerView), LayoutContainer
