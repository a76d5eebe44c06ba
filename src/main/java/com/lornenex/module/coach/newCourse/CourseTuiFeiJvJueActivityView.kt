/*
 * View contract for CourseTuiFeiJvJueActivity, adding nothing beyond IBaseView.
 */
package com.lornenex.module.coach.newCourse

import com.lornenex.baselib.mvp.view.IBaseView

interface CourseTuiFeiJvJueActivityView : IBaseView
