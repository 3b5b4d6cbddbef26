/*
 * Property reference, usable as a function, that returns a response's studyLevels.
 */
package com.ixmero.android.application.server

import com.ixmero.android.application.server.ctrls.v2.StudyLevelsCtrl

val studyLevelItems = StudyLevelsCtrl.Get.Response::studyLevels
