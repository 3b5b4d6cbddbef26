/*
 * Picks the button text and destination URL that StudyMateAdView uses.
 */
package com.ixmero.android.application.mvp.studymate

enum class StudymateAdType{
    studymate, gongsi, imyong
}
