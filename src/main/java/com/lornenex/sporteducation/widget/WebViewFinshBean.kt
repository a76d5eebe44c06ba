package com.lornenex.sporteducation.widget

import com.lornenex.baselib.beans.BaseBean

/**
 * EventBus event posted by the web pages' JS bridge when the page asks to close the web screen.
 */
class WebViewFinshBean : BaseBean()
