package com.ixmero.android.application.mvc.controller.group;

/**
 * Thrown when an uncertificated user tries to create a group.
 */
class GroupMainActivity$UserNotCertificatedException
  extends Exception
{}
