/*
 * Declares an empty singleton object that has no members.
 */
package com.lornenex.sporteducation.organize_space.organize_space

object OrganizeSpaceConstants
