/*
 * Abstract REST profile that adds a person type and avatar display data, such as name, initial and
 * colors, to an id.
 */
package com.dordavel.channel.plugin.android.model.rest;

public abstract class ProfileEntity implements ChannelModel {
  public abstract String getPersonType();
  public abstract String getName();
  public abstract String getAvatarUrl();
  public abstract String getInitial();
  public abstract int getBackgroundColor();
  public abstract int getTextColor();
}
