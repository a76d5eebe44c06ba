/*
 * Empty interface with no members, constants or methods.
 */
package com.lornenex.sporteducation.coach_space.coachlist;

public interface CoachListViewType {
}
