package com.lornenex.sporteducation;

import androidx.databinding.BindingBuildInfo;

/**
 * This is a sentinel class to trigger data binding code generation for this module and all
 * dependent modules.
 */
@BindingBuildInfo
public class DataBindingTriggerClass {
}
