package com.ixmero.android.application.mvc.controller.group;

/**
 * Holds no members.
 */
class GroupMainActivity$1
{
}
