/*
 * Minimal contract for REST models: each one exposes a string identifier.
 */
package com.dordavel.channel.plugin.android.model.rest;

public interface ChannelModel {
  String getId();
}
