package com.ixmero.android.application.mvc.controller.group;

/**
 * Thrown when a user who is already in a group tries to create one.
 */
class GroupMainActivity$UserAlreadyInGroupException
  extends Exception
{}
