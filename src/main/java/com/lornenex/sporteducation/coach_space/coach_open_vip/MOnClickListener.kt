/*
 * A click listener that is also Serializable, so it can be stored in a fragment's arguments
 * Bundle.
 */
package com.lornenex.sporteducation.coach_space.coach_open_vip

import android.view.View

import java.io.Serializable

abstract class MOnClickListener : View.OnClickListener, Serializable
