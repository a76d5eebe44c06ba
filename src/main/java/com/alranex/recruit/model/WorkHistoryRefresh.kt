/*
 * Declares an empty class with no fields, constructor parameters or members.
 */
package com.alranex.recruit.model

class WorkHistoryRefresh
