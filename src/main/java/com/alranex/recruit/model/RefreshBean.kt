/*
 * Declares an empty class with no state, so instances compare only by identity.
 */
package com.alranex.recruit.model

class RefreshBean
