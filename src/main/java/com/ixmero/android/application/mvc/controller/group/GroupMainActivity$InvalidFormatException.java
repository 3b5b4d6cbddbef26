package com.ixmero.android.application.mvc.controller.group;

/**
 * Thrown when a group access code is empty or not all digits.
 */
class GroupMainActivity$InvalidFormatException
  extends Exception
{}
