/*
 * Declares a class with no fields or methods, so instances carry no data.
 */
package com.lornenex.module.coach.model

class UpdateSuc
