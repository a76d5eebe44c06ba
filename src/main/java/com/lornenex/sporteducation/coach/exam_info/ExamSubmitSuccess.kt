/*
 * BaseBean subtype with no fields or members of its own.
 */
package com.lornenex.sporteducation.coach.exam_info

import com.lornenex.baselib.beans.BaseBean

class ExamSubmitSuccess : BaseBean ()
