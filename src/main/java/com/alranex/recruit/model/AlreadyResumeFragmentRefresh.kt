/*
 * An empty class with no fields or methods.
 */
package com.alranex.recruit.model

class AlreadyResumeFragmentRefresh {
}
